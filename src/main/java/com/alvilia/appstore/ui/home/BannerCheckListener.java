/*
 * Forwards each RadioGroup checked-id change to HomeFragment.dispatchIndicatorsUpdate, so the
 * private updateIndicators can repaint the banner dots, giving only the checked one the checked
 * drawable.
 */
package com.alvilia.appstore.ui.home;

import android.widget.RadioGroup;

final class BannerCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final HomeFragment owner;
    
    private BannerCheckListener(final HomeFragment owner) {
        super();
        this.owner = owner;
    }
    
    public static RadioGroup.OnCheckedChangeListener create(final HomeFragment owner) {
        return new BannerCheckListener(owner);
    }
    
    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        HomeFragment.dispatchIndicatorsUpdate(this.owner, radioGroup, checkedId);
    }
}
