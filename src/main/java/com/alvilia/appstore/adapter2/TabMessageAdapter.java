/*
 * Binds one BaseRecord as a tab card: a title from the record's tag, a description line, and a
 * banner image loaded with Universal Image Loader from the record's name. Which description is
 * shown depends on whether the record's count equals ItemType.EVENT.ordinal(). Event cards get a
 * time icon and, for a RecordDetail, artist and album text; other cards get the kind text parsed
 * as HTML and no icon. A click opens DynamicTabDetailActivity_ with the record in the bundle.
 * Binding needs an Activity context, because the window is read from it.
 */
package com.alvilia.appstore.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.android.architecture.data.support.BundleBuilder;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.DynamicTabDetailActivity_;
import com.alvilia.appstore.uitls.HtmlUtils;
import com.alvilia.appstore.uitls.ItemType;

public class TabMessageAdapter implements MultiTypeDelegate{

    private BaseRecord item;

    /**
     * Reused on every bind; getWindowVisibleDisplayFrame fills it in place.
     */
    private Rect visibleFrame = new Rect();

    private com.nostra13.universalimageloader.core.DisplayImageOptions bannerOptions = GeneralUtils.getImageOptions(R.drawable.default_banner,true);


    /**
     * Extends the image holder so that one holder carries title, description and image;
     * onCreateViewHolder always builds this type.
     */
    private class TabDescriptionViewHolder extends TabImageViewHolder{

        TextView description;
        TextView title;

        TabDescriptionViewHolder(View itemView) {
            super(itemView);

            description = (TextView)itemView.findViewById(R.id.id_text_view_tab_description);
            title = (TextView)itemView.findViewById(R.id.id_text_view_tab_title);

        }
    }

    class TabImageViewHolder extends RecyclerView.ViewHolder{
        ImageView titleImage;

        public TabImageViewHolder(View itemView) {
            super(itemView);
            this.titleImage = (ImageView)itemView.findViewById(R.id.id_text_view_tab_title_image);
        }
    }


    /**
     * Returns the record's count, which the bind compares with ItemType.EVENT.ordinal(); the
     * caller must check item for null first.
     */
    private int getType(){
        return this.item.getCount();
    }

    public TabMessageAdapter(BaseRecord item){
        this.item = item;
    }

    @Override
    public int getItemViewType(int i) {
        return 1026;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {

        View view =  this.createView(context,parent);

        TabDescriptionViewHolder holder = new TabDescriptionViewHolder(view);

        return holder;

    }

    public View createView(Context context, ViewGroup parent){
        int layoutId = R.layout.layout_item_tab_show_message_view;
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }



    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int viewType) {

        if(viewType != 1026){
            return;
        }

        // A null record leaves the holder unchanged, with no text or image updates.
        if(this.item == null){
            return;
        }

        TabDescriptionViewHolder holder = (TabDescriptionViewHolder)viewHolder;
        holder.title.setText(this.item.getTag());

        // Both branches set the compound drawables, so a reused holder gains or drops the time
        // icon to match the current record.
        if(this.getType() == ItemType.EVENT.ordinal()){
            holder.description.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context,R.drawable.icon_tab_event_detail_time),
                    null,
                    null,
                    null);

            if(this.item instanceof RecordDetail){
                RecordDetail detail = (RecordDetail)this.item;
                // For artist X and album Y the text reads "X - Y"; string concatenation shows a
                // null part as the word null.
                String strDescription = detail.getArtist()+" - "+detail.getAlbum();
                holder.description.setText(strDescription);
            }
        }else{
            // An empty kind leaves the description text untouched.
            if(!FormatUtils.isEmpty(this.item.getKind())){
                holder.description.setText(HtmlUtils.fromHtml(this.item.getKind()));
            }
            holder.description.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null);
        }

        //显示图片

        Window window = ((Activity)context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        ImageView titleImage =  ((TabImageViewHolder)holder).titleImage;
        // The image URL is stored as the view's tag before loading starts. Both callbacks compare
        // the returned URI with the current tag and drop results for a view that has since been
        // bound to another record.
        titleImage.setTag(this.item.getName());


        // With an empty name no load starts, and the image view keeps what it showed before.
        if (!FormatUtils.isEmpty(this.item.getName())) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(
                    this.item.getName(),
                    bannerOptions,
                    new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            if (imageUri == null || !imageUri.equals(titleImage.getTag())) {
                                return;
                            }
                            // Scales to a fixed 984 by 389 pixels, without filtering, whatever the
                            // size of the source.
                            Bitmap scaled = Bitmap.createScaledBitmap(loadedImage, 984, 389, false);
                            titleImage.setImageBitmap(scaled);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                            if (imageUri == null || !imageUri.equals(titleImage.getTag())) {
                                return;
                            }
                            titleImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.default_banner));
                        }
                    }
            );
        }

    }

    @Override
    public void onItemClick(View itemView) {

        // The bundle carries the tag as "title" and the record as "dto"; startActivityWithBundle
        // passes result code -1, so this is a plain start with the slide transition.
        if(this.item != null){
            ActivityNavigator navigator = NavigatorFactory.getInstance().get();

            BundleBuilder builder = BundleBuilderProvider.getProvider().get() ;
            Bundle bundle = builder.putString("title",this.item.getTag())
                    .putSerializable("dto",this.item)
                    .getBundle();

            navigator.startActivityWithBundle(itemView.getContext(),DynamicTabDetailActivity_.class,bundle);
        }

    }
}
