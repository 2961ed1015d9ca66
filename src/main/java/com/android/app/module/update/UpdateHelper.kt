/*
 * Builds a check-update URL from the configured host, with the platform marker and app version
 * code added, and passes it with the caller's check type to AppUpdateUtil.
 */
package com.android.app.module.update

import android.support.v4.app.FragmentActivity
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.URLParam
import com.braledex.network.net.URL
import com.example.xh.toolsdk.update.AnyVersion
import com.example.xh.toolsdk.update.AppUpdateUtil

object UpdateHelper {
    fun checkUpdate(activity: FragmentActivity, type: AnyVersion.checkType) {
        AppUpdateUtil.checkUpdate(activity, buildCheckUpdateUrl(activity), type)
    }

    fun buildCheckUpdateUrl(activity: FragmentActivity): String {
        val builder = URLParam.fromUrl(URL.CHECK_UPDATE.dfyHostUrl)
        builder.addParam("type", "Android")
        // The version code comes from the shared AppConfig singleton.
        builder.addParam("ver", AppConfig.INSTANT.appVersionCode)
        return builder.build()
    }
}
