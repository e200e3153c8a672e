/*
 * Shows one suggested search keyword in the search screen's list and reports it to the screen when
 * tapped. Binding writes keyword into the holder's text view. A tap passes this item to
 * onItemSelected only when the view's context is a SelectionView.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.contract.SelectionView;

/**
 * 搜索页面，上部推荐搜索类型视图实现
 */
public class TopSearchItem implements MultiTypeDelegate {

    private String keyword;
    /**
     * Static, so each new TopSearchHolder overwrites it with its own text view's Paint, and all
     * items share the last one assigned.
     */
    private static Paint paint;

    class TopSearchHolder extends RecyclerView.ViewHolder {

        TextView keywordView;

        public TopSearchHolder(View view) {
            super(view);
            keywordView =  (TextView)view.findViewById(R.id.id_text_view_top_search);
            paint = keywordView.getPaint();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 743 for every position. onBindViewHolder compares against it through
        // getItemViewType(0).
        return 743;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context parent, ViewGroup root, int verticalMargin) {
        return new TopSearchHolder(inflateView(parent, root));
    }

    public View inflateView(Context context, ViewGroup parent) {
        return  LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_top_search_view, parent, false);
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int type) {
        if (type == getItemViewType(0)) {
            TopSearchHolder searchHolder = (TopSearchHolder) holder;
            searchHolder.keywordView.setText(keyword);
            final float v = searchHolder.keywordView.getPaint().measureText(keyword) + DensityUtils.dpToPx(context, 16) * 2;
        }
    }

    @Override
    public void onItemClick(View view) {
        // Selection is reported on a tap, and only if the view's context is a SelectionView.
        if (view.getContext() instanceof SelectionView) {
            ((SelectionView)view.getContext()).onItemSelected(this);
        }
    }

}
