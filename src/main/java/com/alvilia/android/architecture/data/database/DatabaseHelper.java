/*
 * Wraps an Android SQLite open helper with query and write shortcuts that turn cursor rows into
 * plain maps and lists. Each operation comes in two forms: one takes an explicit SQLiteDatabase,
 * so a caller can reuse a handle or run inside its own transaction, and a convenience form that
 * opens the helper's readable database for queries or its writable one for writes. Every query
 * method closes its cursor in a finally block, so results are fully copied out before return and
 * no cursor escapes. Subclasses still supply onCreate and onUpgrade.
 */
package com.alvilia.android.architecture.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Passes a null cursor factory, so the platform's default cursor is used; name and version go
     * straight to the open helper, which drives onCreate and onUpgrade.
     */
    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * Copies every row into a new map of column name to the column's value as text, in result
     * order; a SQL NULL becomes a null value. Two result columns with the same name, as in a join,
     * collapse into one key and the later column wins. No rows gives an empty list, never null.
     */
    public List<Map<String, String>> queryForList(SQLiteDatabase db, String sql, String[] sqlArgs) {
        List<Map<String, String>> list = new LinkedList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, sqlArgs);
            int columnCount = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<>();
                for (int i = 0; i < columnCount; i++) {
                    map.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(map);
            }
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public List<Map<String, String>> queryForList(String sql, String[] sqlArgs) {
        return queryForList(getReadableDatabase(), sql, sqlArgs);
    }

    public void execute(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    public void execute(SQLiteDatabase db, String sqlStirng, Object[] bindArgs) {
        db.execSQL(sqlStirng, bindArgs);
    }

    public void execute(String sql) {
        execute(getWritableDatabase(), sql);
    }

    public void execute(String sql, Object[] bindArgs) {
        execute(getWritableDatabase(), sql, bindArgs);
    }

    /**
     * Returns false when the platform insert reports -1, its failure value; the new row id itself
     * is not returned.
     */
    public boolean insert(SQLiteDatabase db, String tableName, String nullColumnHack, ContentValues contentValues) {
        return db.insert(tableName, nullColumnHack, contentValues) != -1;
    }

    public boolean insert(String tableName, String nullColumnHack, ContentValues contentValues) {
        return insert(getWritableDatabase(), tableName, nullColumnHack, contentValues);
    }

    /**
     * Same row copying as queryForList, except that a column named pic is read as raw bytes; if no
     * column has that name, getColumnIndex gives -1, no index matches, and every value is text.
     */
    public List<Map<String, Object>> queryForListWithBlobs(SQLiteDatabase db, String sql, String[] sqlArgs) {
        List<Map<String, Object>> list = new LinkedList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, sqlArgs);
            int columnCount = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                HashMap<String, Object> map = new HashMap<>();
                int blobIndex = cursor.getColumnIndex("pic");
                for (int i = 0; i < columnCount; i++) {
                    String key = cursor.getColumnName(i);
                    if (blobIndex == i) {
                        map.put(key, cursor.getBlob(i));
                    } else {
                        map.put(key, cursor.getString(i));
                    }
                }
                list.add(map);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public List<Map<String, Object>> queryForListWithBlobs(String sql, String[] sqlArgs) {
        return queryForListWithBlobs(getReadableDatabase(), sql, sqlArgs);
    }

    /**
     * Reads only the first row and returns null when the query yields none; any further rows are
     * ignored. Values follow the same pic-as-bytes rule as queryForListWithBlobs.
     */
    public Map<String, Object> queryForRowWithBlobs(SQLiteDatabase db, String sql, String[] sqlArgs) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, sqlArgs);
            boolean moveToFirst = cursor.moveToNext();
            if (!moveToFirst) {
                return null;
            }
            int columnCount = cursor.getColumnCount();
            HashMap<String, Object> map = new HashMap<>();
            int blobIndex = cursor.getColumnIndex("pic");
            for (int i = 0; i < columnCount; i++) {
                String key = cursor.getColumnName(i);
                if (blobIndex == i) {
                    map.put(key, cursor.getBlob(i));
                } else {
                    map.put(key, cursor.getString(i));
                }
            }
            return map;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public Map<String, Object> queryForRowWithBlobs(String sql, String[] sqlArgs) {
        return queryForRowWithBlobs(getReadableDatabase(), sql, sqlArgs);
    }

    /**
     * Text-only counterpart of queryForRowWithBlobs: first row only, null when the result is
     * empty.
     */
    public Map<String, String> queryForRow(SQLiteDatabase db, String sql, String[] sqlArgs) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, sqlArgs);
            boolean moveToFirst = cursor.moveToNext();
            if (!moveToFirst) {
                return null;
            }
            int columnCount = cursor.getColumnCount();
            HashMap<String, String> map = new HashMap<>();
            for (int i = 0; i < columnCount; i++) {
                map.put(cursor.getColumnName(i), cursor.getString(i));
            }
            return map;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public Map<String, String> queryForRow(String sql, String[] sqlArgs) {
        return queryForRow(getReadableDatabase(), sql, sqlArgs);
    }

    /**
     * Collects only the first column of each row as text, so the query must select the wanted
     * value first; an empty result gives an empty list.
     */
    public List<String> queryForStrings(SQLiteDatabase db, String sql, String[] sqlArgs) {
        List<String> list = new LinkedList<String>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, sqlArgs);
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public List<String> queryForStrings(String sql, String[] sqlArgs) {
        return queryForStrings(getReadableDatabase(), sql, sqlArgs);
    }
}
