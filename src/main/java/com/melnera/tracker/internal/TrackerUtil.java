package com.melnera.tracker.internal;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

public final class TrackerUtil {

    private TrackerUtil() {
    }

    /** True while one of this app's processes runs in the foreground. */
    public static boolean isAppForeground(Application application) {
        if (application == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(application.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
