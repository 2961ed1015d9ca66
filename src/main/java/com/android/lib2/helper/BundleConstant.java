/*
 * Holds a shared, mutable bundle size limit that starts at 64.
 */
package com.android.lib2.helper;

public class BundleConstant {

    public static int bundleSizeLimit = 64;
}
