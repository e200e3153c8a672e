/*
 * Fragment pager adapter that keeps one fragment slot per item and, on construction, reuses
 * fragments the FragmentManager still holds so a restored screen does not get duplicate pages.
 * Slots are filled by bindFragment during construction or lazily by getItem through
 * createFragment. toItem must map a fragment back to the very item instance it was made from.
 */
package com.alvilia.androidtools.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class RestorableFragmentPagerAdapter<T> extends FragmentStatePagerAdapter {

    private final static Field mActiveField;
    private Fragment[] fragments;
    private T[] items;

    // Access to the fragment manager's list of active fragments via reflection
    static
    {
        // Reads the support FragmentManagerImpl's mActive field by reflection; if the class or
        // field is not found, mActiveField stays null and constructors skip restoring.
        Field temp = null;
        try
        {
            Class<?> clz = Class.forName("android.support.v4.app.FragmentManagerImpl");
            temp = clz.getDeclaredField("mActive");
            temp.setAccessible(true);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
        mActiveField = temp;
    }

    @SuppressWarnings("unchecked")
    public RestorableFragmentPagerAdapter(FragmentManager fm, T[] items) {
        super(fm);
        this.items = items;
        fragments = new Fragment[this.items.length];
        // Reattach fragments if necessary
        try
        {
            // This local shadows the field: it holds the manager's active fragments, not the slot
            // array.
            android.util.SparseArray<Fragment> fragments = mActiveField == null ? null : (android.util.SparseArray<Fragment>)mActiveField.get(fm);
            if (fragments != null)
            {
                Fragment f;
                int len = fragments.size();
                for (int position = 0; position < len; position++)
                {
                    f = fragments.valueAt(position);
                    bindFragment(toItem(f), f);
                }
            }
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }

    protected abstract Fragment createFragment(T key);

    protected abstract T toItem(Fragment fragment);

    public void bindFragment(T item, Fragment fragment)
    {
        int len = items.length;
        for (int index = 0; index < len; index++)
        {
            // Compares by identity, so toItem must return the same instance stored in items; every
            // matching slot gets the fragment.
            if (items[index] == item)
            {
                this.fragments[index] = fragment;
            }
        }
    }

    public T[] getItems()
    {
        return items;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates and caches a fragment on first request.
        if (fragments[position] == null)
        {
            fragments[position] = createFragment(items[position]);
        }
        return fragments[position];
    }
}
