/*
 * Click listener on the right-hand image slot of the two-image recommend layout. It calls
 * onSecondItemClick with the list captured at bind time, which enters the BookInfo at index 1.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import java.util.ArrayList;

final class SecondItemClickListener implements View.OnClickListener {
    private final AssociationAdapter adapter;
    private final ArrayList items;
    private SecondItemClickListener(AssociationAdapter adapter, ArrayList items) {
    this.adapter = adapter; this.items = items; 
  }
        public static View.OnClickListener create(AssociationAdapter adapter, ArrayList items) {
      return new SecondItemClickListener(adapter, items); }
      @Override
    public void onClick(View view) {
      adapter.onSecondItemClick(items, view);
  } }
