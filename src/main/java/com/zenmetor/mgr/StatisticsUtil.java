/*
 * Holds one process-wide StatisticsCallback in a static field. getCallback returns null until
 * setCallback is called, and each later call replaces the previous callback.
 */
package com.zenmetor.mgr;

public class StatisticsUtil {
    private static StatisticsCallback callback;

    public static void setCallback(StatisticsCallback statisticsCallback) {
        callback = statisticsCallback;
    }

    public static StatisticsCallback getCallback() {
        return callback;
    }
}
