/*
 * Renders a section header in the download management list. The header shows a title, optionally
 * with a count through an HTML string resource, and a clear button whose visibility also changes
 * the header's top margin. The holder records the layout's original top margin when it is created,
 * so that binding can restore it on recycled views.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.R;
import com.alvilia.appstore.uitls.HtmlUtils;

/**
 * 下载管理页面的分类标题视图
 */
public class DownloadTitleItem implements MultiTypeDelegate {

    private String title;

    private int count;

    private boolean showClear = false;

    class DownloadTitleHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        View clearButton;

        /**
         * Read from the inflated layout params. The cast needs params of type
         * RecyclerView.LayoutParams, which inflating against a RecyclerView parent provides.
         */
        int defaultTopMargin;

        public DownloadTitleHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.id_text_view_download_manage_title);
            clearButton = view.findViewById(R.id.id_btn_clear_downloaded);
            defaultTopMargin = ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 770;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context parent, ViewGroup root, int verticalMargin) {
        return new DownloadTitleHolder(inflateView(parent, root));
    }

    public View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_download_manage_title, parent, false);
    }

    /**
     * 展示分类的标签，count 为 -1 时只显示标题
     */
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int type) {
        if (type == getItemViewType(0)) {
            DownloadTitleHolder titleHolder = (DownloadTitleHolder) holder;
            // count defaults to 0, so the count form is used unless setCount(-1) was called. For
            // example, a count of 3 fills title and 3 into string_html_str_download_title.
            if (count == -1) {
                titleHolder.titleView.setText(title);
            } else {
                titleHolder.titleView.setText(HtmlUtils.fromHtml(context.getString(R.string.string_html_str_download_title, title, count)));
            }
            // Both branches set the margin because holders are recycled: 10 pixels with the clear
            // button, otherwise the saved default, so a header reused from a showClear row does
            // not keep 10. The hidden button is INVISIBLE, so it still takes up its space.
            if (showClear) {
                ((RecyclerView.LayoutParams) titleHolder.itemView.getLayoutParams()).topMargin = 10;
                titleHolder.clearButton.setVisibility(View.VISIBLE);
            } else {
                ((RecyclerView.LayoutParams) titleHolder.itemView.getLayoutParams()).topMargin = titleHolder.defaultTopMargin;
                titleHolder.clearButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(View child) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
