/*
 * Prepares a feedback form: it reads a menu resource id and a title from the launching Intent,
 * then binds the title, the Toolbar and two EditText inputs for content and contact once the
 * layout_feedback layout is set. onCreate installs this instance's notifier and registers the
 * activity before super.onCreate, then restores the previous notifier. Each setContentView
 * overload calls notifyViewChanged after the superclass call, which runs onViewChanged and ends in
 * initToolbar.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvilia.appstore.R;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedbackActivity_ extends com.alvilia.appstore.ui.activity.FeedbackActivity
    implements HasViews, OnViewChangedListener
{

    public FeedbackActivity_()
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
        // With null extras, or when a key is absent, the matching field keeps its earlier value;
        // an unconditional getInt would have written 0 instead.
        if(bundle != null)
        {
            if(bundle.containsKey("menu_id"))
                menuResId = bundle.getInt("menu_id");
            if(bundle.containsKey("title"))
                titleText = bundle.getString("title");
        }
    }

    @Override
    public void onViewChanged(HasViews viewcontainer)
    {
        titleTextView = (TextView)viewcontainer.internalFindViewById(R.id.id_text_title);
        toolbar = (Toolbar)viewcontainer.internalFindViewById(R.id.id_tool_bar);
        contentInput = (EditText)viewcontainer.internalFindViewById(R.id.content_view);
        contactInput = (EditText)viewcontainer.internalFindViewById(R.id.contact_view);
        // titleView becomes a second reference to the same TextView. Assigning it before the
        // lookup above would copy the old, possibly null, value.
        titleView = titleTextView;
        initToolbar();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set after the notifier is restored, yet notification still reaches this
        // activity because setContentView uses viewInjector directly.
        setContentView(R.layout.layout_feedback);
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
        // A replacement Intent re-reads both extras, but the views are not re-bound here.
        readIntentExtras();
    }

    private final OnViewChangedNotifier viewInjector;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
