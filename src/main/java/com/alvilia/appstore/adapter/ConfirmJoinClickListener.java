/*
 * Click listener holding an adapter and one BookInfo, attached to the whole view of a list row. On
 * click it calls callOnConfirmJoinClick, which passes that entry to enter.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import com.alvilia.android.architecture.domain.params.BookInfo;

final class ConfirmJoinClickListener implements View.OnClickListener {
    private final AssociationAdapter adapter;
    private final BookInfo info;
    private ConfirmJoinClickListener(AssociationAdapter adapter, BookInfo info) {
    this.adapter = adapter; this.info = info; 
  }
        public static View.OnClickListener create(AssociationAdapter adapter, BookInfo info) {
      return new ConfirmJoinClickListener(adapter, info); }
      @Override
    public void onClick(View view) {
      AssociationAdapter.callOnConfirmJoinClick(adapter, info, view);
  } }
