/*
 * Binds one row of the app update list and handles its taps. onBindViewHolder stores the holder it
 * receives in the holder field, and toggleExpanded, hideIgnoreButton and onDownloadClick act
 * through that field, so they depend on a bind having happened first. mode sets the row's
 * behaviour: 1 may register this item with presenter during bind, 2 turns the download button into
 * a cancel-ignore button, and any other value shows download status. Click handlers check which
 * contract the bound Context implements (PagedView, UserView or DetailView) and pass this item to
 * it.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.androidtools.view.circles.CircularProgressButton;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.DynamicExpandLayout;
import com.alvilia.appstore.ui.view.contract.DetailView;
import com.alvilia.appstore.ui.view.contract.PagedView;
import com.alvilia.appstore.ui.view.contract.SelectionView;
import com.alvilia.appstore.ui.view.contract.UserView;

/***
 * 显示应用更新的某一条详情视图
 */
public class AppUpdateItem extends AppItem {

    /**
     * Holder from the latest onBindViewHolder call. It stays null until then, and only
     * hideIgnoreButton checks for that.
     */
    AppUpdateHolder holder;

    /**
     * Whether the detail panel is open. Only toggleExpanded flips it, and a rebind does not reset
     * it.
     */
    private boolean expanded = false;

    /**
     * Set once by the constructor and compared against 1 and 2 in onBindViewHolder.
     */
    private int mode;

    private String newVersion;

    private String publishTime;

    public AppUpdateItem(int type) {
        super(null, null);
        mode = type;
    }

    public AppUpdateItem(int type, SelectionView paged, ReaderController view) {
        super(paged, view);
        mode = type;
    }

    class AppUpdateHolder extends RecyclerView.ViewHolder {
        ImageView appIcon;

        TextView downloadName;

        TextView apkSize;

        CircularProgressButton downloadButton;

        DynamicExpandLayout expandLayout;

        View arrowShowExpand;

        TextView oldVersionView;

        TextView newVersionView;

        TextView timeView;

        TextView ignoreView;

        ImageView arrowUpView;

        public AppUpdateHolder(View view) {
            super(view);
            appIcon = (ImageView) view.findViewById(R.id.id_image_view_item_update_app_icon);
            downloadName = (TextView) view.findViewById(R.id.id_text_view_download_name);
            apkSize = (TextView) view.findViewById(R.id.id_text_view_apk_size);
            downloadButton = (CircularProgressButton) view.findViewById(R.id.id_btn_go_to_download);
            expandLayout = (DynamicExpandLayout) view.findViewById(R.id.id_expend_layout);
            arrowShowExpand = view.findViewById(R.id.id_btn_arrow_show_expend);
            oldVersionView = (TextView) view.findViewById(R.id.id_text_update_old_version);
            newVersionView = (TextView) view.findViewById(R.id.id_text_update_new_version);
            timeView = (TextView) view.findViewById(R.id.id_text_update_time);
            ignoreView = (TextView) view.findViewById(R.id.id_update_ignore);
            arrowUpView = (ImageView) view.findViewById(R.id.id_btn_arrow_up);
        }
    }

    /**
     * An ignore tap first toggles the row, then lets a PagedView context show a banner for this
     * item. Any other context gets only the toggle.
     */
    private void onIgnoreClick(Context context, View view) {
        handleClick(view);
        if (context instanceof PagedView) {
            ((PagedView) context).showBanner(this);
        }
    }

    /**
     * Hides the ignore label at once. Only for a UserView context does it register this item with
     * presenter, when one exists, before asking the view to show it.
     */
    final void onDownloadClick(Context context, View view) {
        holder.ignoreView.setVisibility(View.GONE);
        if (context instanceof UserView) {
            if (presenter != null) {
                presenter.addListener(this);
            }
            ((UserView) context).showUser(this);
        }
    }


    private void handleClick(View view) {
        toggleExpanded();
    }

    /**
     * Expects the bound context to be a DetailView. Any other context makes the cast throw
     * ClassCastException.
     */
    final void onCancelIgnoreClick(Context context, View view) {
        ((DetailView) context).showBanner(this);
    }

    private void onExpandClick(View view) {
        toggleExpanded();
    }

    /**
     * The expand arrow is visible only while the row is collapsed, and the flag flips after the
     * layout call. For example, from collapsed a tap hides the arrow, expands the layout and sets
     * expanded to true.
     */
    private void toggleExpanded() {
        if (expanded) {
            holder.arrowShowExpand.setVisibility(View.VISIBLE);
            holder.expandLayout.collapse();
        } else {
            holder.arrowShowExpand.setVisibility(View.GONE);
            holder.expandLayout.expand();
        }
        expanded = !expanded;
    }

    /**
     * The view type is the position itself, so each position gets its own type. For example,
     * position 3 gives type 3.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context parent, ViewGroup root, int verticalMargin) {
        return new AppUpdateHolder(inflateView(parent, root));
    }

    public View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_app_update, parent, false);
    }

    @Override
    public void onBindViewHolder(final Context context, RecyclerView.ViewHolder holder, int type) {
        // The holder is kept so that later taps and hideIgnoreButton can reach this row's views.
        this.holder = (AppUpdateHolder) holder;
        /**
         * 仅仅显示更新的类型，自动下载
         */
        if (mode == 1 && presenter != null) {
            // In mode 1 with a presenter, a status of 1 or 2 registers this item for presenter
            // events and hides the ignore label, without waiting for a tap.
            if (getStatus() == 2 || getStatus() == 1) {
                presenter.addListener(this);
                hideIgnoreButton();
            }
        }
        // Text, icon and click listeners are filled only when bound is false. The reset at the end
        // of this method means the next bind fills them again, unless bound is set to true in
        // between.
        if (!bound) {
            this.holder.downloadName.setText(getTitle());
            // Both version lines use the same app_update_version_tips format: the old one with
            // getIconUrl() and the new one with getNewVersion().
            this.holder.oldVersionView.setText(String.format(context.getString(R.string.app_update_version_tips), getIconUrl()));
            this.holder.newVersionView.setText(String.format(context.getString(R.string.app_update_version_tips), getNewVersion()));
            this.holder.apkSize.setText(String.valueOf(getSize()));
            // getVersion() is passed to PackageManager as the package name. Any exception, such as
            // NameNotFoundException, falls back to default_icon.
            try {
                this.holder.appIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(getVersion()));
            } catch (Exception e) {
                this.holder.appIcon.setImageResource(R.drawable.default_icon);
            }
            this.holder.timeView.setText(String.format("发布时间：%s", getPublishTime()));
        }

        // The button listener is replaced on every bind in both branches, so it always captures
        // the current context.
        if (mode == 2) {
            this.holder.ignoreView.setVisibility(View.GONE);
            this.holder.downloadButton.setText("取消忽略");
            this.holder.downloadButton.setOnClickListener(view -> onCancelIgnoreClick(context, view));
        } else {
            this.holder.downloadButton.setIndeterminateProgressMode(false);
            // Any mode other than 2 shows live status and progress from getStatus() and
            // getProgress2().
            this.holder.downloadButton.setStatus3(getStatus(), getProgress2());
            this.holder.downloadButton.setOnClickListener(view -> onDownloadClick(context, view));
        }
        if (!bound) {
            this.holder.arrowShowExpand.setOnClickListener(view -> onExpandClick(view));
            this.holder.arrowUpView.setOnClickListener(v -> handleClick(v));
            this.holder.ignoreView.setOnClickListener(v -> onIgnoreClick(context, v));
        }
        bound = false;
    }

    @Override
    public void onItemClick(View child) {
        // A tap flips the row between expanded and collapsed.
        toggleExpanded();
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    @Override
    public void onEvent(Object... params) {
        super.onEvent(params);
    }


    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getPublishTime() {
        return publishTime;
    }

    /**
     * Can be called before the first bind, in which case it does nothing.
     */
    public void hideIgnoreButton() {
        if (holder != null && holder.ignoreView != null) {
            holder.ignoreView.setVisibility(View.GONE);
        }
    }

    /**
     * Registers this item with presenter when one exists, the same step that onDownloadClick and
     * mode-1 binding perform.
     */
    public void notifyListener(){
        if(presenter!=null){
            presenter.addListener(this);
        }
    }
}
