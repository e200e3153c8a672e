/*
 * Makes one TabAppListFragment per CounterResponse, passing the item as its tab data, and titles
 * each page with that item's label. toItem gets the item back through an AppListFragment's
 * getTabDto and returns null for any other fragment.
 */
package com.alvilia.appstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alvilia.android.architecture.domain.params.CounterResponse;
import com.alvilia.androidtools.base.RestorableFragmentPagerAdapter;
import com.alvilia.appstore.ui.fragment.AppListFragment;
import com.alvilia.appstore.ui.fragment.TabAppListFragment;

public class ParamsPagerAdapter extends RestorableFragmentPagerAdapter<CounterResponse> {
    public ParamsPagerAdapter(FragmentManager fm, CounterResponse[] items) {
        super(fm, items);
    }

    @Override
    protected Fragment createFragment(CounterResponse item) {
        return TabAppListFragment.newBuilder().withTabDto(item).build();
    }

    @Override
    protected CounterResponse toItem(Fragment fragment) {
        return getParams(fragment);
    }

    protected CounterResponse getParams(Fragment fragment) {
        if (fragment instanceof AppListFragment) {
            return ((AppListFragment) fragment).getTabDto();
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Only delegates to the superclass, so the superclass decides whether pages are kept or
        // recreated.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getItems()[position].getLabel();
    }
}
