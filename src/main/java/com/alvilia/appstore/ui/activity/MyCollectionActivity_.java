/*
 * Sets up the favorites list screen on top of FavoritesActivity. onCreate reads the title and menu
 * extras before the superclass's onCreate, then installs the layout. Installing it fires
 * onViewChanged, which binds the toolbar, list, edit and delete buttons, bottom bar and select-all
 * controls, aliases titleView to the title text, and calls initToolbar. setIntent re-reads the
 * extras for a new intent.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvilia.appstore.R;

public final class MyCollectionActivity_ extends FavoritesActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Private notifier with this activity as its registered listener.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier delegate = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void bindDelegate(final Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        removeSelectedItems();
    }

    /**
     * Despite its name it removes nothing: it only copies the title and menu_id extras when
     * present and returns early on a null bundle.
     */
    private void removeSelectedItems() {
        final Bundle extras = getIntent()
                .getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("title")) {
            titleText = extras.getString("title");
        }
        if (extras.containsKey("menu_id")) {
            this.menuResId = extras.getInt("menu_id");
        }
    }

    @Override
    public void onViewChanged(final org.androidannotations.api.view.HasViews container) {
        this.toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        this.titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        this.recyclerView = ((RecyclerView) container.internalFindViewById(R.id.app_list_view));
        this.editButton = ((Button) container.internalFindViewById(R.id.tool_bar_right_button));
        // Stored as a plain View with no cast, so any view type at this id is accepted; a missing
        // id gives null.
        this.bottomBar = container.internalFindViewById(R.id.bottom_tool_view);
        {
            // Must follow the titleTextView lookup above; both fields then refer to the same
            // TextView, or both are null.
            this.titleView = titleTextView;
        }
        // Lookups store null for absent ids and throw ClassCastException on a view of another
        // type.
        this.selectAllCheckBox = ((CheckBox) container.internalFindViewById(R.id.check_view));
        this.selectAllText = ((TextView) container.internalFindViewById(R.id.select_title_view));
        this.deleteButton = ((Button) container.internalFindViewById(R.id.delete_button));
        // Runs once every field is bound, so the toolbar setup sees the final view references.
        initToolbar();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Swapping first makes bindDelegate's registration land on delegate; the extras are set
        // before super.onCreate uses them.
        final org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.delegate);
        this.bindDelegate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so unrelated registrations do not attach here.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.layout_my_collection);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Under API level 5, an unrepeated back key calls onBackPressed; super.onKeyDown runs for
        // every key and gives the result.
        if (android.os.Build.VERSION.SDK_INT < 5 &&
                keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies once the layout exists; calling it again rebinds all fields, including the
        // titleView alias.
        this.delegate.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        this.delegate.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.delegate.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        // Overwrites only the fields whose keys the new intent contains.
        removeSelectedItems();
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Returns findViewById's result cast unchecked to the caller's expected type.
        return (T) findViewById(id);
    }

}
