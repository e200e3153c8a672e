/*
 * Builds a titled section row that lays out several clan tiles side by side in a LinearLayout.
 * setTitle and setClanItems supply the state. Each bind clears the container and asks every
 * ViewFactory for a fresh view.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.appstore.R;

import java.util.Collection;

public class ClanRecommendSectionItem implements MultiTypeDelegate {
    private static final int ITEM_TYPE = 0x771;

    /**
     * A single params object with wrap-content size and weight 1 is given to every child, so the
     * container splits the leftover width equally among them.
     */
    private final LinearLayout.LayoutParams itemLayoutParams;
    private String title;
    private Collection<ViewFactory> clanItems;

    public ClanRecommendSectionItem() {
        super();
        this.itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        this.itemLayoutParams.weight = 1;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ClanRecommendViewHolder(inflateItemView(context, parent));
    }

    public View inflateItemView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_clan_recommend, parent, false);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        // A null or empty item collection skips the bind entirely, so a recycled holder keeps its
        // previous title and tiles.
        if (viewType == ITEM_TYPE && clanItems != null && clanItems.size() != 0) {
            ClanRecommendViewHolder self = (ClanRecommendViewHolder) holder;
            self.titleView.setText(title);
            // Clearing first stops repeated binds from appending a second set of tiles.
            self.itemsContainer.removeAllViews();
            for (ViewFactory factory : clanItems) {
                // A null convertView and parent make each factory inflate a new view on every
                // bind; the views are added in collection order.
                View childView = factory.getView(context, null, null);
                self.itemsContainer.addView(childView, itemLayoutParams);
            }
        }
    }

    @Override
    public void onItemClick(View view) {}

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClanItems(Collection<ViewFactory> clanItems) {
        this.clanItems = clanItems;
    }

    class ClanRecommendViewHolder extends RecyclerView.ViewHolder{
        LinearLayout itemsContainer;
        TextView titleView;

        public ClanRecommendViewHolder(View itemView) {
            super(itemView);
            itemsContainer = (LinearLayout) itemView.findViewById(R.id.id_include_recommend);
            titleView = (TextView) itemView.findViewById(R.id.id_text_view_download_manage_title);
        }
    }
}
