/*
 * Presents one download task as a RecyclerView row, keeping the task's transfer figures and
 * binding them into a DownloadViewHolder. Small listener objects created at bind time send every
 * click, checkbox and dialog callback back into its package-private methods. bindData receives
 * task updates, stores speed, size and message, and tells an ItemChangeView listener when the task
 * moves into or out of statuses 1 to 3. The holder field keeps the most recently bound view holder
 * and toggleExpand acts on it, so expanding relies on onBindViewHolder having run. Deletion goes
 * through a confirm dialog whose checkbox sets the checked flag passed to the presenter.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.view.circles.CircularProgressButton;
import com.alvilia.appstore.R;
import com.alvilia.appstore.mapper.PageMapperFactory;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.SoftwareDetailActivity_;
import com.alvilia.appstore.ui.view.DynamicExpandLayout;
import com.alvilia.appstore.ui.view.contract.ItemChangeView;
import com.alvilia.appstore.ui.view.contract.SelectionView;
import com.alvilia.appstore.ui.view.contract.UserView;
import com.alvilia.appstore.uitls.HtmlUtils;

public class DownloadManageAdapter extends AppItem {

    /**
     * The last holder bound to this item; toggleExpand reads its views, so it stays null until the
     * first bind.
     */
    private DownloadViewHolder holder;

    /**
     * Kept across rebinds so a recycled view is opened or closed to match this item; only
     * toggleExpand flips it.
     */
    private boolean expanded = false;
    /**
     * Set from the dialog checkbox and passed to deleteTask; it starts true and is not reset when
     * a new dialog opens.
     */
    private boolean checked = true;

    /**
     * Filled from dto.getProgress in bindData and read by getSpeedText, which multiplies it by
     * 1024 before formatting.
     */
    private float speed;
    /**
     * The current amount shown first in getSizeText, truncated to long when formatted.
     */
    private float size2;
    private String message;

    public DownloadManageAdapter(SelectionView view, ReaderController controller) {
        super(view, controller);
    }

    /**
     * Registers this item with the presenter and asks the screen to show it only when the context
     * is a UserView; with any other context the click does nothing.
     */
    void notifySelected(Context context, View v) {
        if (context instanceof UserView) {
            if (presenter != null) {
                presenter.addListener(this);
            }
            ((UserView) context).showUser(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type code that onBindViewHolder checks before binding, so a holder of any other
        // type is left untouched.
        return 752;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new DownloadViewHolder(inflate(context, parent));
    }

    public View inflate(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_download_manage, parent, false);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {

        if (viewType == 752) {

            // Only statuses 1 and 2 register this item for presenter updates during binding.
            if (presenter != null && (getStatus() == 2 || getStatus() == 1)) {
                presenter.addListener(this);
            }

            // Kept for toggleExpand, which runs later from click callbacks rather than during
            // binding.
            this.holder = (DownloadViewHolder) holder;

            this.holder.nameView.setText(getTitle());

            // New listener objects are made on every bind; each keeps a reference to this item,
            // and the go button's listener also keeps the bind-time context.
            this.holder.goButton.setOnClickListener(SelectClickListener.create(this, context));

            this.holder.deleteButton.setOnClickListener(DeleteClickListener.create(this));

            // The stored flag is applied only when the layout differs, so a recycled view that
            // already matches is not expanded or collapsed again.
            if (expanded != this.holder.expandLayout.isExpanded()) {
                this.holder.expandLayout.setExpanded(expanded);
            }

            this.holder.arrowView.setOnClickListener(ExpandClickListener2.create(this));

            this.holder.detailButton.setOnClickListener(DetailClickListener.create(this));

            // Loading is skipped for a null or empty value, so the icon view keeps whatever it
            // already shows.
            if (getAuthor() != null && !getAuthor().isEmpty()) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(getAuthor(), this.holder.icon, imageOptions);
            }

            // Status picks the message: 11 shows the stored message, 2 shows size progress with
            // speed, 3 shows size progress with a fixed paused label, and any other status shows
            // version and total size in the same template.
            if (getStatus() == 11) {
                this.holder.messageView.setText(message);
            } else if (getStatus() == 2) {
                this.holder.messageView.setText(HtmlUtils.fromHtml(context.getString(R.string.string_html_str_download_speed,
                        getSizeText(), getSpeedText())));
            } else if (getStatus() == 3) {
                this.holder.messageView.setText(HtmlUtils.fromHtml(context.getString(R.string.string_html_str_download_speed,
                        getSizeText(), "已暂停")));
            } else {
                this.holder.messageView.setText(HtmlUtils.fromHtml(context.getString(R.string.string_html_str_download_speed,
                        "版本:" + getVersion(), " " + getSize())));
            }

            // Status and progress go to the button so its appearance follows the task state.
            this.holder.goButton.setStatus3(getStatus(), getProgress2());

            bound = false;
        }
    }

    @Override
    public void onItemClick(View v) {
        toggleExpand(v.getContext());
    }

    @Override
    public void onChapterLoaded(DownloadTaskDto dto) {
        super.onChapterLoaded(dto);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSize(float size) {
        this.size2 = size;
        isInProgress();
    }

    class DownloadViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        TextView nameView;

        TextView messageView;

        CircularProgressButton goButton;

        DynamicExpandLayout expandLayout;

        ImageView arrowView;

        View detailButton;

        View deleteButton;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.id_btn_delete_task);
            icon = (ImageView) itemView.findViewById(R.id.id_image_view_item_recommend_app_icon);
            nameView = (TextView) itemView.findViewById(R.id.id_text_view_download_name);
            messageView = (TextView) itemView.findViewById(R.id.id_text_view_download_message);
            goButton = (CircularProgressButton) itemView.findViewById(R.id.id_btn_go_to_download);
            goButton.setIndeterminateProgressMode(false);
            expandLayout = (DynamicExpandLayout) itemView.findViewById(R.id.id_expand_layout);
            expandLayout.setDuration(100);
            arrowView = (ImageView) itemView.findViewById(R.id.id_btn_arrow_show_expend);
            detailButton = itemView.findViewById(R.id.id_btn_show_detail);
        }
    }

    /**
     * Called by CheckChangeListener; the stored value is read only by onConfirmDelete.
     */
    void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        this.checked = isChecked;
    }


    /**
     * Chooses the arrow icon and animation from the current flag before flipping it: when
     * collapsed, it shows the up arrow and expands, and expanded then becomes true.
     */
    private void toggleExpand(Context context) {
        if (expanded) {
            holder.arrowView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_small_arrow_down));
            holder.expandLayout.collapse();
        } else {
            holder.arrowView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_small_arrow_up));
            holder.expandLayout.expand();
        }
        expanded = !expanded;
    }

    /**
     * Builds a bundle with the title, the detail menu and the item mapped by PageMapperFactory,
     * then starts SoftwareDetailActivity_ through the shared navigator.
     */
    private void openDetail(Context context) {
        ActivityNavigator navigator = NavigatorFactory.getInstance().get();

        // menu_id is sent as a single int, the menu resource the detail screen reads.
        navigator.startActivityWithBundle(context, SoftwareDetailActivity_.class,
                BundleBuilderProvider.getProvider().get()
                        .putString("title", getTitle())
                        .putInt("menu_id", new int[]{R.menu.menu_software_detail})
                        .putSerializable("item", PageMapperFactory.create().get().fromCardView(this))
                        .getBundle());
    }

    /**
     * The inflated view's checkbox feeds the checked flag; the positive button leads to
     * onConfirmDelete and the negative one only cancels the dialog.
     */
    private void showDeleteDialog(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_down_manage_view, null, false);
        ((CheckBox) v.findViewById(R.id.id_check_box)).setOnCheckedChangeListener(CheckChangeListener.create(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("确定要删除该条任务吗？")
                .setView(v)
                .setPositiveButton("确定", ConfirmDeleteListener.create(this))
                .setNegativeButton("取消", CancelDialogListener.create());
        builder.show();
    }

    static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Sends the mapped item and the checkbox flag to the presenter, closes the dialog, then
     * notifies an ItemChangeView listener so the list can redraw; presenter is used without a null
     * check here.
     */
    final void onConfirmDelete(DialogInterface dialog, int which) {
        presenter.deleteTask(PageMapperFactory.create().get().fromCardView(this), checked);
        dialog.cancel();
        if (listener != null && listener instanceof ItemChangeView) {
            ((ItemChangeView) listener).onItemChanged(0, this);
        }
    }

    void onDeleteClick(View v) {
        showDeleteDialog(v.getContext());
    }

    void onExpandClick(View v) {
        toggleExpand(v.getContext());
    }

    void handleClick(View v) {
        openDetail(v.getContext());
    }

    /**
     * Scales the stored speed by 1024 and truncates it; for example, speed 1.5 gives 1536 passed
     * to formatByteSize, and "/S" is appended.
     */
    private String getSpeedText() {
        return AppHelper.getInstance().formatByteSize((long) (speed * 1024)) + "/S";
    }

    @Override
    protected void bindData(DownloadTaskDto dto) {
        // The status is read before the superclass binding runs, so prev holds the value from
        // before this update.
        int prev = getStatus();
        int next = dto.getState();
        super.bindData(dto);
        speed = dto.getProgress();
        size2 = dto.getCurrentSize();
        message = dto.getErrorMessage();
        // the list is refreshed when a task enters or leaves the active states
        if (isActiveState(prev) != isActiveState(next)) {
            // For example, prev 3 and next 4 differ (active versus inactive), so the listener is
            // told; prev 1 and next 2 are both active and nothing is sent.
            if (listener != null && listener instanceof ItemChangeView) {
                ((ItemChangeView) listener).onItemChanged(0, this);
            }
        }
    }

    private boolean isActiveState(int state) {
        // Active means 1, 2 or 3; 0 and anything from 4 up count as inactive.
        return state >= 1 && state < 4;
    }

    public String getSizeText() {
        // For example, size2 2048.7 formats the truncated 2048, followed by "/" and the total from
        // getSize.
        return FormatUtils.formatFileSize((long) size2) + "/" + getSize();
    }

    public boolean isInProgress() {
        // Covers the same statuses as isActiveState, 1 through 3.
        return getStatus() > 0 && getStatus() <= 3;
    }
}
