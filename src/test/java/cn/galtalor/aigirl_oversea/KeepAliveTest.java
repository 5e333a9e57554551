/*
 * Follows SplashActivity from foreground to background and back, checking which keep-alive
 * services the app starts and stops. Robolectric only records service starts, so the test builds
 * DeskService and CancelNoticeService from the recorded intents and runs them itself. The two
 * share DeskService.NOTICE_ID, which lets the notification DeskService posts be removed by
 * CancelNoticeService. The static DeskService.restartOnDestroy is true while the app is in the
 * background and false after it returns. The fake running-services list is what lets the return
 * find DeskService to stop.
 */
package cn.galtalor.aigirl_oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.galtalor.aigirl_oversea.helper.room.CancelNoticeService;
import cn.galtalor.aigirl_oversea.helper.room.DeskService;
import cn.galtalor.aigirl_oversea.ui.activity.SplashActivity;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * J15: when the app goes to the background the keep-alive services start; DeskService stays in
 * the foreground, CancelNoticeService removes the notification again, and DeskService is stopped
 * when the app comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.backend();
    }

    @Test
    public void backgroundStartsKeepAliveForegroundReturnStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // After setup, the app is in the foreground, so no service has been started yet.
        assertNull(shadowOf(app).getNextStartedService());

        // Stopping the only activity puts the app in the background; the recorded starts come in
        // order, DeskService first and then CancelNoticeService.
        splash.pause().stop();
        Intent desk = shadowOf(app).getNextStartedService();
        Intent cancel = shadowOf(app).getNextStartedService();
        assertEquals(DeskService.class.getName(), desk.getComponent().getClassName());
        assertEquals(CancelNoticeService.class.getName(), cancel.getComponent().getClassName());
        // While in the background, DeskService is flagged to restart if it is destroyed.
        assertTrue(DeskService.restartOnDestroy);

        // Robolectric records started services without running them.
        ServiceController<DeskService> deskService =
                Robolectric.buildService(DeskService.class, desk).create().startCommand(0, 1);
        // DeskService must run in the foreground with a notification under NOTICE_ID titled
        // "KeepAppAlive".
        assertTrue(shadowOf(deskService.get()).isLastForegroundNotificationAttached());
        assertEquals(DeskService.NOTICE_ID, shadowOf(deskService.get()).getLastForegroundNotificationId());
        assertEquals("KeepAppAlive", shadowOf(deskService.get()).getLastForegroundNotification()
                .extras.getString(Notification.EXTRA_TITLE));

        CancelNoticeService cancelService =
                Robolectric.buildService(CancelNoticeService.class, cancel).create().startCommand(0, 1).get();
        // Its thread may already have removed the notification (Robolectric's SystemClock.sleep
        // does not wait), so the posting is read off the service.
        assertEquals(DeskService.NOTICE_ID, shadowOf(cancelService).getLastForegroundNotificationId());
        // CancelNoticeService finishes on its own thread, so the test polls until it has called
        // stopSelf.
        AppTestSupport.idleUntil("CancelNoticeService stops", () -> shadowOf(cancelService).isStoppedBySelf());
        assertTrue(shadowOf(cancelService).isForegroundStopped());
        // Because both services post under NOTICE_ID, stopping CancelNoticeService's foreground
        // state also removes DeskService's notification.
        assertNull(notifications.getNotification(DeskService.NOTICE_ID));

        // The service runs now, as the system would report it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        // setServices makes ActivityManager report DeskService as running, which the return to the
        // foreground checks.
        running.service = new ComponentName(app, DeskService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        // Restarting the splash brings the app back, and the app stops DeskService.
        splash.restart();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(DeskService.class.getName(), stopped.getComponent().getClassName());
        // The flag is cleared before the stop, so destroying the service does not start it again.
        assertFalse(DeskService.restartOnDestroy);
        deskService.destroy();
        // No restart is recorded after destroy, as the cleared flag requires.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
