/*
 * Pager adapter over a fixed array of views, where instantiateItem adds a view to the pager and
 * returns the view itself as its key. In DESTROY mode views are removed when paged out; in CACHE
 * mode they stay attached and are reused. Because getItemPosition always answers POSITION_NONE and
 * sets needsRefresh, notifyDataSetChanged makes the next destroyItem drop the stale view.
 */
package com.alvilia.androidtools.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public abstract class ViewPagerAdapter extends PagerAdapter
{
  public enum CacheMode
  {
    CACHE,
    DESTROY
  }

  private final CacheMode mode;
  private boolean needsRefresh;
  protected View[] views;
  private boolean detachAll;

  public ViewPagerAdapter()
  {
    this(CacheMode.DESTROY, null);
  }

  public ViewPagerAdapter(CacheMode mode)
  {
    this(mode, null);
  }

  public ViewPagerAdapter(CacheMode mode, Collection<View> views)
  {
    this.mode = mode;
    setViews(views);
  }

  protected void setViews(Collection<View> views)
  {
    // Copies into a fresh array; null or empty input gives an empty array, so getCount returns 0.
    if (views != null)
    {
      final int len = views.size();
      if (len == 0)
      {
        this.views = new View[0];
      }
      else
      {
        this.views = new View[len];
        System.arraycopy(views.toArray(), 0, this.views, 0, len);
      }
    }
    else
    {
      this.views = new View[0];
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    // needsRefresh is cleared after one removal, so only the first destroy after a refresh takes
    // this path.
    if ((needsRefresh) && (container.getChildCount() != 0))
    {
      if (detachAll)
      {
        container.removeAllViews();
      }
      else
      {
        container.removeView((View) object);
      }
      needsRefresh = false;
    }
    else if (!needsRefresh)
    {
      // CACHE mode leaves views attached, so instantiateItem can reuse them while still attached.
      if (mode == CacheMode.DESTROY)
      {
        container.removeView(views[position]);
      }
    }
  }

  @Override
  public int getCount()
  {
    return this.views.length;
  }

  @Override
  public int getItemPosition(Object object)
  {
    needsRefresh = true;
    return POSITION_NONE;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    View v;
    if (this.mode == CacheMode.CACHE)
    {
      // Adds the view only when it is not already in this container; a view still attached to
      // another parent would make addView throw.
      if (views[position].getParent() != container)
      {
        v = views[position];
        container.addView(v);
      }
      else
      {
        v = views[position];
      }
    }
    else
    {
      v = views[position];
      if (v != null)
      {
        container.addView(v);
      }
    }
    return v;
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
