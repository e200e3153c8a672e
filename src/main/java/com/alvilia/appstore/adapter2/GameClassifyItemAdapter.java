/*
 * Holds one game-category entry and binds it to a single text cell. Only title reaches the view;
 * code and label are kept for callers through their getters and setters. onBindViewHolder writes
 * the title only when the type is 1030, the constant getItemViewType returns for every position.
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

public class GameClassifyItemAdapter implements MultiTypeDelegate {

    private String title;

    private int code;

    private String label;


    @Override
    public int getItemViewType(int i) {
        return 1030;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        GameClassifyItemViewHolder holder = new GameClassifyItemViewHolder(createView(context, parent));
        return holder;
    }

    class GameClassifyItemViewHolder extends RecyclerView.ViewHolder {
        TextView classifyText;

        /**
         * Looks up the text view once for each created view.
         */
        public GameClassifyItemViewHolder(View view) {
            super(view);
            classifyText = (TextView) view.findViewById(R.id.id_text_classify_item);
        }
    }

    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater
                .from(context)
                .inflate(R.layout.layout_recycler_item_game_classify, parent, false);
    }

    public String getLabel() {
        return label;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int type) {

        if (type != 1030) {
            return;
        }
        ((GameClassifyItemViewHolder) viewHolder).classifyText.setText(this.title);
    }

    @Override
    public void onItemClick(View itemView) {

    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * A null title leaves the cell's text empty, since TextView.setText shows null as an empty
     * string.
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
