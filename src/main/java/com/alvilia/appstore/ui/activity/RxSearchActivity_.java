/*
 * Binds SearchActivity's search screen. Intent extras fill titleText, menuResId and hint. After
 * activity_rx_search is set, onViewChanged looks up the history container, nine hot-tag text
 * views, the result list, the empty-result text, the search field and the expandable history
 * layout. It also wires two buttons to btnClick and forwards edits of the search field to
 * onSearchTextChanged, then calls initToolbar. The extras are read before the parent's onCreate,
 * and the layout is set last so the views exist when the notifier fires.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.DynamicExpandLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RxSearchActivity_ extends SearchActivity implements  HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector  = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(injector);
        // Registration happens while injector is the current notifier, so this activity is the
        // listener that setContentView's notifyViewChanged reaches.
        bindInjector(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(old);
        setContentView(R.layout.activity_rx_search);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle raw_ = intent.getExtras();
        if (null == raw_) return; // quick exit
        if (raw_.containsKey("title")) {
            this.titleText = raw_.getString("title");
        }
        if (raw_.containsKey("menu_id")) {
            this.menuResId = raw_.getInt("menu_id");
        }
        // The keyword extra is stored as hint. It is read on creation and again on each setIntent,
        // and hint is left as it was when the key is missing.
        if (raw_.containsKey("keyword")) {
            this.hint = raw_.getString("keyword");
        }
    }

    private void bindInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews source) {
        titleTextView = (TextView) source.internalFindViewById(R.id.id_text_title);
        toolbar = (Toolbar) source.internalFindViewById(R.id.id_tool_bar);
        historyContainer = (LinearLayout) source.internalFindViewById(R.id.layout_new_top_search_view);
        // The order of these assignments does not matter: each is a plain lookup, and initToolbar
        // runs only after all of them.
        hotTag1 = (TextView) source.internalFindViewById(R.id.id_text_view_top_search_1);
        hotTag5 = (TextView) source.internalFindViewById(R.id.id_text_view_top_search_5);
        resultList = (RecyclerView) source.internalFindViewById(R.id.id_recycler_view);
        hotTag2 = (TextView) source.internalFindViewById(R.id.id_text_view_top_search_2);
        hotTag6 = (TextView) source.internalFindViewById(R.id.id_text_view_top_search_6);
        hotTag8 = (TextView) source.internalFindViewById(R.id.id_text_view_top_search_8);
        emptyView = (TextView) source.internalFindViewById(R.id.id_text_search_null);
        // searchInput and the text watcher below both use id_edit_text_search, so they refer to
        // the same EditText.
        searchInput = (EditText) source.internalFindViewById(R.id.id_edit_text_search);
        hotTag9 = (TextView) source.internalFindViewById(R.id.id_text_view_top_search_9);
        hotTag3 = (TextView) source.internalFindViewById(R.id.id_text_view_top_search_3);
        hotTag4 = (TextView) source.internalFindViewById(R.id.id_text_view_top_search_4);
        historyLayout = (DynamicExpandLayout) source.internalFindViewById(R.id.id_expand_layout);
        hotTag7 = (TextView) source.internalFindViewById(R.id.id_text_view_top_search_7);
        {
            View view;
            // Both buttons share btnClick and pass the clicked view as p0. Each button is wired
            // only if it is found in the layout.
            view = source.internalFindViewById(R.id.id_btn_change_number);
            if (null != view) {
                view.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View p0) {
                        btnClick(p0);
                    }
                }
                );
            }
            view = source.internalFindViewById(R.id.id_btn_toolbar_search_confirm);
            if (null != view) {
                view.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View p0) {
                        btnClick(p0);
                    }
                }
                );
            }
        }
        {
            TextView view;
            // The field is looked up a second time as a TextView, since addTextChangedListener is
            // a TextView method. EditText is a subclass, so the cast holds.
            view = (TextView) source.internalFindViewById(R.id.id_edit_text_search);
            if (null != view) {
                view.addTextChangedListener(new TextWatcher(){
                    @Override
                    public void afterTextChanged(Editable p0) {
                        onSearchTextChanged(p0);
                    }
                    @Override
                    public void beforeTextChanged(CharSequence p0,int p1,int p2,int p3) {
                    }
                    @Override
                    public void onTextChanged(CharSequence p0,int p1,int p2,int p3) {
                    }
                }
                );
            }
        }
        initToolbar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (android.os.Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads all three extras from the new intent. The views are not looked up again.
        readIntentExtras();
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
