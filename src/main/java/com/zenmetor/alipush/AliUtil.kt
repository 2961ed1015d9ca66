package com.zenmetor.alipush

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.alibaba.sdk.android.man.MANServiceProvider

/**
 * Switches the app's own components (receivers, providers, activities) on and off, and starts the
 * Ali analytics service.
 */
object AliUtil {

    @JvmStatic
    fun setComponentEnabled(enabled: Boolean, context: Context?, cls: Class<*>) {
        if (enabled) enableComponent(context, cls) else disableComponent(context, cls)
    }

    @JvmStatic
    fun enableComponent(context: Context?, cls: Class<*>) {
        setState(context, cls, PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
    }

    @JvmStatic
    fun disableComponent(context: Context?, cls: Class<*>) {
        setState(context, cls, PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
    }

    private fun setState(context: Context?, cls: Class<*>, state: Int) {
        context ?: return
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, cls), state, PackageManager.DONT_KILL_APP
        )
    }

    @JvmStatic
    fun initAnalytics(app: Application?, versionName: String?, channel: String?) {
        app ?: return
        val analytics = MANServiceProvider.getMANAnalytics()
        analytics.setAppVersion(versionName)
        analytics.setChannel(channel)
        analytics.init(app)
    }
}
