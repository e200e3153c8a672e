package com.alvilia.appstore.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.contract.DialogView;
import com.tendcloud.tenddata.TCAgent;

/**
 * Common base for screens. It sets up the toolbar and title, inflates an optional options menu,
 * swaps fragments and reports page start and end to TCAgent. Subclasses fill in initContent.
 */
public abstract class BaseActivity extends BaseComponentActivity implements DialogView {
    Toolbar toolbar;
    TextView titleTextView;
    String titleText;

    /**
     * -1 means no menu. Any other value is inflated as the options menu resource.
     */
    int menuResId = -1;

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Asks whether to keep downloading over mobile data. The given listener runs on confirm;
     * cancel only dismisses the dialog.
     */
    @Override public void setPositiveAction(DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.a.c_2.a_2(this).a("温馨提示")
                .b("亲，监测到您正在使用流量下载，是否继续？").a("确定", onClickListener)
                .b("取消", BaseActivity::cancelDialog).c();
    }

    /**
     * commitAllowingStateLoss does not throw after state has been saved, but the change can then
     * be lost when the activity is restored.
     */
    public void replaceFragment(Fragment fragment, boolean isAddToBackStack, int layoutId) {
        if (getSupportFragmentManager() != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(layoutId, fragment);
            if (!isAddToBackStack) {
                transaction.addToBackStack(null);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    protected abstract void initContent();

    /**
     * Initialize actionbar for the activity.
     */
    protected void initToolbar() {
        // The title is applied before initContent, so subclasses can still change it there. The
        // toolbar's own title is blanked so only titleTextView shows text.
        if (titleTextView != null) {
            titleTextView.setText(titleText);
        }
        if (toolbar != null) {
            toolbar.setTitle("");
            a(toolbar);
            if (a() != null) {
                a().a(true);
            }
        }
        initContent();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        if (menuResId == -1) {
            return super.onCreateOptionsMenu(menu);
        } else {
            getMenuInflater().inflate(menuResId, menu);
            return true;
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar home arrow acts like the system back button.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Launches through this method get the fade_in_left / activity_back transition.
        overridePendingTransition(R.anim.fade_in_left, R.anim.activity_back);
    }
} //end BaseActivity
