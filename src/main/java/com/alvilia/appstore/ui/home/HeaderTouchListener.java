/*
 * Forwards touches on the recycler view to HomeFragment.dispatchBannerTouch, whose handler records
 * the drag start and expands or collapses the app bar; it returns false, so the touch is not
 * consumed.
 */
package com.alvilia.appstore.ui.home;

import android.view.MotionEvent;
import android.view.View;

final class HeaderTouchListener implements View.OnTouchListener {
    private final HomeFragment owner;
    
    private HeaderTouchListener(final HomeFragment owner) {
        super();
        this.owner = owner;
    }
    
    public static View.OnTouchListener create(final HomeFragment owner) {
        return new HeaderTouchListener(owner);
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        return HomeFragment.dispatchBannerTouch(this.owner, view, motionEvent);
    }
}
