/*
 * Clear listener for the CleanableEditText in the search row. When the field reports onClear, it
 * asks the holder to tell the adapter's listener through onSearchCleared, if one is set.
 */
package com.alvilia.appstore.adapter;

import com.alvilia.appstore.ui.view.CleanableEditText;

final class SearchClearListener implements CleanableEditText.TextClearListener {
    private final AssociationAdapter.SearchViewHolder holder;
    private SearchClearListener(AssociationAdapter.SearchViewHolder holder) {
    this.holder = holder; 
  }
        public static CleanableEditText.TextClearListener create(AssociationAdapter.SearchViewHolder holder) {
      return new SearchClearListener(holder); }
      @Override
    public void onClear() {
      holder.notifyClear();
  } }
