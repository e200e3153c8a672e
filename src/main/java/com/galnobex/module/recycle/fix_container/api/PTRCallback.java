package com.galnobex.module.recycle.fix_container.api;

import android.view.View;

/**
 * Pull-to-refresh callback of a PTRContainer.
 */
public interface PTRCallback {

    /**
     * Asked when the finger moves down; a pull starts only when this returns true.
     */
    boolean canRefresh(PTRContainer frame, View header, View content);

    /**
     * The pull went past the refresh offset and was released: load the data, then call
     * frame.refreshComplete().
     */
    void onRefreshBegin(PTRContainer frame);
}
