/*
 * Singleton that answers whether the app counts as "running". Its answer comes from an
 * authorization flag set through setAuthorized, a running-process flag persisted in PrefHelper,
 * and a device check computed once at construction. The companion writes the persisted flag and
 * the separate AppConfig authorize flag; neither updates the instance fields.
 */
package com.alsavia.nonui.util

import com.android.lib2.helper.PrefHelper
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.base.OSBrandUtil
import com.alsavia.nonui.model.FlavorChannel
import com.zenmetor.ui.parseIntOrZero

/**
 * 功能描述：运行app工具<br>
 *
 * 1.判断是否运行<br>
 *
 */
class RunningAppTools private constructor() {
    companion object {
        private val INSTANCE = RunningAppTools()

        val instance: RunningAppTools
            get() = INSTANCE

        // 小米平台、小米渠道，或 MIUI 且版本号首位大于 2
        fun isMiDevice(): Boolean {
            // The platform tag or channel alone is enough, with no check of the OS version.
            if ("mi" == AppConfig.INSTANT.platformTag
                    || FlavorChannel.MI.category == AppConfig.INSTANT.channel) {
                return true
            }
            val miui = OSBrandUtil.isMiui()
            val miuiVersion = OSBrandUtil.getMiuiVersion()
            // Only the first character of the version is parsed. For example, 9 gives 9, which is
            // greater than 2 and so true, while 14 gives 1, which is false.
            return miui && miuiVersion.toString().substring(0, 1).parseIntOrZero() > 2
        }

        fun markRunningProcess() {
            PrefHelper.put("KEY_APP_RUNNING_PROCESS_FLAG", true)
        }

        fun setAuthorizeFlag(authorized: Boolean) {
            AppConfig.INSTANT.runningAppAuthorizeFlag = authorized
        }
    }

    private var authorized: Boolean = false
    private var runningProcessFlag = false
    /**
     * Evaluated once, when INSTANCE is created.
     */
    private var miDevice: Boolean = isMiDevice()

    /**
     * When not authorized, the flag is read from prefs until it becomes true, then it stays
     * cached. When authorized, a device matching isMiDevice gets false; any other device gets the
     * cached flag, which stays false if it was never loaded.
     */
    fun isRunning(): Boolean {
        if (!authorized) {
            if (runningProcessFlag)
                return true
            runningProcessFlag = PrefHelper.getBoolean("KEY_APP_RUNNING_PROCESS_FLAG")
        } else {
            if (miDevice)
                return false
        }
        return runningProcessFlag
    }

    fun setAuthorized(authorized: Boolean) {
        this.authorized = authorized
    }
}
