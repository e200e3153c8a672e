/*
 * Empty interface with no methods; implementing it adds no obligations.
 */
package com.alvilia.appstore.ui.view.contract;

public interface BaseView {

}
