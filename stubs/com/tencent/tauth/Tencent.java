// Stand-in for the Tencent QQ open SDK, written for this project from its callers; not the vendor's code.
package com.tencent.tauth;

/** Only the privacy switch the app sets; nothing of QQ is reached. */
public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted, String model) {
        permissionGranted = granted;
    }
}
