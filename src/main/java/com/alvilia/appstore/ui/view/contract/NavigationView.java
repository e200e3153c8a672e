/*
 * Contract with three argument-less calls: reset, step forward and step back.
 */
package com.alvilia.appstore.ui.view.contract;

public interface NavigationView {

    void reset();

    void goForward();

    void goBack();
}
