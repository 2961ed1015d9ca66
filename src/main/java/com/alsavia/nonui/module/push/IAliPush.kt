package com.alsavia.nonui.module.push

import android.app.Application

/**
 * 阿里推送的设计模式
 */
interface IAliPush {

    /**
     * 绑定账号：PUSH账户
     */
    fun bindAccount(account: String)

    /**
     * 初始化启动
     */
    fun initCloudChannel(app: Application)

    /**
     * 架构SDK应用内初始化接口
     */
    fun mustAppInit(app: Application)

    /**
     * 解除绑定账号：PUSH账户
     */
    fun unbindAccount(account: String)
}
