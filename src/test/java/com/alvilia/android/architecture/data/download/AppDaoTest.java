/*
 * Runs AppDao on a real SQLite file under Robolectric: a download row saved twice under one id and
 * then given progress, a member saved twice for one group, and a database stamped version 14
 * before AppStoreDatabase opens it.
 */
package com.alvilia.android.architecture.data.download;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.alvilia.android.architecture.data.database.store.AppStoreDatabase;
import com.alvilia.android.architecture.data.entity.AssociationMemberEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppDaoTest {

    /**
     * Only id, state and path vary between calls, so the stored path tells which save survived.
     */
    private static DB_Item_DownEntity record(int id, int state, String path) {
        DB_Item_DownEntity entity = new DB_Item_DownEntity();
        entity.setId(id);
        entity.setName("Demo");
        entity.setPkgName("com.example.demo");
        entity.setServiceId("42");
        entity.setDownloadState(state);
        entity.setDownloadURL("http://127.0.0.1/demo.apk");
        entity.setDownloadPath(path);
        entity.setPkgFileSize(2048);
        return entity;
    }

    @Test
    public void storesReplacesAndUpdatesADownloadRecord() {
        AppDao dao = new AppDao(new AppStoreDatabase(RuntimeEnvironment.getApplication()));
        dao.save(record(7, 1, "/sdcard/a.apk"));
        // save deletes the row with the same id before inserting, so there is still one row
        dao.save(record(7, 2, "/sdcard/b.apk"));
        // Changes state, progress and downloaded size for id 7; the asserts check these three and
        // that path, package, service id and file size stay as the second save left them.
        dao.updateProgress(7, 3, 50, "1024");

        assertEquals(1, dao.listDownEntities().size());
        DB_Item_DownEntity stored = dao.findDownById(7);
        assertEquals("com.example.demo", stored.getPkgName());
        assertEquals("42", stored.getServiceId());
        assertEquals("/sdcard/b.apk", stored.getDownloadPath());
        assertEquals(3, stored.getDownloadState());
        assertEquals(50, stored.getProgress());
        assertEquals("1024", stored.getDownloadedSize());
        assertEquals(2048, stored.getPkgFileSize());
    }

    /**
     * Both calls keep id and userId 10002 in group clan1, so only portrait and nickname differ
     * between the saves.
     */
    private static AssociationMemberEntity member(String portrait, String nickName) {
        Map<String, String> row = new HashMap<>();
        row.put("id", "10002");
        row.put("userId", "10002");
        row.put("groupId", "clan1");
        row.put("headPortrait", portrait);
        row.put("nickName", nickName);
        return new AssociationMemberEntity().createEntity(row);
    }

    @Test
    public void savingAChangedMemberStoresItsNewPortraitAndName() {
        AppDao dao = new AppDao(new AppStoreDatabase(RuntimeEnvironment.getApplication()));
        dao.saveMembers("clan1", Collections.singletonList(member("old.png", "小明")));
        dao.saveMembers("clan1", Collections.singletonList(member("new.png", "明哥")));

        // Looked up by group and user id; the second save's values must come back, not the
        // first's.
        AssociationMemberEntity stored = dao.findAssociationMember("clan1", "10002");
        assertEquals("new.png", stored.getHeadPortrait());
        assertEquals("明哥", stored.getNickName());
    }

    @Test
    public void aDatabaseFromVersion14GainsTheMembersTableOnUpgrade() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Removes a file left by an earlier test, so the open below meets this version-14 file.
        context.deleteDatabase("db_dome_app_store");
        SQLiteDatabase old = context.openOrCreateDatabase("db_dome_app_store", 0, null);
        // The file holds no tables, only the version 14 stamp, so the member save below works only
        // if opening it through AppStoreDatabase brings the members table.
        old.setVersion(14);
        old.close();

        AppDao dao = new AppDao(new AppStoreDatabase(context));
        dao.saveMembers("clan1", Collections.singletonList(member("a.png", "小明")));

        assertEquals("小明", dao.findAssociationMember("clan1", "10002").getNickName());
    }
}
