/*
 * Click listener on the body of the MY_KEY row. On click it goes through callOnJoinClick to
 * onJoinClick, which passes the stored BookInfo to enter like the other row handlers.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import com.alvilia.android.architecture.domain.params.BookInfo;

final class EnterGroupClickListener implements View.OnClickListener {
    private final AssociationAdapter adapter;
    private final BookInfo info;
    private EnterGroupClickListener(AssociationAdapter adapter, BookInfo info) {
    this.adapter = adapter; this.info = info; 
  }
        public static View.OnClickListener create(AssociationAdapter adapter, BookInfo info) {
      return new EnterGroupClickListener(adapter, info); }
      @Override
    public void onClick(View view) {
      AssociationAdapter.callOnJoinClick(adapter, info, view);
  } }
