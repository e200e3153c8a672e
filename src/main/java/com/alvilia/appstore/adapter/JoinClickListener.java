/*
 * Click listener on a list row's join button. On click it goes through callConfirmJoin, so the
 * adapter either shows its dialog or reports onJoin for the stored BookInfo.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import com.alvilia.android.architecture.domain.params.BookInfo;

final class JoinClickListener implements View.OnClickListener {
    private final AssociationAdapter adapter;
    private final BookInfo info;
    private JoinClickListener(AssociationAdapter adapter, BookInfo info) {
    this.adapter = adapter; this.info = info; 
  }
        public static View.OnClickListener create(AssociationAdapter adapter, BookInfo info) {
      return new JoinClickListener(adapter, info); }
      @Override
    public void onClick(View view) {
      AssociationAdapter.callConfirmJoin(adapter, info, view);
  } }
