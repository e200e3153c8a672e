/*
 * Supplies a restorable fragment pager over ModuleType items, taking each tab title from the item
 * itself. Subclasses provide the fragment creation and fragment-to-item mapping that the base
 * class declares.
 */
package com.alvilia.appstore.adapter;

import android.support.v4.app.FragmentManager;

import com.alvilia.androidtools.base.RestorableFragmentPagerAdapter;
import com.alvilia.appstore.uitls.ModuleType;

public abstract class BasePagerAdapter extends RestorableFragmentPagerAdapter<ModuleType> {

    public BasePagerAdapter(FragmentManager fm, ModuleType[] items) {
        super(fm, items);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the item array directly, so a position past its end throws rather than returning
        // null.
        return getItems()[position].getTitle();
    }
}
