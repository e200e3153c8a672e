/*
 * Prepares a ResetPasswordActivity screen: it reads a menu resource id and a title from the
 * Intent, then binds the Toolbar, the title, a SecurityCodeView and the account EditText, and
 * calls initToolbar. The extras are read in onCreate while this instance's notifier is current and
 * before super.onCreate runs. Setting the layout_find_pwd layout triggers notifyViewChanged, and
 * that is what calls onViewChanged.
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
import com.alvilia.appstore.ui.view.SecurityCodeView;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPwdActivity_ extends com.alvilia.appstore.ui.activity.ResetPasswordActivity
    implements HasViews, OnViewChangedListener
{

    public FindPwdActivity_()
    {
        viewInjector = new OnViewChangedNotifier();
    }

    private void initInjection(Bundle bundle)
    {
        // This must run while viewInjector is the current notifier, which onCreate arranges;
        // otherwise setContentView would not lead to onViewChanged.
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
        }
    }

    @Override
    public void onViewChanged(HasViews viewcontainer)
    {
        toolbar = (Toolbar)viewcontainer.internalFindViewById(R.id.id_tool_bar);
        titleTextView = (TextView)viewcontainer.internalFindViewById(R.id.id_text_title);
        codeView = (SecurityCodeView)viewcontainer.internalFindViewById(R.id.security_code_view);
        // titleView aliases the TextView found on the line above, so the order of these two
        // assignments matters.
        titleView = titleTextView;
        phoneInput = (EditText)viewcontainer.internalFindViewById(R.id.account_view);
        initToolbar();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Reading the extras before super.onCreate lets the superclass use menuResId and
        // titleText; the old notifier is put back right after.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.layout_find_pwd);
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
        // Views exist only once super.setContentView returns, so the notification must follow it.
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
        // A new Intent updates menuResId and titleText only for the keys it contains.
        readIntentExtras();
    }

    private final OnViewChangedNotifier viewInjector;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
