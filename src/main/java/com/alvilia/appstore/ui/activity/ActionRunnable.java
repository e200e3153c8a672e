/*
 * Wraps a call to the owning activity's resetSelectAllText so that code which accepts a Runnable
 * can trigger it later.
 */
package com.alvilia.appstore.ui.activity;

final class ActionRunnable
        implements Runnable {

    private final ApkManageActivity owner;

    private ActionRunnable(ApkManageActivity owner) {
        this.owner = owner;
    }

    public static Runnable create(ApkManageActivity owner) {
        return new ActionRunnable(owner);
    }

    @Override
    public void run() {
        owner.resetSelectAllText();
    }
}
