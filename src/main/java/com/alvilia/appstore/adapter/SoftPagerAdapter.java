/*
 * Builds the detail and comment pages for one software item, each made with the item's id and
 * title. The restorable base adapter calls createFragment to make a page for a ModuleType and
 * toItem to map an existing fragment back to its type. resolveType does that mapping by fragment
 * class, so the two methods must agree.
 */
package com.alvilia.appstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alvilia.appstore.ui.fragment.BaseInjectFragment;
import com.alvilia.appstore.ui.fragment.ScreenshotDetailFragment;
import com.alvilia.appstore.ui.fragment.ScreenshotListFragment;
import com.alvilia.appstore.ui.fragment.SoftwareCommentBaseFragment;
import com.alvilia.appstore.ui.fragment.SoftwareCommentFragment;
import com.alvilia.appstore.uitls.ModuleType;

public class SoftPagerAdapter extends BasePagerAdapter {

    /**
     * Passed to each fragment builder as the item id.
     */
    final int softId;

    /**
     * Passed to each fragment builder as the service id.
     */
    final String softTitle;

    public SoftPagerAdapter(FragmentManager fm, ModuleType[] items, int softId, String title) {
        super(fm, items);
        this.softId = softId;
        this.softTitle = title;
    }

    @Override
    protected Fragment createFragment(ModuleType item) {
        BaseInjectFragment fragment = null;
        // Only SOFT_DETAIL and SOFT_COMMENT get a page; any other ModuleType returns null.
        switch (item) {
            case SOFT_DETAIL:
                fragment = ScreenshotDetailFragment.newBuilder().setItemId(softId).setServiceId(softTitle).build();
                break;
            case SOFT_COMMENT:
                fragment = SoftwareCommentFragment.newBuilder().setItemId(softId).setServiceId(softTitle).build();
                break;
        }
        return fragment;
    }

    @Override
    protected ModuleType toItem(Fragment fragment) {
        return resolveType(fragment);
    }

    protected ModuleType resolveType(Fragment fragment) {
        // Matches by instanceof, so subclasses of these fragment types map to the same item; any
        // other fragment gives null.
        if(fragment instanceof ScreenshotListFragment) {
            return ModuleType.SOFT_DETAIL;
        } else if(fragment instanceof SoftwareCommentBaseFragment) {
            return ModuleType.SOFT_COMMENT;
        }
        return null;
    }
}
