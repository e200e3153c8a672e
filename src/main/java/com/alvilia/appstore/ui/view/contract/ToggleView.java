/*
 * Contract that sets a single boolean checked state on a view.
 */
package com.alvilia.appstore.ui.view.contract;

public interface ToggleView {
    void setChecked(boolean save_login);
}
