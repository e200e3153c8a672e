/*
 * Serves a screenshot banner in two ways. As a ViewFactory it builds or reuses a full-screen
 * ImageView, and as a RecyclerView delegate with view type 4097 it fills a SoftwareBannerHolder.
 * Both paths load imageUrl through the shared ImageLoader with the same imageOptions, and only the
 * ViewFactory path attaches clickListener.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;

/**
 * 详情页面,全屏显示banner
 */
public class SoftwareBannerItem implements ViewFactory,MultiTypeDelegate{
    private String imageUrl;

    private View.OnClickListener clickListener;

    /**
     * One options object shared by getView and onBindViewHolder, built around default_screenshots.
     */
    private final DisplayImageOptions imageOptions =  GeneralUtils.buildImageOptions(R.drawable.default_screenshots, R.drawable.default_screenshots, 0,false,true);

    @Override
    public int getItemViewType(int position) {
        return 4097;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context parent, ViewGroup root, int verticalMargin) {
        return new SoftwareBannerHolder(inflateView(parent,root));
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    class SoftwareBannerHolder extends RecyclerView.ViewHolder{

        public SoftwareBannerHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.id_image_software_banner);
        }

        ImageView image;
    }

    @Override
    public View getView(Context context, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null ) {
            // Only a newly inflated view is set up here. The layout's root must be an ImageView
            // because it is cast below, and a reused convertView keeps whatever scale type it
            // already had.
            view = LayoutInflater.from(context).inflate(R.layout.layout_software_detail_full_screen_banner,parent,false);
            // The mask keeps only the size bits of screenLayout. Large gives
            // SCREENLAYOUT_SIZE_LARGE and xlarge gives a higher value, so both pass the check,
            // while small and normal do not.
            int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            //大屏幕设备上把图片缩放方式改为 FIT_XY
            if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE)  {
                ((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
        // A null or empty URL skips loading and leaves the view's current image. onBindViewHolder
        // has no such check.
        if (!FormatUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl,(ImageView)view,imageOptions);
        }
        // Set on every call, so a null clickListener removes any listener left on a reused view.
        view.setOnClickListener(clickListener);
        return view;
    }

    public View inflateView(Context context,ViewGroup parent) {
        return  LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_software_banner,parent,false);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int type) {
        if (type == getItemViewType(0)) {
            SoftwareBannerHolder viewHolder = (SoftwareBannerHolder) holder;
            ImageLoader.getInstance().displayImage(imageUrl,viewHolder.image,imageOptions);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemClick(View child) {
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
