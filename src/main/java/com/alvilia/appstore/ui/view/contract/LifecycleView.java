/*
 * Contract with two argument-less callbacks, one for start and one for stop.
 */
package com.alvilia.appstore.ui.view.contract;

public interface LifecycleView {
    void onStart2();

    void onStop2();
}
