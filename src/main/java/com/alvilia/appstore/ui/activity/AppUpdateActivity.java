/*
 * Lists apps with pending updates and lets the user update them one at a time, update all at once,
 * or open the ignore list. onCreate binds the data manager to this view. Calls to loadPage and
 * loadItems with fixed arguments drive it, and it calls back showApps with the update items and
 * showPage with the ignored count. Install requests broadcast action_update, and the list reloads
 * on return from the ignore list, so other screens and this list stay in step.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter2.AppItem;
import com.alvilia.appstore.adapter2.AppUpdateItem;
import com.alvilia.appstore.mapper.PageMapper;
import com.alvilia.appstore.mapper.PageMapperFactory;
import com.alvilia.appstore.ui.view.contract.PagedView;
import com.alvilia.appstore.ui.view.contract.UserView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;

public class AppUpdateActivity extends BaseRecyclerActivity implements PagedView, UserView {

    RecyclerView recyclerView;
    TextView titleView;
    Button ignoreButton;
    TextView countView;
    RelativeLayout bottomBar;
    Button updateAllButton;

    /**
     * Set by showApps; every element is cast to AppUpdateItem, and in updateAll also to AppItem.
     */
    Collection<MultiTypeDelegate> updates;
    /**
     * Last count received by showPage, the same number shown on the ignore button.
     */
    int ignoreCount;


    /**
     * Disables update-all first, then enables it as soon as any item has a status other than 1 or
     * 2; an empty list leaves it disabled.
     */
    private void updateButtonState() {
        updateAllButton.setEnabled(false);
        for (MultiTypeDelegate t : updates) {
            AppUpdateItem ui = (AppUpdateItem) t;
            if (ui.getStatus() != 2 && ui.getStatus() != 1) {
                updateAllButton.setEnabled(true);
                break;
            }
        }
    }

    private void openIgnoreList(View button) {
        // Request code 100 is the value onActivityResult checks to reload after the ignore list
        // closes.
        startActivityForResult(new Intent(this, IgnoreUpdateActivity_.class), 100);
    }

    static void cancelDialog2(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    public void showUpdateAllDialog() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要全部更新？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Confirming runs updateAll; the negative button only cancels the dialog.
                        updateAll(dialog, id);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        cancelDialog2(dialog, id);
                    }
                }).show();
    }

    final void updateAll(DialogInterface dialog, int id) {
        // Each item is notified, queued for install through showUser and has its ignore button
        // hidden; showUser also broadcasts and rechecks the update-all button per item, and the
        // button is then disabled.
        for (MultiTypeDelegate t : updates) {
            AppUpdateItem ui = (AppUpdateItem) t;
            ui.notifyListener();
            showUser((AppItem) ui);
            ui.hideIgnoreButton();
            updateAllButton.setEnabled(false);
        }
    }

    @Override
    public void showPage(int pageCount) {
        // The ignored count is formatted into the app_update_ignore string resource.
        ignoreButton.setText(String.format(getString(R.string.app_update_ignore), pageCount));
        ignoreCount = pageCount;
    }

    @Override
    public void hideEmpty() {
        // Reloads the update items and the ignored count, then broadcasts action_update so
        // listeners refresh.
        getDataManager().loadItems(2, this);
        getDataManager().loadPage(1);
        sendBroadcast(new Intent("action_update"));
    }

    @Override
    public void showUser(AppItem item) {
        // Same install path as a single-row tap, followed by a broadcast and a recheck of the
        // update-all button.
        getActivityComponent().requestInstall(((PageMapper) PageMapperFactory.create().get()).fromCardView(item));
        sendBroadcast(new Intent("action_update"));
        updateButtonState();
    }

    @Override
    public void showBanner(AppUpdateItem b) {
        getDataManager().loadUpdate(b);
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> apps) {
        // Keeps the collection by reference, so later updateAll and button checks see the same
        // items the adapter shows.
        updates = apps;
        getAdapter().setItems(updates);
        countView.setText(String.format(getString(R.string.app_update_count), updates.size()));
        // The bottom bar appears once any list has arrived, even an empty one.
        bottomBar.setVisibility(View.VISIBLE);
        updateButtonState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从忽略列表返回后刷新
        if (requestCode == 100) {
            // Only the request code is checked, so the reload also runs when the ignore list
            // closes with result 0.
            getDataManager().loadItems(2, this);
            getDataManager().loadPage(1);
        }
    }

    @Override
    protected void initContent() {
        titleView.setText("应用更新");
        // Starts with a count of 0 and a blank ignore label until the first callbacks arrive.
        countView.setText(String.format(getString(R.string.app_update_count), 0));
        ignoreButton.setText("");
        ignoreButton.setVisibility(View.VISIBLE);
        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIgnoreList(v);
            }
        });
        getDataManager().loadPage(1);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The divider's left inset is 90dp, converted to pixels for the screen density.
        return new DividerItemDecoration(this.getContext(), 1).setInsets(DensityUtils.dp2px(getContext(), 90.0F), 0, 0, 0);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the data manager's view so its callbacks reach showApps,
        // showPage and the others.
        this.getDataManager().setView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, this.getClass().getSimpleName());
    }

    @Override
    protected void requestData() {
        // Type 2 is the same value hideEmpty and onActivityResult pass when they reload the items.
        getDataManager().loadItems(2, this);
    }
}
