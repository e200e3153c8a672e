/*
 * List screen whose rows are grouped with dividers. The shared presenter delivers rows through
 * showApps and group boundaries through showIds; showIds reinstalls the
 * GroupedDividerItemDecoration built in initContent. The screen registers as the presenter's view
 * in onCreate. requestData and item changes both ask the presenter to clearAll, and a resume that
 * follows a pause reloads through loadWithFlag(true).
 */
package com.alvilia.appstore.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter2.AppItem;
import com.alvilia.appstore.mapper.PageMapper;
import com.alvilia.appstore.mapper.PageMapperFactory;
import com.alvilia.appstore.ui.view.contract.IdListView;
import com.alvilia.appstore.ui.view.contract.ItemChangeView;
import com.alvilia.appstore.ui.view.contract.UserView;
import com.alvilia.appstore.uitls.GroupedDividerItemDecoration;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;

public class DecoratedListActivity extends BaseRecyclerActivity
        implements UserView, ItemChangeView, IdListView {
    RecyclerView recyclerView;
    int[] dividerHeights;
    GroupedDividerItemDecoration itemDecoration;
    /**
     * Set in onPause and cleared after the reload in onResume, so the first resume after creation
     * triggers no reload.
     */
    private boolean paused;

    @Override
    public void onItemChanged(int position, MultiTypeDelegate delegate) {
        // Any change to a single item reloads the whole list; position and delegate are not used.
        requestData();
    }

    @Override
    public void showUser(AppItem item) {
        getActivityComponent().requestInstall(((PageMapper) PageMapperFactory.create().get()).fromCardView(item));
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> list) {
        getAdapter().setItems(list);
    }

    @Override
    public void showIds(int[] heights) {
        dividerHeights = heights;
        // Removing and then adding the decoration keeps exactly one copy registered and makes the
        // list lay out again with the new group ids. itemDecoration must already exist from
        // initContent.
        itemDecoration.setGroupIds(dividerHeights);
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initContent() {
        // The 10dp and 80dp values are converted to pixels with DensityUtils; the bare 1 values
        // are passed through unconverted.
        itemDecoration = new GroupedDividerItemDecoration(getContext()).reset()
                .setHeaderInsets(0, 0, 0, DensityUtils.dpToPx(getContext(), 10),
                        R.color.color_default_gray)
                .setFooterInsets(DensityUtils.dpToPx(getContext(), 80), 0, 0, 1)
                .setGroupInsets(0, 0, 0, 1);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Returns no base-class decoration, because this screen adds its own grouped decoration in
        // initContent.
        return null;
    }

    @Override
    public Context getContext() {
        return contextRef.get();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().setView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            getActivityComponent().loadWithFlag(true, this);
            paused = false;
        }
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
        getActivityComponent().clearAll(this);
    }
}
