/*
 * Builds the subtitle for the settings version row by comparing the installed version code with
 * the highest ignored update code.
 */
package com.android.app.activity.set.set

import android.annotation.SuppressLint
import android.content.Context

import com.alsavia.nonui.base.AppConfig
import com.example.xh.toolsdk.update.UpdateUtils
import com.zenmetor.ui.net.NetUtil

object SetUtils {

    @SuppressLint("DefaultLocale")
    fun getVersionLabel(context: Context?, hideVersionForSubmitAuditing: Boolean = false): String? {
        val appVersionName: String? = AppConfig.INSTANT.appVersionName
        val maxCode = UpdateUtils.getMaxIgnoredCode(context)
        var appVersionCode = 0
        try {
            appVersionCode = AppConfig.INSTANT.appVersionCode
        } catch (ignored: Exception) {
        }

        // Uses the plain label when either code is 0 or nothing newer is ignored; the catch leaves
        // the installed code at 0.
        return if (appVersionCode == 0 || maxCode == 0 || maxCode <= appVersionCode) {
            // 版本无需提示时
            NetUtil.choose(hideVersionForSubmitAuditing, "", appVersionName)
        } else {
            // Example: maxCode 1020304 gives 1020304/100000 = 10, 20304/10000 = 2 and 4, so
            // V10.2.4.
            val version2 = maxCode % 100000 / 10000
            val version3 = maxCode % 10000 % 10

            String.format("检测到最新版本 V%d.%d.%d", maxCode / 100000, version2, version3)
        }
    }
}
