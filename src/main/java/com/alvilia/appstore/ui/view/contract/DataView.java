/*
 * Contract that hands a list of TabItem entries to a view.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.appstore.adapter2.TabItem;

import java.util.List;

public interface DataView {
    void showAppInfos(List<TabItem> data);
}
