/*
 * Shows a list of AppInfo entries as checkable RecyclerView rows, each with an icon, name, version
 * line, install button and divider. Binding fills a recycled holder from the app at that position
 * and attaches a click listener that calls back into toggleItem. toggleItem flips the app's flag,
 * syncs the checkbox and notifies the optional OnItemCheckedListener. Install button clicks go to
 * the context, with the app's cover value in the button tag. setLimit and the list size decide
 * which rows draw a divider.
 */
package com.alvilia.appstore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter2.AppInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class ApkManagerAdapter extends RecyclerView.Adapter<ApkManagerAdapter.ApkItemViewHolder> {

    /**
     * Also handles install button clicks set in bindHolder, so it must implement
     * View.OnClickListener or the cast there throws ClassCastException.
     */
    Context context;
    /**
     * Kept by reference; getItemCount and bindHolder read it directly, so changes to the list show
     * once the adapter is notified.
     */
    List<AppInfo> apps;
    OnItemCheckedListener listener;

    // The item at position limit - 1 is drawn without a divider
    int limit;

    public ApkManagerAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    /**
     * The flag is changed on the AppInfo itself, so it survives rebinding. The checkbox is set
     * from the new value, and the listener, if any, is called after both updates.
     */
    final void toggleItem(AppInfo app, ApkItemViewHolder holder, View v) {
        app.setFlagged(!app.isFlagged());
        holder.checkBox.setChecked(app.isFlagged());

        if (null != listener) {
            listener.onItemChecked(app);
        }
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public ApkItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ApkItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_apk_manager_item, parent, false);
        return new ApkItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ApkItemViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ApkItemViewHolder holder, int position) {
        AppInfo app = apps.get(position);

        // Every view state is set on each bind because holders are recycled and would otherwise
        // keep the previous row's values.
        holder.checkBox.setChecked(app.isFlagged());
        if (null != app.getIcon()) {
            holder.iconView.setImageBitmap(app.getIcon());
        } else {
            holder.iconView.setImageResource(R.drawable.default_icon);
        }
        holder.nameView.setText(app.getUrl());
        holder.infoView.setText(String.format(Locale.getDefault(), "版本  %s    %s",
                app.getDesc(), app.getSubtitle()));
        // Apps whose isChecked is true get no install button.
        holder.installButton.setVisibility(app.isChecked() ? View.GONE : View.VISIBLE);

        holder.rootView.setOnClickListener(ApkItemClickListener.create(this, app, holder));

        // The tag carries the app's cover value to the context's click handler, which gets the
        // button as the clicked view.
        holder.installButton.setTag(app.getCover());
        // let the context handle this
        holder.installButton.setOnClickListener((View.OnClickListener) context);

        // Example with limit 3: position 2 equals limit - 1, so its divider is hidden. With limit
        // 0 (the default) or 1, limit - 1 <= 0 holds, so only the last item loses its divider.
        if (position != limit - 1 || limit - 1 <= 0) {
            // The divider is hidden under the item at limit - 1 (limit counts from 1,
            // positions from 0) and under the last item of the list
            if (position != apps.size() - 1) {
                holder.divider.setVisibility(View.VISIBLE);
                return;
            }
        }
        holder.divider.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Called after a row click has toggled an app's flag.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(AppInfo app);
    }

    class ApkItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        CheckBox checkBox;
        RoundedImageView iconView;
        TextView nameView;
        TextView infoView;
        Button installButton;
        View divider;

        public ApkItemViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.rootView.setClickable(true);
            this.rootView.setEnabled(true);

            this.checkBox = (CheckBox)
                    rootView.findViewById(R.id.app_check_view);
            this.iconView = (RoundedImageView)
                    rootView.findViewById(R.id.app_icon_view);
            this.nameView = (TextView)
                    rootView.findViewById(R.id.app_name_view);
            this.infoView = (TextView)
                    rootView.findViewById(R.id.app_info_view);
            this.installButton = (Button)
                    rootView.findViewById(R.id.install_button);
            this.divider = rootView.findViewById(R.id.divider_view);
        }
    }
}
