package com.alvilia.appstore.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.VideoInfo;
import com.alvilia.android.architecture.domain.params.VideoResponse;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.androidtools.helper.PackageHelper;
import com.alvilia.appstore.R;

/**
 * 关于我们: the store's icon, and the version and update time of the running version. The
 * version info comes from /domeStore/selectVersionInfoByVersion (a VideoResponse: title holds the
 * version, summary the update time).
 */
public class ItemPresenter extends BaseActivity {
    TextView titleView;
    ImageView appIconView;
    TextView updateTimeView;

    @Override
    protected void initContent() {
        titleView.setText(R.string.about_us);
        appIconView.setImageResource(R.drawable.settings_store_icon);
        getComponentHolder().getRepositoryH().fetchVideo(PackageHelper.getVersionName(this),
                ItemListCallback.create(this), ErrorLogAction.instance());
    }

    /**
     * A response without version info (a version the server does not know) leaves the text empty.
     */
    static void onVideoLoaded(ItemPresenter presenter, VideoResponse response) {
        VideoInfo info = response.getVideoInfo();
        if (info != null) {
            presenter.updateTimeView.setText(presenter.getString(R.string.settings_version_info,
                    info.getTitle(), info.getSummary()));
        }
    }

    static void logError(ErrorResult error) {
        AppLogger.e("ItemPresenter", "version info failed: " + error);
    }
}
