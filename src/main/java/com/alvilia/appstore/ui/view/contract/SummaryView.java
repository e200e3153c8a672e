/*
 * Contract passing one ItemCollection to the implementing view.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.appstore.adapter2.ItemCollection;

public interface SummaryView {
    void showSummary(ItemCollection item);
}
