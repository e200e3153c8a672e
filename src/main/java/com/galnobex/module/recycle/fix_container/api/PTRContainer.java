package com.galnobex.module.recycle.fix_container.api;

import android.view.View;

/**
 * A pull-to-refresh container as the lists drive it. It is also what the refresh callback and
 * the UI handlers receive with each event.
 */
public interface PTRContainer {

    /**
     * The callback that decides whether a pull may start and that runs the refresh.
     */
    void setPTRHandler(PTRCallback handler);

    /**
     * The view shown above the content while it is pulled down.
     */
    void setHeaderView(View header);

    /**
     * Adds a listener for the header's states; adding the same one twice keeps one.
     */
    void addPTRUIHandler(PTRUIHandler handler);

    /**
     * Ends a running refresh and closes the header. Does nothing when no refresh runs.
     */
    void refreshComplete();

    void setContentPadding(int left, int top, int right, int bottom);
}
