/*
 * Builds one tab cell from a BaseRecord for a ViewFactory-style adapter and opens a screen when it
 * is tapped. getView inflates a new view or reuses a convert view whose tag holds the holder, then
 * sets title, font and icon and attaches the click. openTab picks WebFixContentActivity_ when the
 * record's count equals ItemType.HTML's ordinal and DynamicTabItemActivity_ otherwise, passing the
 * record as "param" either way.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.DynamicTabItemActivity_;
import com.alvilia.appstore.ui.activity.WebFixContentActivity_;
import com.alvilia.appstore.uitls.ItemType;

public class TabItem implements ViewFactory {

    private final DisplayImageOptions imageOptions = GeneralUtils.getImageOptions(//
            R.drawable.default_module_icon, true//
    );

    /**
     * May be null; getView then returns the view unfilled with no click listener, and openTab does
     * nothing.
     */
    private BaseRecord tabData;

    public TabItem(BaseRecord item) {
        tabData = item;
    }

    final void openTab(View view) {
        if (tabData != null) {
            // The count field is compared with an enum ordinal, so reordering ItemType's constants
            // changes which tabs open as web content.
            if (tabData.getCount() == ItemType.HTML.ordinal()) {
                NavigatorFactory.getInstance().get()//
                        .startActivityWithBundle(view.getContext()//
                                , WebFixContentActivity_.class//
                                , BundleBuilderProvider.getProvider()//
                                        .get()//
                                        .putSerializable(
                                                "param", tabData)//
                                        .getBundle());
                return;
            } else {
                // This branch also passes the record's tag as the screen title.
                NavigatorFactory.getInstance().get()//
                        .startActivityWithBundle(view.getContext()//
                                , DynamicTabItemActivity_.class//
                                , BundleBuilderProvider.getProvider()//
                                        .get()//
                                        .putSerializable(
                                                "param", tabData)//
                                        .putString("title", tabData.getTag())
                                        .getBundle());
                return;
            }
        }
    }

    @Override
    public View getView(Context context, View convertView, ViewGroup parent) {
        TabViewHolder holder = null;
        // Inflated without a parent, so the layout's root layout params are dropped; TabsItem
        // supplies its own when adding the view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(//
                    R.layout.layout_item_text_view_tabs, null, false);
            holder = new TabViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused view must have been made by this method, since the tag is cast to
            // TabViewHolder.
            holder = (TabViewHolder) convertView.getTag();
        }
        if (tabData != null) {
            holder.titleView.setText(tabData.getTag());
            holder.titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/sourcehansanscnnormal.ttf"));
            // A null name skips the load, so a reused view keeps its old icon.
            if (tabData.getName() != null) {
                ImageLoader.getInstance().displayImage(tabData.getName(), holder.iconView, imageOptions);
            }
            // Set on every call with data, so a reused view opens this record's tab.
            convertView.setOnClickListener(v -> openTab(v));
        }
        return convertView;
    }

    class TabViewHolder {
        TextView titleView;
        ImageView iconView;

        public TabViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.id_btn_tab_title);
            iconView = (ImageView) view.findViewById(R.id.id_image_tabs_icon);
        }
    }
}
