/*
 * Single argument-less callback for a refresh request.
 */
package com.alvilia.appstore.ui.view.contract;

public interface RefreshListener {
    void onRefresh();
}
