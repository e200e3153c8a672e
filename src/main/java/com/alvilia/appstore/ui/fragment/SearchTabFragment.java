/*
 * Tab holding a search text and an image with a badge. showMessage shows the text and makes a
 * click on it open the search activity with that text as the "keyword" extra. setChecked shows or
 * hides the image's badge.
 */
package com.alvilia.appstore.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.RxSearchActivity_;
import com.alvilia.appstore.ui.view.SubscriptImageView;
import com.alvilia.appstore.ui.view.contract.MessageView;
import com.alvilia.appstore.ui.view.contract.ToggleView;

public class SearchTabFragment extends TabFragment implements ToggleView, MessageView {

    SubscriptImageView subscriptImage;

    TextView searchText;

    final void openSearch(String text, View view) {
        NavigatorFactory.getInstance().get().startActivityWithBundle(
                getContext(),
                RxSearchActivity_.class,
                BundleBuilderProvider.getProvider().get().putString("keyword", text).getBundle()
        );
    }

    @Override
    public void setChecked(boolean checked) {
        // checked directly controls whether the badge is shown.
        subscriptImage.setScriptShown(checked);
    }

    @Override
    public void showMessage(String message) {
        searchText.setText(message);
        // Each call replaces the click listener. The lambda captures this call's message, so the
        // last message shown is what gets searched.
        searchText.setOnClickListener(view -> openSearch(message, view));
    }
}
