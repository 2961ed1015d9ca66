/*
 * Decides where the app goes at launch. onCreate first tags the launch intent with tracking
 * extras. When AnalysisInitialHelper.isUseAgentFollowState() holds, it runs version-upgrade
 * housekeeping, opens the database, starts JWindowUtil and fetches the token asynchronously.
 * Otherwise it forwards the same intent to UserPermissionsActivity and finishes. The token result
 * leads, sometimes through MainInitCC.getLoginInfo, to checkWindowThenNavigate, which lets
 * JWindowUtil.naviMainAty handle the launch or falls back to navigateNext. activityRef and yyBack
 * are set in onCreate and read later by onAttachedToWindow and checkWindowThenNavigate.
 */
package com.android.app.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.android.app.R
import com.android.app.db.SQLiteHelpter
import com.android.app.provider.init.MainInitCC
import com.android.app.receiver.PushReceiverUtil
import com.android.app.util.AnalysisInitialHelper
import com.android.lib.application.IApplication
import com.android.lib.utils.AndUtil
import com.android.lib.utils.FitSystemWindowExtensions
import com.alsavia.littlebusiness.module.jpush.JWindowUtil
import com.alsavia.nonui.base.AppConfig
import com.braledex.network.store.UserStore
import com.braledex.network.token.TokenManager
import com.example.xh.toolsdk.update.UpdateUtils
import com.zenmetor.ui.base.Callback
import org.jetbrains.anko.startActivity
import java.io.File
import java.lang.ref.WeakReference

class StartActivity : AppBaseActivity() {
    private val tag = "StartActivity"
    private var appVersionCode = 0
    /**
     * Version read from UserStore before onCreate overwrites it, so the cleanup thresholds below
     * compare against the previously stored version rather than the current build.
     */
    private var storedVersion = 0

    //内存泄漏
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Handle returned by JWindowUtil.getYYBack and passed back into JWindowUtil.naviMainAty; it
     * stays null when the agent-follow branch is skipped.
     */
    private var yyBack : Any? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // activityRef is set only in the agent-follow branch of onCreate and cleared in onDestroy,
        // so this block runs only on that path.
        if (activityRef != null) {
            FitSystemWindowExtensions.loadStatusBarHeight(null)
            IApplication.setNetworkConnected(AndUtil.isNetworkConnected(activityRef?.get(), AppConfig.INSTANT.platformTag))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_main)
        // 进入到app方式 app
        intent.putExtra("pageTrackTag", "app")
        // Tracking payload, serialised to JSON and stored on the intent as pageTrackTagInfo; the
        // event value joins business, module, page and action with underscores.
        val tagDto = HashMap<String,String>(6)
        tagDto["business"] = "G"
        tagDto["module"] = "ot" //模块
        tagDto["page"] = "ap"  //页面
        tagDto["action"] = "o"  //动作
        tagDto["event"] = "G_ot_ap_o"   //事件
        tagDto["timeStamp"] = (System.currentTimeMillis()).toString() //时间戳
        intent.putExtra("pageTrackTagInfo", JSON.toJSONString(tagDto))

        if(AnalysisInitialHelper.isUseAgentFollowState()){
            activityRef = WeakReference(this)
            appVersionCode = AppConfig.INSTANT.appVersionCode
            storedVersion = UserStore.getVersion()
            // On an upgrade, where the stored version is below the build's code, ignored update
            // versions are cleared and the first-start and first-map flags are raised. setVersion
            // makes this run only once per version.
            if (appVersionCode > UserStore.getVersion()) {
                UpdateUtils.clearIgnoredVersions(AppConfig.INSTANT.app)
                UserStore.setFirstStart(true)
                UserStore.setVersion(appVersionCode)
                UserStore.setFirstMap(true)
            }
            // Example: with a stored version of 200000, both this check and the one below pass, so
            // the old files are removed and dfy_base.db is deleted; from 220000, only the database
            // is deleted.
            if (UserStore.getFirstStart() && storedVersion < 210000) {
                //删除所有旧有的cache文件夹下不在lib下的文件，或者将文件夹全部删除
                val cacheFile = cacheDir
                // This is the parent of cacheDir, so every sibling entry except lib is removed,
                // not only the cache contents.
                val cache = File(cacheFile.parent)
                if (cache.exists()) {
                    val names = cache.list()
                    if (names != null) {
                        for (name in names) {
                            if ("lib" != name) {
                                deleteFileTree(File(cache, name))
                            }
                        }
                    }
                }
            }
            if (UserStore.getFirstStart() && storedVersion < 230000) {
                deleteDatabase("dfy_base.db")
            }
            // Opened after the possible deleteDatabase above.
            SQLiteHelpter.openDatabase()


            // Receives a copy of the extras, which includes the tracking entries added above.
            JWindowUtil.startInit(intent.extras?.deepCopy())

                // JWindowCallback.onFailed hands this callback a null result, so it takes Any?.
                yyBack = JWindowUtil.getYYBack(this@StartActivity,object : Callback<Any?> {
                    override fun onResult(result: Any?) {
                        navigateNext()
                    }
                } as Callback<Any>)

        TokenManager.asyGetToken(object : Callback<Boolean>{
            override fun onResult(result: Boolean) {
                val isLogin = result as Boolean
                // Logged-in users first load login info; either way, navigation goes through
                // checkWindowThenNavigate.
                if (AnalysisInitialHelper.isUseAgentFollowState() && isLogin) {
                    MainInitCC.getLoginInfo { _, _ ->
                        checkWindowThenNavigate(this@StartActivity)
                    }
                }else{
                    checkWindowThenNavigate(this@StartActivity)

                }
            }

        })


        }else{
            (intent ?: Intent()).setClass(this, UserPermissionsActivity::class.java)
            // The current intent, retargeted to UserPermissionsActivity with its tracking extras
            // kept, is relaunched and this screen closes.
            startActivity(intent)
            finish()
        }

    }



    override fun onDestroy() {
        super.onDestroy()
        activityRef = null
    }

    /**
     * While JWindowUtil reports it is not unmounted, naviMainAty gets the launch intent's data URI
     * and yyBack. A true result ends the work here; a false result, or an unmounted state, falls
     * back to navigateNext.
     */
    private fun checkWindowThenNavigate(startAty: StartActivity) {
        if (!JWindowUtil.isUnmounted()) {
            if (JWindowUtil.naviMainAty(startAty.activityRef?.get()?.intent?.data, startAty.yyBack)) {
            } else {
                startAty.navigateNext()
            }
        }else{
            startAty.navigateNext()
        }
    }


    /**
     * On first start this goes to FirstShowActivity. Otherwise a pending push message pair is
     * consumed from PushReceiverUtil and handed to MainActivityV2 as an intent extra. The zero
     * transition ids turn off the switch animation.
     */
    private fun navigateNext() {
        if (UserStore.getFirstStart()) {
            startActivity<FirstShowActivity>()
        } else {
            val pair = PushReceiverUtil.consumeMessagePair()
            startActivity<MainActivityV2>(pair)
        }
        overridePendingTransition(0, 0)
    }



    companion object {
        /**
         * Depth-first delete: children are removed before their directory because File.delete only
         * removes empty directories. Returns false for null, for a directory whose listing fails,
         * or at the first child that cannot be deleted, leaving the remaining entries in place.
         */
        private fun deleteFileTree(file: File?): Boolean {
            if (file != null && file.isDirectory) {
                val files = file.list()
                if (files != null) {
                    var i = 0
                    val len = files.size
                    while (i < len) {
                        if (!deleteFileTree(File(file, files[i]))) {
                            return false
                        }
                        i++
                    }
                } else {
                    return false
                }
            }
            return file != null && file.delete()
        }
    }
}
