/*
 * Builds the icon-and-title tile for one recommended app from a DownloadTask and opens the app's
 * detail screen when the tile is tapped. getView follows the convertView pattern, keeping a
 * SingleFavourHolder in the view tag, and fills the tile only when software is non-null.
 * openDetail gets a navigator, a bundle builder and a page mapper from shared factories and starts
 * SoftwareDetailActivity_ with the resulting bundle.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvilia.android.architecture.data.support.BundleBuilder;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.mapper.PageMapper;
import com.alvilia.appstore.mapper.PageMapperFactory;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.SoftwareDetailActivity_;

public class SingleFavourItem implements ViewFactory{

    /**
     * Fixed at construction. It may be null, in which case getView returns the layout unfilled.
     */
    final DownloadTask software;

    private DisplayImageOptions imageOptions = GeneralUtils.getImageOptions(R.drawable.default_icon, false, true);

    public SingleFavourItem(DownloadTask software) {
        this.software = software;
    }

    class SingleFavourHolder {

        ImageView icon;

        TextView title;

        public SingleFavourHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.id_image_view_single_favour);
            title = (TextView) view.findViewById(R.id.id_text_view_single_favour);
        }
    }

    /**
     * Starts SoftwareDetailActivity_ with "title" taken from getUrl(), the "menu_id" menu resource
     * and "item" mapped from this object by the page mapper.
     */
    final void openDetail(View view) {
        // Both factory results are cast to concrete types, so the factories must be set up to
        // return an ActivityNavigator and a BundleBuilder.
        ActivityNavigator navigator = (ActivityNavigator) NavigatorFactory.getInstance().get();
        final BundleBuilder builder = (BundleBuilder) BundleBuilderProvider.getProvider().get();
        navigator.startActivityWithBundle(view.getContext(), SoftwareDetailActivity_.class, builder.putString("title", software.getUrl())
                .putInt("menu_id", new int[]{R.menu.menu_software_detail})
                .putSerializable("item", ((PageMapper) PageMapperFactory.create().get()).fromCategoryView(this))
                .getBundle());
    }

    @Override
    public View getView(Context context, View convertView, ViewGroup parent) {
        SingleFavourHolder holder;
        // A new view gets its holder stored as the tag. A recycled view must have come from this
        // method for the cast of its tag to SingleFavourHolder to hold.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_list_item_single_favour, parent, false);

            holder = new SingleFavourHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SingleFavourHolder) convertView.getTag();
        }

        // With no software, a recycled view keeps the previous tile's title, icon and click
        // listener.
        if (software != null) {
            holder.title.setText(software.getUrl());

            // getTitle() supplies the image address and getUrl() the label. A null address skips
            // loading and leaves the current icon in place.
            final String imageUrl = software.getTitle();
            if (imageUrl != null) {
                ImageLoader.getInstance().displayImage(imageUrl, holder.icon, imageOptions);
            }
            // The listener is set on each fill, so a reused view opens this item's detail.
            convertView.setOnClickListener(v -> openDetail(v));
        }

        return convertView;
    }

    public DownloadTask getSoftware() {
        return software;
    }
}
