/*
 * Holds a version name and code in mutable static fields, both starting at zero.
 */
package com.example.xh.toolsdk.umeng.api;

public class AppVersion {
	public static String versionName = "0";
	public static int versionCode = 0;
}
