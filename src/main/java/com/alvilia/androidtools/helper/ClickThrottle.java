/*
 * Rejects repeat clicks within 500 ms of the last accepted click, using one static timestamp
 * shared by all callers.
 */
package com.alvilia.androidtools.helper;

/**
 * 点击控制器(限制单点问题)
 */
public class ClickThrottle {

    private static long lastClickTime;

    /**
     * 限定短点击(500ms)
     */
    static public synchronized boolean isThrottled() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500L) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}
