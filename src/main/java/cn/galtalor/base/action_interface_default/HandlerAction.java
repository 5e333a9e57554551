package cn.galtalor.base.action_interface_default;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Posts to one shared main-thread Handler. Every runnable is posted with the implementer as its
 * token, so removeCallbacks() drops only this object's pending runnables.
 */
public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    default boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    default boolean postDelayed(Runnable r, long delayMillis) {
        return HANDLER.postAtTime(r, this, SystemClock.uptimeMillis() + delayMillis);
    }

    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }
}
