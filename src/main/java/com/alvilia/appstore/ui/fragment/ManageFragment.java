package com.alvilia.appstore.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.UserInfo;
import com.alvilia.android.architecture.domain.params.UserInfoResponse;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.di.component.UiComponent;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.presenter.ListPresenter;
import com.alvilia.appstore.presenter.SearchPresenter;
import com.alvilia.appstore.ui.activity.ApkManagerActivity_;
import com.alvilia.appstore.ui.activity.AppUninstallActivity_;
import com.alvilia.appstore.ui.activity.DownLoadManageActivity_;
import com.alvilia.appstore.ui.activity.GameUpdateActivity_;
import com.alvilia.appstore.ui.activity.LoginActivity_;
import com.alvilia.appstore.ui.activity.MyCollectionActivity_;
import com.alvilia.appstore.ui.activity.SettingActivity_;
import com.alvilia.appstore.ui.activity.UserInfoActivity_;
import com.alvilia.appstore.ui.activity.BaseActivity;
import com.alvilia.appstore.ui.view.contract.CategoryListView;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * Management tab: shows the signed-in user, the number of pending app updates and shortcuts to
 * other screens, and reports the device location once a user is known.
 */
public class ManageFragment extends BaseFragment implements
        LocationListener, CategoryListView {


    NestedScrollView scrollView; //滚动布局

    TextView updateCountView; //应用更新个数

    TextView updateLabelView; //应用更新文字标签

    TextView nicknameView; //用户昵称

    ImageView avatarView; //用户头像

    ImageView appIconView; //应用图标

    ImageView showMoreView; //查看更多

    Button loginButton;

    @Inject
    ListPresenter userService;
    @Inject
    SearchPresenter dataService;
    UserReceiver userReceiver;

    /**
     * Success callback of the user-info request. Only code 1000 with a non-null user counts as
     * signed in. Any other response resets the header to the signed-out look. The user is saved
     * first because the nickname and portrait below are read back from preferences.
     */
    final void onUserInfoLoaded(DisplayImageOptions userDisplayOptions, UserInfoResponse response) {
        if (response != null && response.getCode() == 1000 && response.getUserInfo() != null) {
            loginButton.setVisibility(View.GONE);
            saveUserInfo(response.getUserInfo());

            nicknameView.setText(PreferenceStore.getInstance(getContext()).getString("user_nickname_key"));
            ImageLoader.getInstance().displayImage(PreferenceStore.getInstance(getContext()).
                    getString("user_portrait_key"), avatarView, userDisplayOptions);

            ((BaseActivity) getActivity()).getActivityComponent().loadUserData(getContext());
            // Location is requested only after a user is known, since the report sends the stored
            // user id and gender.
            requestLocation();
        } else {
            loginButton.setVisibility(View.VISIBLE);
            nicknameView.setText(null);
            avatarView.setImageResource(R.drawable.icon_default_user_photo);
        }
    }

    /**
     * Overwrites the cached profile. The header and the location report read these exact key names
     * back.
     */
    private void saveUserInfo(UserInfo userInfo) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(getContext());
        preferenceStore.putValue("user_id_key", (Object) userInfo.getUserId());
        preferenceStore.putValue("user_name_key", (Object) userInfo.getUsername());
        preferenceStore.putValue("user_portrait_key", (Object) userInfo.getHeadPortrait());
        preferenceStore.putValue("user_gender_key", (Object) userInfo.getGender());
        preferenceStore.putValue("user_nickname_key", (Object) userInfo.getNickname());
    }

    /**
     * httpLoad forces a network fetch. Otherwise the cached profile is shown and no request is
     * made. A stored user id shorter than two characters after trimming counts as no cached user,
     * so the request runs anyway.
     */
    private void loadUser(boolean httpLoad) {
        String token = PreferenceStore.getInstance(getContext()).getString("auth_token");
        String userId = PreferenceStore.getInstance(getContext()).getString("user_id_key").trim();

        final DisplayImageOptions options = GeneralUtils.getImageOptions(R.drawable.icon_default_user_photo);
        if (httpLoad || userId.length() < 2) {
            dataService.searchKeyword(token, UserInfoAction.create(this, options), ErrorAction.create(this));
        } else {
            loginButton.setVisibility(View.GONE);
            nicknameView.setText(PreferenceStore.getInstance(getContext()).getString("user_nickname_key"));
            ImageLoader.getInstance().displayImage(PreferenceStore.getInstance(getContext()).
                    getString("user_portrait_key"), avatarView, options);

            requestLocation();
        }
    }

    /**
     * Sink for errors of the location report; they are dropped.
     */
    static void ignoreError(ErrorResult e) {
    }

    /**
     * A failed request shows the same signed-out header as a rejected response.
     */
    final void onUserInfoError(ErrorResult e) {
        loginButton.setVisibility(View.VISIBLE);
        nicknameView.setText(null);
        avatarView.setImageResource(R.drawable.icon_default_user_photo);
    }

    /**
     * Prefers the network provider over GPS. If neither is enabled, nothing is requested. A
     * minimum time and distance of 0 ask for every fix; onLocationChanged unregisters after the
     * first one. A missing location permission shows up as SecurityException and is only logged.
     */
    private void requestLocation() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider != null) {
            try {
                locationManager.requestLocationUpdates(provider, 0, 0, this);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Listens for account and update broadcasts. From API 33 the receiver is not exported, so
     * other apps cannot deliver these actions. It is unregistered in onDestroy.
     */
    private void registerUserReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_user_login");
        intentFilter.addAction("action_user_logout");
        intentFilter.addAction("action_user_modify_nickname");
        intentFilter.addAction("action_user_modify_portrait");
        intentFilter.addAction("action_update");
        userReceiver = new UserReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(userReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(userReceiver, intentFilter);
        }
    }

    /**
     * Needs the views bound first. Shows the user from cache, which makes a network request only
     * when no user id is cached, then starts the list presenter's load.
     */
    public void initData() {
        scrollView.setNestedScrollingEnabled(false);
        loadUser(false);
        userService.loadData();
    }

    /**
     * Handles the five shortcut views bound in BindableManageFragment; other ids are ignored.
     */
    public void onTabClick(final View view) {
        switch (view.getId()) {
            case R.id.id_text_view_manage_tab_collection:
                NavigatorFactory.getInstance().get()
                        .startActivity(getContext(), MyCollectionActivity_.class);
                break;
            case R.id.id_text_view_manage_tab_uninstall:
                NavigatorFactory.getInstance().get()
                        .startActivity(getContext(), AppUninstallActivity_.class);
                break;
            case R.id.id_text_view_manage_tab_package:
                NavigatorFactory.getInstance().get()
                        .startActivity(getContext(), ApkManagerActivity_.class);
                break;
            case R.id.id_text_view_manage_tab_settings:
                NavigatorFactory.getInstance().get()
                        .startActivity(getContext(), SettingActivity_.class);
                break;
            case R.id.id_text_view_manage_tab_download:
                NavigatorFactory.getInstance().get()
                        .startActivityWithBundle(getContext(), DownLoadManageActivity_.class, BundleBuilderProvider.getProvider().get().putString("title", "下载管理").getBundle());
                break;
        }
    }

    @Override
    public void showBanner(ErrorResult errorResult) {

    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> collection) {

    }

    @Override
    public void onItemSelected(MultiTypeDelegate model) {

    }


    /**
     * With at least one entry, shows the count and the first entry's icon. Show-more becomes
     * INVISIBLE, so it keeps its space. A null or empty collection reverses this.
     */
    @Override
    public void showCategories(Collection<ProductDetail> updateAppInfoIncludeBases) {
        if (updateAppInfoIncludeBases != null && updateAppInfoIncludeBases.size() > 0) {

            updateCountView.setVisibility(View.VISIBLE);
            updateLabelView.setVisibility(View.VISIBLE);
            appIconView.setVisibility(View.VISIBLE);
            showMoreView.setVisibility(View.INVISIBLE);

            // For example, three entries display "3".
            String count = updateAppInfoIncludeBases.size() + "";
            updateCountView.setText(count);

            // The first entry's description is used as a package name to fetch its installed icon.
            // The cast requires the collection to be a List. Any lookup failure, such as a package
            // that is not installed, falls back to the default icon.
            String packageName = ((ProductDetail) ((List) updateAppInfoIncludeBases).get(0)).getDescription();
            try {
                appIconView.setImageDrawable(getActivity().getPackageManager().getApplicationIcon(packageName));
            } catch (Exception e) {
                appIconView.setImageResource(R.drawable.default_icon);
            }

        } else {

            updateCountView.setVisibility(View.GONE);
            updateLabelView.setVisibility(View.GONE);
            appIconView.setVisibility(View.GONE);
            showMoreView.setVisibility(View.VISIBLE);
        }
    }

    public void openGameUpdate() {
        NavigatorFactory.getInstance().get()
                .startActivityWithBundle(getContext(), GameUpdateActivity_.class, BundleBuilderProvider.getProvider().get().putString("title", "应用更新").getBundle());
    }

    /**
     * Goes to the profile when signed in and to login otherwise.
     */
    public void openUserCenter() {
        this.startActivity(AppHelper.getInstance().isLoggedIn(getContext()) ?
                new Intent(getActivity(), UserInfoActivity_.class) :
                new Intent(getActivity(), LoginActivity_.class));
    }

    /**
     * Same target choice as openUserCenter.
     */
    public void loginButtonClicked() {
        this.startActivity(AppHelper.getInstance().isLoggedIn(getContext()) ?
                new Intent(getActivity(), UserInfoActivity_.class) :
                new Intent(getActivity(), LoginActivity_.class));
    }

    /**
     * Injection must come before setView, which uses the injected presenter. The receiver
     * registered here lives until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(UiComponent.class).inject(this);
        userService.setView(this);
        registerUserReceiver();
    }

    /**
     * Pairs with registration in onCreate. The null check covers an onCreate that stopped before
     * registering.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (userReceiver != null)
            getContext().unregisterReceiver(userReceiver);
        ((LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    /**
     * Acts on the first fix only. Updates are removed, then the position is sent with the cached
     * user id. Longitude goes before latitude, following reportLocation's parameter order. Gender
     * "M" in any case is sent as 0; anything else, including a missing value, is sent as 1.
     */
    @Override
    public void onLocationChanged(Location location) {
        // The fix can arrive after the fragment is detached. It is then ignored.
        if (getContext() == null || location == null)
            return;
        try {
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            locationManager.removeUpdates(this);

            double latitude = location.getLatitude();
            double lontitude = location.getLongitude();
            String userId = PreferenceStore.getInstance(getContext()).getString("user_id_key");
            String gender = PreferenceStore.getInstance(getContext()).getString("user_gender_key");

            ((BaseActivity) getActivity()).getComponentHolder().getRepositoryL()
                    .updateLocation(userId, lontitude, latitude, "M".equalsIgnoreCase(gender) ? 0 : 1, IgnoreErrorAction.instance());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }


    /**
     * Keeps the header in step with account broadcasts by writing the fragment's views directly.
     */
    class UserReceiver extends BroadcastReceiver {
        /**
         * Resets the header to signed-out and clears the stored user data.
         */
        private void logout() {
            nicknameView.setText(null);
            loginButton.setVisibility(View.VISIBLE);
            avatarView.setImageResource(R.drawable.icon_default_user_photo);
            AppHelper.getInstance().clearUserData(getContext(), true);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Login forces a network fetch instead of using the cache. "action_update" reloads
            // page 1. Other actions are ignored.
            switch (intent.getAction()) {
                case "action_user_login":
                    loadUser(true);
                    break;
                case "action_user_logout":
                    logout();
                    break;

                case "action_user_modify_nickname":
                    nicknameView.setText(PreferenceStore.getInstance(getContext()).getString("user_nickname_key"));
                    break;
                case "action_user_modify_portrait":
                    final DisplayImageOptions userDisplayOptions = GeneralUtils.getImageOptions(R.drawable.icon_default_user_photo);
                    ImageLoader.getInstance().displayImage(PreferenceStore.getInstance(getContext()).
                            getString("user_portrait_key"), avatarView, userDisplayOptions);
                    break;
                case "action_update":
                    userService.loadItems(1, null);
                    break;
            }
        }
    }
}
