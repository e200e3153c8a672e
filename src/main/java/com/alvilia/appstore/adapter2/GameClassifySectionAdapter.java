/*
 * Binds one game-category section: a title that opens the category's detail screen, and a nested
 * three-column grid of the item delegates passed to setItems. The KeyValueGroup comes in through
 * the constructor. Items, the icon resource and the item click listener come through setters and
 * are read on each bind, so they must be set before the row is bound. Each bind builds a new
 * ItemClickAdapter, so a changed item collection appears only after the next bind.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.android.architecture.data.support.BundleBuilder;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.KeyValueGroup;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.base.ItemClickAdapter;
import com.alvilia.androidtools.base.ListItemAdapter;
import com.alvilia.androidtools.view.NoScrollRecyclerView;
import com.alvilia.appstore.R;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.GameClassifyDetailActivity_;

import java.util.Collection;

public class GameClassifySectionAdapter implements MultiTypeDelegate {

    ListItemAdapter.OnItemClickListener itemClickListener;
    KeyValueGroup classify;
    /**
     * Replaced on every bind; it refers to the grid adapter of the most recently bound holder.
     */
    ItemClickAdapter<MultiTypeDelegate> itemAdapter;
    Collection<MultiTypeDelegate> items;
    /**
     * Id of the drawable shown above the title. It stays 0 until setIconRes is called, and
     * getDrawable throws Resources.NotFoundException for an id it cannot find.
     */
    int iconRes;

    class GameClassifySectionViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        NoScrollRecyclerView recyclerView;

        public GameClassifySectionViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.id_text_classify_title);
            recyclerView = (NoScrollRecyclerView) view.findViewById(R.id.id_recycler_view);
        }
    }

    public GameClassifySectionAdapter(KeyValueGroup classify) {
        this.classify = classify;
    }

    /**
     * Puts the category name under "title" and the KeyValueGroup itself under "parent", then
     * starts the detail activity through startActivityWithBundle, which passes result code -1 and
     * ends with the slide transition.
     */
    private void openClassifyDetail(View view) {
        BundleBuilder builder = BundleBuilderProvider.getProvider().get();
        Bundle bundle = builder.putString("title", this.classify.getName())
                .putSerializable("parent", this.classify)
                .getBundle();

        ActivityNavigator navigator = (ActivityNavigator) NavigatorFactory.getInstance().get();

        navigator.startActivityWithBundle(view.getContext(), GameClassifyDetailActivity_.class, bundle);
    }

    @Override
    public int getItemViewType(int i) {
        return 1030;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {

        GameClassifySectionViewHolder holder = new GameClassifySectionViewHolder(createView(context, viewGroup));


        return holder;
    }

    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_recycler_game_classify, parent, false);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int type) {

        if (type != 1030) {
            return;
        }

        itemAdapter = new ItemClickAdapter<>(context, items);
        // Without a listener the grid still shows, but its cells get no click handler from this
        // adapter.
        if (this.itemClickListener != null) {
            itemAdapter.setClickListener(itemClickListener);
        }

        //绑定

        GameClassifySectionViewHolder viewHolder = (GameClassifySectionViewHolder) holder;

        viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context,3));

        // Null turns off the grid's item animations, so refreshed cells appear without animating.
        viewHolder.recyclerView.setItemAnimator(null);

        viewHolder.recyclerView.setAdapter(itemAdapter);

        viewHolder.titleText.setText(classify.getName());
        // The icon goes in the top slot, above the title text.
        viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                context.getResources().getDrawable(iconRes),
                null,
                null
        );

        viewHolder.titleText.setOnClickListener(v -> {
            openClassifyDetail(v);
        });

    }

    @Override
    public void onItemClick(View itemView) {

    }

    public void setItemClickListener(ListItemAdapter.OnItemClickListener l) {
        this.itemClickListener = l;
    }


    public void setItems(Collection<MultiTypeDelegate> items) {
        this.items = items;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
