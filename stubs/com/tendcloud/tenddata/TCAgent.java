// Stand-in for the TalkingData analytics SDK, written for this project from its callers; not the vendor's code.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

/** Analytics events go nowhere: there is no analytics service. */
public class TCAgent {
    public static boolean LOG_ON = false;

    public static void init(Context context) {
    }

    public static void init(Context context, String appId, String channelId) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
    }
}
