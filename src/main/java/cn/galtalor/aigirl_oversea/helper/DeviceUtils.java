package cn.galtalor.aigirl_oversea.helper;

import android.util.DisplayMetrics;

import cn.galtalor.aigirl_oversea.common.LuckyApplication;

public class DeviceUtils {

    /**
     * Display metrics of the screen (widthPixels, heightPixels, density).
     */
    public static DisplayMetrics getScreenWH() {
        return LuckyApplication.getInstance().getResources().getDisplayMetrics();
    }
}
