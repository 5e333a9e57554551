package cn.galtalor.aigirl_oversea.helper;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

public class CommonUtil {

    /**
     * True when a navigation bar takes part of the screen, that is when the window's usable
     * display area is smaller than the real display.
     */
    public static boolean isNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.x != size.x || realSize.y != size.y;
    }
}
