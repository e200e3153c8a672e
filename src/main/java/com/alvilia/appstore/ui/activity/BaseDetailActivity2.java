/*
 * Shows the detail screen for the single DownloadTask held in software: icon, name, description,
 * score, a progress button and a two-tab pager. initContent builds the pager and asks the activity
 * component for data. Results come back through showCategoryInfo, showCoupon and showTitle.
 * Download progress arrives in onEvent once showTitle has registered the activity with the
 * repository, and onPause removes that registration. The selected tab and the task's retry count
 * (9 or 10) decide whether the button installs the app or opens the comment dialog. collectState
 * drives the collect icon, and a share link is fetched once and then kept in shareUrl.
 */
package com.alvilia.appstore.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.DownloadRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.PageResult;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.reader.Listener;
import com.alvilia.android.architecture.domain.params.CaptionResponse;
import com.alvilia.android.architecture.domain.params.request.CommentRequestDTO;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.androidtools.view.NoScrollViewPager;
import com.alvilia.androidtools.view.circles.CircularProgressButton;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter.SoftPagerAdapter;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.di.component.DaggerUiComponent;
import com.alvilia.appstore.di.component.UiComponent;
import com.alvilia.appstore.di.module.RankModule;
import com.alvilia.appstore.ui.view.CommentDialog;
import com.alvilia.appstore.ui.view.ShareView;
import com.alvilia.appstore.ui.view.contract.LifecycleView;
import com.alvilia.appstore.ui.view.contract.PageView;
import com.alvilia.appstore.ui.view.contract.ErrorView;
import com.alvilia.appstore.uitls.ModuleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

/**
 * onEvent serves Listener and create serves Factory. The show* callbacks, setLoading, isActive and
 * getProgress are reached through the PageView and ErrorView contracts.
 */
public class BaseDetailActivity2 extends BaseActivity implements Listener, Factory, PageView, ErrorView {
    ImageView iconView;
    TextView nameView;
    TextView descriptionView;
    TextView scoreView;

    TabLayout tabLayout;
    NoScrollViewPager viewPager;

    CircularProgressButton downloadButton;

    SoftPagerAdapter pagerAdapter;
    DownloadTask software;
    /**
     * -2 means no record has been reported, -1 means the user removed it here, and any value of 0
     * or more counts as collected. Both negative values draw the icon unselected.
     */
    int collectState = -2;
    /**
     * Null until the first successful caption request. Later share taps reuse it and make no new
     * request.
     */
    String shareUrl;
    /**
     * 0 is the detail tab and 1 is the comment tab, matching the ModuleType order built in
     * initContent. It starts at 0.
     */
    int selectedTab;
    private UiComponent diComponent;
    private DisplayImageOptions imageOptions = GeneralUtils.getImageOptions(R.drawable.default_icon);
    ShareView shareDialog;
    /**
     * Checked first when the back key is released. It is cleared in onDestroy so a registered
     * handler is not kept past the activity.
     */
    BackPressHandler backHandler;

    public void showCommentDialog() {
        // The comment dialog opens only on tab 1 and only in download state 9 or 10. The tab listener
        // and onEvent test the same pair of values to pick the button label, so all three checks
        // must change together.
        if (selectedTab == 1 && (software.getRetryCount() == 9 ||
                software.getRetryCount() == 10)) {
            // The last comment time is stored as a millisecond string. For example, if it was
            // saved at t, a tap at t+9000 gives 9000 < 15000 and shows the wait toast, while a tap
            // at t+15000 opens the dialog.
            String lastTime = PreferenceStore.getInstance(this)
                    .getString("last_comment_time_key");
            // Allow at most one comment every 15 seconds
            if (lastTime != null && !lastTime.isEmpty() && System
                    .currentTimeMillis() - Long.valueOf(lastTime) < 15000L) {
                Toast.makeText(this, "您操作过于频繁，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            new CommentDialog(this, (score, content) -> submitComment(score, content)).show();
        } else {
            // Outside the comment case, the button asks the component to install software.
            getActivityComponent().requestInstall(software);
        }
    }

    /**
     * Builds the comment request from the task's fileName, the device model and brand, the device
     * id and the score as a string. The auth token is added only when the user is logged in and
     * the stored token is non-empty.
     */
    private void submitComment(float score, String content) {
        CommentRequestDTO dto = new CommentRequestDTO();
        dto.setContent(content);
        dto.setServiceId(software.getFileName());
        dto.setEquipmentModel(Build.MODEL);
        dto.setEquipmentVendor(Build.BRAND);
        if (AppHelper.getInstance().isLoggedIn(this)) {
            String token = PreferenceStore.getInstance(this)
                    .getString("auth_token");
            if (token != null && !token.isEmpty()) {
                dto.setToken(token);
            }
        }
        dto.setDeviceId(AppHelper.getInstance().getDeviceId2(this));
        dto.setScore(String.valueOf(score));
        // Errors are routed to showErrorMessage, which stays silent when the message is null or
        // empty.
        getActivityComponent().sendComment(dto, (o) -> showErrorMessage((ErrorResult) o));
        // The timestamp is written when the request is handed off, not on success. The error
        // callback does not clear it, so a failed send still starts the 15-second wait.
        PreferenceStore.getInstance(this).putValue("last_comment_time_key",
                String.valueOf(System.currentTimeMillis()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // diComponent must be built here, before register, unregister and getComponent use it.
        diComponent = DaggerUiComponent.builder().appComponent(getComponentHolder()).rankModule(new RankModule()).build();
        getActivityComponent().setView((ErrorView) this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // -1 means no menu was chosen, so the default detail menu is used.
        if (menuResId == -1) {
            menuResId = R.menu.menu_software_detail;
        }
        getMenuInflater().inflate(menuResId, menu);

        MenuItem collectItem = menu.findItem(R.id.id_menu_collect);
        // A custom action view replaces normal menu dispatch. Its clicks go through
        // toggleMenuItem, which feeds the same item back into onOptionsItemSelected.
        MenuItemCompat.setActionView(collectItem, LayoutInflater.from(this).inflate(R.layout.layout_image_menu_collect, null, false));
        MenuItemCompat.getActionView(collectItem).setSelected(collectState >= 0);
        MenuItemCompat.getActionView(collectItem).setOnClickListener((v) -> toggleMenuItem(collectItem, v));
        return true;
    }

    /**
     * The icon's selected state is flipped before the handler runs. The handler then updates
     * collectState on its own.
     */
    private void toggleMenuItem(MenuItem item, View v) {
        v.setSelected(!v.isSelected());
        onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        backHandler = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back-key handling runs in order: the registered handler, then hiding the share dialog,
        // then the default behaviour. Each step runs only if the one before it did not consume the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK && backHandler != null) {
            handled = backHandler.onBackPressed();
        }
        if (!handled && keyCode == KeyEvent.KEYCODE_BACK && shareDialog != null) {
            handled = shareDialog.hide();
        }
        handled = handled || super.onKeyUp(keyCode, event);
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.id_menu_share:
                // The first share tap fetches the caption, and handleShareLink shows the dialog.
                // Later taps reuse shareUrl and the existing dialog.
                if (shareUrl == null) {
                    getActivityComponent()
                            .loadCaption(software.getFileName(), (o) -> {
                                CaptionResponse response = (CaptionResponse) o;
                                handleShareLink(response);
                            }, (o) -> showToast((ErrorResult) o));
                } else {
                    if (shareDialog == null) {
                        shareDialog = new ShareView(this);
                    }
                    shareDialog.show2(software.getUrl(), software.getTitle(), shareUrl);
                }
                break;
            case R.id.id_menu_collect:
                // Collect taps are ignored while software is null or its id is -1.
                if (software != null && software.getState() != -1) {
                    // If collected (0 or more), this sends a record whose last argument is -1 and
                    // sets the state to -1. Otherwise, whether the state is -1 or -2, it sends 1
                    // and sets 1.
                    if (collectState >= 0) {
                        getActivityComponent()
                                .requestAction(new DownloadRecord(software, 1, -1));
                        collectState = -1;
                        Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
                    } else {
                        getActivityComponent()
                                .requestAction(new DownloadRecord(software, 1, 1));
                        collectState = 1;
                        Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
        // Every item, handled or not, still falls through to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    private void handleShareLink(CaptionResponse response) {
        // Only code 1000 is taken as success. The caption text is cached as shareUrl, and a new
        // ShareView replaces any earlier one.
        if (response.getCode() == 1000) {
            shareUrl = response.getCaption().getText();
            shareDialog = new ShareView(this);
            shareDialog.show2(software.getUrl(), software.getTitle(), shareUrl);
        } else {
            Toast.makeText(this, "获取分享链接失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void showErrorMessage(ErrorResult errorResult) {
        if (errorResult.getMessage() != null && !errorResult.getMessage().isEmpty()) {

            Toast.makeText(this, errorResult.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike showErrorMessage, this shows the message even when it is empty.
     */
    final void showToast(ErrorResult errorResult) {
        Toast.makeText(this, errorResult.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Download events stop reaching onEvent once the activity is paused.
        unregister();
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The share dialog is hidden on stop. onStart and onStop bracket the page-timing calls to
        // TCAgent under the runtime class name.
        if (shareDialog != null) {
            shareDialog.hide();
        }
        TCAgent.onPageEnd(this, this.getClass().getSimpleName());
    }

    private void register() {
        diComponent.getRepository().addListener(this);
    }

    private void unregister() {
        diComponent.getRepository().removeListener(this);
    }

    private void bindSoftwareInfo() {
        // Nothing is bound while software is null or its id is still -1. showCategoryInfo calls
        // this again once the id is known.
        if (software != null && software.getState() != -1) {
            titleTextView.setText(software.getUrl());
            if (!FormatUtils.isEmpty(software.getUrl())) {
                nameView.setText(software.getUrl());
            }
            if (!FormatUtils.isEmpty(software.getAuthor()) && !FormatUtils.isEmpty(software.getSource())) {
                descriptionView.setText(getString(R.string.string_html_str_detail_description,
                        software.getAuthor(), software.getSource()));
            }
            // The score shown is the task's progress value, turned into a string and placed in an
            // HTML format resource.
            scoreView.setText(getString(R.string.string_html_str_item_dto_score, software.getProgress() + ""));
            // The button's state is refreshed 100 ms later, posted through the button itself.
            downloadButton.postDelayed(() -> refreshProgress(), 100);
            if (!FormatUtils.isEmpty(software.getTitle())) {
                ImageLoader.getInstance().displayImage(software.getTitle(), iconView, imageOptions);
            }
        }
    }

    final void refreshProgress() {
        // The retry count is passed as the button state and status as its second argument, the
        // same pair onEvent and the tab listener use.
        downloadButton.setStatus3(software.getRetryCount(), software.getStatus());
    }

    @Override
    public void showBanner(ErrorResult error) {

    }

    @Override
    public void showCoupon(DownloadRecord voucher) {
        // A null record resets collectState to -2. invalidateOptionsMenu reruns
        // onCreateOptionsMenu so the icon is redrawn from the new value.
        this.collectState = (voucher == null ? -2 : voucher.getPriority());
        invalidateOptionsMenu();
    }

    @Override
    public void showCategoryInfo(PageResult result) {
        // This runs only while the id is still -1. It copies the result's fields into software and
        // then binds the views.
        if (result != null && software.getState() == -1) {
            // The id lookup is requested before the id is copied into software, which then fills
            // the views.
            getActivityComponent().refreshPage(result.getState());
            software.setState(result.getState());
            software.setRetryCount(result.getRetryCount());
            software.setStatus(result.getStatus());
            software.setUrl(result.getUrl());
            software.setAuthor(result.getAuthor());
            software.setExtension(result.getExtension());
            software.setFolder(result.getFolder());
            software.setSource(result.getSource());
            software.setMimeType(result.getMimeType());
            software.setTitle(result.getTitle());
            software.setProgress(result.getProgress());
            bindSoftwareInfo();
        }
    }

    @Override
    public void onEvent(Object... params) {
        // Only three-argument events are handled, and only when the third argument is a
        // DownloadTaskDto. Its state becomes the retry count and its mark order becomes status.
        if (params.length == 3) {
            AppLogger.e("Avery", "onResponse: [" + params[0] + "]\n[" + params[1] + "]\n[" + params[2] + "]");
            if (params[2] instanceof DownloadTaskDto) {
                DownloadTaskDto task = (DownloadTaskDto) params[2];
                software.setExtension(task.getStateText());
                software.setSavePath(task.getFileName());
                software.setRetryCount(task.getState());
                software.setStatus(task.getMarkOrder());
                // On tab 0, or when the download state is not 9 or 10, the button shows the task's status.
                // Otherwise it shows the comment label with status 11.
                if (selectedTab == 0 || (software.getRetryCount() != 9 &&
                        software.getRetryCount() != 10)) {
                    downloadButton.setStatus3(task.getState(), task.getMarkOrder());
                } else {
                    downloadButton.setText("我要评论");
                    downloadButton.setStatus3(11, -1);
                }
            }
        }
    }

    /**
     * Returns true when it has consumed the back key, which stops the share-dialog and default
     * handling.
     */
    public interface BackPressHandler {
        boolean onBackPressed();
    }


    @Override
    public void showTitle(DownloadTaskDto template) {
        if (template != null) {
            // Registration for download events happens here, once a non-null task arrives, and not
            // in any lifecycle method.
            register();
        }
    }

    public void setBackHandler(BackPressHandler backHandler) {
        this.backHandler = backHandler;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // isLoading is ignored. The comment tab's fragment is always told to start if it
        // implements LifecycleView.
        Fragment fragment = pagerAdapter.getItem(1);
        if (fragment != null && fragment instanceof LifecycleView) {
            ((LifecycleView) fragment).onStart2();
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public int getProgress() {
        // The task's id (state field) is reported as the progress value.
        return software.getState();
    }

    @Override
    public Object create() {
        return getComponent();
    }

    @Override
    protected void initContent() {
        if (titleText != null && !titleText.isEmpty() && software != null) {
            titleTextView.setText(software.getUrl());
        }
        downloadButton.setIndeterminateProgressMode(false);
        downloadButton.setSquareProgress(true);
        // The lookup by id is made only when it is not -1. The lookup by serviceId is always made.
        if (software.getState() != -1) {
            getActivityComponent().refreshPage(software.getState());
        }
        getActivityComponent().removeById(software.getFileName());
        // This array fixes the tab order, so index 1 is the comment tab everywhere selectedTab is
        // tested.
        ModuleType[] types = {ModuleType.SOFT_DETAIL, ModuleType.SOFT_COMMENT};
        pagerAdapter = new SoftPagerAdapter(getSupportFragmentManager(),
                types, software.getState(), software.getFileName());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // The listener reacts only when the position actually changes. For example, with
                // retry count 3 on tab 1 the button shows the "download and install first" label,
                // with 9 it shows the comment label, and returning to tab 0 restores the download
                // status.
                if (selectedTab != tab.getPosition()) {
                    selectedTab = tab.getPosition();
                    if (selectedTab == 1) {
                        if (software.getRetryCount() != 9
                                && software.getRetryCount() != 10) {
                            downloadButton.setStatus2(11, -1, "下载安装后可评论");
                        } else {
                            downloadButton.setStatus2(11, -1, "我要评论");
                        }
                    } else {
                        downloadButton.setStatus3(software.getRetryCount(), software.getStatus());
                    }
                }
            }
        });
        // Binding here covers a task whose id was already known at launch.
        bindSoftwareInfo();
    }

    public UiComponent getComponent() {
        return diComponent;
    }

    @Override
    public void onChapterLoaded(DownloadTaskDto dto) {

    }
}
