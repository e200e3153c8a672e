/*
 * Configures a RegisterActivity screen with the activity_register_with_sex layout. It reads a menu
 * resource id and a title from the Intent and, after the layout is set, binds the title TextView
 * and Toolbar and calls initToolbar. onCreate registers the activity with its own notifier and
 * loads the extras before super.onCreate, then restores the previous notifier. Each setContentView
 * overload notifies after delegating, which calls onViewChanged.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alvilia.appstore.R;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FixRegisterActivity_ extends RegisterActivity
    implements HasViews, OnViewChangedListener
{

    public FixRegisterActivity_()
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
        // Only keys that are present overwrite fields; an Intent without "menu_id" keeps menuResId
        // as it was.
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
        // Either field is null if the layout lacks its id, and initToolbar is called regardless.
        titleTextView = (TextView)viewcontainer.internalFindViewById(R.id.id_text_title);
        toolbar = (Toolbar)viewcontainer.internalFindViewById(R.id.id_tool_bar);
        initToolbar();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Calling setContentView last is what delivers the first onViewChanged, after registration
        // is in place.
        setContentView(R.layout.activity_register_with_sex);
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
        readIntentExtras();
    }

    private final OnViewChangedNotifier viewInjector;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked, so a type mismatch only shows up at the explicit casts in
        // onViewChanged.
        return (T) findViewById(id);
    }

}
