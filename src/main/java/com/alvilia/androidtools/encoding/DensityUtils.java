package com.alvilia.androidtools.encoding;

import android.content.Context;
import android.util.TypedValue;

import com.alvilia.androidtools.helper.GeneralUtils;

/**
 * dp to pixel conversions. The callers use four names for the same conversion.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return GeneralUtils.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Like a dimension resource: rounded, and at least one pixel for a non-zero size.
     */
    public static int toPixelSize(Context context, float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
        int size = (int) (px >= 0 ? px + 0.5f : px - 0.5f);
        if (size != 0) {
            return size;
        }
        return px == 0 ? 0 : (px > 0 ? 1 : -1);
    }
}
