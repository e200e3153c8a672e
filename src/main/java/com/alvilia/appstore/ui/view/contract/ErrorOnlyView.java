/*
 * Error-view contract declared as its own type, adding no methods.
 */
package com.alvilia.appstore.ui.view.contract;

public interface ErrorOnlyView extends ErrorView {
}
