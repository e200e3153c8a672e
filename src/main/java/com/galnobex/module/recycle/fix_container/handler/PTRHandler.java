package com.galnobex.module.recycle.fix_container.handler;

import android.view.View;

import com.galnobex.module.recycle.fix_container.api.PTRCallback;
import com.galnobex.module.recycle.fix_container.api.PTRContainer;

/**
 * Refresh callback that allows a pull whenever the content is scrolled to its top; subclasses
 * only write onRefreshBegin.
 */
public abstract class PTRHandler implements PTRCallback {

    @Override
    public boolean canRefresh(PTRContainer frame, View header, View content) {
        return content != null && !content.canScrollVertically(-1);
    }
}
