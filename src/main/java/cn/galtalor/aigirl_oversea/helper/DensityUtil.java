package cn.galtalor.aigirl_oversea.helper;

import android.content.Context;

import cn.galtalor.base.utils.DisplayUtils;

public class DensityUtil {

    /**
     * dp to px with the screen density, rounded to the nearest pixel.
     */
    public static int dip2px(float dpValue) {
        return DisplayUtils.dp2px(dpValue);
    }

    /**
     * dp to px with the density of the given context, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
