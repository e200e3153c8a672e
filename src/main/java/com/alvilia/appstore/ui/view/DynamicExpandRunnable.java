/*
 * Wraps a DynamicExpandLayout so that its performUpdate can be posted as a Runnable. Each run
 * calls performUpdate on that same layout.
 */
package com.alvilia.appstore.ui.view;

final class DynamicExpandRunnable implements Runnable{

    private final DynamicExpandLayout layout;

    private DynamicExpandRunnable(DynamicExpandLayout layout) {
        this.layout = layout;
    }

    public static Runnable create(DynamicExpandLayout layout) {
        return new DynamicExpandRunnable(layout);
    }

    @Override
    public void run() {
        layout.performUpdate();
    }
}
