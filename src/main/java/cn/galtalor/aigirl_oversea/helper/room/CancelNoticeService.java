/*
 * Takes over DeskService's notification slot and then clears it: it registers the same channel ID,
 * goes foreground under DeskService.NOTICE_ID, and a worker thread later drops foreground state,
 * cancels that ID and stops the service. The two services are tied only through that shared ID and
 * channel string. It should be started after DeskService is already foreground, because a cancel
 * that runs before DeskService posts its notification leaves that later notification in place.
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
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.ui.activity.MainActivity;

/**
 * Briefly goes foreground under DeskService's notification ID NOTICE_ID. About one second later it
 * removes that notification and stops itself.
 */
public class CancelNoticeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent mainIntent = new Intent(this, MainActivity.class);
        // Tapping the temporary notification opens MainActivity; request code 0 is shared with
        // DeskService's intent for the same activity.
        PendingIntent pi = PendingIntent.getActivity(this, 0, mainIntent, 0);

        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder=null;
        // Notification channels exist only from API 26 (O), so older devices build without a
        // channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Same ID as DeskService's channel, so both notifications share one channel.
            String channelId = "cn.galtalor.aigirl_oversea";
            String channelName = "Channel Two";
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
        // Posting under DeskService.NOTICE_ID puts this notification in the slot DeskService's
        // notification occupies.
        startForeground(DeskService.NOTICE_ID, builder.build());
        // The wait runs on a separate thread because onStartCommand runs on the main thread, which
        // a one-second sleep would block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One second passes before cleanup, with the service foreground throughout.
                SystemClock.sleep(1000);

                // Passing true also removes the notification this service posted with
                // startForeground.
                stopForeground(true);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Cancelling NOTICE_ID also removes any notification this app posted under that ID
                // without a tag, including the one DeskService posts.
                manager.cancel(DeskService.NOTICE_ID);
                // The outer reference is needed because plain this inside the Runnable is the
                // Runnable, not the Service.
                CancelNoticeService.this.stopSelf();
            }
        }).start();
        return super.onStartCommand(mainIntent, flags, startId);
    }
}
