/*
 * Keeps a foreground notification under NOTICE_ID for as long as the service lives. onCreate
 * builds the channel and notification and calls startForeground once per instance; onStartCommand
 * asks the system to re-create the service after its process is killed; onDestroy cancels the
 * notification and, when the static restartOnDestroy flag is set, starts a new instance.
 * CancelNoticeService reuses NOTICE_ID and the channel ID to remove this notification while the
 * service keeps running.
 */
package cn.galtalor.aigirl_oversea.helper.room;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.helper.log.LogUtils;
import cn.galtalor.aigirl_oversea.ui.activity.MainActivity;

/**
 * <pre>
 * 前台Service
 * </pre>
 */
public class DeskService extends Service {
    /**
     * Read directly by CancelNoticeService, so both services always refer to the same notification
     * slot.
     */
    public static final int NOTICE_ID = 100;
    //为true时，服务被销毁后会重新启动自己
    public static boolean restartOnDestroy;

    /**
     *设置service为前台服务，提高优先级
     */
    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.e("DaemonService---->onCreate被调用，启动前台service");
        Intent mainIntent = new Intent(this, MainActivity.class);
        // The notification's content intent opens MainActivity when tapped.
        PendingIntent pi = PendingIntent.getActivity(this, 0, mainIntent, 0);

        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder=null;
        // Channels are required only on API 26 and above; below that the builder has no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "cn.galtalor.aigirl_oversea";
            String channelName = "Channel One";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this).setChannelId(channelId);
        } else {
            //如果小于26
            builder = new NotificationCompat.Builder(this);
        }
        builder
                .setContentTitle("KeepAppAlive")
                .setContentText("Service is runing...")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.ic_launcher))
                .setContentIntent(pi)
                .build();
        // Called only from onCreate, so further startService calls on a running instance do not
        // post the notification again.
        startForeground(NOTICE_ID, builder.build());
    }

    /**
     * 如果Service被终止
     * 当资源允许情况下，重启service
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The notification is cancelled only on API 18 (JELLY_BEAN_MR2) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            NotificationManager manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(NOTICE_ID);
        }
        LogUtils.e("DaemonService---->onDestroy，前台service被杀死");

        // The service restarts itself only while restartOnDestroy is true. Set it to false before
        // stopping the service if it should stay stopped.
        if (restartOnDestroy) {
            //重启自己
            Intent intent = new Intent(getApplicationContext(), DeskService.class);
            // The new instance goes through onCreate again, which calls startForeground and
            // reposts the notification.
            startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system re-create the service after its process is killed, calling
        // onStartCommand with a null intent; onCreate runs first and posts the notification again.
        return START_STICKY;
    }
}
