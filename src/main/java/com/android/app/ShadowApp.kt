package com.android.app

import android.app.Application
import com.android.app.util.AnalysisInitialHelper
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.density.DensityManager
import com.alsavia.nonui.util.HookAmsUtils
import com.alsavia.sell.SellConfig
import com.zenmetor.mgr.IConfig
import com.zenmetor.ui.javaClassCanonicalName

class ShadowApp private constructor() : IShadowApp {

    companion object {
        /**
         * Process-wide guard; initAll sets it before any step runs, so later calls do nothing,
         * even after a failure partway through.
         */
        private var initialized = false

        private val instance = ShadowApp()

        fun getInstance(): ShadowApp {
            return instance
        }
    }

    /**
     * Runs on every start, whatever the follow state. instantCall.call() comes last, after
     * initCore has registered interceptors, converters and the Rx error handler.
     */
    fun initWithApp(app: Application): IShadowApp {
        //初始化屏幕适配
        DensityManager.init(app)
        val instantCall = AppConfig.INSTANT
            .ctxInit(app)
            .mountConfig(
                arrayOf(
                    SellConfig::class.javaClassCanonicalName(),
                    "com.zenmetor.mgr.IConfig",
                    "com.alsavia.app.rent.RentConfig",
                    "com.alsavia.littlebusiness.provider.LittleConfig"
                ), true
            )
        //初始化核心模块
        MainConfig.initCore()
        if (IConfig.isDebug()) {
            HookAmsUtils.hook(isAnalysisInitialized(), true, false)
        }
        //发起调用
        instantCall.call()
        return this
    }

    fun isAnalysisInitialized(): Boolean {
        return AnalysisInitialHelper.isUseAgentFollowState()
    }

    override fun initAll() {
        // Until the follow state is set nothing runs, and the flag stays unset, so a later call
        // once it is set does the work.
        if (!isAnalysisInitialized()) {
            return
        }
        if (initialized) {
            return
        }
        // Device and library setup comes before the MainConfig chain, and
        // authorizedDependencyPreInit comes before ccInit.
        initialized = true
        //设备(提早获取系统相关信息)
        AppConfig.INSTANT
            .deviceInit()
            .libsInit()
        //单例逐步初始化
        MainConfig
            .initAppVersion()
            .initLogging()
            .authorizedDependencyPreInit()
            .agreesToAuthorize()
            .ccInit()
            .initAliPush()
            .baiduInit()
            .initRealm()
    }
}
