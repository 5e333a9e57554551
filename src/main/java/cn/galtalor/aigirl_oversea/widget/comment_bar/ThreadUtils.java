/*
 * Queues Runnables on the main thread, at once or after a delay, through one shared main-looper
 * Handler, and starts a new Thread for each background task.
 */
package cn.galtalor.aigirl_oversea.widget.comment_bar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ThreadUtils {
	/**
	 * Every message sent here must carry a Runnable in obj, since handleMessage casts and runs it.
	 */
	private static Handler hander = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			((Runnable)msg.obj).run();
		}
	};
	

	public static void postOnUIThread(Runnable run) {
		Message msg = hander.obtainMessage();
		msg.obj = run;
		hander.sendMessage(msg);
	}

	public static void postOnUIThread(Runnable run, long delayMillis) {
		Message msg = hander.obtainMessage();
		msg.obj = run;
		hander.sendMessageDelayed(msg, delayMillis);
	}
	
	public static void postOnBackgroundThread(Runnable run) {
		new Thread(run).start();
	}

    public static void runOnUiThread(Runnable run){
        new Handler(Looper.getMainLooper()).post(run);
    }
}
