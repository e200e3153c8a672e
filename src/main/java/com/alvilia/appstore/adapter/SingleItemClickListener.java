/*
 * Click listener on the middle image slot when exactly one recommendation exists. It calls
 * callJoinOnlyOfList with the list captured at bind time, which enters the BookInfo at index 0.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import java.util.ArrayList;

final class SingleItemClickListener implements View.OnClickListener {
    private final AssociationAdapter adapter;
    private final ArrayList items;
    private SingleItemClickListener(AssociationAdapter adapter, ArrayList items) {
    this.adapter = adapter; this.items = items; 
  }
        public static View.OnClickListener create(AssociationAdapter adapter, ArrayList items) {
      return new SingleItemClickListener(adapter, items); }
      @Override
    public void onClick(View view) {
      AssociationAdapter.callJoinOnlyOfList(adapter, items, view);
  } }
