// Stand-in for Meituan Walle, written for this project from its callers (not the library's code).
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the install channel. The real library read it from the APK signing block; here it is the
 * application meta-data "WALLE_CHANNEL", and null when the package has none.
 */
public final class WalleChannelReader {
    public static final String META_DATA_KEY = "WALLE_CHANNEL";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData == null ? null : metaData.get(META_DATA_KEY);
            return channel == null ? defaultChannel : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultChannel;
        }
    }
}
