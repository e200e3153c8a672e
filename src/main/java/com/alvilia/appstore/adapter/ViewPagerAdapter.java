/*
 * Pages through a fixed set of views built from ViewFactory objects. Once there are at least two
 * views, the pages wrap around so swiping can continue in either direction. Each view is kept for
 * the adapter's lifetime: destroyItem leaves it where it is, and instantiateItem moves it into the
 * container when it is needed.
 */
package com.alvilia.appstore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.androidtools.base.ViewListPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends ViewListPagerAdapter<ViewFactory> {

    public ViewPagerAdapter(Context context, List<ViewFactory> viewFactories) {
        super(context, CacheMode.CACHE, viewFactories);
    }

    public int getViewCount() {
        return null == views ? 0 : views.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    /**
     * With two or more views the pager sees Integer.MAX_VALUE pages; with one view or none it sees
     * the real count, so a single page does not scroll.
     */
    @Override
    public int getCount() {
        // allow infinite scrolling
        return getViewCount() > 1 ? Integer.MAX_VALUE : getViewCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // Positions never change, since the views are fixed and reused.
        return POSITION_UNCHANGED;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        if (0 == views.length) {
            return null;
        }
        // Wraps the virtual position onto the real views; with 3 views, position 7 becomes 7 % 3 =
        // 1.
        position = position % views.length;
        View v = views[position];
        // A view may still be attached from an earlier position, since destroyItem removes
        // nothing. Adding a view that already has a parent throws IllegalStateException, so it is
        // detached first.
        if (null != v.getParent()) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        container.addView(v, 0);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }
}
