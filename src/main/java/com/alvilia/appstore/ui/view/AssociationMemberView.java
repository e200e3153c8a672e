/*
 * Builds a header row, with a title and a "more" TextView, above a row of member cells. setData
 * rebuilds those cells from a ChapterInfo list, each cell a 40dp oval portrait above a name. The
 * "more" link does nothing until setMoreClickListener gives it a listener.
 */
package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.reader.StringUtils;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A clan's first members (portrait and name, as MemberAdapter shows them) under a header whose
 * "more" link opens the whole list.
 */
public class AssociationMemberView extends LinearLayout {
    /**
     * Caps the cells: with 8 members only indices 0 to 4 are shown, and with 3 members all 3 are
     * shown.
     */
    private static final int SHOWN_MEMBERS = 5;
    private final TextView moreView;
    private final LinearLayout membersLayout;

    public AssociationMemberView(Context context) {
        this(context, null);
    }

    public AssociationMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        TextView titleView = new TextView(context);
        titleView.setText("战队成员");
        // Width 0 with weight 1 lets the title take the spare space and pushes "更多" to the right
        // end.
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreView = new TextView(context);
        moreView.setText("更多");
        header.addView(moreView);
        addView(header);
        // Left at the LinearLayout default orientation, horizontal, so the cells sit side by side.
        membersLayout = new LinearLayout(context);
        addView(membersLayout);
    }

    public void setMoreClickListener(OnClickListener listener) {
        moreView.setOnClickListener(listener);
    }

    /**
     * Shows the first five members; the name falls back to the user name when the nickname is
     * empty.
     */
    public void setData(List<ChapterInfo> members) {
        // Cleared first, so repeated calls replace the cells instead of adding more.
        membersLayout.removeAllViews();
        int size = DensityUtils.dpToPx(getContext(), 40);
        // Both bounds are checked, so a list shorter than five is never read past its end.
        for (int i = 0; i < members.size() && i < SHOWN_MEMBERS; i++) {
            ChapterInfo member = members.get(i);
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            RoundedImageView portraitView = new RoundedImageView(getContext());
            portraitView.setOval(true);
            portraitView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The portrait url is read from the member's fileName slot.
            ImageLoader.getInstance().displayImage(member.getFileName(), portraitView,
                    GeneralUtils.getImageOptions(R.drawable.icon_default_user_photo));
            cell.addView(portraitView, new LayoutParams(size, size));
            TextView nameView = new TextView(getContext());
            // The lastReadTime slot holds the nickname and the coverUrl slot holds the user name.
            nameView.setText(StringUtils.isEmpty(member.getLastReadTime()) ? member.getCoverUrl() : member.getLastReadTime());
            cell.addView(nameView);
            // Width 0 with weight 1 gives the cells equal shares: five cells take a fifth each,
            // two cells take half each.
            membersLayout.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
