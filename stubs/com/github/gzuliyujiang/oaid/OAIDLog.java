// Stand-in for the gzu-liyujiang Android_CN_OAID library, written for this project from its callers (not the library's code): no device id service is reached, so no OAID is answered.
package com.github.gzuliyujiang.oaid;

import android.util.Log;

public final class OAIDLog {
    private static boolean enabled;

    private OAIDLog() {
    }

    public static void enable() {
        enabled = true;
    }

    static void print(String message) {
        if (enabled) {
            Log.d("OAID", message);
        }
    }
}
