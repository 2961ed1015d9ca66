package com.alsavia.nonui.base

import android.app.Application
import android.os.Build
import com.android.lib2.helper.PrefHelper
import com.alsavia.nonui.util.BuildReader
import com.alsavia.nonui.util.HookAmsUtils
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.device.UniqueIdFactory
import com.zenmetor.mgr.AppLifeCycleImpl
import com.zenmetor.mgr.IConfig
import com.zenmetor.ui.base.list.Config
import com.zenmetor.ui.helper.DensityUtils
import java.lang.ref.WeakReference

/**
 * Single-constant enum used as a process-wide singleton; ctxInit must run before the other init
 * steps.
 */
enum class AppConfig {
    INSTANT;

    private val TAG = "AppConfig"

    /**
     * 当前运行app,是不是授权的厂家
     */
    var runningAppAuthorizeFlag: Boolean = false
        set(value) {
            field = value

            // Every write of false calls hookAms unless IConfig exempts it; writing true never
            // undoes an earlier hook.
            if (value.not() && !IConfig.isHookExempt()) {
                HookAmsUtils.hookAms()
            }
        }

    var deviceId: String? = null

    var platformTag: String? = null

    var sdkVersionCode: String? = null

    var appVersionCode: Int = 0 //build.gradle versionCode字段

    var appVersionName: String = ""

    var metaPackageName = ""

    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var statusBarHeight: Int = 0
        get() {
            // Zero or negative means unset, so the cached preference is read; a stored zero makes
            // every access read it again.
            if (field <= 0) {
                field = PrefHelper.getInt("cached_statusBarHeight")
            }
            return field
        }

    var siHongMengOS: Boolean = false

    var hongMengOSVersion: String? = null

    var channel: String? = null

    var uvId: String? = null

    var isDebug = false

    private var appRef: WeakReference<Application>? = null

    val app: Application?
        @JvmName("app") get() = appRef?.get()

    val configsNameList = ArrayList<String>()

    private fun deviceExtraSetting() {
        platformTag = getStaticClassMethodResult(
            "com.android.lib.utils.DeviceUtil", "getPlatformTag") as? String
    }

    private fun uiScreenSetting() {
        appRef?.get()?.let {
            it.resources?.displayMetrics?.let {
                screenWidth = it.widthPixels
                screenHeight = it.heightPixels
            }
        }
    }

    private fun systemAndAppInfo() {
        siHongMengOS = OSBrandUtil.isHongMengOS()
        hongMengOSVersion = OSBrandUtil.getHongMengOSVersion()
        sdkVersionCode = Build.VERSION.RELEASE
        appRef?.get()?.let {
            val versionCode = BuildReader.getAppBuildConfigValue<Int>(it, "VERSION_CODE")
            // A null build value falls back to 0 here and to an empty name below.
            appVersionCode = versionCode ?: 0
            val versionName = BuildReader.getAppBuildConfigValue<String>(it, "VERSION_NAME")
            appVersionName = versionName ?: ""
        }
    }

    private fun setModulesApp(vararg configsName: String, isDebug: Boolean, initBaseFirst: Boolean = false) {
        if (configsName.isNotEmpty()) {
            // With initBaseFirst only the first name, the base module, is initialised now.
            if (initBaseFirst) {
                //初始化基础模块配置: base
                initModuleCtx(INSTANT, isDebug, configsName[0])
            } else {
                //初始化全部模块配置
                initModuleCtx(INSTANT, isDebug, *configsName)
            }
        }
    }

    private fun initModuleCtx(config: AppConfig, isDebug: Boolean, vararg configsName: String) {
        var times = 0
        configsName.forEach { name ->
            useSafely(config, config.TAG) {
                val clazz = Class.forName(name)

                //向上容错查找父类中的 application 变量
                var superClass: Class<*>? = clazz.superclass
                // Climbs until the direct child of IConfig, whose static app and debug fields are
                // set; if IConfig is never reached, superClass ends null and clazz itself is used.
                while (clazz != IConfig::class.java && superClass != null
                    && superClass.name != IConfig::class.java.name) {
                    superClass = superClass.superclass
                    times++
                }

                val app = (superClass ?: clazz).getDeclaredField("app")
                app.isAccessible = true
                // The fields are static, so the receiver is null.
                app.set(null, INSTANT.getApp())

                (superClass ?: clazz).getDeclaredField("debug").let {
                    it.isAccessible = true
                    it.set(null, isDebug)
                }
            }
        }
    }

    private fun initModulesConfig(vararg configsName: String) {
        configsName.forEach { name ->

            useSafely(this) {
                val clazz = Class.forName(name)
                val field = clazz.getDeclaredField("INSTANT")
                field.isAccessible = true
                val method = clazz.getDeclaredMethod("init")
                method.isAccessible = true
                // Each named class needs a static INSTANT field and a no-argument init method.
                method.invoke(field.get(null))
            }
        }
    }

    fun ctxInit(app: Application): AppConfig {
        this.appRef = WeakReference(app)
        AppLifeCycleImpl.instance.registerCallbacks(app) //注册App生命周期
        return this
    }

    /**
     * getApp()!! throws unless ctxInit has run.
     */
    fun libsInit(): AppConfig {
        systemAndAppInfo()
        (getApp()!!).let {
            Config.setApplication(it)
        }
        return this
    }

    fun deviceInit(): AppConfig {
        uiScreenSetting()
        systemAndAppInfo()

        deviceExtraSetting()

        // app!! throws unless ctxInit has run.
        deviceId = UniqueIdFactory.instance.resolveUniqueId(appRef!!.get()!!)

        return this
    }

    /**
     * 挂载模块config, 与 call() 同时使用(不能单独使用)
     */
    fun mountConfig(configsName: Array<String>, initBaseFirst: Boolean = false): AppConfig {
        // Names pile up across calls and call() initialises them all, so mounting one name twice
        // runs its init twice.
        configsNameList.addAll(configsName)
        (getApp()!!).let {
            isDebug = isDebug(BuildReader.getAppModulePackage(it))
            setModulesApp(*configsName, isDebug = isDebug, initBaseFirst = initBaseFirst)
        }
        return this
    }

    fun call() {
        initModulesConfig(*configsNameList.toTypedArray())
    }

    fun getApp(): Application? = appRef?.get()

    private fun isDebug(packageName: String): Boolean {
        val defaultValue = false

        return BuildReader.getBuildConfigValue(packageName, "DEBUG") as Boolean? ?: defaultValue
    }

    fun getCompatStatusBarHeight(): Int {
        val systemStatusBarSize = if (statusBarHeight <= 0) {
            //dp
            DensityUtils.dp2px(INSTANT.getApp()!!, 28f)
        }
        else {
            statusBarHeight
        }

        return systemStatusBarSize
    }

    private fun getStaticClassMethodResult(clzName: String, name: String, vararg args: Any?): Any? {
        var result: Any? = null
        useSafely(this) {
            val cls = Class.forName(clzName)
            val method = cls?.getDeclaredMethod(name)
            method?.isAccessible = true

            result = if (args.isEmpty()) {
                method?.invoke(null)
            }
            else {
                method?.invoke(null, args)
            }

        }
        return result
    }

    private fun getStaticClassMethodResult(clz: Class<*>, name: String, vararg args: Any?): Any? {
        var result: Any? = null
        useSafely(this) {
            val method = clz?.getDeclaredMethod(name)
            method?.isAccessible = true

            result = if (args.isEmpty()) {
                method?.invoke(null)
            }
            else {
                method?.invoke(null, args)
            }
        }
        return result
    }
}
