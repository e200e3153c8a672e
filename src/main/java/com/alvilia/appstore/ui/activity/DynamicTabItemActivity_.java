/*
 * Sets up a list screen built on LoadMoreListActivity: it reads a title, a menu resource id and a
 * BaseRecord data source from the Intent, then binds the title, Toolbar, LMRecyclerContainer and
 * RecyclerView and calls initToolbar. onCreate swaps in this instance's notifier, registers the
 * activity and loads the extras before super.onCreate, restores the old notifier, then sets the
 * layout. Every setContentView overload notifies after the superclass call, so onViewChanged
 * always looks up views in the new layout.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.LMRecyclerContainer;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DynamicTabItemActivity_ extends LoadMoreListActivity
    implements HasViews, OnViewChangedListener
{

    public DynamicTabItemActivity_()
    {
        viewInjector = new OnViewChangedNotifier();
    }

    private void initInjection(Bundle bundle)
    {
        // Registration goes to whichever notifier is current, which onCreate has just made
        // viewInjector. Called at any other time, it would not reach viewInjector, and
        // setContentView would not call onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras()
    {
        android.os.Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("title"))
                titleText = bundle.getString("title");
            if(bundle.containsKey("menu_id"))
                menuResId = bundle.getInt("menu_id");
            if(bundle.containsKey("param"))
                dataSource = (BaseRecord)bundle.getSerializable("param");
        }
    }

    @Override
    public void onViewChanged(HasViews viewcontainer)
    {
        titleTextView = (TextView)viewcontainer.internalFindViewById(R.id.id_text_title);
        toolbar = (Toolbar)viewcontainer.internalFindViewById(R.id.id_tool_bar);
        // A layout without one of these ids leaves that field null, since findViewById returns
        // null for it; initToolbar still runs.
        container = (LMRecyclerContainer)viewcontainer.internalFindViewById(R.id.id_recycler_load_more_container);
        recyclerView = (RecyclerView)viewcontainer.internalFindViewById(R.id.id_recycler_view);
        initToolbar();
    }

    @Override
    public void onCreate(android.os.Bundle bundle)
    {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_detail);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 triggers onBackPressed only below API level 5 and only for the first,
        // non-repeated event; super.onKeyDown still receives every event.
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
        readIntentExtras();
    }

    private final OnViewChangedNotifier viewInjector;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
