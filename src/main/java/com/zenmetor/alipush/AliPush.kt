/*
 * A singleton push implementation that forwards each interface call to AliPushUtil. App start-up
 * goes to initCloudChannel, channel set-up goes to initPush, and binding or unbinding goes to the
 * account helpers.
 */
package com.zenmetor.alipush

import android.app.Application

import com.alsavia.nonui.module.push.IAliPush

class AliPush private constructor() : IAliPush {

    override fun mustAppInit(app: Application) {
        AliPushUtil.initCloudChannel(app)
    }

    override fun initCloudChannel(app: Application) {
        AliPushUtil.initPush(app)
    }

    override fun bindAccount(account: String) {
        AliPushUtil.bindAccount2(account)
    }

    // 取消绑定
    override fun unbindAccount(account: String) {
        AliPushUtil.unbindAccount2(account)
    }

    companion object {
        val INSTANCE = AliPush()
    }
}
