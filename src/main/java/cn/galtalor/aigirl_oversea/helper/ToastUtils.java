/*
 * Every public method leads into the private show(Context, CharSequence). The methods without a
 * context use the LuckyApplication instance, so they need the application to have been created
 * first.
 */
package cn.galtalor.aigirl_oversea.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import cn.galtalor.aigirl_oversea.common.LuckyApplication;

/**
 * Short toasts from any thread; they are shown on the main thread with the application context.
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        show(LuckyApplication.getInstance(), text);
    }

    public static void show(@StringRes int id) {
        // The string is resolved on the calling thread before it is handed on.
        show(LuckyApplication.getInstance().getString(id));
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showErrorMsg(Context context, String text) {
        show(context, text);
    }

    private static void show(Context context, CharSequence text) {
        // The application context is used so that the toast holds no reference to an activity.
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            // Off the main thread, the toast is posted to the main looper, so it appears after
            // this call returns.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
        }
    }
}
