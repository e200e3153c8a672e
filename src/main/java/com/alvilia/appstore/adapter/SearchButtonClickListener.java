/*
 * Click listener bound to one search row holder. On click it asks that holder to submit its
 * trimmed field text, which is reported through onSearch only when it is non-empty.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {
    private final AssociationAdapter.SearchViewHolder holder;
    private SearchButtonClickListener(AssociationAdapter.SearchViewHolder holder) {
    this.holder = holder; 
  }
        public static View.OnClickListener create(AssociationAdapter.SearchViewHolder holder) {
      return new SearchButtonClickListener(holder); }
      @Override
    public void onClick(View view) {
      holder.submitSearch(view);
  } }
