/*
 * Wraps the JMLink deep-link SDK behind a crash guard and routes incoming link parameters to app
 * screens. Each public entry point builds an AspectJ join point from a static part prepared in the
 * companion. It then wraps the real work in a closure and hands that closure, linked to the join
 * point, to the matching method of SensitiveMagicWindowAspect. The closures call back into the
 * companion's internal methods, which check the "MWCrash" preference and clear it when an SDK call
 * throws. configureSplash leads to disableDebugMode, which registers the link callbacks that call
 * routeToTarget. routeToTarget and launchMainFromBundle start activities whose class names are
 * read while the companion initializes.
 */
package com.alsavia.littlebusiness.module.jpush

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import cn.jiguang.internal.JConstants
import cn.jiguang.jmlinksdk.api.JMLinkAPI
import cn.jiguang.jmlinksdk.api.JMLinkCallback
import cn.jiguang.jmlinksdk.api.YYBCallback

import com.android.app.aspect.SensitiveMagicWindowAspect
import com.android.lib.application.IApplication
import com.android.lib.utils.Numb
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.zenmetor.mgr.KKActivityStack

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.json.JSONObject

import timber.log.Timber

/**
 * 魔窗工具使用
 */
class MagicWindowUtil private constructor() {
    /**
     * Prefix for the log line written by handleUriRoute.
     */
    private val tag = "MagicWindowUtil"
    /**
     * Values of the link's "type" parameter that routeToTarget maps to screens; any other value,
     * including 0 when there are no parameters, falls to sellDetailClassName.
     */
    private val typeDetail = 1
    private val typeArea = 2
    private val typePublish = 3

    /**
     * Links a closure that runs disableDebugMode, and through it callback registration, to the
     * splashConfig join point and passes it to the aspect; any throwable is rethrown unchanged.
     */
    fun configureSplash() {
        try {
            val joinPoint = Factory.makeJP(splashConfigPoint, this, this)
            val aspect = SensitiveMagicWindowAspect.aspectOf()
            val closure = DisableDebugModeClosure(arrayOf(this, joinPoint))
            aspect.splashConfig(closure.linkClosureAndJoinPoint(69648))
        } catch (e: Throwable) {
            @Suppress("UNREACHABLE_CODE")
            throw rethrow(e)
        }

    }

    /**
     * Called from disableDebugMode, so callback registration goes through the aspect's register
     * method instead of calling registerCallbacks directly.
     */
    private fun registerWithAspect() {
        try {
            val aspect = SensitiveMagicWindowAspect.aspectOf()
            val joinPoint = Factory.makeJP(registerPoint, this, this)
            val closure = RegisterCallbacksClosure(arrayOf(this, joinPoint))
            aspect.register(closure.linkClosureAndJoinPoint(69648))
        } catch (e: Throwable) {
            @Suppress("UNREACHABLE_CODE")
            throw rethrow(e)
        }

    }

    /**
     * Puts the application into both the join point and closure state slot 1, so initJMLink
     * receives it when the closure runs.
     */
    fun initWithApplication(application: Application?) {
        try {
            val joinPoint = Factory.makeJP(applicationSessionPoint, this, this, application)
            val aspect = SensitiveMagicWindowAspect.aspectOf()
            val closure = InitJMLinkClosure(arrayOf(this, application, joinPoint))
            aspect.applicationSession(closure.linkClosureAndJoinPoint(69648))
        } catch (e: Throwable) {
            @Suppress("UNREACHABLE_CODE")
            throw rethrow(e)
        }

    }

    /**
     * The state order util, uri, callback, join point must match the casts in
     * HandleUriRouteClosure.run.
     */
    fun switchMainAy(uri: Uri?, callback: YYBCallback) {
        try {
            val joinPoint = Factory.makeJP(switchMainAyPoint, this, this, uri, callback)
            val aspect = SensitiveMagicWindowAspect.aspectOf()
            val closure = HandleUriRouteClosure(arrayOf(this, uri, callback, joinPoint))
            aspect.switchMainAy(closure.linkClosureAndJoinPoint(69648))
        } catch (e: Throwable) {
            @Suppress("UNREACHABLE_CODE")
            throw rethrow(e)
        }
    }

    /**
     * Passes the Bundle, through the aspect's enableMainAy, to launchMainFromBundle, which opens
     * the main screen only when the Bundle carries MLink=true.
     */
    fun enableMainAy(args: Bundle?) {
        try {
            val joinPoint = Factory.makeJP(enableMainAyPoint, this, this, args)
            val aspect = SensitiveMagicWindowAspect.aspectOf()
            val closure = LaunchMainFromBundleClosure(arrayOf(this, args, joinPoint))
            aspect.enableMainAy(closure.linkClosureAndJoinPoint(69648))
        } catch (e: Throwable) {
            @Suppress("UNREACHABLE_CODE")
            throw rethrow(e)
        }
    }

    /**
     * Writes false to the same file and key that isCrashGuardEnabled reads; apply saves
     * asynchronously, and the value persists across launches, so the guard stays off afterwards.
     */
    private fun clearCrashFlag() {
        IApplication.getContext().getSharedPreferences("user_config", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("MWCrash", false)
                .apply()
    }

    // "MWCrash" stays true until a link SDK call fails; after that the SDK is no longer used
    fun isCrashGuardEnabled(): Boolean =
            IApplication.getContext().getSharedPreferences("user_config", Context.MODE_PRIVATE)
                    .getBoolean("MWCrash", true)

    /**
     * Goes through the aspect's exitSession to unregisterCallbacks, which removes both the default
     * handler and the keyed handler added by registerCallbacks.
     */
    fun endSession() {
        try {
            val joinPoint = Factory.makeJP(exitSessionPoint, this, this)
            val aspect = SensitiveMagicWindowAspect.aspectOf()
            val closure = UnregisterCallbacksClosure(arrayOf(this, joinPoint))
            aspect.exitSession(closure.linkClosureAndJoinPoint(69648))
        } catch (e: Throwable) {
            @Suppress("UNREACHABLE_CODE")
            throw rethrow(e)
        }

    }

    /**
     * Builds and starts the screen for an incoming link; does nothing when KKActivityStack has no
     * top activity, because the intents need that activity as their context.
     */
    private fun routeToTarget(linkParams: Map<String, String>?) {
        val activity = KKActivityStack.getInstance().getTopActivity()
        if (activity != null) {
            var type = 0
            // type stays 0 when linkParams is null, so only the default branch can run then; the
            // !! in the typeArea branch is therefore reached only with non-null parameters.
            linkParams?.let { type = Numb.toInt(it.get("type")) }
            val intent = Intent()
            val clzName: String? = if (type == typeDetail) {
                try {
                    // The detail screen receives the id wrapped in JSON, e.g. id "42" gives
                    // {"id":"42"}; a missing id becomes an empty string.
                    intent.putExtra("KEY_ITEM_JSON", JSONObject().apply { put("id", linkParams?.get("id") ?: "") }.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                rentDetailClassName
            } else if (type == typeArea) {
                // Example: {"type":"2","id":"15"} starts neighborClassName with the int extra
                // areaId 15, plus the string extras type and id copied below.
                intent.putExtra("areaId", Numb.toInt(linkParams!!["id"]))
                neighborClassName
            } else if (type == typePublish) {
                intent.putExtra("action_publish", "action_publish")
                sellDetailClassName
            } else {
                sellDetailClassName
            }
            intent.setClassName(activity, clzName.toString())
            // MLink=true marks the intent as link-opened; launchMainFromBundle checks this flag in
            // a later Bundle.
            intent.putExtra("MLink", true)
            // With NEW_TASK plus CLEAR_TOP, if the target activity is already in the task, the
            // activities above it are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // With no parameters, the prepared intent is dropped and the main screen is started
            // instead, without the MLink flag or the flags set above.
            if (linkParams.isNullOrEmpty()) {
                val launchMain = Intent()
                launchMain.setClassName(activity, mainClassName.toString())
                activity.startActivity(launchMain)
                return
            }

            // Every parameter, type and id included, is also copied as a string extra; this loop
            // is reached only when linkParams is non-empty.
            for (entry in linkParams!!) {
                intent.putExtra(entry.key, entry.value)
            }
            activity.startActivity(intent)
        }
    }

    companion object {
        /**
         * Static parts, one per woven method, are created by initJoinPoints and used by the
         * matching public method to build its join point.
         */
        private var applicationSessionPoint: JoinPoint.StaticPart? = null
        private var exitSessionPoint: JoinPoint.StaticPart? = null
        private var splashConfigPoint: JoinPoint.StaticPart? = null
        private var registerPoint: JoinPoint.StaticPart? = null
        private var switchMainAyPoint: JoinPoint.StaticPart? = null
        private var enableMainAyPoint: JoinPoint.StaticPart? = null
        /**
         * Activity class names looked up through ICC in getInstance while the companion
         * initializes; each is null if the lookup returns null.
         */
        private var mainClassName: String? = null
        private var neighborClassName: String? = null
        private var rentDetailClassName: String? = null
        private var sellDetailClassName: String? = null
        /**
         * Single instance, set once in the companion's init.
         */
        private val instance: MagicWindowUtil?

        init {
            // Join points are prepared first, so they exist before any instance method builds one.
            initJoinPoints()
            // instance is still null here, so getInstance fills the class names and constructs the
            // object; later calls return this stored value.
            instance = getInstance()
        }

        // AspectJ static join points of the woven methods
        private fun initJoinPoints() {
            // Each signature gives the modifier string, the method name, the declaring class, the
            // parameter types and names, and the return type; the last makeSJP argument is the
            // source line recorded for the join point.
            val factory = Factory("MagicWindowUtil.kt", MagicWindowUtil::class.java)
            applicationSessionPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "applicationSession", "com.alsavia.littlebusiness.module.jpush.MagicWindowUtil", "android.app.Application", "context", "", "void"), 27)
            exitSessionPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "exitSession", "com.alsavia.littlebusiness.module.jpush.MagicWindowUtil", "", "", "", "void"), 40)
            splashConfigPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "splashConfig", "com.alsavia.littlebusiness.module.jpush.MagicWindowUtil", "", "", "", "void"), 55)
            registerPoint = factory.makeSJP("method-execution", factory.makeMethodSig("12", "register", "com.alsavia.littlebusiness.module.jpush.MagicWindowUtil", "", "", "", "void"), 67)
            switchMainAyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "switchMainAy", "com.alsavia.littlebusiness.module.jpush.MagicWindowUtil", "android.net.Uri:cn.jiguang.jmlinksdk.api.YYBCallback", "uri:callback", "", "void"), 0)
            enableMainAyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "enableMainAy", "com.alsavia.littlebusiness.module.jpush.MagicWindowUtil", "android.os.Bundle", "args", "", "void"), 157)
        }

        @JvmStatic
        fun getInstance(): MagicWindowUtil {
            // Returns the stored instance once the companion has set it; only the call made from
            // init reaches the lookups below.
            if (instance != null) return instance!!
            // The main and neighbor names come from the Constant component, and the detail screens
            // come from Rent and Sell.
            mainClassName = ICC.getWant(KKComponent.Constant.toString(), "CLZ_ATY_MAIN", true) as String?
            neighborClassName = ICC.getWant(KKComponent.Constant.toString(), "CLZ_ATY_NEIGHBOR", true) as String?
            rentDetailClassName = ICC.getWant(KKComponent.Rent.toString(), "CLZ_RENT_HOUSE_DETAIL_ATY", false) as String?
            sellDetailClassName = ICC.getWant(KKComponent.Sell.toString(), "CLZ_SELL_HOUSE_DETAIL_ATY", false) as String?
            return MagicWindowUtil()
        }

        @JvmStatic
        internal fun initJMLink(util: MagicWindowUtil, application: Application?, point: JoinPoint?) {
            // Skips the SDK entirely once the crash flag has been cleared; a failed init clears
            // the flag, so later guarded calls skip as well.
            if (util.isCrashGuardEnabled()) {
                try {
                    JMLinkAPI.getInstance().init(application)
                    // Reached only when init returns without throwing.
                    JConstants.isInstrumentationHookFailed = false
                } catch (e: Exception) {
                    util.clearCrashFlag()
                    Timber.e(e)
                }
            }
        }

        /**
         * Undoes both registrations made in registerCallbacks, using the same key string; an
         * exception clears the crash flag.
         */
        @JvmStatic
        internal fun unregisterCallbacks(util: MagicWindowUtil, point: JoinPoint?) {
            if (util.isCrashGuardEnabled()) {
                try {
                    JMLinkAPI.getInstance().unregisterDefault()
                    JMLinkAPI.getInstance().unregister("dfy_prod_2019")
                } catch (e: Exception) {
                    util.clearCrashFlag()
                    Timber.e(e)
                }
            }
        }

        /**
         * Runs callback registration first, then turns the SDK's debug mode off; if registration
         * throws, setDebugMode is skipped and the crash flag is cleared.
         */
        @JvmStatic
        internal fun disableDebugMode(util: MagicWindowUtil, point: JoinPoint?) {
            if (util.isCrashGuardEnabled()) {
                try {
                    util.registerWithAspect()
                    JMLinkAPI.getInstance().setDebugMode(false)
                } catch (e: Exception) {
                    util.clearCrashFlag()
                    Timber.e(e)
                }
            }
        }

        /**
         * Has no crash-flag check of its own; registerWithAspect, called inside the guarded try of
         * disableDebugMode, is the path that reaches it through RegisterCallbacksClosure.
         */
        @JvmStatic
        internal fun registerCallbacks(util: MagicWindowUtil, point: JoinPoint?) {
            // The default handler and the keyed handler both forward the link parameters to
            // routeToTarget; the second callback argument is ignored.
            JMLinkAPI.getInstance().registerDefault(JMLinkCallback { params, _ -> util.routeToTarget(params) })
            JMLinkAPI.getInstance().register("dfy_prod_2019", JMLinkCallback { params, _ -> util.routeToTarget(params) })
        }

        /**
         * Answers the callback itself unless it hands it to checkYYB: onSuccess after router, and
         * onFailed on an exception or when the guard is off.
         */
        @JvmStatic
        internal fun handleUriRoute(util: MagicWindowUtil, uri: Uri?, callback: YYBCallback, point: JoinPoint?) {
            Timber.i("%s%s", util.tag, "isValid::==>=" + util.isCrashGuardEnabled())
            if (util.isCrashGuardEnabled()) {
                try {
                    if (uri != null) {
                        JMLinkAPI.getInstance().router(uri)
                        // onSuccess follows as soon as router returns without throwing.
                        callback.onSuccess()
                    } else {
                        // With no Uri, the callback is handed to checkYYB instead of being
                        // answered here.
                        JMLinkAPI.getInstance().checkYYB(callback)
                    }
                } catch (e: Exception) {
                    util.clearCrashFlag()
                    Timber.e(e)
                    // An exception from router, onSuccess or checkYYB clears the guard and reports
                    // failure.
                    callback.onFailed()
                }
            } else {
                callback.onFailed()
            }
        }

        /**
         * Starts the main screen only for a Bundle with MLink=true, the flag routeToTarget puts on
         * the intents it launches; a null Bundle, a missing flag or no top activity does nothing.
         */
        @JvmStatic
        internal fun launchMainFromBundle(util: MagicWindowUtil, bundle: Bundle?, point: JoinPoint?) {
            if (bundle != null && bundle.getBoolean("MLink", false)) {
                val activity = KKActivityStack.getInstance().getTopActivity()
                if (activity != null) {
                    val launchMain = Intent()
                    launchMain.setClassName(activity, mainClassName.toString())
                    activity.startActivity(launchMain)
                }
            }
        }

        // Rethrows any throwable unchanged
        private fun rethrow(thrown: Throwable): RuntimeException = throw thrown
    }
}
