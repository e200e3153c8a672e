package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled text block that shows the first lines of its content and opens to the whole text, and
 * closes again, through a toggle line under it.
 */
public class ExpandableTextContentView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView toggleView;
    private String expandText;
    private String collapseText;
    private boolean expanded;

    public ExpandableTextContentView(Context context) {
        this(context, null);
    }

    public ExpandableTextContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        contentView = new TextView(context);
        toggleView = new TextView(context);
        toggleView.setOnClickListener(this::onToggleClick);
        addView(titleView);
        addView(contentView);
        addView(toggleView);
    }

    /**
     * Shows the content closed; the toggle is hidden when there is no content.
     */
    public void setContent(String title, String content, String expandText, String collapseText) {
        this.expandText = expandText;
        this.collapseText = collapseText;
        titleView.setText(title);
        contentView.setText(content);
        toggleView.setVisibility(content == null || content.isEmpty() ? View.GONE : View.VISIBLE);
        setExpanded(false);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleView.setText(expanded ? collapseText : expandText);
    }

    private void onToggleClick(View view) {
        setExpanded(!expanded);
    }
}
