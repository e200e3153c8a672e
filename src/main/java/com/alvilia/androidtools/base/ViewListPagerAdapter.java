/*
 * Pager adapter that turns each ViewFactory target into a view once, at construction, and hands
 * the resulting list to ViewPagerAdapter.
 */
package com.alvilia.androidtools.base;

import android.content.Context;
import android.view.View;

import com.alvilia.androidtools.adapter.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public class ViewListPagerAdapter<Target extends ViewFactory> extends ViewPagerAdapter
{
  protected List<Target> targets;

  public ViewListPagerAdapter(Context context, ViewPagerAdapter.CacheMode mode, List<Target> targets)
  {
    super(mode);
    this.targets = targets;
    setViews(createViews(context, targets));
  }

  public ViewListPagerAdapter(Context context, List<Target> targets)
  {
    // Uses the no-argument parent constructor, so pages run in DESTROY mode.
    this.targets = targets;
    setViews(createViews(context, targets));
  }

  private List<View> createViews(Context context, List<Target> targets)
  {
    List<View> views = null;
    if ((targets == null) || (targets.size() == 0))
    {
      views = new ArrayList<>();
    }
    else
    {
      views = new ArrayList<>();
      int len = targets.size();
      // Each target builds its view with no recycled view and no parent.
      for (int index = 0; index < len; index++)
        views.add(targets.get(index).getView(context, null, null));
    }
    return views;
  }
}
