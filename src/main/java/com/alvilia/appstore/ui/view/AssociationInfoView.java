/*
 * Stacks four TextViews in the order they are created and fills each one from a BookInfo with a
 * fixed label. setMemberCount can also be called on its own to update only the last line.
 */
package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.params.BookInfo;

import java.util.Locale;

/**
 * The facts of one clan (name, chairman, region, member count), read from the slots the
 * association mapper fills in BookInfo: name in isbn, chairman in title, city in cover.
 */
public class AssociationInfoView extends LinearLayout {
    private final TextView nameView;
    private final TextView chairmanView;
    private final TextView regionView;
    private final TextView memberCountView;

    public AssociationInfoView(Context context) {
        this(context, null);
    }

    public AssociationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The order of the addLine calls fixes the on-screen order: name, chairman, region, member
        // count.
        nameView = addLine(context);
        chairmanView = addLine(context);
        regionView = addLine(context);
        memberCountView = addLine(context);
    }

    private TextView addLine(Context context) {
        TextView line = new TextView(context);
        addView(line);
        return line;
    }

    public void setData(BookInfo association) {
        // %s prints a null field as the text "null".
        nameView.setText(String.format(Locale.getDefault(), "战队名称: %s", association.getIsbn()));
        chairmanView.setText(String.format(Locale.getDefault(), "会长: %s", association.getTitle()));
        regionView.setText(String.format(Locale.getDefault(), "所在地区: %s", association.getCover()));
        // The member count comes from the BookInfo chapter count.
        setMemberCount(association.getChapterCount());
    }

    public void setMemberCount(int count) {
        // %d formats with the device locale; for example, a count of 12 shows as "成员人数: 12" in an
        // English locale.
        memberCountView.setText(String.format(Locale.getDefault(), "成员人数: %d", count));
    }
}
