/*
 * Click listener on the first image when three or more recommendations are shown. It passes the
 * list captured at bind time through callJoinFirstOfList, which enters the BookInfo at index 0.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import java.util.ArrayList;

final class FirstOfThreeClickListener implements View.OnClickListener {
    private final AssociationAdapter adapter;
    private final ArrayList items;
    private FirstOfThreeClickListener(AssociationAdapter adapter, ArrayList items) {
    this.adapter = adapter; this.items = items; 
  }
        public static View.OnClickListener create(AssociationAdapter adapter, ArrayList items) {
      return new FirstOfThreeClickListener(adapter, items); }
      @Override
    public void onClick(View view) {
      AssociationAdapter.callJoinFirstOfList(adapter, items, view);
  } }
