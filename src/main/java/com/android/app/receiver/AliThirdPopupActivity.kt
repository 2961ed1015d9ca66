/*
 * The push SDK opens this activity when a notification is tapped. It asks PushReceiverUtil for the
 * intent to open, starts it and finishes itself, then logs the notification's title, summary and
 * extras.
 */
package com.android.app.receiver

import android.os.Bundle
import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.alsavia.nonui.util.logFormatted

/**
 * 三方推送详情跳转
 * *  com.alibaba.sdk.android.push.AndroidPopupActivity
 */
open class AliThirdPopupActivity : AndroidPopupActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        "%s:=>%s".logFormatted(TAG, arrayOf("onCreate"))
    }

    /**
     * 通知栏被点击，自定义页面
     */
    override fun onSysNoticeOpened(title: String, summary: String, extMap: Map<String, String>) {
        // Any exception from building or starting the intent is only printed, and finish() is then
        // skipped. The log below runs either way.
        try {
            val intent = PushReceiverUtil.getNotifyOpenIntent(this)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ("${TAG}onSysNoticeOpened \n"
                + title + " \n"
                + summary + " \n"
                + extMap).logFormatted(null, emptyArray<Any?>())
    }

    companion object {
        private const val TAG = "AliThirdPopupActivity"
    }
}
