/*
 * Two callbacks receiving a BookInfo, one of them also receiving the clicked View.
 */
package com.alvilia.appstore.ui.view.contract;

import android.view.View;

import com.alvilia.android.architecture.domain.params.BookInfo;

public interface ItemClickListener {
    void showBanner(BookInfo data);

    void onItemClick(View view, BookInfo item);
}
