package com.alvilia.appstore.ui.fragment;

import android.widget.TextView;

import com.alvilia.appstore.R;

/**
 * The game tab's gifts page. Neither the data layer nor the backend has a gift service, so the
 * page says that no gifts are on offer.
 */
public class GameGiftsBaseFragment extends ComponentBaseFragment {

    TextView messageView;

    void showNoGifts() {
        messageView.setText(R.string.startui_no_gifts);
    }
}
