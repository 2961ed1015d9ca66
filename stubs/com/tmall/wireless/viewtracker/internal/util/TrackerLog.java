// Stand-in for the Tmall view-tracker SDK, written for this project from its callers; not the vendor's code.
package com.tmall.wireless.viewtracker.internal.util;

import android.util.Log;

/** The tracker's log lines (callers call d and e as TrackerLog.a and TrackerLog.b). */
public class TrackerLog {
    private static final String TAG = "ViewTracker";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
