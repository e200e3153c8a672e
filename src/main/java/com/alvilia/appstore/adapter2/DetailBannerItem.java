/*
 * Shows one collection of items in two forms: a horizontal RecyclerView row from onBindViewHolder
 * and a full-screen ViewPager from getView. setItems must be called first, because both read the
 * collection. Taps in the row pass through the ItemClickAdapter to notifyItemSelected, which
 * reports the tapped item's index to the optional ItemSelectListener.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.androidtools.base.ItemClickAdapter;
import com.alvilia.androidtools.base.ListItemAdapter;
import com.alvilia.androidtools.base.ViewListPagerAdapter;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.uitls.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DetailBannerItem implements ViewFactory, MultiTypeDelegate {
    private static final int ITEM_TYPE = 0x172;

    /**
     * Created on the first bind and reused after that, with its items replaced on each later bind.
     */
    private ItemClickAdapter<MultiTypeDelegate> adapter;

    private Collection<MultiTypeDelegate> items;

    private ItemSelectListener listener;

    public interface ItemSelectListener {
        void onItemSelected(DetailBannerItem item, int position);
    }

    private void notifyItemSelected(MultiTypeDelegate item, View view) {
        // The position comes from the adapter's indexOfItem, so this works only after a bind has
        // created the adapter.
        if (listener != null)
            listener.onItemSelected(this, adapter.indexOfItem(item));
    }


    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new HeaderViewHolder(inflateItemView(context, parent));
    }

    @Override
    public View getView(Context context, View convertView, ViewGroup parent) {
        View layout = convertView;
        if (layout == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            layout = inflater.inflate(R.layout.software_detail_fullscreen_banner_view, parent, false);
        }
        // The inflated layout's root must itself be a ViewPager for this cast to hold.
        ViewPager pager = (ViewPager) layout;
        List<ViewFactory> gallaryItems = new ArrayList<>();
        // Every item must also implement ViewFactory or the cast throws ClassCastException; a null
        // collection throws here as well.
        for (MultiTypeDelegate item : items) {
            gallaryItems.add((ViewFactory) item);
        }
        // A new pager adapter is built on every call, so the pages always reflect the current
        // collection.
        pager.setAdapter(new ViewListPagerAdapter<ViewFactory>(context, gallaryItems));
        return layout;
    }

    public View inflateItemView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_recycler_header_detail_view, parent, false);
    }

    public Collection<MultiTypeDelegate> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        if (viewType == ITEM_TYPE) {
            HeaderViewHolder self = (HeaderViewHolder) holder;
            // The decoration is created in the holder constructor and stored on the holder.
            // Removing it before adding keeps repeated binds from stacking the spacing.
            if (self.decoration != null) {
                self.recyclerView.removeItemDecoration(self.decoration);
            }
            self.recyclerView.addItemDecoration(self.decoration);
            if (adapter == null) {
                adapter = new ItemClickAdapter<>(context, items);
            } else {
                adapter.setItems(items);
            }
            // The click listener is replaced on each bind and only forwards to notifyItemSelected.
            adapter.setClickListener(new ListItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MultiTypeDelegate item, View view) {
                    notifyItemSelected(item, view);
                }
            });
            // Setting the adapter on each bind also refreshes the list shown by a recycled holder.
            self.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(View view) {}

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(Collection<MultiTypeDelegate> items) {
        this.items = items;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        DividerItemDecoration decoration;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.id_recycler_view_header_detail);
            // Horizontal layout with item animations turned off.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayout.HORIZONTAL, false));
            recyclerView.setItemAnimator(null);
            // Insets of 0, 0, 8dp and 8dp between the horizontal items.
            decoration = new DividerItemDecoration(itemView.getContext(), LinearLayout.HORIZONTAL)
                    .setInsets(0, 0, DensityUtils.dpToPx(itemView.getContext(), 8.0F),
                            DensityUtils.dpToPx(itemView.getContext(), 8.0F));
        }
    }
}
