/*
 * Wraps one TaskInfo banner and renders it in two ways: as a ViewPager page through getView, and
 * as a labelled RecyclerView row through onCreateViewHolder and onBindViewHolder. The banner's
 * count field selects its kind by matching ItemType ordinals. That kind decides both the row label
 * and where a tap navigates in onItemClick. For HTML and the fallback kinds, buildTargetParam
 * copies the banner's fields into a record that is passed as an extra to the opened activity. Both
 * views read the image URL from the banner's title field.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.android.architecture.data.download.ParamsCacheFactory;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.android.architecture.domain.DefaultRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.android.architecture.domain.TaskInfo;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.AssociationDetailActivity_;
import com.alvilia.appstore.ui.activity.DynamicTabDetailActivity_;
import com.alvilia.appstore.ui.activity.SoftwareDetailActivity_;
import com.alvilia.appstore.ui.activity.WebFixContentActivity_;
import com.alvilia.appstore.uitls.ItemType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BannerItem implements ViewFactory, MultiTypeDelegate{
    private static final int ITEM_TYPE = 0x402;
    /**
     * The default banner drawable is the placeholder, and the same options are used for both the
     * pager image and the row image.
     */
    private DisplayImageOptions imageOptions = GeneralUtils.getImageOptions(R.drawable.default_banner, true);
    private TaskInfo banner;

    public BannerItem(TaskInfo banner) {
        this.banner = banner;
    }

    /**
     * The kind is stored in the banner's count field and is compared against ItemType ordinal
     * values throughout this class.
     */
    private int getBannerType() {
        return banner.getCount();
    }

    /**
     * EVENT banners get a RecordDetail and every other kind a DefaultRecord; the same seven fields
     * are copied either way, e.g. size goes to index and url goes to kind.
     */
    private BaseRecord buildTargetParam() {
        final BaseRecord param;
        if (getBannerType() == ItemType.EVENT.ordinal()) {
            param = new RecordDetail();
        } else {
            param = new DefaultRecord();
        }
        param.setIndex(banner.getSize());
        param.setExtra(banner.getPath());
        param.setKind(banner.getUrl());
        param.setName(banner.getTitle());
        param.setTag(banner.getName());
        param.setCount(banner.getCount());
        param.setLabel(banner.getLabel());
        return param;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new TabTitleViewHolder(inflateItemView(context,parent));
    }

    @Override
    public View getView(Context context, View convertView, ViewGroup parent) {
        // With no banner, the convertView passed in is returned unchanged, and that view may be
        // null.
        if(banner!=null){
            View layout = convertView;
            BannerViewHolder holder = null;
            // The holder is stored in the view's tag on first inflation and read back on reuse, so
            // a convertView must come from this same layout.
            if(layout==null){
                LayoutInflater inflater = LayoutInflater.from(context);
                layout = inflater.inflate(R.layout.layout_pager_item_banner_view, parent, false);
                holder = new BannerViewHolder(layout);
                layout.setTag(holder);
            }else{
                holder = (BannerViewHolder) layout.getTag();
            }
            // Set on every call, so a reused view's taps run this banner's navigation in
            // onItemClick.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
            ImageView bannerImageView = holder.imageView;
            // The banner title holds the image URL; when it is null no load starts and a reused
            // view keeps its old image.
            if (banner.getTitle() != null) {
                ImageLoader.getInstance().displayImage(banner.getTitle(), new ImageViewAware(bannerImageView), imageOptions);
            }
            return layout;
        }
        return convertView;
    }

    public View inflateItemView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_item_tab_simple_view,parent,false);
    }

    @Override
    public void onBindViewHolder(final Context context, RecyclerView.ViewHolder holder, int viewType) {
        if(viewType==ITEM_TYPE){
            TabTitleViewHolder selector = (TabTitleViewHolder) holder;
            // EVENT and HTML both get the "活动" label and TOPIC gets "专题". Every other kind,
            // including GAME_LIST and CLAN, gets "应用".
            if(getBannerType()==ItemType.EVENT.ordinal()||getBannerType()==ItemType.HTML.ordinal()){
                selector.titleView.setText("活动");
            }else if(getBannerType()==ItemType.TOPIC.ordinal()){
                selector.titleView.setText("专题");
            }else{
                selector.titleView.setText("应用");
            }
            Rect frame = new Rect();
            ((android.app.Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // This cast holds because the TabTitleViewHolder created in onCreateViewHolder extends
            // TabViewHolder.
            final ImageView iconView = ((TabViewHolder) holder).iconView;
            String iconBanner = banner.getTitle();
            // loadImage is used instead of displayImage, so the listener sets the bitmap itself;
            // an empty URL starts no load and leaves the previous image in place.
            if (!FormatUtils.isEmpty(iconBanner)) {
                ImageLoader.getInstance().loadImage(iconBanner, imageOptions ,new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // Every loaded bitmap is resized to exactly 984 by 389 pixels without
                        // filtering, whatever the source aspect ratio.
                        Bitmap scaledImage = Bitmap.createScaledBitmap(loadedImage, 984,389, false);
                        iconView.setImageBitmap(scaledImage);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // A failed load falls back to the default banner drawable, fetched through
                        // the bind context.
                        iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.default_banner));
                    }
                });
            }

        }
    }

    /**
     * Dispatch on kind: GAME_LIST opens software details only when the path is non-empty, and CLAN
     * opens association details for a result. HTML opens the web content page, and every remaining
     * kind opens the dynamic tab detail page.
     */
    @Override
    public void onItemClick(final View view) {
        if(banner!=null){
            if (getBannerType() == ItemType.GAME_LIST.ordinal()) {
                if (!FormatUtils.isEmpty(banner.getPath())) {
                    DownloadTask download = new DownloadTask();
                    // The path becomes the download task's file name, which the detail screen
                    // receives under "item".
                    download.setFileName(banner.getPath());
                    NavigatorFactory.getInstance().get().
                            startActivityWithBundle(view.getContext(), SoftwareDetailActivity_.class,
                                    BundleBuilderProvider.getProvider().get()
                                            .putString("title", banner.getName())
                                            .putInt("menu_id", new int[]{R.menu.menu_software_detail})
                                            .putSerializable("item", download).getBundle());
                }
            } else if (getBannerType() == ItemType.CLAN.ordinal()) {
                BookInfo book = new BookInfo();
                // CLAN banners must carry a decimal integer in path, or Integer.parseInt throws
                // NumberFormatException; e.g. "42" becomes page count 42.
                book.setPageCount(Integer.parseInt(banner.getPath()));
                NavigatorFactory.getInstance().get()
                        .startActivityForResultWithBundle(view.getContext(),8888, AssociationDetailActivity_.class,
                                BundleBuilderProvider.getProvider().get().
                                        putSerializable("AssociationDTO", book).
                                        putSerializable("UserAssociationDTO", ParamsCacheFactory.asProvider().get().getCurrentParams()).getBundle());
            } else if(getBannerType()==ItemType.HTML.ordinal()){
                NavigatorFactory.getInstance().get().
                        startActivityWithBundle(view.getContext(), WebFixContentActivity_.class,
                                BundleBuilderProvider.getProvider().get()
                                        .putSerializable("param", buildTargetParam())
                                        .getBundle());
            } else {
                NavigatorFactory.getInstance().get().
                        startActivityWithBundle(view.getContext(),DynamicTabDetailActivity_.class,
                                BundleBuilderProvider.getProvider().get()
                                        .putString("title",banner.getName())
                                        .putSerializable("dto",buildTargetParam())
                                        .getBundle());
            }

        }
    }

    /**
     * Holder for pager pages, kept in the page view's tag by getView.
     */
    private class BannerViewHolder {
        ImageView imageView;

        BannerViewHolder(View v) {
            this.imageView = (ImageView) v.findViewById(R.id.id_image_item_banner_view);
        }
    }

    /**
     * Base row holder with only the image; onBindViewHolder reaches the image through this type.
     */
    class TabViewHolder extends RecyclerView.ViewHolder{
        ImageView iconView;

        public TabViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.id_text_view_tab_title_image);
        }
    }
    private class TabTitleViewHolder extends TabViewHolder {
        TextView titleView;
        TabTitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.id_text_view_tab_title_type);
        }
    }
}
