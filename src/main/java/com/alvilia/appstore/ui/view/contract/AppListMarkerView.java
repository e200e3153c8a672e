/*
 * Marker contract adding nothing beyond the app-list view contract.
 */
package com.alvilia.appstore.ui.view.contract;

public interface AppListMarkerView extends AppListView {
}
