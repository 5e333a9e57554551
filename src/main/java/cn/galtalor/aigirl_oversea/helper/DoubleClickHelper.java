package cn.galtalor.aigirl_oversea.helper;

import android.os.SystemClock;

public class DoubleClickHelper {

    private static final long INTERVAL = 1500;

    /**
     * Time of the previous call; starting one interval back makes the first call false.
     */
    private static long sLastTime = -INTERVAL;

    /**
     * True when the previous call was less than 1500 ms ago. Every call counts as the new previous
     * one, so a stream of calls keeps returning true.
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = now - sLastTime < INTERVAL;
        sLastTime = now;
        return doubleClick;
    }
}
