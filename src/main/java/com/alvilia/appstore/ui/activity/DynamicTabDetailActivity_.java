/*
 * Reads a menu resource id, a title and a BaseRecord content model from the launching Intent, then
 * binds the title TextView and Toolbar and calls initToolbar once a layout is set. onCreate makes
 * viewInjector the current notifier, registers this activity with it and reads the extras before
 * super.onCreate runs, so the superclass already sees those fields. Each setContentView overload
 * then calls notifyViewChanged, which routes control back to onViewChanged.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.appstore.R;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Each instance owns its own OnViewChangedNotifier, created in the constructor and never replaced.
 */
public final class DynamicTabDetailActivity_ extends com.alvilia.appstore.ui.activity.ContentActivity
    implements HasViews, OnViewChangedListener
{

    public DynamicTabDetailActivity_()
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
        // Only keys that are present get copied. An Intent carrying just "title" leaves menuResId
        // as it was rather than setting it to 0, and null extras change nothing.
        if(bundle != null)
        {
            if(bundle.containsKey("menu_id"))
                menuResId = bundle.getInt("menu_id");
            if(bundle.containsKey("title"))
                titleText = bundle.getString("title");
            if(bundle.containsKey("dto"))
                contentModel = (BaseRecord)bundle.getSerializable("dto");
        }
    }

    @Override
    public void onViewChanged(HasViews viewcontainer)
    {
        titleTextView = (TextView)viewcontainer.internalFindViewById(R.id.id_text_title);
        toolbar = (Toolbar)viewcontainer.internalFindViewById(R.id.id_tool_bar);
        initToolbar();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is restored right after super.onCreate, so later registrations do
        // not land on this instance's notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout last fires onViewChanged only after registration, so the views it
        // looks up already exist.
        setContentView(R.layout.activity_dynamic_tab_item_detail);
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
        // New extras overwrite the fields, but nothing here re-runs onViewChanged or initToolbar.
        readIntentExtras();
    }

    private final OnViewChangedNotifier viewInjector;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
