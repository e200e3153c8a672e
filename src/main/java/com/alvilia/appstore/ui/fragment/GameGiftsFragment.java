/*
 * Inflates fragment_game_gifts, then binds the message TextView in onViewCreated and fills it with
 * the no-gifts text.
 */
package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.appstore.R;

/**
 * Binds the gifts page from fragment_game_gifts.
 */
public final class GameGiftsFragment extends GameGiftsBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_gifts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // messageView must be bound before showNoGifts(), which writes into it.
        messageView = (TextView) view.findViewById(R.id.id_text_gifts_message);
        showNoGifts();
    }
}
