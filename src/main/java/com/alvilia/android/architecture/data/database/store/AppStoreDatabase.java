/*
 * Defines the schema of the app store's single SQLite database at version 17, with tables for
 * applications, collections, ignored apps, packages and society members. Table creation SQL comes
 * from string resources with the table name substituted in, so the schema text lives outside this
 * class. The helper is injected as a singleton.
 */
package com.alvilia.android.architecture.data.database.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvilia.android.architecture.data.download.DownloadConstants;
import com.alvilia.android.architecture.data.database.DatabaseHelper;
import com.alvilia.androidtools.helper.AppLogger;
import com.galnobex.android.architecture.data.R;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppStoreDatabase extends DatabaseHelper implements DownloadConstants {

    final Context context;

    @Inject
    public AppStoreDatabase(Context context) {
        super(context, "db_dome_app_store", 17);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AppLogger.debug("Vantor", "onCreate() called with: " + "db = [" + db + "]");
        // On a fresh create, older standalone database files named like the new tables are
        // deleted, so their data is dropped rather than carried over.
        context.deleteDatabase("db_dome_applications.db");
        context.deleteDatabase("db_dome_collections.db");
        context.deleteDatabase("db_dome_ignore_app.db");
        context.deleteDatabase("db_dome_app_package.db");
        //创建数据库表
        String create_applications = context.getString(R.string.db_default_create_applications, "db_dome_applications");
        db.execSQL(create_applications);
        //更改数据库表
        String alter_applications = "ALTER TABLE db_dome_applications add  'trueFileSize' varchar default (-1)";
        db.execSQL(alter_applications);

        String create_collection = context.getString(R.string.db_default_create_collection, "db_dome_collections");
        db.execSQL(create_collection);

        String create_ignoreApp = context.getString(R.string.db_default_create_ignore_app, "db_dome_ignore_app");
        db.execSQL(create_ignoreApp);

        String createPkgManage = context.getString(R.string.db_default_create_pkg_manage, "db_dome_app_package");
        db.execSQL(createPkgManage);

        // The society members table is created here and again in onUpgrade, so fresh installs and
        // upgrades both get it.
        String createSocietyTable = context.getString(R.string.de_society, "db_dome_society_members");
        db.execSQL(createSocietyTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppLogger.debug("Vantor", "onUpgrade() called with: " +
                "db = [" + db + "], oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");
        // Every old version below 17 falls through to adding the society members table.
        switch (oldVersion) {
            default:
            case 15:
            case 16:
                String societyTableString = context.getString(R.string.de_society, "db_dome_society_members");
                db.execSQL(societyTableString);

                break;
        }
    }
}
