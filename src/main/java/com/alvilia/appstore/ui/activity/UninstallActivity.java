/*
 * Lists the installed apps and starts the system uninstall screen for the one whose button is
 * tapped. The list comes from the activity component: requestData asks for it, and showApps
 * receives the result, stores it and puts it on the adapter. A receiver registered in onCreate and
 * unregistered in onDestroy listens for package removals and reloads the list each time, so an
 * uninstalled app drops off the screen. onClick finds the tapped item in the stored collection by
 * index.
 */
package com.alvilia.appstore.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter2.UninstallItem;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.BaseView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;

public class UninstallActivity extends BaseRecyclerActivity implements View.OnClickListener,AppListView {

    TextView titleView;

    RecyclerView recyclerView;

    /**
     * Holds the last collection given to showApps. onClick searches it to map a button's tag back
     * to an item.
     */
    Collection<MultiTypeDelegate> apps;

    BroadcastReceiver receiver;

    /**
     * The "package" data scheme is required: package-removed broadcasts carry a package: URI, and
     * a filter without a matching scheme would not receive them.
     */
    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads the whole list instead of removing one item, so the screen matches what
                // is installed after any package is removed.
                getActivityComponent().loadLocalApps(UninstallActivity.this);
            }
        };
        registerReceiver(receiver, filter);
    }

    @Override
    public void onItemSelected(MultiTypeDelegate delegate) {
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> apps) {
        this.apps=apps;
        getAdapter().setItems(apps);
    }

    @Override
    protected void initContent() {
        titleView.setText(getResources().getString(R.string.app_uninstall));
    }

    /**
     * Divider inset by 80dp on the left, so the line starts to the right of each row's leading
     * content.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(
                getContext(), 1)
                .setInsets(DensityUtils.dip2px(getContext(), 80), 0, 0, 0);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Only buttons whose label equals the uninstall string act. Other clicks on this listener are
     * ignored.
     */
    @Override
    public void onClick(View v) {

        Button bnt=(Button)v;

        if(bnt.getText().toString().equals(getResources().getString(R.string.uninstall))) {
            // The tag is expected to hold an Integer that matches some item's getIndex. If no item
            // matches, the loop ends without starting anything.
            int pos = (int) v.getTag();
            for (MultiTypeDelegate app : apps) {
                if (((UninstallItem) app).getIndex() == pos) {
                    // The package: URI is built from the item's getVersion value. ACTION_DELETE
                    // with that URI opens the system uninstall prompt.
                    Uri packageUri = Uri.parse("package:" + ((UninstallItem) app).getVersion());
                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
                    startActivity(uninstallIntent);
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is attached to the component before the receiver can fire, so a broadcast's
        // loadLocalApps has a view to report to.
        getActivityComponent().setView(this);
        registerPackageReceiver();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the receiver from outliving the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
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

    @Override
    protected void requestData() {
        getActivityComponent().loadLocalApps(this);
    }

}
