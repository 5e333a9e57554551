package cn.galtalor.aigirl_oversea.helper;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class DisplayCutoutUtils {

    /**
     * True when the activity's window reports a display cutout (notch). Always false before
     * Android 9 and before the window is attached.
     */
    public static boolean isCutoutScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
