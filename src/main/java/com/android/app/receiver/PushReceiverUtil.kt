/*
 * Keeps a one-shot notifyOpened flag and builds the intent that opens the app from a notification.
 * getNotifyOpenIntent sets the flag and chooses between MainActivityV2 and StartActivity depending
 * on whether KKActivityStack has a top activity. consumeMessagePair later picks either the
 * action_message pair or an empty pair from the flag, then clears it.
 */
package com.android.app.receiver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.app.activity.MainActivityV2
import com.android.app.activity.StartActivity
import com.alsavia.nonui.util.BuildReader
import com.alsavia.nonui.util.runIfDebug
import com.alsavia.nonui.util.useSafely
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.net.NetUtil
import timber.log.Timber

/**
 * K push receiver util
 */
object PushReceiverUtil {

    private var notifyOpened = false

    fun setNotifyOpened(notifyOpened: Boolean) {
        PushReceiverUtil.notifyOpened = notifyOpened
    }

    /**
     * Returns false both when there is no top activity and when the lookup throws.
     */
    fun existActivityAlive(): Boolean {
        return try {
            KKActivityStack.getInstance().getTopActivity() != null
        } catch (e: Exception) {
            runIfDebug {
                Timber.e(e)
            }
            false
        }
    }

    /**
     * 获取 Intent 通知栏
     */
    fun getNotifyOpenIntent(context: Context?): Intent? {
        if (context == null) return null
        // This is assigned inside the block, so null is returned if the block ends before that
        // assignment.
        var resultIntent: Intent? = null
        useSafely("PushReceiverUtil") {
            // Despite its name, this is true when no top activity exists; choose is passed its
            // negation.
            val existActivityAlive = !existActivityAlive()
            val cla = NetUtil.instance.choose(!existActivityAlive,
                    MainActivityV2::class.java, StartActivity::class.java)
            val intent = Intent(context, cla)
            resultIntent = intent
            //这里可以自定义跳转方法
            val bundle = Bundle()
            notifyOpened = true
            bundle.putString("action_message", "action_message")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtras(bundle)
            if (existActivityAlive) {
                val launchIntent = context.packageManager.getLaunchIntentForPackage(BuildReader.getAppModulePackage(context))
                launchIntent?.flags = 0
                notifyOpened = true
            }
        }
        return resultIntent
    }


    fun consumeMessagePair(): Pair<String, String> {
        val messagePair = NetUtil.instance.choose(notifyOpened,
                Pair("action_message", "action_message"),
                Pair("", ""))
        // The flag is reset on every read, so a later call without a new notification open sees it
        // false.
        notifyOpened = false
        return messagePair
    }


}
