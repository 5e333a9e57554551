/*
 * Static helpers that query Android system services: one checks whether a package is installed,
 * and the other checks whether this app's main process currently has foreground importance.
 */
package cn.galtalor.aigirl_oversea.helper.room;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class SystemHelper {
    //判断该包名的应用(即app)是否安装在手机上
    public static boolean appIsExist(Context context,String packageName) {
        boolean isExist = false;

        // A null packageName throws NullPointerException here, and a blank one returns false. The
        // later match uses the untrimmed name, so " com.a " never matches.
        if(("").equals(packageName.trim())){
            return isExist;
        }

        PackageManager packageManager = context.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also lists packages uninstalled with their data kept, so those
        // count as existing.
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for(PackageInfo info:packageInfoList){
            if(info.packageName.equals(packageName)){
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // Only the process named after the application's default process name is matched, not any
        // other process of the app.
        String packageName = context.getApplicationInfo().processName;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Processes below IMPORTANCE_FOREGROUND, such as visible or service processes, are
            // skipped.
            if( appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                continue;
            }
            if(appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
