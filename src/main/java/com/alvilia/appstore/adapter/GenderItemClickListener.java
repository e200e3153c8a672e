/*
 * Click listener that carries a fixed row position for ChangeGenderAdapter. On click it hands that
 * position and the tapped view to callOnItemClick, which selects the row and notifies the context.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

final class GenderItemClickListener implements View.OnClickListener {
    private final ChangeGenderAdapter adapter;
    private final int position;
    private GenderItemClickListener(ChangeGenderAdapter adapter, int position) {
    this.adapter = adapter; this.position = position; 
  }
        public static View.OnClickListener create(ChangeGenderAdapter adapter, int position) {
      return new GenderItemClickListener(adapter, position); }
      @Override
    public void onClick(View view) {
      ChangeGenderAdapter.callOnItemClick(adapter, position, view);
  } }
