/*
 * Exposes one permission name as a static string constant for use in code.
 */
package com.android.app;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.alsavia.app.pro.permission.JPUSH_MESSAGE";
    }
}
