package com.galnobex.module.recycle.fix_container.api;

/**
 * Follows the states of a PTRContainer's header, for example to animate it.
 */
public interface PTRUIHandler {

    /**
     * The header is back at the top and hidden.
     */
    void onUIReset(PTRContainer frame);

    /**
     * The header starts to come down.
     */
    void onUIRefreshPrepare(PTRContainer frame);

    void onUIRefreshBegin(PTRContainer frame);

    void onUIRefreshComplete(PTRContainer frame);

    /**
     * The header moved from lastOffset to offset (pixels below the top).
     *
     * @param isUnderTouch         true while the finger pulls
     * @param status               1 reset, 2 pulling, 3 refreshing, 4 complete
     * @param offsetToRefresh      the offset past which a release starts the refresh
     */
    void onUIPositionChange(PTRContainer frame, boolean isUnderTouch, byte status, int lastOffset, int offset, int offsetToRefresh);
}
