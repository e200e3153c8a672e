/*
 * Lays out recommended-app views side by side in one container row. onBindViewHolder clears the
 * container and builds one shared LayoutParams based on the list size. It then asks each
 * ViewFactory for a view and adds it. setItems must be called before binding, because items is
 * read without a null check.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.R;

import java.util.List;

/**
 * 显示推荐视图
 */
public class FavourContainerItem implements MultiTypeDelegate {

    List<ViewFactory> items;

    class FavourContainerHolder extends RecyclerView.ViewHolder {

        ViewGroup container;

        public FavourContainerHolder(View view) {
            super(view);
            container = (ViewGroup) view.findViewById(R.id.id_include_software_detail_favour);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 2741;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context parent, ViewGroup root, int verticalMargin) {
        return new FavourContainerHolder(inflateView(parent, root));
    }

    public View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_software_detail_view_favour, parent, false);
    }


    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int type) {
        if (type == getItemViewType(0)) {
            FavourContainerHolder favourHolder = (FavourContainerHolder) holder;
            favourHolder.container.removeAllViews();
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Exactly four items share the width with weight 1 each. Any other count uses no
            // weight, start gravity and a 34dp left margin per view.
            if (items.size() != 4) {
                params.weight = 0;
                params.gravity = Gravity.START;
                params.leftMargin = DensityUtils.dpToPx(context, 34);
            } else {
                params.weight = 1.0f;
            }
            int count = 0;
            for (ViewFactory item : items) {
                // count is checked before each add, so at most five views are added. After the
                // fifth view count is 5, and the sixth item returns.
                if (count > 4) {
                    return;
                }
                // The null convertView and parent mean nothing is reused from the previous bind,
                // whose children were removed above.
                final View view = item.getView(context, null, null);
                favourHolder.container.addView(view, params);
                count++;
            }
        }
    }

    @Override
    public void onItemClick(View child) {
    }

    public void setItems(List<ViewFactory> items) {
        this.items = items;
    }
}
