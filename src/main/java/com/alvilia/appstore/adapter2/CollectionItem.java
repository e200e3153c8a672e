/*
 * Shows an app entry with a selection checkbox, reusing AppItem's fields with its own layout and
 * with no presenter or SelectionView. Binding prefers a Bitmap set through setIcon and only
 * otherwise loads an image, and shows the checkbox only in edit mode. A tap either toggles the
 * checked flag for the FavoritesActivity host or packs the item's fields into a DownloadTask and
 * starts SoftwareDetailActivity_ with it. getItemViewType is inherited, so this row reports
 * AppItem's type.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.activity.FavoritesActivity;
import com.alvilia.appstore.ui.activity.SoftwareDetailActivity_;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

public class CollectionItem extends AppItem {
    /**
     * Holds the last bound holder. onItemClick uses it, so calling that before any bind throws
     * NullPointerException.
     */
    CollectionViewHolder viewHolder;
    /**
     * Passed to the detail screen as the DownloadTask's file name.
     */
    String appUrl;
    /**
     * Both live on the item, not the holder, so the checked state survives scrolling and is put
     * back on the checkbox at each bind in edit mode.
     */
    boolean editMode;
    boolean checked;

    Bitmap icon;
    private DisplayImageOptions imageOptions2 = GeneralUtils.getImageOptions(//
            R.drawable.default_icon, true);

    /**
     * Null listener and presenter mean AppItem's registration and SelectionView notification steps
     * are skipped for this item.
     */
    public CollectionItem() {
        super(null, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CollectionViewHolder(inflate2(context, parent));
    }

    @Override
    public View inflate2(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(//
                R.layout.my_collection_list_item, parent, false);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        viewHolder = (CollectionViewHolder) holder;
        if (getIcon() != null) {
            viewHolder.iconView.setImageBitmap(getIcon());
        } else {
            ImageLoader.getInstance().displayImage(getAuthor(), viewHolder.iconView, imageOptions2);
        }
        viewHolder.nameView.setText(getTitle());
        // Uses the default locale; a score of "4.5" and a size of "12M" give "4.5分    12M".
        viewHolder.infoView.setText(String.format(Locale.getDefault(),"%s分    %s"//
                , getScore(), getSize()));
        viewHolder.descView.setText(getSubtitle());
        // Outside edit mode the checkbox is hidden and its checked state is left as it was.
        viewHolder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (editMode) {
            viewHolder.checkBox.setChecked(checked);
        }
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    @Override
    public void onItemClick(View holder) {
        // In edit mode this toggles the checked flag and reports it to the host, which must be a
        // FavoritesActivity or the cast throws. Outside edit mode it opens the detail screen.
        if (editMode) {
            checked = !checked;
            viewHolder.checkBox.setChecked(checked);
            ((FavoritesActivity) holder.getContext()).onItemChecked(this);
        } else {
            // The detail screen is started from the icon view's context rather than from the
            // clicked view.
            Context context = viewHolder.iconView.getContext();
            Intent intent = new Intent(context, SoftwareDetailActivity_.class);
            // Each setter takes the getter shown beside it; changing that pairing changes what the
            // "item" extra carries to the detail screen.
            DownloadTask item = new DownloadTask();
            item.setUrl(getTitle());
            item.setAuthor(getSize());
            item.setTitle(getAuthor());
            item.setFolder(getSubtitle());
            item.setLink(getInfo());
            item.setFileName(getAppUrl());
            intent.putExtra("item", item);
            context.startActivity(intent);
        }
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isChecked() {
        return checked;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getAppUrl() {
        return appUrl;
    }

    class CollectionViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView iconView;
        TextView nameView, infoView, descView;
        CheckBox checkBox;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            iconView = (RoundedImageView) itemView.findViewById(R.id.app_icon_view);
            nameView = (TextView) itemView.findViewById(R.id.app_name_view);
            infoView = (TextView) itemView.findViewById(R.id.app_info_view);
            descView = (TextView) itemView.findViewById(R.id.app_desc_view);
            checkBox = (CheckBox) itemView.findViewById(R.id.app_check_view);
        }
    }
}
