/*
 * Thin wrappers over android.util.Log: d logs under the caller's tag, e under the fixed tag
 * FeelingLog.
 */
package cn.galtalor.net.utils;

import android.util.Log;

/**
 * Logging for the network module.
 */
public class FeelingLog {

    private static final String TAG = "FeelingLog";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
