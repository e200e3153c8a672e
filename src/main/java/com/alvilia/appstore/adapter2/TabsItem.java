/*
 * Shows up to four TabItem views side by side in one RecyclerView row. A bind rebuilds the
 * container only when the holder last showed a different TabsItem, and then records this item as
 * its owner. setTabs must be called before the first bind, since binding reads tabs.size().
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.R;

import java.util.List;

public class TabsItem implements MultiTypeDelegate {
    private List<TabItem> tabs;

    @Override
    public int getItemViewType(int position) {
        return 1537;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new TabsViewHolder(inflate4(context, parent));
    }

    public View inflate4(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(//
                R.layout.layout_include_dynamic_tabs, parent, false);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        if (viewType == 1537 && ((TabsViewHolder) holder).tabsOwner != this) {
            ViewGroup tabContainer = ((TabsViewHolder) holder).tabContainer;
            // A holder last filled by another TabsItem drops that item's tabs first.
            tabContainer.removeAllViews();
            // Weight 1.0 on each tab splits the container's spare width evenly among them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(//
                    ViewGroup.LayoutParams.WRAP_CONTENT//
                    , ViewGroup.LayoutParams.MATCH_PARENT//
                    , 1.0f);
            // Six tabs show only the first four; each getView call gets a null convert view and so
            // inflates a fresh view.
            for (int index = 0; index < tabs.size() && index < 4; index++) {
                tabContainer.addView(tabs.get(index).getView(context, null, null), params);
            }
            ((TabsViewHolder) holder).tabsOwner = this;
        }
    }

    @Override
    public void onItemClick(View holder) {
    }

    /**
     * A new list set after a bind does not reach a holder this item already owns, because the
     * owner check skips the rebuild.
     */
    public void setTabs(List<TabItem> tabs) {
        this.tabs = tabs;
    }

    class TabsViewHolder extends RecyclerView.ViewHolder {
        ViewGroup tabContainer;

        /**
         * The item whose tabs this holder shows. Later binds of that item skip adding them, so
         * rebinding does not add duplicate tab views.
         */
        TabsItem tabsOwner;

        public TabsViewHolder(View itemView) {
            super(itemView);
            tabContainer = (ViewGroup) itemView.findViewById(R.id.id_include_tabs);
        }
    }
}
