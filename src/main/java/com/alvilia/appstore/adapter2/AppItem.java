/*
 * Represents one app entry in a multi-type RecyclerView list: it creates and fills its own view
 * holder and follows a download through the ReaderController presenter. Binding registers the item
 * with the presenter while its status is 1, 2 or 6. onEvent and onChapterLoaded copy a
 * DownloadTaskDto into the item's fields through bindData and then report the item to the
 * SelectionView. The next bind pushes the stored status and progress into the
 * CircularProgressButton only when they differ from what the button holds. onEvent drops the
 * registration once a reported status is neither 1 nor 2, while tapping the button or click area
 * hands the item to a UserView host and tapping the row opens the detail screen.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvilia.android.architecture.data.entity.db.IDownloadStatus;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.reader.Listener;
import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.Releasable;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.androidtools.helper.ClickThrottle;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.androidtools.view.circles.CircularProgressButton;
import com.alvilia.appstore.R;
import com.alvilia.appstore.mapper.PageMapperFactory;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.SoftwareDetailActivity_;
import com.alvilia.appstore.ui.view.contract.SelectionView;
import com.alvilia.appstore.ui.view.contract.UserView;

public class AppItem implements IDownloadStatus, Listener, Releasable, MultiTypeDelegate {

    protected final DisplayImageOptions imageOptions = GeneralUtils.buildImageOptions(//
            R.drawable.default_icon, R.drawable.default_icon//
            , R.drawable.default_icon, true, false);

    /**
     * Set to true by onEvent after the SelectionView is told of new download data, and reset to
     * false at the end of every bind; RankedItem skips its text and listener setup while it is
     * true.
     */
    protected boolean bound = false;

    private String title;
    private String score;
    private String size;

    private String category;

    private String subtitle;
    private String iconUrl;
    private String downloadUrl;

    private String version;
    private String rating;

    /**
     * status and progress are the values the download button shows; bindData overwrites them from
     * each DownloadTaskDto, and the setters set them directly.
     */
    private int status;
    private int progress;
    private int index;
    private String info;
    private String author;

    /**
     * Both may be null, since CollectionItem and UninstallItem pass null; every use in this class
     * checks for null first.
     */
    protected SelectionView listener;
    protected ReaderController presenter;

    public AppItem(SelectionView listener, ReaderController presenter) {
        this.listener = listener;
        this.presenter = presenter;
    }

    /**
     * Acts only when the view's context implements UserView; the item is registered with the
     * presenter before showUser gets it, so download events from then on reach onEvent.
     */
    private void handleClick(View view) {
        if (view.getContext() instanceof UserView) {
            if (presenter != null) {
                presenter.addListener(this);
            }
            ((UserView) view.getContext()).showUser(this);
        }
    }

    /**
     * One listener instance, built with the item, serves both the download button and the click
     * area on every bind.
     */
    private View.OnClickListener clickListener = v -> handleClick(v);

    @Override
    public int getItemViewType(int position) {
        // onBindViewHolder does nothing unless it is passed this same value, so a subclass that
        // returns another type must also override binding, as RankedItem does.
        return 802;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new AppViewHolder(inflate2(context, parent));
    }

    public View inflate2(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(//
                R.layout.recycler_item_recommend_dto, parent, false);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        if (viewType == 802) {

            // Registration happens only for statuses 1, 2 and 6, and is repeated on each bind
            // while the status stays there.
            if (presenter != null && (this.status == 2//
                    || this.status == 1//
                    || this.status == 6)) {
                presenter.addListener(this);
            }

            AppViewHolder viewHolder = (AppViewHolder) holder;

            // A null or empty value skips the load, so a recycled holder keeps the image it showed
            // before.
            if (getAuthor() != null && !getAuthor().isEmpty()) {
                ImageLoader.getInstance().displayImage(getAuthor(),
                        ((AppViewHolder) viewHolder).iconView, imageOptions);
            }

            viewHolder.nameView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/sourcehansanscnnormal.ttf"));
            // Plain concatenation turns a null score into the text "null" followed by the 分
            // suffix.
            viewHolder.sizeView.setText(context.getString(R.string.string_html_str_download_manage_message, score + "分", size));
            viewHolder.nameView.setText(title);
            viewHolder.descView.setText(info);

            viewHolder.downloadButton.setOnClickListener(clickListener);
            viewHolder.clickArea.setOnClickListener(clickListener);
            // The button's cached status and progress are compared first so an unchanged row is
            // not redrawn: a button at status 2 and progress 40 with the item at 2 and 40 means no
            // call, while the item at 2 and 55 calls setStatus3.
            int cacheStatus = viewHolder.downloadButton.getCacheStatus();
            int progress = viewHolder.downloadButton.getProgress();
            if (status != cacheStatus || this.progress != progress) {
                viewHolder.downloadButton.setStatus3(status, this.progress);
            }

            bound = false;
        }
    }

    @Override
    public void onItemClick(View holder) {

        // When ClickThrottle reports a throttle, the tap is ignored.
        if (!ClickThrottle.isThrottled()) {
            // The bundle carries the title, a one-element menu id array and the item mapped
            // through PageMapperFactory as the "item" extra.
            NavigatorFactory.getInstance().get()//
                    .startActivityWithBundle(holder.getContext(), SoftwareDetailActivity_.class//
                            , BundleBuilderProvider.getProvider()//
                                    .get()//
                                    .putString("title", title)//
                                    .putInt("menu_id", new int[]{R.menu.menu_software_detail})//
                                    .putSerializable("item", PageMapperFactory.create().get().fromCardView(this))//

                                    .getBundle());
        }
    }

    @Override
    public void onChapterLoaded(DownloadTaskDto downloadTaskDto) {
        // A null task is ignored; otherwise the fields are updated before the SelectionView is
        // told.
        if (downloadTaskDto != null) {
            bindData(downloadTaskDto);

            AppLogger.log("Sola", "refreshState: [" + downloadTaskDto.getTaskId() + "][" + downloadTaskDto.getName() +//
                    "]\n[" + downloadTaskDto.getLocalPath() + "]\n[" + downloadTaskDto.getState() + "][" +//
                    downloadTaskDto.getTrueFileSize() + "][" + downloadTaskDto.getProgress() + "]"//
                    +"\n"+ listener);

            if (listener != null)
                listener.onItemSelected(this);
        }
    }

    @Override
    public void onEvent(Object... args) {
        // Only three-argument events are handled: args[1] must hold an Integer, since the cast
        // throws otherwise, and args[2] updates the item only when it is a DownloadTaskDto.
        if (args.length == 3) {
            AppLogger.e("Sola", "onResponse: [" + args[0] + "]\n[" + args[1] + "]\n[" + args[2] + "]");
            int status = (int) args[1];
            // The presenter registration is dropped for any status other than 1 or 2, even when
            // args[2] carries no task.
            if (status != 2
                    && status != 1
                    && presenter != null) {
                AppLogger.e("Sola", "onResponse: UnRegister this [" + status + "]");
                presenter.removeListener(this);
            }

            Object data = args[2];
            if (data instanceof DownloadTaskDto) {
                bindData((DownloadTaskDto) data);

                if (listener != null) {
                    listener.onItemSelected(this);
                    // bound becomes true only when a SelectionView was there to notify.
                    bound = true;
                }
            }
        }

    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Copies five fields from the task; status and progress are the two that the next bind
     * compares with the download button.
     */
    protected void bindData(DownloadTaskDto data) {
        this.status = data.getState();
        this.progress = data.getMarkOrder();
        this.downloadUrl = data.getFileName();
        this.version = data.getStateText();
        this.rating = data.getUrl();
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Nothing to free: this class holds no view holder or running animation.
     */
    @Override
    public void release() {

    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public int getProgress() {
        return this.index;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getInfo() {
        return info;
    }

    public String getCategory() {
        return category;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getVersion() {
        return version;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    /**
     * app description
     */
    public String getSubtitle() {
        return subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public int getIndex() {
        return index;
    }

    public int getProgress2() {
        return progress;
    }

    /**
     * download status
     */
    public int getStatus() {
        return status;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Looks up its views once; RankedViewHolder extends it, so the ranked layout must also contain
     * these ids, and the download button must exist because its mode is set right away.
     */
    class AppViewHolder extends RecyclerView.ViewHolder {
        View clickArea;
        ImageView iconView;
        TextView nameView, sizeView, descView;
        CircularProgressButton downloadButton;

        public AppViewHolder(View itemView) {
            super(itemView);
            clickArea = itemView.findViewById(R.id.id_include_btn_click);
            iconView = (ImageView) itemView.findViewById(R.id.id_image_view_item_recommend_app_icon);
            nameView = (TextView) itemView.findViewById(R.id.id_text_recommend_item_name);
            sizeView = (TextView) itemView.findViewById(R.id.id_text_recommend_item_size);
            descView = (TextView) itemView.findViewById(R.id.id_text_recommend_item_description);
            downloadButton = (CircularProgressButton) itemView.findViewById(R.id.id_btn_go_to_download);
            downloadButton.setIndeterminateProgressMode(false);
        }
    }
}
