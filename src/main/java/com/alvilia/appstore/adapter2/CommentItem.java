/*
 * Renders one review row in a multi-type RecyclerView list. The setters fill userName, date,
 * content and rating, and onBindViewHolder copies them into a CommentHolder only when the
 * requested type matches the fixed type 1793. Taps on the row do nothing.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.R;

/**
 * 显示详情页面某一条评论的视图 实现了 MultiTypeDelegate接口，对应RecyclerView 中不同条目类型
 */
public class CommentItem implements MultiTypeDelegate{
    String userName;
    String date;
    String content;
    float rating;

    @Override
    public int getItemViewType(int position) {
        // The type is the same for every position, so all comment rows share one view type and
        // their holders can be reused for one another.
        return 1793;
    }

    public View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_app_comment_layout,parent,false);
    }

    /**
     * 创建评论条目对应的holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent,int verticalMargin) {
        return new CommentHolder(inflateView(context,parent));
    }

    @Override
    public void onBindViewHolder(Context context,RecyclerView.ViewHolder holder, int type) {
        // getItemViewType ignores its argument, so 0 is only a placeholder. A mismatched type
        // leaves the holder untouched.
        if (type == getItemViewType(0)) {
            CommentHolder commentHolder = (CommentHolder) holder;
            // The rating becomes text by string concatenation, so 4.5f gives "4.5分" and 4f gives
            // "4.0分". That text is merged with date into an HTML string resource before
            // Html.fromHtml renders it.
            commentHolder.ratingView.setText(Html.fromHtml(context.getString(R.string.string_html_str_software_comment_record,"" + rating + "分",date)));
            commentHolder.contentView.setText(content);
            commentHolder.userNameView.setText(userName);
        }
    }

    @Override
    public void onItemClick(View child) {
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        TextView ratingView;
        TextView contentView;
        TextView userNameView;

        public CommentHolder(View view) {
            super(view);
            ratingView =  (TextView)view.findViewById(R.id.id_text_comment_rating_bar);
            contentView = (TextView)view.findViewById(R.id.id_text_comment_detail);
            userNameView = (TextView)view.findViewById(R.id.id_text_comment_user_name);
        }
    }
}
