/*
 * Forwards push calls to an implementation that is found by reflection at runtime. Callers share
 * one instance through getInstance. Each call first runs preCheck, which reads the INSTANCE field
 * of a named class and caches the result in the companion's push field. While nothing has loaded,
 * the calls do nothing.
 */
package com.alsavia.nonui.module.push

import android.app.Application
import com.company.lib.ktextension.runIf
import com.alsavia.nonui.util.useSafely

/**
 * 阿里推送的设计模式
 */
class AliPsUtil private constructor() : IAliPush {

    companion object {

        /**
         * Stays null until a load succeeds, so each call repeats the lookup until then.
         */
        private var push: IAliPush? = null

        //初始化私有对象
        private val sharedInstance = AliPsUtil()

        fun getInstance(): AliPsUtil {
            return sharedInstance
        }
    }

    //通过反射加载推送实现，加载成功返回true
    private fun preCheck(): Boolean {
        if (push != null) {
            return true
        }
        useSafely("AliPsUtil") {
            val field = Class.forName("com.zenmetor.alipush.AliPush").getDeclaredField("INSTANCE")
            field.isAccessible = true
            // as? gives null when the object is not an IAliPush, which leaves push unset.
            push = field[null] as? IAliPush
        }
        return push != null
    }

    /**
     * 绑定账号：PUSH账户
     */
    override fun bindAccount(account: String) {
        runIf(preCheck()) {
            push?.bindAccount(account)
        }
    }

    /**
     * 初始化启动
     */
    override fun initCloudChannel(app: Application) {
        runIf(preCheck()) {
            push?.initCloudChannel(app)
        }
    }

    /**
     * 架构SDK应用内初始化接口
     */
    override fun mustAppInit(app: Application) {
        runIf(preCheck()) {
            push?.mustAppInit(app)
        }
    }

    /**
     * 解除绑定账号：PUSH账户
     */
    override fun unbindAccount(account: String) {
        runIf(preCheck()) {
            push?.unbindAccount(account)
        }
    }
}
