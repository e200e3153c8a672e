/*
 * Click listener on the enter button of the MY_KEY row. On click it calls callOnEnterClick, which
 * passes the stored BookInfo to enter and from there to the listener's onEnter.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import com.alvilia.android.architecture.domain.params.BookInfo;

final class OpenGroupClickListener implements View.OnClickListener {
    private final AssociationAdapter adapter;
    private final BookInfo info;
    private OpenGroupClickListener(AssociationAdapter adapter, BookInfo info) {
    this.adapter = adapter; this.info = info; 
  }
        public static View.OnClickListener create(AssociationAdapter adapter, BookInfo info) {
      return new OpenGroupClickListener(adapter, info); }
      @Override
    public void onClick(View view) {
      AssociationAdapter.callOnEnterClick(adapter, info, view);
  } }
