/*
 * Shows an app row with an uninstall button, reusing AppItem's fields with its own layout and no
 * presenter or SelectionView. Binding fills name and info text, tags the button with the item's
 * index, uses the host context as its click listener, and loads the icon through the package
 * manager.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

public class UninstallItem extends AppItem {
    /**
     * Last bound holder, replaced at every bind.
     */
    UninstallViewHolder viewHolder;

    private String versionName;

    public UninstallItem() {
        super(null, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new UninstallViewHolder(inflate2(context, parent));
    }

    @Override
    public View inflate2(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(//
                R.layout.layout_app_uninstall_item, parent, false);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        viewHolder = (UninstallViewHolder) holder;

        viewHolder.nameView.setText(getTitle());
        // The info line joins the iconUrl and versionName fields with four spaces, using the
        // default locale.
        viewHolder.infoView.setText(String.format(Locale.getDefault(), "%s    %s"//
                , getIconUrl(), getVersionName()));

        // The tag is how the host's shared click handler tells which row was tapped, so setIndex
        // must run before binding.
        viewHolder.uninstallButton.setTag(getIndex());
        // The host context must implement View.OnClickListener or this cast throws
        // ClassCastException.
        viewHolder.uninstallButton.setOnClickListener((View.OnClickListener) context);
        try {
            // The version field is used as the package name; any exception, such as no package by
            // that name, falls back to default_icon.
            viewHolder.appIconView.setImageDrawable(context.getPackageManager().getApplicationIcon(getVersion()));
        } catch (Exception e) {
            viewHolder.appIconView.setImageResource(R.drawable.default_icon);
        }
    }

    @Override
    public void onItemClick(View holder) {
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }

    class UninstallViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, infoView;
        Button uninstallButton;
        RoundedImageView appIconView;

        public UninstallViewHolder(View itemView) {
            super(itemView);
            appIconView = (RoundedImageView) itemView.findViewById(R.id.app_icon_view);
            nameView = (TextView) itemView.findViewById(R.id.app_name_view);
            infoView = (TextView) itemView.findViewById(R.id.app_info_view);
            uninstallButton = (Button) itemView.findViewById(R.id.uninstall_button);
        }
    }
}
