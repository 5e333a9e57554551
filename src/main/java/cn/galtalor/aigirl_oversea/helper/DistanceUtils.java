package cn.galtalor.aigirl_oversea.helper;

import java.util.Locale;

public class DistanceUtils {

    /**
     * Formats a distance in metres: under 1000 as metres ("850m"), otherwise as kilometres with one
     * decimal ("1.2km").
     */
    public static String getDistance(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000f);
    }
}
