/*
 * Supplies the default banner page: the layout is inflated once, and a reused view is returned as
 * is, with no data bound.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.appstore.R;

public class DefaultBannerItem implements ViewFactory {

    @Override
    public View getView(Context context, View convertView, ViewGroup parent) {
        View layout = convertView;
        if(layout==null){
            layout = LayoutInflater.from(context).inflate(R.layout.layout_pager_item_default_banner_view,parent,false);
        }
        return layout;
    }
}
