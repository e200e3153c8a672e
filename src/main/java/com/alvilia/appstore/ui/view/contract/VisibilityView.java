/*
 * Contract with argument-less callbacks for when a view is shown or hidden.
 */
package com.alvilia.appstore.ui.view.contract;

public interface VisibilityView {

    void onShow();

    void onHide();

}
