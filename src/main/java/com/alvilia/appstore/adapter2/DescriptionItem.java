/*
 * Shows an app's HTML description with a button that switches it between full length and two
 * lines. onBindViewHolder renders description and wires the button. onToggleClick changes the line
 * limit and the button label, then flips expanded, which is kept on the item rather than on the
 * holder.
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
 * 软件详情页面的描述视图
 */
public class DescriptionItem implements MultiTypeDelegate {

    String description;

    String extraText;

    String text;

    /**
     * Starts true, and while it is true the next tap removes the line limit. For example, the
     * first tap gives unlimited lines and the label 收起, and the second tap gives two lines and the
     * label 点开查看全文.
     */
    private boolean expanded = true;

    class DescriptionHolder extends RecyclerView.ViewHolder {
        TextView toggleButton;

        TextView descriptionView;

        public DescriptionHolder(View itemView) {
            super(itemView);
            toggleButton = (TextView) itemView.findViewById(R.id.id_btn_show_full_description);
            descriptionView = (TextView) itemView.findViewById(R.id.id_text_view_software_detail_description);
        }
    }


    private void onToggleClick(DescriptionHolder holder, View view) {
        if (expanded) {
            holder.descriptionView.setMaxLines(Integer.MAX_VALUE);
            ((TextView) view).setText("收起");
        } else {
            holder.descriptionView.setMaxLines(2);
            ((TextView) view).setText("点开查看全文");
        }
        // Flipped after the views change, so the flag always describes what the next tap will do.
        expanded = !expanded;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 740 for every position. onBindViewHolder checks the same literal.
        return 740;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context parent, ViewGroup root, int verticalMargin) {
        return new DescriptionHolder(inflateView(parent, root));
    }

    public View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_software_detail_view_description, parent, false);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int type) {
        if (type == 740) {
            DescriptionHolder descriptionHolder = (DescriptionHolder) holder;
            // Null or empty text hides the toggle and clears descriptionView.
            if (description == null || description.isEmpty()) {
                descriptionHolder.toggleButton.setVisibility(View.GONE);
                descriptionHolder.descriptionView.setText("");
            } else {
                descriptionHolder.toggleButton.setVisibility(View.VISIBLE);
                descriptionHolder.descriptionView.setText(Html.fromHtml(description));
                // The listener captures this holder, so a tap changes the bound holder's text
                // view. expanded is not applied during bind, so after a rebind the text keeps the
                // line limit it already had while the flag keeps its last value.
                descriptionHolder.toggleButton.setOnClickListener(v -> onToggleClick(descriptionHolder, v));
            }
        }
    }

    @Override
    public void onItemClick(View child) {
    }

    public void setText2(String text) {
        this.text = text;
    }


    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
