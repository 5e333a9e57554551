package cn.galtalor.base.utils;

import android.content.res.Resources;

public class DisplayUtils {

    /**
     * Converts dp to pixels with the system display density, rounded to the nearest pixel.
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
