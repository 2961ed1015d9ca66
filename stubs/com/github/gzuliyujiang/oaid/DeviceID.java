// Stand-in for the gzu-liyujiang Android_CN_OAID library, written for this project from its callers (not the library's code): no device id service is reached, so no OAID is answered.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/** OAID access. No vendor id service is present, so OAID is never supported; the pseudo ID is local. */
public final class DeviceID {
    private DeviceID() {
    }

    public static boolean supportedOAID(Context context) {
        OAIDLog.print("no OAID service on this device");
        return false;
    }

    /** Reports at once that no OAID can be read. */
    public static void register(Application application, boolean flag, IRegisterCallback callback) {
        if (callback != null) {
            callback.onComplete(null, new UnsupportedOperationException("OAID is not supported on this device"));
        }
    }

    /** An id made from the device's build properties: the same for every app on the same build. */
    public static String getPseudoID() {
        String source = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.HARDWARE.length() % 10 + Build.ID.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10 + Build.SERIAL.length() % 10;
        return new java.util.UUID(source.hashCode(), (Build.BOARD + Build.BRAND + Build.DEVICE + Build.MODEL).hashCode())
                .toString().replace("-", "");
    }
}
