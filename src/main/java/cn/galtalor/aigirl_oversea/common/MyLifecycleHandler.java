/*
 * Counts started activities to detect moves between foreground and background. On the first start
 * it stops DeskService if it is running. When the last started activity stops, it starts
 * DeskService and CancelNoticeService. The count rises in onActivityStarted and falls in
 * onActivityStopped, so it depends on each start being matched by a stop.
 */
package cn.galtalor.aigirl_oversea.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.galtalor.aigirl_oversea.helper.log.LogUtils;
import cn.galtalor.aigirl_oversea.helper.room.CancelNoticeService;
import cn.galtalor.aigirl_oversea.helper.room.DeskService;
import cn.galtalor.aigirl_oversea.helper.update_apk.AppUtils;

public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    // 应用内的Activity个数计数器
    private int count = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // count is zero only before the first start or after every started activity has stopped,
        // so this marks a return to the foreground.
        if (count == 0) {
            LogUtils.e("MyLifecycleHandler", ">>>>>>>>>>>>>>>>>>>App切到前台");
            //关闭DeskService
            if (AppUtils.isServiceRunnig(activity, DeskService.class.getName())) {
                LogUtils.e("MyLifecycleHandler", "DeskService关闭");
                // Cleared before stopService, so the flag is already false when the service is
                // destroyed.
                DeskService.restartOnDestroy = false;//设置变量restartOnDestroy控制
                activity.stopService(new Intent(activity, DeskService.class));
            }
        }
        count++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        count--;
        // Example: two started activities stop one after the other, so count goes 2, 1, 0 and only
        // the second stop starts the services.
        if (count == 0) {
            LogUtils.e("MyLifecycleHandler", ">>>>>>>>>>>>>>>>>>>App切到后台");
            // Set to true before the service starts, so it sees the flag on from the beginning.
            DeskService.restartOnDestroy = true;
            activity.startService(new Intent(activity, DeskService.class));
            activity.startService(new Intent(activity, CancelNoticeService.class));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
