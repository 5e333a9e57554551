/*
 * Keeps the time of the last update check as a long under "update_time" in one private
 * SharedPreferences file that both methods open by name.
 */
package cn.galtalor.aigirl_oversea.helper.update_apk.utils;

import android.content.Context;

public class PublicFunctionUtils {
    private static final String NAME = "app_updte";

    /**
     * 获取上次检查更新的时间
     */
    public static long getLastCheckTime(Context context) {
        // Returns 0 until a time has been saved.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong("update_time", 0);
    }

    /**
     * 保存最后检查更新时间
     */
    public static void setLastCheckTime(Context context, long time) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // following read already sees the new time.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong("update_time", time).apply();
    }
}
