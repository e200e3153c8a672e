/*
 * Connects TeamSearchActivity's fields to the clan search layout and intent extras, and turns the
 * confirm button and search box into calls on the activity. onCreate makes this instance's
 * notifier current, registers the activity and reads "menu_id", "title" and "userDto" before
 * super.onCreate. It then restores the previous notifier. Inflating R.layout.activity_clan_search
 * fires onViewChanged, which binds the toolbar, title, recycler view and pull container. It also
 * attaches the click and text listeners and then calls initToolbar.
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
import android.widget.TextView;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.PTRRecyclerContainer;

public final class ClanSearchActivity_
    extends TeamSearchActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier that drives onViewChanged after each setContentView overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is held so it can be restored once super.onCreate finishes.
        org.androidannotations.api.view.OnViewChangedNotifier parentInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(parentInjector);
        // Listeners are attached only during this inflation, so nothing reacts to input before it.
        setContentView(R.layout.activity_clan_search);
    }

    private void setUp(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        getService();
    }

    /**
     * Only reads extras; a null bundle or missing key leaves the field as it was.
     */
    private void getService() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            if (bundle.containsKey("menu_id")) {
                menuResId = bundle.getInt("menu_id");
            }
            if (bundle.containsKey("title")) {
                titleText = bundle.getString("title");
            }
            if (bundle.containsKey("userDto")) {
                // The "userDto" extra is cast to BookInfo and stored in association; another
                // serialized type throws ClassCastException.
                association = ((BookInfo) bundle.getSerializable("userDto"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews container) {
        toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        recyclerView = ((RecyclerView) container.internalFindViewById(R.id.id_recycler_view));
        pullContainer = ((PTRRecyclerContainer) container.internalFindViewById(R.id.id_ptr_lm_container));
        // The confirm button is not kept in a field; it is used only to attach the click listener
        // and is skipped when absent.
        View view = container.internalFindViewById(R.id.id_btn_toolbar_search_confirm);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    search();
                }

            });
        }
        // Declared final so the anonymous TextWatcher can capture it.
        final TextView viewById_id_edit_text_search = ((TextView) container.internalFindViewById(R.id.id_edit_text_search));
        if (viewById_id_edit_text_search!= null) {
            // Only afterTextChanged does work; the other two callbacks are left empty.
            viewById_id_edit_text_search.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires on each change to the text, including deletions down to an empty
                    // field, passing the live Editable rather than a copy.
                    onKeywordEdited(s);
                }

            });
        }
        // Runs after the views are bound and both listeners attached.
        initToolbar();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras of the new intent, which can replace association; views are not
        // rebound.
        getService();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when android.os.Build.VERSION.SDK_INT is under 5 does a non-repeated back key call onBackPressed; the
        // key always goes on to super.
        if (android.os.Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's explicit cast is where a wrong type throws, and a missing
        // id comes back as null.
        return (T) findViewById(id);
    }

}
