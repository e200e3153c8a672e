package com.alvilia.appstore.ui.activity;

import android.app.Application;
import android.content.Context;

/**
 * Hands out the application context, for toasts and preferences that must outlive the screen
 * that asks.
 */
final class ContextHolder {

    private ContextHolder() {
    }

    /**
     * The running application, as the framework's ActivityThread knows it.
     */
    static Context get() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
