/*
 * Contract passing one AppItem to the implementing view.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.appstore.adapter2.AppItem;

public interface UserView {
    void showUser(AppItem user);
}
