/*
 * Drives a fixed ten-row settings list in which the row kind depends only on position. Rows 0 to 3
 * are toggles backed by boolean keys in PreferenceStore, and row 4 shows the download path. Rows 5
 * to 9 are clickable entries whose clicks go to the context, with the position as the view tag.
 * Each branch sets the visibility of the subtitle, switch and arrow itself, because recycled
 * holders keep whatever the previous row left. getItemCount and the position ranges in bindHolder
 * must change together.
 */
package com.alvilia.appstore.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvilia.android.architecture.data.download.DownloadConstants;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;

import java.util.Locale;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.SettingViewHolder> {

    /**
     * Must implement View.OnClickListener, because rows 5 to 9 cast it to one when they are bound.
     */
    private Context context;

    public SettingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SettingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new SettingViewHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_setting_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final SettingViewHolder holder, final int position) {
        // The four toggle rows share this branch; the if-chain below and the key chain in the
        // listener pick the strings and preference key for each position.
        if (position >= 0 && position <= 3) {
            final PreferenceStore prefStore = PreferenceStore.getInstance(context);

            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.switchView.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.GONE);

            // The listener is replaced before setChecked runs below. If setChecked changes the
            // state, the callback that fires belongs to this row and writes the stored value back
            // to the same key, not to the key of the row this holder showed before.
            holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // This key chain must match the key read below for the same position, or a
                    // toggle would write to a different setting than the one shown.
                    final String key = position == 0 ? "wifi_auto_download_key" :
                            position == 1 ? "cellular_net_prompt_download_key" :
                                    position == 2 ? "download_complete_prompt_install_key" :
                                            "remove_apk_after_install_key";

                    PreferenceStore.getInstance(context).putValue(key, isChecked);
                }
            });

            int titleId;
            int subtitleId;
            if (position == 0) {
                titleId = R.string.wifi_download_main_title;
                subtitleId = R.string.wifi_download_sub_title;

                holder.switchView.setChecked(prefStore.getBoolean("wifi_auto_download_key"));
            } else if (position == 1) {
                titleId = R.string.mobile_cellular_network_download_main_title;
                subtitleId = R.string.mobile_cellular_network_download_sub_title;

                holder.switchView.setChecked(prefStore.getBoolean("cellular_net_prompt_download_key"));
            } else if (position == 2) {
                titleId = R.string.app_install_main_title;
                subtitleId = R.string.app_install_sub_title;

                holder.switchView.setChecked(prefStore.getBoolean("download_complete_prompt_install_key"));
            } else {
                titleId = R.string.delete_apk_main_title;
                subtitleId = R.string.delete_apk_sub_title;

                holder.switchView.setChecked(prefStore.getBoolean("remove_apk_after_install_key"));
            }

            holder.titleView.setText(context.getResources().getString(titleId));
            holder.subtitleView.setText(context.getResources().getString(subtitleId));

            // Toggle rows and the path row are made unclickable as a whole; the switch still takes
            // its own taps.
            holder.rootView.setClickable(false);
        } else if (position == 4) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.switchView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.GONE);

            holder.titleView.setText(context.getResources().getString(R.string.download_path_main_title));
            // Read from a static field at bind time, so a later change shows only after row 4 is
            // bound again.
            String path = DownloadConstants.downloadPath;
            holder.subtitleView.setText(path);

            holder.rootView.setClickable(false);
        } else if (position >= 5 && position <= 9) {
            String txt = null;
            holder.subtitleView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.VISIBLE);

            switch (position) {
                case 5:
                    // The image loader's disk cache directory is measured each time row 5 is
                    // bound, and 100 is subtracted from the result before it is formatted.
                    long size = AppHelper
                            .getInstance()
                            .calculateSize(ImageLoader.getInstance().getDiskCache().getDirectory());
                    txt = String.format(
                            Locale.getDefault(),
                            "%s (%s)",
                            context.getResources().getString(R.string.clean_cache),
                            AppHelper.getInstance().formatByteSize(size - 100));
                    break;
                case 6:
                    txt = context.getResources().getString(R.string.feedback);
                    break;
                case 7:
                    // Looks up the app's own package. If that throws, the stack trace is printed,
                    // txt stays null and the title is set with null.
                    try {
                        PackageInfo pi = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0);
                        txt = String.format(
                                Locale.getDefault(),
                                "%s (版本%s)",
                                context.getResources().getString(R.string.check_new_version),
                                pi.versionName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    txt = context.getResources().getString(R.string.user_protocol);
                    break;
                case 9:
                    txt = context.getResources().getString(R.string.about_us);
                    break;
            }
            holder.titleView.setText(txt);

            holder.rootView.setClickable(true);
            // The position in the tag lets the context's single click handler tell rows 5 to 9
            // apart.
            holder.rootView.setTag(position);
            holder.rootView.setOnClickListener((View.OnClickListener) context);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at ten to match the position ranges bindHolder handles, 0 through 9.
        return 10;
    }

    class SettingViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TextView subtitleView;
        Switch switchView;
        ImageView arrowView;

        public SettingViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            this.titleView = (TextView)
                    rootView.findViewById(R.id.main_title_view);
            this.subtitleView = (TextView)
                    rootView.findViewById(R.id.sub_title_view);
            this.switchView = (Switch)
                    rootView.findViewById(R.id.switch_view);
            this.arrowView = (ImageView)
                    rootView.findViewById(R.id.right_arrow_view);
        }
    }
}
