/*
 * Shows an event record's time, rules, podium and prize text with an icon, and opens the record's
 * target once the user is logged in. The widgets are bound by a subclass such as
 * EventDetailFragment before onInitialLoad runs. When eventItem is present, onInitialLoad fills
 * the views, expands the layout if a language value exists, and asks the account service to load
 * the record by index, passing this fragment as the callback. showBannerItem copies the loaded
 * fields into eventItem and fills the views again. checkLoginAndOpen either opens at once or
 * registers a LoginReceiver and starts the login screen. The receiver then opens the target after
 * the login broadcast.
 */
package com.alvilia.appstore.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.LoginActivity_;
import com.alvilia.appstore.ui.activity.SoftwareDetailActivity_;
import com.alvilia.appstore.ui.view.DynamicExpandLayout;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.BannerView;
import com.tendcloud.tenddata.TCAgent;

public class EventDetailBaseFragment extends BaseInjectFragment implements BannerView {

    TextView timeText;

    TextView prizesText;

    TextView rulesText;

    TextView podiumText;

    ImageView iconView;

    DynamicExpandLayout expandLayout;

    /**
     * Set from the fragment arguments by the subclass; it may be null, which makes onInitialLoad
     * and openDetail skip their work.
     */
    RecordDetail eventItem;

    /**
     * Non-null only while a login started from checkLoginAndOpen is still pending.
     */
    LoginReceiver loginReceiver;

    /**
     * Nothing happens without an event or a cover value.
     */
    private void openDetail() {
        if (eventItem != null && eventItem.getCover() != null) {
            // When the track count is exactly 2, the cover is opened as a URL. Any other count
            // wraps the cover as the file name of a new DownloadTask and opens the software detail
            // screen with it under "item".
            if (eventItem.getTrackCount() == 2) {
                GeneralUtils.openUrl(getActivity(), eventItem.getCover());
            } else {
                DownloadTask download = new DownloadTask();
                download.setFileName(eventItem.getCover());
                NavigatorFactory.getInstance().get().startActivityWithBundle(getContext(), SoftwareDetailActivity_.class,
                        BundleBuilderProvider.getProvider().get()
                                .putSerializable("item", download)
                                .getBundle());
            }
        }
    }

    /**
     * eventItem and all four text views must already be set, or this throws.
     */
    private void fillViews() {
        timeText.setText(eventItem.getDisplayTitle());
        rulesText.setText(eventItem.getLanguage());
        podiumText.setText(eventItem.getPublisher());
        prizesText.setText(eventItem.getGenre());
    }

    @Override
    public void showBannerItem(RecordDetail newone) {
        // Copies fields into the existing eventItem instead of replacing it. Fields not copied
        // here, such as the name used for the icon and the index, keep their old values. eventItem
        // must be non-null.
        eventItem.setArtist(newone.getArtist());
        eventItem.setAlbum(newone.getAlbum());
        eventItem.setPublisher(newone.getPublisher());
        eventItem.setGenre(newone.getGenre());
        eventItem.setLanguage(newone.getLanguage());
        eventItem.setTrackCount(newone.getTrackCount());
        eventItem.setCover(newone.getCover());
        fillViews();
        // Only a non-null language expands the layout; a null language leaves it in its current
        // state.
        if (newone.getLanguage() != null) {
            expandLayout.expand();
        }
    }

    @Override
    public void onItemSelected(MultiTypeDelegate adapter) {

    }

    @Override
    protected AppListView getPresenterView() {
        return null;
    }

    public void checkLoginAndOpen() {
        if (AppHelper.getInstance().isLoggedIn(getContext())) {
            openDetail();
        } else {
            // Drops a receiver left by an earlier unfinished login attempt, so at most one is
            // registered at a time.
            if (loginReceiver != null) {
                getContext().unregisterReceiver(loginReceiver);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_user_login");
            loginReceiver = new LoginReceiver();
            getContext().registerReceiver(loginReceiver, filter);
            // The receiver is registered before the login screen starts, so the login broadcast
            // cannot arrive unheard.
            startActivity(new Intent(getActivity(), LoginActivity_.class));
        }
    }

    @Override
    protected BaseInjectFragment getSelf() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Unregisters a receiver whose login never completed. Nulling the field keeps the receiver
        // from being unregistered a second time.
        if (loginReceiver != null) {
            getContext().unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports under the runtime simple class name, so a subclass such as EventDetailFragment
        // is tracked by its own name.
        TCAgent.onPageStart(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        TCAgent.onPageEnd(getContext(), getClass().getSimpleName());
    }

    @Override
    protected void onInitialLoad() {
        // The duration is set before any expand call in this method, so the first expansion
        // already uses it.
        expandLayout.setDuration(500);
        if (eventItem != null) {
            // The record's name is used as the image location for the icon.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(eventItem.getName(), iconView);
            fillViews();
            if (eventItem.getLanguage() != null) {
                expandLayout.expand();
            }
            // The numeric index is passed as a string, and this fragment receives the result as
            // the BannerView.
            getAccountService().loadAccount(String.valueOf(eventItem.getIndex()), this);
        }
    }

    @Override
    protected void onEmptyShown() {

    }

    @Override
    protected RecyclerView getRecyclerView() {
        return null;
    }

    /**
     * Inner class, so it reads and clears the enclosing fragment's loginReceiver field.
     */
    class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "action_user_login":
                    // Unregisters itself before opening, so a later login broadcast does not open
                    // the detail again; each registration opens at most once.
                    if (loginReceiver != null) {
                        getContext().unregisterReceiver(loginReceiver);
                        loginReceiver = null;
                    }
                    openDetail();
                    break;
                default:
                    break;
            }
        }
    }

}
