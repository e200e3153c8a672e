/*
 * Contract for setting a view's title text and its visibility.
 */
package com.alvilia.appstore.ui.view.contract;

public interface TitleView {

    void setTitle (String title);

    void setTitleVisible(boolean value);

}
