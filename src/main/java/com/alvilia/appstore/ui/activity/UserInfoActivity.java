package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter.UserInfoAdapter;
import com.tendcloud.tenddata.TCAgent;

/**
 * 个人信息页: the rows of UserInfoAdapter (avatar, nickname, gender, change password) open their
 * edit screens, and the log-out button ends the session.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    TextView titleView;

    RecyclerView recyclerView;

    @Override
    protected void initContent() {
        titleView.setText("个人信息");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new UserInfoAdapter(this));
        findViewById(R.id.logout_button).setOnClickListener(v -> logout());
    }

    /**
     * Row clicks from UserInfoAdapter; each row carries its position as tag.
     */
    @Override
    public void onClick(View view) {
        switch ((Integer) view.getTag()) {
            case 0:
                getAppComponent().startActivity(this, UserPortraitSelectActivity_.class);
                break;
            case 1:
                getAppComponent().startActivity(this, ChangeNickNameActivity_.class);
                break;
            case 2:
                getAppComponent().startActivity(this, ChangeGenderActivity_.class);
                break;
            case 3:
                getAppComponent().startActivity(this, ChangePwdActivity_.class);
                break;
        }
    }

    /**
     * The edit screens store what they change, so the rows are rebound on return. Once the user
     * is logged out (after a password change the login screen opened and was left), the page
     * closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!AppHelper.getInstance().isLoggedIn(this)) {
            finish();
        } else if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Tells the backend to drop the token; the local session ends whatever the answer.
     */
    private void logout() {
        goBack();
        getComponentHolder().getRepositoryM().saveByKey(PreferenceStore.getInstance(this).getString("auth_token"),
                response -> onLoggedOut(), error -> onLoggedOut());
    }

    private void onLoggedOut() {
        goForward();
        AppHelper.getInstance().clearUserData(contextRef.get(), true);
        sendBroadcast(new Intent("action_user_logout"));
        finish();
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
