package cn.galtalor.aigirl_oversea.helper;

import android.content.Context;
import android.content.pm.PackageManager;

public class ToolUtils {

    /**
     * Screen width in px.
     */
    public static int getScreenWidth() {
        return DeviceUtils.getScreenWH().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The app's versionCode, or 0 if the package can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Status bar height in px from the system dimension; throws Resources.NotFoundException where
     * the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(id);
    }
}
