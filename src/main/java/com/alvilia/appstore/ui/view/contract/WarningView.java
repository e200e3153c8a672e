/*
 * Error-view contract that also accepts a warning message string.
 */
package com.alvilia.appstore.ui.view.contract;

public interface WarningView extends ErrorView {
    void showWarning(String message);//警告
}
