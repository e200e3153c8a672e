/*
 * Pager adapter whose pages are LoadMoreRecyclerFragment instances, one per KeyValueRange, built
 * through the fragment's builder with the item as its input. toItem maps a fragment back to its
 * item: it reads getRange from BaseLoadMoreFragment pages and returns null for any other fragment.
 */
package com.alvilia.appstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alvilia.android.architecture.domain.KeyValueRange;
import com.alvilia.androidtools.base.RestorableFragmentPagerAdapter;
import com.alvilia.appstore.ui.fragment.BaseLoadMoreFragment;
import com.alvilia.appstore.ui.fragment.LoadMoreRecyclerFragment;

public class ColumnPagerAdapter extends RestorableFragmentPagerAdapter<KeyValueRange> {

  /**
   * 构造函数
   *
   * @param fm Adapter 的 FragmentManager
   */
  public ColumnPagerAdapter(FragmentManager fm, KeyValueRange[] data) {
    super(fm, data);
  }

  @Override
  protected KeyValueRange toItem(Fragment fragment) {
    if (fragment instanceof BaseLoadMoreFragment) {
      return ((BaseLoadMoreFragment) fragment).getRange();
    }
    return null;
  }

  @Override
  public int getItemPosition(Object object) {
    return super.getItemPosition(object);
  }

  @Override
  protected Fragment createFragment(KeyValueRange item) {
    Fragment fragment =
        LoadMoreRecyclerFragment.newBuilder()
            .setItem(item)
            .build();

    return fragment;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Reads getItems() by index, so the position must lie within the array; each item's key
    // becomes its tab title.
    return getItems()[position].getKey();
  }
}
