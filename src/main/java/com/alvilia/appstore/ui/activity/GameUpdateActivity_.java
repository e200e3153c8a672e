/*
 * Wires an AppUpdateActivity screen. It reads a title and a menu resource id from the Intent,
 * binds the Toolbar, title, count text, list, bottom bar and two buttons, attaches a click
 * listener that opens showUpdateAllDialog, and calls initToolbar. updateButtonState is the extras
 * reader; it runs from initInjection in onCreate before super.onCreate, and again from setIntent.
 * Setting the activity_app_update layout calls notifyViewChanged, which is what runs
 * onViewChanged.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.appstore.R;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameUpdateActivity_ extends AppUpdateActivity
    implements HasViews, OnViewChangedListener
{

    public GameUpdateActivity_()
    {
        viewInjector = new OnViewChangedNotifier();
    }

    /**
     * Copies only the "title" and "menu_id" extras into titleText and menuResId; absent keys and
     * null extras leave those fields unchanged.
     */
    private void updateButtonState()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("title"))
                titleText = bundle.getString("title");
            if(bundle.containsKey("menu_id"))
                menuResId = bundle.getInt("menu_id");
        }
    }

    private void initInjection(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        updateButtonState();
    }

    @Override
    public void onViewChanged(HasViews viewcontainer)
    {
        toolbar = (Toolbar)viewcontainer.internalFindViewById(R.id.id_tool_bar);
        titleTextView = (TextView)viewcontainer.internalFindViewById(R.id.id_text_title);
        // ignoreButton is only bound here; no listener is set on it in this class.
        ignoreButton = (Button)viewcontainer.internalFindViewById(R.id.tool_bar_right_button);
        countView = (TextView)viewcontainer.internalFindViewById(R.id.id_text_view_app_update_title);
        recyclerView = (RecyclerView)viewcontainer.internalFindViewById(R.id.id_recycler_view);
        // titleView aliases titleTextView, so it must be assigned after that lookup.
        titleView = titleTextView;
        bottomBar = (RelativeLayout)viewcontainer.internalFindViewById(R.id.id_update_layout_all);
        updateAllButton = (Button)viewcontainer.internalFindViewById(R.id.submit_button);
        // The listener is attached only if the layout contains submit_button; otherwise this class
        // gives the update-all action no trigger.
        if(updateAllButton != null)
            updateAllButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    // Each tap delegates to the inherited showUpdateAllDialog.
                    showUpdateAllDialog();
                }

            }
);
        initToolbar();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        // The previous notifier returns before the layout is set; setContentView still notifies
        // this activity through viewInjector.
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_app_update);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if(android.os.Build.VERSION.SDK_INT < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // A replacement Intent re-reads the two extras; the bound views and the listener are left
        // as they are.
        updateButtonState();
    }

    private final OnViewChangedNotifier viewInjector;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
