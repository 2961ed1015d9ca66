package com.android.app

import android.os.Build
import com.android.app.business.TrackerBzManager
import com.android.app.business.logbase.impl.LogWatcherManager
import com.android.app.business.loglogin.LoginTrackerManagerImp
import com.android.app.db.DfyModels
import com.android.app.provider.interceptor.TimberImpl
import com.android.app.provider.interceptor.TokenEngineInterceptor
import com.android.app.receiver.ServicePushReceiver
import com.android.app.util.AnalysisInitialHelper
import com.android.baidu.BaiduUtil
import com.android.lib.utils.AndUtil
import com.android.lib.utils.DeviceUtil
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.remote.RemoteConnectionActivity
import com.billy.cc.core.component.remote.RemoteProvider
import com.alsavia.app.pro.wxapi.AppRegister
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.jpush.JWindowUtil
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.db.AppMigration
import com.alsavia.nonui.model.FlavorChannel
import com.alsavia.nonui.module.push.AliPsUtil
import com.alsavia.nonui.util.BuildReader
import com.alsavia.nonui.util.HookMacAddressUtils
import com.alsavia.nonui.util.NetworkUtils
import com.alsavia.nonui.util.RunningAppTools
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.device.IdentifierId
import com.alsavia.ui.device.UniqueIdFactory
import com.alsavia.ui.tools.CompatUtils
import com.braledex.network.converter.FilteredMoshiConverterFactory
import com.braledex.network.converter.moshi
import com.example.xh.toolsdk.update.AppUpdateUtil
import com.example.xh.toolsdk.umeng.api.AppVersion
import com.github.gzuliyujiang.oaid.OAIDLog
import com.meituan.android.walle.WalleChannelReader
import com.qx.com2net.converter.FastJsonConverterFactory
import com.tencent.tauth.Tencent
import com.zenmetor.alipush.AliUtil
import com.zenmetor.alipush.WaWeiUtil
import com.zenmetor.mgr.IConfig
import com.zenmetor.ui.javaClassCanonicalName
import com.zenmetor.ui.net.domain.URLSManager
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import io.reactivex.plugins.RxJavaPlugins
import io.realm.Realm
import io.realm.RealmConfiguration
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber
import unnamed.ResetProvider

/**<pre>
 *     文件描述   : 初始化
</pre> */
object MainConfig : IConfig() {

    /**
     * Installed as the global RxJava error handler in initCore, so errors no subscriber receives
     * are logged here and the topmost wait dialog is closed rather than left on screen.
     */
    private fun handleRxError(e: Throwable) {
        Timber.e(e)
        NetWaitDialog.dismissTop()
    }

    /**-----------------------------------------------------------------系统应用相关---- */
    fun initRealm(): MainConfig {
        // Realm has to be initialised with the application context before the configuration below
        // is built and applied.
        Realm.init(IConfig.app)
        // Models come from DfyModels and AppMigration upgrades existing files; the database file
        // is named db.realm, so renaming it leaves stored data behind.
        val config = RealmConfiguration.Builder()
            .schemaVersion(2)
            .modules(DfyModels())
            .migration(AppMigration())
            .allowWritesOnUiThread(true)
            .allowQueriesOnUiThread(true)
            .name("db.realm")
            .build()
        Realm.setDefaultConfiguration(config)
        return this
    }

    fun initLogging(): MainConfig {
        // Trees and OAID logging are added only in debug builds; with no planted Timber tree,
        // release log calls produce no output.
        if (AppConfig.INSTANT.isDebug) {
            Timber.plant(Timber.DebugTree())
            OAIDLog.enable()
        }
        return this
    }

    fun initProcess(): MainConfig {
        RunningAppTools.instance
        AnalysisInitialHelper.markUseAgentFollowState()
        // agreesToAuthorize passes this running flag to setAuthorized, so this step has to run
        // first.
        RunningAppTools.markRunningProcess()
        return this
    }

    fun ccInit(): MainConfig {
        CC.init(IConfig.app)
        CC.enableRemoteCC(false)
        AppConfig.INSTANT.isDebug
        CC.enableDebug(AndUtil.isDebuggable(IConfig.app))
        CC.enableVerboseLog(AndUtil.isDebuggable(IConfig.app))
        // Re-enables the remote provider and activity that authorizedDependencyPreInit disables
        // when the follow state is off; in initAll this step runs after that one.
        useSafely(MainConfig::class.javaClassCanonicalName()) {
            AliUtil.enableComponent(IConfig.app, RemoteProvider::class.java)
            AliUtil.enableComponent(IConfig.app, RemoteConnectionActivity::class.java)
        }
        return this
    }

    /**
     * Everything here follows the agent-follow state: monitoring, the push receiver and the remote
     * components. When the state is off, the remote components are disabled and hookMacAddress is
     * applied.
     */
    fun authorizedDependencyPreInit(): MainConfig {
        val id = IdentifierId()
        id.register(IConfig.app!!)
        UniqueIdFactory.instance.setDelegate(id)
        val enabled = AnalysisInitialHelper.isUseAgentFollowState()
        //启动应用程序监控组件
        LogWatcherManager.getInstance().setEnabled(enabled)
        LogWatcherManager.getInstance().startWatching(IConfig.app!!)
        WaWeiUtil.report(IConfig.app, enabled, DeviceUtil.getBrand())
        AliUtil.setComponentEnabled(enabled, IConfig.app, ServicePushReceiver::class.java)
        if (!enabled) {
            useSafely {
                AliUtil.disableComponent(IConfig.app, RemoteProvider::class.java)
                AliUtil.disableComponent(IConfig.app, RemoteConnectionActivity::class.java)
            }
            HookMacAddressUtils.hookMacAddress(IConfig.app!!)
        }
        return this
    }

    fun initCore(): MainConfig {
        CompatUtils.disableHiddenApiWarning()
        // Falls back to the DFY flavour channel when the package carries no Walle channel.
        AppConfig.INSTANT.channel = WalleChannelReader.getChannel(IConfig.app!!) ?: FlavorChannel.DFY.category
        AppRegister.appId = BuildReader.getMetaDataString(IConfig.app, "WIRE_ID")
        AppConfig.INSTANT.metaPackageName = BuildReader.getAppModulePackage(IConfig.app!!)
        // Needs metaPackageName, so it is called only after that value has been read.
        URLSManager.init(
            MGlobalCache.loadBusLocation(), AppConfig.INSTANT.metaPackageName, true
        )
        //fixme 请根据业务自己扩展
        val interceptors = ArrayList<Interceptor>()
        // The token interceptor is listed before the body logger.
        interceptors.add(TokenEngineInterceptor())
        val interceptor = HttpLoggingInterceptor(TimberImpl())
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        interceptors.add(interceptor)
        //fixme 请根据业务自己扩展
        val moshiConverterFactory =
            FilteredMoshiConverterFactory(MoshiConverterFactory.create(moshi), listOf("Ms", "New"))
        //fixme 请根据业务自己扩展
        val converterFactories = ArrayList<Converter.Factory>()
        converterFactories.add(moshiConverterFactory)
        converterFactories.add(FastJsonConverterFactory.create())
        ResetProvider.addInterceptors(interceptors)
        ResetProvider.addConverterFactories(converterFactories)
        //如果下游的RxJava抛出了异常
        RxJavaPlugins.setErrorHandler { e: Throwable -> handleRxError(e) }
        return this
    }

    /** --- 设备相关 --- */
    fun initAliPush(): MainConfig {
        // Reads channel, so initCore must have set it before this step.
        AliUtil.initAnalytics(IConfig.app, AppConfig.INSTANT.appVersionName, AppConfig.INSTANT.channel)
        return this
    }

    fun initAppVersion(): MainConfig {
        // The version is filled in before AppUpdateUtil.init so the updater sees the current
        // values.
        AppVersion.versionCode = AppConfig.INSTANT.appVersionCode
        AppVersion.versionName = AppConfig.INSTANT.appVersionName
        AppUpdateUtil.init(IConfig.app)
        return this
    }

    fun baiduInit(): MainConfig {
        BaiduUtil.init(IConfig.app)
        useSafely(MainConfig::class.javaClassCanonicalName()) { BaiduUtil.startLocation(null) }
        return this
    }

    /** --- 业务相关 --- */
    fun agreesToAuthorize(): MainConfig {
        // Authorization mirrors the running flag set in initProcess.
        RunningAppTools.setAuthorizeFlag(
            RunningAppTools.instance.isRunning()
        )
        NetworkUtils.setNetworkEnabled(true)
        HookMacAddressUtils.disable()
        useSafely(MainConfig::class.javaClassCanonicalName()) {
            // Android 9 and later refuse one WebView data directory shared by several processes.
            // Secondary processes therefore get a suffix, and only the main process initialises
            // WebView.
            if (!AndUtil.isMainProcess(IConfig.app)) {
                DeviceUtil.setWebViewDataDirectorySuffix()
            } else {
                DeviceUtil.initWebView(IConfig.app)
            }
        }
        // Trackers start only in the main process and only when the follow state is on.
        if (AndUtil.isMainProcess(IConfig.app) && AnalysisInitialHelper.isUseAgentFollowState()) {
            TrackerBzManager.init(IConfig.app!!)
            LoginTrackerManagerImp.getInstance().init(IConfig.app!!)
        }
        JWindowUtil.appInit(IConfig.app)
        AliPsUtil.getInstance().mustAppInit(IConfig.app!!)
        AliPsUtil.getInstance().initCloudChannel(IConfig.app!!)
        //Todo 有待测试
        Tencent.setIsPermissionGranted(true, Build.MODEL)
        return this
    }
}
