/*
 * Prepares an IgnoredAppActivity list screen. It reads a title and a menu resource id from the
 * Intent, then binds the Toolbar, title and RecyclerView and calls initToolbar once the
 * activity_ignore_update layout is set. onCreate makes this instance's notifier current, registers
 * the activity and reads the extras before super.onCreate, then restores the previous notifier.
 * Every setContentView overload notifies after delegating, so the view lookups run against the new
 * layout.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alvilia.appstore.R;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IgnoreUpdateActivity_ extends IgnoredAppActivity
    implements HasViews, OnViewChangedListener
{

    public IgnoreUpdateActivity_()
    {
        viewInjector = new OnViewChangedNotifier();
    }

    private void initInjection(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Keys missing from the extras leave their fields untouched, and a null bundle skips both.
        if(bundle != null)
        {
            if(bundle.containsKey("title"))
                titleText = bundle.getString("title");
            if(bundle.containsKey("menu_id"))
                menuResId = bundle.getInt("menu_id");
        }
    }

    @Override
    public void onViewChanged(HasViews viewcontainer)
    {
        toolbar = (Toolbar)viewcontainer.internalFindViewById(R.id.id_tool_bar);
        titleTextView = (TextView)viewcontainer.internalFindViewById(R.id.id_text_title);
        // titleView is a second reference to the same TextView, so it must be assigned after
        // titleTextView.
        titleView = titleTextView;
        recyclerView = (RecyclerView)viewcontainer.internalFindViewById(R.id.id_recycler_view);
        initToolbar();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The first onViewChanged comes from this call, after the listener is registered.
        setContentView(R.layout.activity_ignore_update);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Only below API level 5 does a non-repeated key code 4 call onBackPressed before
        // delegating.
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
        // A new Intent refreshes titleText and menuResId but does not re-bind views or re-run
        // initToolbar.
        readIntentExtras();
    }

    private final OnViewChangedNotifier viewInjector;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
