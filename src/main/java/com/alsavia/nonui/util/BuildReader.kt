package com.alsavia.nonui.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.zenmetor.ui.net.NetUtil

class BuildReader {
    companion object {
        /**
         * Reads a public static field of the package's BuildConfig by reflection. Any exception,
         * such as a missing class or field, returns null. The cast to T is unchecked, so a type
         * mismatch shows up only where the caller uses the value.
         */
        fun <T> getBuildConfigValue(packageName: String, key: String): T? {
            return try {
                val buildConfig = Class.forName("$packageName.BuildConfig")
                val field = buildConfig.getField(key)
                field.isAccessible = true
                field.get(null) as T
            } catch (e: Exception) {
                e.dPrintException()
                null
            }
        }

        fun <T> getAppBuildConfigValue(app: Application, key: String): T? {
            // The package is taken from the Application class name, e.g. com.a.b.App gives
            // com.a.b.
            var packageName: String = app::class.java.name
            packageName = packageName.substring(0, packageName.lastIndexOf("."))
            // A derived package starting with debug falls back to the app's own package name.
            if (packageName.startsWith("debug")) {
                packageName = app.packageName
            }
            return getBuildConfigValue<T>(packageName, key)
        }

        fun getAppModulePackage(ctx: Context): String{
            val appInfos = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            val metaData = appInfos.metaData
            // Absent meta-data or key yields an empty string.
            return metaData?.getString("APP_MODULE_PACKAGE") ?: ""
        }

        fun getMetaDataString(context: Context?, key: String?): String {
            if (context == null || NetUtil.instance.isBlankText(key)) {
                return ""
            }
            // A null context, a blank key, absent meta-data or any lookup exception all yield an
            // empty string.
            return try {
                val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                applicationInfo.metaData.getString(key) ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }
}
