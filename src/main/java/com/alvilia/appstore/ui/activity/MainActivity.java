package com.alvilia.appstore.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.android.architecture.domain.params.ProductDetailResponse;
import com.alvilia.android.architecture.domain.params.ToggleResponse;
import com.alvilia.android.architecture.domain.params.UserInfo;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.androidtools.helper.CodedException;
import com.alvilia.androidtools.helper.PackageHelper;
import com.alvilia.androidtools.helper.SystemInfo;
import com.alvilia.androidtools.network.HttpClient;
import com.alvilia.androidtools.network.ResponseStream;
import com.alvilia.androidtools.view.NoScrollViewPager;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter.TabFragmentAdapter;
import com.alvilia.appstore.adapter2.AppItem;
import com.alvilia.appstore.di.component.DaggerUiComponent;
import com.alvilia.appstore.di.component.UiComponent;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.di.module.RankModule;
import com.alvilia.appstore.ui.view.contract.LifecycleView;
import com.alvilia.appstore.ui.view.contract.MessageView;
import com.alvilia.appstore.ui.view.contract.SearchView;
import com.alvilia.appstore.uitls.ModuleType;
import com.galnobex.github.dragfullview.RoundFrameView;
import com.galnobex.github.dragfullview.a.DragControl;
import com.galnobex.github.dragfullview.a.DragListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

/**
 * Main screen: the store's modules as tabs over a pager that does not swipe, and a full-screen
 * frame on top that carries the drags of the chat list's unread badges. On start it checks for a
 * newer store version (a forced one cannot be declined) and, for a signed-in user, refreshes the
 * token's validity and the stored profile. It builds the UiComponent its fragments get from
 * create().
 */
public class MainActivity extends BaseActivity implements Factory, DragListener, SearchView {
    TabLayout tabLayout;
    RoundFrameView dragFrameView;
    NoScrollViewPager viewPager;

    TabFragmentAdapter tabAdapter;

    private UiComponent uiComponent;

    @Override public Object create() {
        return uiComponent;
    }

    /**
     * The component is built right after super.onCreate, before the subclass sets the content and
     * the tab fragments ask for it.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiComponent = DaggerUiComponent.builder()
                .appComponent(getComponentHolder())
                .rankModule(new RankModule())
                .build();
        getDataManager().setView(this);
    }

    @Override protected void initContent() {
        // The main screen has nothing to go back to: no home arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        initTabs();
        checkUpgrade();
        refreshUser();
        // Asked once the pager has laid out the tabs, whose search bars take the keyword.
        viewPager.post(getActivityComponent()::loadRecommend);
    }

    private void initTabs() {
        ModuleType[] items = new ModuleType[]{
                ModuleType.RECOMMEND_SIMPLE,
                ModuleType.GAME,
                ModuleType.RANK,
                ModuleType.ASSOCIATION,
                ModuleType.CLAN,
                ModuleType.HYPHENATE,
                ModuleType.MANAGE,
        };
        tabAdapter = new TabFragmentAdapter(this, getSupportFragmentManager(), items);
        viewPager.setAdapter(tabAdapter);
        // Every tab stays alive, so switching back keeps its list and scroll position.
        viewPager.setOffscreenPageLimit(items.length);
        tabLayout.setupWithViewPager(viewPager);
        // A selected tab is told that it is shown, as the pager tabs inside the tabs are.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                Fragment fragment = tabAdapter.getItem(tab.getPosition());
                if (fragment instanceof LifecycleView) {
                    ((LifecycleView) fragment).onStart2();
                }
            }
        });
    }

    /**
     * Every return to the main screen is handed to the shown tab as its onStop2 (the 战队 tab then
     * reloads the user's own clan).
     */
    @Override protected void onResume() {
        super.onResume();
        Fragment fragment = tabAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof LifecycleView) {
            ((LifecycleView) fragment).onStop2();
        }
    }

    /**
     * Selects the tab at the given index; an index with no tab (such as RESULT_OK's -1) leaves the
     * selection as it is.
     */
    public void selectTab(int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Results of the screens the tabs open with this activity as the context (the clan tab's
     * create and detail screens) go on to the tabs.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Chat-list badges report their drags to the host; the full-screen frame takes them over.
     */
    @Override public void onDragStart(MotionEvent event, int x, int y, DragControl control) {
        dispatchDragEvent(event, x, y, control);
    }

    void dispatchDragEvent(MotionEvent event, int x, int y, DragControl control) {
        dragFrameView.onDragStart(event, x, y, control);
    }

    /**
     * The answer comes back through showSearch.
     */
    private void checkUpgrade() {
        getDataManager().search(PackageHelper.getVersionName(this));
    }

    /**
     * Only for a signed-in user: checks how long the stored token stays valid and reloads the
     * profile. Failures are ignored; the stored values stay as they are.
     */
    private void refreshUser() {
        if (AppHelper.getInstance().isLoggedIn(this)) {
            String token = PreferenceStore.getInstance(this).getString("auth_token");
            getActivityComponent().searchByKey(token, UserParamsConsumer.getInstance(),
                    DomainEventConsumer.getInstance());
            getActivityComponent().updateSingle(token, ResultParamsConsumer.create(this),
                    DomainEventAltConsumer.getInstance());
        }
    }

    static void onLoadResponseResult(ToggleResponse response) {
        AppLogger.i("Main", "token aging: " + (response == null ? null : response.getMessage()));
    }

    static void ignoreEventE(ErrorResult error) {
        AppLogger.i("Main", "token aging check failed");
    }

    static void ignoreEventD(ErrorResult error) {
        AppLogger.i("Main", "user info refresh failed");
    }

    /**
     * Stores the refreshed profile under the keys the login screen writes.
     */
    void onUserInfoLoaded(UserInfo userInfo) {
        if (userInfo != null) {
            PreferenceStore preferenceStore = PreferenceStore.getInstance(this);
            preferenceStore.putValue("user_id_key", userInfo.getUserId());
            preferenceStore.putValue("user_name_key", userInfo.getUsername());
            preferenceStore.putValue("user_portrait_key", userInfo.getHeadPortrait());
            preferenceStore.putValue("user_gender_key", userInfo.getGender());
            preferenceStore.putValue("user_nickname_key", userInfo.getNickname());
        }
    }

    /**
     * A newer version shows the update dialog: getCategory is the new version, getBrand its notes,
     * isOnSale marks an update that cannot be declined. No dialog when the store is up to date or
     * the check failed.
     */
    @Override
    public void showSearch(ProductDetailResponse response) {
        if (response != null && response.getProductDetail() != null && response.getProductDetail().isInStock()) {
            ProductDetail product = response.getProductDetail();
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
            Dialog dialog = new Dialog(this, R.style.dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(!product.isOnSale());
            dialog.setContentView(layout);
            ((TextView) layout.findViewById(R.id.id_update_text_version)).setText(
                    getString(R.string.app_update_new_version, product.getCategory()));
            ((TextView) layout.findViewById(R.id.id_update_text_desc)).setText(product.getBrand());
            ((Button) layout.findViewById(R.id.id_update_btn_cancel)).setOnClickListener(
                    SessionClickListener.create(this, dialog, product));
            ((Button) layout.findViewById(R.id.id_update_btn_sure)).setOnClickListener(
                    SessionDoubleClickListener.create(this, dialog, product, response));
            dialog.show();
        }
    }

    /**
     * "Later": a forced update leaves the store closed.
     */
    void onConfirmUpgrade(Dialog dialog, ProductDetail product, View view) {
        dialog.dismiss();
        if (product.isOnSale()) {
            closeActivity();
        }
    }

    /**
     * "Update now": downloads getModel() behind a progress dialog, then opens the installer.
     */
    void onLaunchAppDetail(Dialog dialog, ProductDetail product, ProductDetailResponse response, View view) {
        dialog.dismiss();
        if (!SystemInfo.isSdCardMounted()) {
            Toast.makeText(this, R.string.app_update_no_sdcard, Toast.LENGTH_LONG).show();
            if (product.isOnSale()) {
                closeActivity();
            }
        } else {
            Dialog progressDialog = new Dialog(this, R.style.dialog);
            progressDialog.setContentView(R.layout.dialog_update_progress);
            progressDialog.setCancelable(!product.isOnSale());
            progressDialog.show();
            new ForceUpdateTask(response.getProductDetail(), progressDialog).execute();
        }
    }

    /**
     * Downloads the new store package to <external>/ExampleAppStore/VersionUpdate/<app_name>.apk.
     * The progress bar follows the bytes read; once a second the dialog shows the speed. Dismissing
     * the dialog stops the copy at the next buffer, and for a forced update closes the store.
     */
    class ForceUpdateTask extends AsyncTask<Object, Integer, File> {
        private final ProductDetail product;
        private final Dialog dialog;
        private volatile boolean cancelled = false;
        private volatile long readLength = 0L;
        private long lastReadLength = 0L;
        private Subscription tickSubscription = Subscriptions.empty();

        ForceUpdateTask(ProductDetail product, Dialog dialog) {
            this.product = product;
            this.dialog = dialog;
        }

        void onDialogDismiss(ProductDetail product, DialogInterface dialog) {
            cancelled = true;
            tickSubscription.unsubscribe();
            if (product.isOnSale()) {
                closeActivity();
            }
        }

        void onDialogTick(Dialog dialog, Long tick) {
            long length = readLength;
            ((TextView) dialog.findViewById(R.id.id_update_text_speed)).setText(
                    String.format(Locale.getDefault(), "%dKB/s", (length - lastReadLength) / 1024L));
            lastReadLength = length;
        }

        @Override protected void onPreExecute() {
            dialog.setOnDismissListener(DialogDismissListener.create(this, product));
            tickSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DialogTickConsumer.create(this, dialog));
        }

        @Override protected void onProgressUpdate(Integer... values) {
            ((ProgressBar) dialog.findViewById(R.id.id_update_progress_bar)).setProgress(values[0]);
        }

        @Override protected File doInBackground(Object... params) {
            File file = new File(String.format(Locale.getDefault(), "%s/%s/%s/",
                    Environment.getExternalStorageDirectory().getPath(), "ExampleAppStore", "VersionUpdate"));
            if (!file.exists()) {
                AppLogger.e("Main", "" + file.mkdirs());
            }
            file = new File(file, getString(R.string.app_name) + ".apk");
            ResponseStream response = null;
            OutputStream os = null;
            try {
                response = HttpClient.open(product.getModel(), true);
                InputStream is = response.getStream();
                os = new FileOutputStream(file);
                List lengthHeader = (List) response.getHeaders().get("content-length");
                long contentLength = lengthHeader == null || lengthHeader.isEmpty() ? -1L : Long.parseLong((String) lengthHeader.get(0));
                byte[] buffer = new byte[2048];
                int n;
                while (!cancelled && (n = is.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                    readLength += n;
                    if (contentLength > 0) {
                        publishProgress((int) (readLength * 100L / contentLength));
                    }
                }
                os.close();
                os = null;
                if (cancelled || readLength < contentLength || !isSignedAsInstalledPackage(file)) {
                    file.delete();
                    return null;
                }
                return file;
            } catch (IOException | CodedException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (response != null) {
                        response.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override protected void onPostExecute(File result) {
            tickSubscription.unsubscribe();
            if (cancelled) {
                return;
            }
            // Not a user's cancel: the listener goes before the dismiss.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            if (result == null) {
                Toast.makeText(MainActivity.this, "更新失败，请稍后再试", Toast.LENGTH_SHORT).show();
                if (product.isOnSale()) {
                    closeActivity();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(result), "application/vnd.android.package-archive");
                startActivity(intent);
                closeActivity();
            }
        }
    }

    /**
     * True only when the archive has this app's package name and the installed package's
     * signatures.
     */
    private boolean isSignedAsInstalledPackage(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The backend's suggested keyword goes to the tabs' search bars.
     */
    @Override public void showKeywords(List<String> keywords) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageView) {
                ((MessageView) fragment).showMessage(keywords.get(0));
            }
        }
    }

    /**
     * A list row's download button (AppItem) in any tab: the app goes to the download queue.
     */
    @Override public void showUser(AppItem user) {
        getActivityComponent().requestInstall(
                ((com.alvilia.appstore.mapper.PageMapper) com.alvilia.appstore.mapper.PageMapperFactory.create().get()).fromCardView(user));
    }

    @Override public void showApps(Collection<MultiTypeDelegate> apps) {
    }

    @Override public void onItemSelected(MultiTypeDelegate item) {
    }

    @Override public void showBanner(ErrorResult error) {
    }
}
