/*
 * Sets up an AppCategoryActivity with tabs. From the Intent it reads a menu resource id, a title,
 * a "typeCode" category id and a KeyValueGroup parent, then binds the title, Toolbar, ViewPager
 * and TabLayout and calls initToolbar. The extras are loaded in onCreate while this instance's
 * notifier is current and before super.onCreate, so the superclass sees them. Setting the
 * activity_classify_detail layout calls notifyViewChanged, which runs onViewChanged.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.KeyValueGroup;
import com.alvilia.appstore.R;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameClassifyDetailActivity_ extends AppCategoryActivity
    implements HasViews, OnViewChangedListener
{

    public GameClassifyDetailActivity_()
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
        if(bundle != null)
        {
            if(bundle.containsKey("menu_id"))
                menuResId = bundle.getInt("menu_id");
            if(bundle.containsKey("title"))
                titleText = bundle.getString("title");
            // Without "typeCode", categoryId keeps its previous value. With it, a value that is
            // not an int makes getInt return 0.
            if(bundle.containsKey("typeCode"))
                categoryId = bundle.getInt("typeCode");
            // A "parent" value that is not a KeyValueGroup throws ClassCastException.
            if(bundle.containsKey("parent"))
                categoryResult = (KeyValueGroup)bundle.getSerializable("parent");
        }
    }

    @Override
    public void onViewChanged(HasViews viewcontainer)
    {
        titleTextView = (TextView)viewcontainer.internalFindViewById(R.id.id_text_title);
        toolbar = (Toolbar)viewcontainer.internalFindViewById(R.id.id_tool_bar);
        // The pager and tab views are only stored in fields here; nothing in this class links
        // them.
        viewPager = (ViewPager)viewcontainer.internalFindViewById(R.id.id_view_pager);
        tabLayout = (TabLayout)viewcontainer.internalFindViewById(R.id.id_tab_layout);
        initToolbar();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        // Restoring the earlier notifier limits this activity's notifier to registrations made
        // before super.onCreate returns.
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_classify_detail);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Below API level 5, a first, non-repeated press of key code 4 calls onBackPressed; the
        // event is always passed on to super.onKeyDown.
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
        // A replacement Intent refreshes all four fields for the keys it carries, without
        // re-binding views.
        readIntentExtras();
    }

    private final OnViewChangedNotifier viewInjector;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
