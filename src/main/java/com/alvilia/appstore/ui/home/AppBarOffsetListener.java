/*
 * Forwards each AppBarLayout offset change to HomeFragment through its static
 * dispatchHeaderOffsetChanged, which calls the private handler that rescales the banner and moves
 * the search bar.
 */
package com.alvilia.appstore.ui.home;

import android.support.design.widget.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final HomeFragment owner;
    
    private AppBarOffsetListener(final HomeFragment owner) {
        super();
        this.owner = owner;
    }
    
    public static AppBarLayout.OnOffsetChangedListener create(final HomeFragment owner) {
        return new AppBarOffsetListener(owner);
    }
    
    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, final int offset) {
        HomeFragment.dispatchHeaderOffsetChanged(this.owner, appBarLayout, offset);
    }
}
