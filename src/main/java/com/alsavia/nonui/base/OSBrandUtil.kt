package com.alsavia.nonui.base

import android.annotation.SuppressLint

/**
 * Which vendor system the phone runs (HarmonyOS, MIUI), read from the system properties.
 */
object OSBrandUtil {

    @SuppressLint("PrivateApi")
    private fun systemProperty(key: String): String {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            (clazz.getMethod("get", String::class.java).invoke(null, key) as? String) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /** HarmonyOS answers "harmony" from com.huawei.system.BuildEx.getOsBrand(). */
    fun isHongMengOS(): Boolean {
        return try {
            val clazz = Class.forName("com.huawei.system.BuildEx")
            "harmony".equals(clazz.getMethod("getOsBrand").invoke(clazz) as? String, ignoreCase = true)
        } catch (e: Throwable) {
            false
        }
    }

    fun getHongMengOSVersion(): String = systemProperty("hw_sc.build.platform.version")

    fun isMiui(): Boolean = systemProperty("ro.miui.ui.version.name").isNotEmpty()

    /** e.g. "V12" gives "12". */
    fun getMiuiVersion(): String = systemProperty("ro.miui.ui.version.name").removePrefix("V")
}
