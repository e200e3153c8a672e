/*
 * Wraps the default SharedPreferences in a process-wide singleton used for string and boolean
 * reads, typed writes and key removal. The first context passed to getInstance decides which
 * preferences are opened; later contexts are ignored. Writes go through apply(), so they reach
 * memory at once and disk asynchronously.
 */
package com.alvilia.androidtools.encoding;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * sharedPreferences数据保存工具类.
 */
public class PreferenceStore {

    private static PreferenceStore instance = null;

    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The unlocked check avoids taking the lock on every call. initInstance repeats the check
     * under the class lock, so concurrent first calls create one store.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            initInstance(context);
        }
        return instance;
    }

    private static synchronized void initInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defVal) {
        return this.prefs.getString(key, defVal);
    }

    public <T> void putValue(String key, T val) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // Only String, Boolean, Integer, Float and Long are written. Any other type, or null, puts
        // nothing, yet apply() still runs on the empty edit.
        if (val instanceof String) {
            editor.putString(key, (String) val);
        } else if (val instanceof Boolean) {
            editor.putBoolean(key, (Boolean) val);
        } else if (val instanceof Integer) {
            editor.putInt(key, (Integer) val);
        } else if (val instanceof Float) {
            editor.putFloat(key, (Float) val);
        } else if (val instanceof Long) {
            editor.putLong(key, (Long) val);
        }
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defVal) {
        return this.prefs.getBoolean(key, defVal);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public void remove2(String key) {
        // The contains check avoids opening an editor for a key that is absent.
        if (this.prefs.contains(key)) {
            this.prefs.edit().remove(key).apply();
        }
    }
}
