/*
 * Registers the Huawei push channel by loading HuaWeiRegister by name and invoking its static
 * register method with the app. The whole reflective call runs inside useSafely under a log tag.
 */
package com.zenmetor.alipush

import android.app.Application

import com.alsavia.nonui.util.useSafely

/**
 * 通过反射注册华为推送通道
 */
object PushReflectInit {

    fun register3PushWaWei(app: Application) {
        useSafely(logTag = "PushReflectInit") {
            val cls = Class.forName("com.alibaba.sdk.android.push.huawei.HuaWeiRegister")
            val mtd = cls.getDeclaredMethod("register", Application::class.java)
            mtd.isAccessible = true
            mtd.invoke(null, app)
        }
    }

}
