/*
 * Shared base for the app's screens. On creation it injects a ListPresenter, hands itself to the
 * app-wide AppListPresenter and then forwards its pause, resume and destroy events to that
 * presenter. One LoadingDialogHelper is created on first use; goBack shows it, while goForward and
 * reset hide it, and all three act only while the active flag is set. initToolbar applies
 * whichever of the toolbar, titleTextView and titleText fields are set, then calls the subclass's
 * initContent. Page start and end are reported to TCAgent, and navigation in either direction gets
 * custom transition animations.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.os.Bundle;

import com.alvilia.android.architecture.data.support.BundleBuilder;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.appstore.AppConfig;
import com.alvilia.appstore.R;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.di.component.AppComponent;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.presenter.AppListPresenter;
import com.alvilia.appstore.presenter.ListPresenter;
import com.alvilia.appstore.ui.view.LoadingDialogHelper;
import com.alvilia.appstore.ui.view.LoadingDialogHelperFactory;
import com.alvilia.appstore.ui.view.contract.DialogView;
import com.alvilia.appstore.ui.view.contract.ErrorView;
import com.alvilia.appstore.ui.view.contract.NavigationView;
import com.alvilia.androidtools.helper.AppLogger;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity
        implements NavigationView, DialogView {
    @Inject
    ListPresenter dataManager;
    LoadingDialogHelper loadingView;
    /**
     * Read by goBack, goForward and reset: while false they leave the loading dialog alone. It
     * starts true and only setActive changes it; onPause hides the dialog regardless.
     */
    boolean active = true;

    /**
     * Weak reference to this activity; its get() is what the loading dialog receives in goBack and
     * what subclasses return from getContext.
     */
    protected final WeakReference<Context> contextRef = new WeakReference<Context>(this);

    public void setActive(boolean flag) {
        active = flag;
    }

    /**
     * Returns the NavigatorFactory singleton's product cast to ActivityNavigator; if the factory
     * yields another type the cast throws ClassCastException.
     */
    protected ActivityNavigator getAppComponent() {
        return (ActivityNavigator) NavigatorFactory.getInstance().get();
    }

    /**
     * Looked up through the application's AppComponent on each call, not cached in a field.
     */
    public AppListPresenter getActivityComponent() {
        return getComponentHolder().getAppService();
    }

    public BundleBuilder getDataComponent() {
        return (BundleBuilder) BundleBuilderProvider.getProvider().get();
    }

    /**
     * Shows the loading dialog for this activity unless setActive(false) was called.
     * FeedbackActivity and ResetPasswordActivity call it just before starting a network request.
     */
    @Override
    public void goBack() {
        if (active) {
            getLoadingPresenter().show(contextRef.get());
        }
    }

    @Override
    public void goForward() {
        if (active) {
            getLoadingPresenter().hide();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No enter animation (0) for the screen revealed below, while this screen leaves with
        // push_right_out.
        overridePendingTransition(0, R.anim.push_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; dataManager is filled by this call, and only then is this
        // activity handed to the shared presenter through setRefresher.
        getComponentHolder().inject(this);
        getActivityComponent().setRefresher(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppConfig.enabled) AppLogger.log("Nova", "onDestroy: " + getClass().getName());
        getActivityComponent().onDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.enabled) AppLogger.log("Nova", "onPause: " + getClass().getName());
        // Stops the shared presenter and hides the loading dialog whether or not active is set.
        getActivityComponent().onStop();
        getLoadingPresenter().hide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.enabled) AppLogger.log("Nova", "onResume: " + getClass().getName());
        // The presenter's onCreate runs on every resume, pairing with the onStop call made in
        // onPause.
        getActivityComponent().onCreate();
        // A screen shown again takes the shared presenter's view back from the screens it opened.
        if (this instanceof ErrorView) getActivityComponent().setView((ErrorView) this);
    }

    public ListPresenter getDataManager() {
        return dataManager;
    }

    /**
     * Creates the helper from LoadingDialogHelperFactory on first use and reuses it afterwards, so
     * show and hide always act on the same instance.
     */
    protected LoadingDialogHelper getLoadingPresenter() {
        if (loadingView == null) {
            loadingView = (LoadingDialogHelper) LoadingDialogHelperFactory.getFactory().get();
        }
        return loadingView;
    }

    @Override
    public void reset() {
        if (active) {
            getLoadingPresenter().hide();
        }
    }

    // the application object hands out the app-wide component
    public AppComponent getComponentHolder() {
        // Requires the Application class to implement Factory and its create() to return an
        // AppComponent; otherwise the casts throw ClassCastException.
        return (AppComponent) ((Factory) getApplication()).create();
    }

    protected void closeActivity() {
        finish();
    }

    Toolbar toolbar;
    TextView titleTextView;
    String titleText;

    /**
     * -1 means no menu, and onCreateOptionsMenu then defers to the superclass. A subclass that
     * sets a menu resource id gets that menu inflated.
     */
    int menuResId = -1;

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Builds and shows a new dialog on each call. The positive button runs the caller's listener
     * and the negative button cancels the dialog through cancelDialog.
     */
    @Override public void setPositiveAction(DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this).setTitle("温馨提示")
                .setMessage("亲，监测到您正在使用流量下载，是否继续？").setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", BaseActivity::cancelDialog).show();
    }

    /**
     * Puts the fragment into the container layoutId. commitAllowingStateLoss does not throw after
     * the activity's state has been saved, but the change may be lost on restore.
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
        if (titleTextView != null) {
            titleTextView.setText(titleText);
        }
        if (toolbar != null) {
            // Blanks the toolbar's own title, so the visible title comes only from titleTextView.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Shows the up arrow; taps on it arrive as android.R.id.home in
                // onOptionsItemSelected and act like Back.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        // Runs last, after the action bar is installed.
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
            // Up behaves exactly like Back, including the slide-out animation from onBackPressed.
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
        // TCAgent pages are keyed by the simple class name.
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    /**
     * Activity.startActivity also routes through this overload, so launches from these screens use
     * fade_in_left for the new screen and activity_back for this one.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.fade_in_left, R.anim.activity_back);
    }
} //end BaseActivity
