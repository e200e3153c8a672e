/*
 * Hosts the registration flow. It starts with a SexSelectFragment in the content container. When
 * setRefreshing is called, it sets the title and replaces that fragment with a RegisterFragment
 * built with the given flag. hideLoading ends the flow: it broadcasts action_user_login, sets
 * result code 1000 and finishes. Like ContentActivity, it builds a UiComponent in onCreate and
 * exposes it through Factory.create.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alvilia.appstore.R;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.di.component.DaggerUiComponent;
import com.alvilia.appstore.di.component.UiComponent;
import com.alvilia.appstore.di.module.RankModule;
import com.alvilia.appstore.ui.fragment.RegisterFragment;
import com.alvilia.appstore.ui.fragment.SexSelectFragment;
import com.alvilia.appstore.ui.view.contract.RefreshView;
import com.tendcloud.tenddata.TCAgent;

public class RegisterActivity extends BaseActivity
        implements Factory,
        RefreshView {
    UiComponent component;

    @Override
    public void setRefreshing(boolean refreshing) {
        // titleTextView is the BaseActivity field, so it must be set before this call.
        titleTextView.setText("注册");
        replaceFragment(RegisterFragment.builder()
                .refreshing(refreshing)
                .build(), true, R.id.id_include_content);
    }

    @Override
    public Object create() {
        return getComponent();
    }

    @Override
    protected void initContent() {
        replaceFragment(SexSelectFragment.newBuilder().build(), true, R.id.id_include_content);
    }

    public UiComponent getComponent() {
        return component;
    }

    @Override
    public void hideLoading() {
        // The broadcast and result are sent before finish; result code 1000 reaches the caller's
        // onActivityResult when this screen was started for a result.
        sendBroadcast(new Intent("action_user_login"));
        setResult(1000);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create() returns null until this assignment runs after super.onCreate.
        component = DaggerUiComponent.builder()
                .appComponent(getComponentHolder())
                .rankModule(new RankModule())
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

}
