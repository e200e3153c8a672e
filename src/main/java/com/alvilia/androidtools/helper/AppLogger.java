package com.alvilia.androidtools.helper;

import android.util.Log;

/**
 * The app's log front: the short forms (v/d/i/w/e/a) and the long forms (verbose/debug/info/
 * error/log) write to android.util.Log under the given tag, and only while {@link #enabled}.
 */
public class AppLogger {

    /**
     * Debug build switch. The callers read it under three names: enabled, isDebug and DEBUG.
     * While it is true, logs are written and error texts show the raw exception message.
     */
    public static final boolean DEBUG = true;
    public static final boolean enabled = DEBUG;
    public static final boolean isDebug = DEBUG;

    private static final String DEFAULT_TAG = "AppLogger";

    private static void println(int priority, String tag, String message) {
        if (enabled) {
            Log.println(priority, tag == null ? DEFAULT_TAG : tag, message == null ? "(null)" : message);
        }
    }

    public static void v(String tag, String message) {
        println(Log.VERBOSE, tag, message);
    }

    public static void d(String tag, String message) {
        println(Log.DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        println(Log.INFO, tag, message);
    }

    public static void i(String message) {
        i(DEFAULT_TAG, message);
    }

    public static void w(String tag, String message) {
        println(Log.WARN, tag, message);
    }

    public static void w(String message) {
        w(DEFAULT_TAG, message);
    }

    public static void e(String tag, String message) {
        println(Log.ERROR, tag, message);
    }

    /**
     * Assert level, for values traced while tuning a view.
     */
    public static void a(String tag, String message) {
        println(Log.ASSERT, tag, message);
    }

    public static void verbose(String tag, String message) {
        v(tag, message);
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void debug(String message) {
        d(DEFAULT_TAG, message);
    }

    public static void info(String tag, String message) {
        i(tag, message);
    }

    /**
     * Tagged with the class's simple name.
     */
    public static void info(Class<?> cls, String message) {
        i(cls.getSimpleName(), message);
    }

    /**
     * A null tag falls back to the class's simple name; force writes the log even while logging
     * is off.
     */
    public static void info(String tag, Class<?> cls, String message, boolean force) {
        String logTag = tag == null ? cls.getSimpleName() : tag;
        if (force) {
            Log.i(logTag, message == null ? "(null)" : message);
        } else {
            i(logTag, message);
        }
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        if (enabled) {
            Log.e(tag == null ? DEFAULT_TAG : tag, message == null ? "(null)" : message, throwable);
        }
    }

    public static void logError(String tag, String message) {
        e(tag, message);
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void log(String message) {
        d(DEFAULT_TAG, message);
    }
}
