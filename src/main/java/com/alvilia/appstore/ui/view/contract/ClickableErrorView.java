/*
 * Combines the selection and error callbacks without adding any method.
 */
package com.alvilia.appstore.ui.view.contract;

public interface ClickableErrorView extends SelectionView, ErrorView {
}
