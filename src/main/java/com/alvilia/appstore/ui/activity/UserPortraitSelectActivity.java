/*
 * Shows the saved portrait url in both avatar views, then asks the repository for the portrait
 * list and builds one oval cell per entry in the grid. Tapping a cell sends its url and the stored
 * auth token through syncRecord. A code 1000 reply stores the url, redraws both avatars and
 * broadcasts the change. goBack() runs before each save request, and goForward() runs in both the
 * reply and error callbacks.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.Credentials;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 选择头像: shows the current portrait large and small, and the backend's portraits
 * (/usercenter/queryHeadPortraitList) to pick from. A pick is saved at once.
 */
public class UserPortraitSelectActivity extends BaseActivity {

    TextView titleView;

    ImageView backButton;

    RoundedImageView avatarView1;

    RoundedImageView avatarView2;

    /**
     * Built once from the default user photo drawable and reused for every image this screen
     * loads.
     */
    private final DisplayImageOptions options = GeneralUtils.getImageOptions(R.drawable.icon_default_user_photo);

    @Override
    protected void initContent() {
        titleView.setText("选择头像");
        backButton.setOnClickListener(v -> onBackPressed());
        // The last saved portrait is drawn at once, so the avatars are filled before the network
        // list arrives.
        showPortrait(PreferenceStore.getInstance(this).getString("user_portrait_key"));
        // Results come back through callbacks: showPortraits on success and showNetworkError on
        // failure.
        getComponentHolder().getRepositoryM().loadList(this::showPortraits, this::showNetworkError);
    }

    private void showPortrait(String url) {
        ImageLoader.getInstance().displayImage(url, avatarView1, options);
        ImageLoader.getInstance().displayImage(url, avatarView2, options);
    }

    /**
     * A credential's access token slot holds the portrait url.
     */
    private void showPortraits(List<Credentials> portraits) {
        GridLayout grid = (GridLayout) findViewById(R.id.portrait_grid);
        // Cleared first, so a second delivery of the list replaces the cells instead of adding to
        // them.
        grid.removeAllViews();
        // Each cell is 64dp square with 8dp on every side, so neighbouring cells sit 80dp apart
        // from start to start.
        int size = DensityUtils.dip2px(this, 64);
        int margin = DensityUtils.dip2px(this, 8);
        for (Credentials portrait : portraits) {
            RoundedImageView view = new RoundedImageView(this);
            view.setOval(true);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The lambda captures this entry's url, so each cell saves its own portrait.
            view.setOnClickListener(v -> selectPortrait(portrait.getAccessToken()));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(view, params);
            ImageLoader.getInstance().displayImage(portrait.getAccessToken(), view, options);
        }
    }

    private void selectPortrait(String url) {
        // Paired with the goForward() calls in onPortraitSaved and showNetworkError.
        goBack();
        // The url is also captured for the callback, so the stored value is the one that was sent.
        getComponentHolder().getRepositoryM().syncRecord(url, PreferenceStore.getInstance(this).getString("auth_token"),
                response -> onPortraitSaved(url, response), this::showNetworkError);
    }

    /**
     * Only code 1000 stores the portrait and tells the other screens through
     * "action_user_modify_portrait".
     */
    private void onPortraitSaved(String url, TokenResponse response) {
        goForward();
        if (response.getCode() == 1000) {
            // The (Object) cast selects the Object overload of putValue.
            PreferenceStore.getInstance(this).putValue("user_portrait_key", (Object) url);
            showPortrait(url);
            // Sent after storing, so a receiver that reads "user_portrait_key" gets the new url.
            sendBroadcast(new Intent("action_user_modify_portrait"));
        } else {
            // With any other code nothing is stored and the avatars keep the old portrait.
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void showNetworkError(ErrorResult error) {
        // Handles failures from both loadList and syncRecord.
        goForward();
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Page timing is keyed by the runtime class's simple name and is closed by the matching
        // call in onStop.
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }
}
