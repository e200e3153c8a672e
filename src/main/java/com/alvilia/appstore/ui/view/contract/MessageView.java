/*
 * Contract that passes a single message string to a view.
 */
package com.alvilia.appstore.ui.view.contract;

public interface MessageView {
    void showMessage(String message);
}
