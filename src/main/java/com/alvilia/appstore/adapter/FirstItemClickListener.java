/*
 * Click listener on the left image of the two-image recommend layout. It keeps the list passed at
 * bind time and calls the package-visible onFirstItemClick, which enters index 0.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import java.util.ArrayList;

final class FirstItemClickListener implements View.OnClickListener {
    private final AssociationAdapter adapter;
    private final ArrayList items;
    private FirstItemClickListener(AssociationAdapter adapter, ArrayList items) {
    this.adapter = adapter; this.items = items; 
  }
        public static View.OnClickListener create(AssociationAdapter adapter, ArrayList items) {
      return new FirstItemClickListener(adapter, items); }
      @Override
    public void onClick(View view) {
      adapter.onFirstItemClick(items, view);
  } }
