/*
 * Click listener on the middle image when three or more recommendations are shown. It calls
 * callJoinSecondOfList with the list captured at bind time, which enters the BookInfo at index 1.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import java.util.ArrayList;

final class SecondOfThreeClickListener implements View.OnClickListener {
    private final AssociationAdapter adapter;
    private final ArrayList items;
    private SecondOfThreeClickListener(AssociationAdapter adapter, ArrayList items) {
    this.adapter = adapter; this.items = items; 
  }
        public static View.OnClickListener create(AssociationAdapter adapter, ArrayList items) {
      return new SecondOfThreeClickListener(adapter, items); }
      @Override
    public void onClick(View view) {
      AssociationAdapter.callJoinSecondOfList(adapter, items, view);
  } }
