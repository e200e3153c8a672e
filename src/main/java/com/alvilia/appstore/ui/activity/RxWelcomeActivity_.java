/*
 * Binds SplashActivity's welcome screen. After activity_welcome is set, onViewChanged finds the
 * countdown text, the version text and the banner container, then calls initPage. It reads no
 * intent extras, so bindInjector only registers this activity with the notifier.
 */
package com.alvilia.appstore.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.appstore.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RxWelcomeActivity_ extends SplashActivity implements  HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector  = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The swap makes injector current so that bindInjector's registration lands on it. old is
        // put back once super.onCreate returns.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(injector);
        bindInjector(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(old);
        setContentView(R.layout.activity_welcome);
    }

    private void bindInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews source) {
        countdownText = (TextView) source.internalFindViewById(R.id.id_btn_welcome_skip_wait);
        versionText = (TextView) source.internalFindViewById(R.id.id_text_welcome_version);
        // bannerContainer is cast only to ViewGroup, so any layout type with this id fits.
        bannerContainer = (ViewGroup) source.internalFindViewById(R.id.id_welcome_bigger_banner);
        // initPage runs after all three lookups, so those fields are already assigned when it
        // starts. Any of them is null if its id is not in the layout.
        initPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (android.os.Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
