package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.params.ImageInfo;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The clan's apps, one row each (icon, name and a view button), read from the ImageInfo slots the
 * association mapper fills: icon in url, name in description. A tap on the row or on its button
 * selects the app.
 */
public class AssociationAppListView extends LinearLayout {

    /**
     * Told which app was chosen.
     */
    public interface OnAppSelectedListener {
        void onAppSelected(ImageInfo app);
    }

    /**
     * Row clicks (onItemClick) and button clicks (onActionClick), with the clicked view.
     */
    interface AssociationAppClickHandler {
        void onItemClick(ImageInfo app, View view);

        void onActionClick(ImageInfo app, View view);
    }

    private final LinearLayout rowsLayout;
    private OnAppSelectedListener selectListener;
    private final AssociationAppClickHandler clickHandler = new AssociationAppClickHandler() {
        @Override
        public void onItemClick(ImageInfo app, View view) {
            select(app);
        }

        @Override
        public void onActionClick(ImageInfo app, View view) {
            select(app);
        }
    };

    public AssociationAppListView(Context context) {
        this(context, null);
    }

    public AssociationAppListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText("战队应用");
        addView(titleView);
        rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(VERTICAL);
        addView(rowsLayout);
    }

    public void setSelectListener(OnAppSelectedListener listener) {
        selectListener = listener;
    }

    private void select(ImageInfo app) {
        if (selectListener != null) {
            selectListener.onAppSelected(app);
        }
    }

    /**
     * Replaces the rows; a null entry (an app the mapper could not read) gets no row.
     */
    public void setData(List<ImageInfo> apps) {
        rowsLayout.removeAllViews();
        int size = DensityUtils.dpToPx(getContext(), 48);
        for (ImageInfo app : apps) {
            if (app == null) {
                continue;
            }
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setOnClickListener(AssociationAppClickListener.create(clickHandler, app));
            ImageView iconView = new ImageView(getContext());
            ImageLoader.getInstance().displayImage(app.getUrl(), iconView, GeneralUtils.getImageOptions(R.drawable.default_icon));
            row.addView(iconView, new LayoutParams(size, size));
            TextView nameView = new TextView(getContext());
            nameView.setText(app.getDescription());
            row.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            Button actionButton = new Button(getContext());
            actionButton.setText("查看");
            actionButton.setOnClickListener(AssociationAppDelegateClickListener.create(clickHandler, app));
            row.addView(actionButton);
            rowsLayout.addView(row);
        }
    }
}
