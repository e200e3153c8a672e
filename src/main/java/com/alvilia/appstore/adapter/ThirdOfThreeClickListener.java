/*
 * Click listener on the right image when three or more recommendations are shown. It calls
 * callJoinThirdOfList, which enters the BookInfo at index 2, so the captured list must still hold
 * at least three entries.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import java.util.ArrayList;

final class ThirdOfThreeClickListener implements View.OnClickListener {
    private final AssociationAdapter adapter;
    private final ArrayList items;
    private ThirdOfThreeClickListener(AssociationAdapter adapter, ArrayList items) {
    this.adapter = adapter; this.items = items; 
  }
        public static View.OnClickListener create(AssociationAdapter adapter, ArrayList items) {
      return new ThirdOfThreeClickListener(adapter, items); }
      @Override
    public void onClick(View view) {
      AssociationAdapter.callJoinThirdOfList(adapter, items, view);
  } }
