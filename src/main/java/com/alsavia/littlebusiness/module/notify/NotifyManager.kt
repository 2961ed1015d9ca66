/*
 * Builds indefinite Snackbars that ask the user to turn on app notifications, and ties their
 * showing and hiding to a lifecycle through the LifecycleObserver objects it returns. The two set*
 * methods build a bar, either brief style through getBriefSnackBar or message style through
 * createMessageSnackBar. The returned observer shows the bar on ON_CREATE if notifications are off
 * and tags it on a view under R.id.auto_tag. It re-checks on ON_RESUME and dismisses the tagged
 * bar on ON_DESTROY. The companion flag briefHasShow is shared by every observer; while it is
 * true, brief bars are closed rather than shown. Clicks go to a SnackBarCallback, which also holds
 * the bar so its onClick can close it.
 */
package com.alsavia.littlebusiness.module.notify

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.app.NotificationManagerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.android.lib2.helper.PrefHelper
import com.company.lib.ktextension.otherwise
import com.company.lib.ktextension.runIf
import com.company.lib.ktextension.yes
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.tools.KKLytParams
import com.alsavia.ui.tools.ViewUtils
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getAppColor

class NotifyManager private constructor() {
    companion object {
        const val MESSAGE_TITLE_LIST_PUBLISH_STEP: String = "随时接收购房意向客户咨询，重要提醒不错过！"
        const val MESSAGE_TITLE_LIST_RESERVE_STEP: String = "第一时间掌握预约看房结果反馈，重要提醒不错过！"
        const val MESSAGE_TITLE_MESSAGE_STEP: String = "第一时间收到留言回复，重要提醒不错过！"


        const val BRIEF_TITLE_HOUSE_LIST_PUBLISHED = "开启消息通知，随时接收购房意向客户咨询"
        const val BRIEF_TITLE_HOUSE_LIST_COLLECTED = "开启消息通知，不再错过好房上新、降价信息"
        const val BRIEF_TITLE_HOUSE_LIST = "开启消息通知，第一时间获得新上笋盘信息"
        const val BRIEF_TITLE_NOTICES = "开启消息通知，不再错过重要提醒"

        const val MESSAGE_TITLE_NOTICES = "第一时间收到留言回复、最新笋盘、价格波动；" +
                " 随时接收购房意向客户咨询、预约看房结果反馈；" +
                " 重要提醒不错过！"

        private val TAG = "NotifyManager"

        /**
         * Shared instance; the constructor is private and every helper lives on the companion, so
         * this object carries no state of its own.
         */
        val INSTANT = NotifyManager()

        /**
         * Process-wide and read by every observer. It becomes true when a resume finds
         * notifications enabled, or when the close icon is tapped through defaultSnackBarCallback.
         */
        var briefHasShow = false
        var briefVisible = 0

        var messageVisible = 0

        var notifyListVisible = 0

        /**
         * Preference key written as true when a message bar built with isClose set is refused.
         */
        const val KEY_PRE_NOTIFY_LIST_SHOW_FLAG = "KEY_PRE_NOTIFY_LIST_SHOW_FLAG"


        /**
         * The bar is built at once, anchored on ctr. The caller must register the returned
         * observer on a lifecycle. function is an extra gate, and null means always allowed; the
         * listener receives the bar so its onClick can close it.
         */
        fun setFragmentBriefSnackBar(ctr: View, content: String, fragment: Fragment?, listener: SnackBarCallback?, function: (() -> Boolean)?): LifecycleObserver {

            val context = ctr.context!!

            val snackBar: Snackbar? = getBriefSnackBar(ctr, content, listener, listener?.topMargin ?: 0, listener?.autoDismiss ?: true)

            if (listener != null) {
                listener.snackbar = snackBar
            }

            // set while invokeResume runs, so onResume may show or hide the bar again
            var created = false
            return object : LifecycleObserver {

                /**
                 * A lifecycle-driven ON_RESUME runs with created false, so it can only close the
                 * bar or set briefHasShow. Only a manual invokeResume can show or dismiss the bar
                 * for the other reasons in onResume.
                 */
                fun invokeResume() {
                    created = true
                    onResume()
                    created = false
                }

                @SuppressWarnings("unused")
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                fun onCreate() {
                    // `and` is not short-circuiting, so function is invoked even when briefHasShow
                    // is already true. The bar is tagged on the fragment view even when it is not
                    // shown, so later callbacks can find it.
                    if (!isNotificationEnabled(context)) {
                        runIf((!briefHasShow) and (function == null || function.invoke())) {
                            snackBar?.show()
                        }
                        fragment?.view?.setTag(R.id.auto_tag, snackBar)
                    }
                }

                @SuppressWarnings("unused")
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // Closes only the tagged bar; if the fragment view or its tag is missing,
                    // close receives null and nothing is dismissed.
                    close(fragment?.view?.getTag(R.id.auto_tag) as Snackbar?)
                }

                @SuppressWarnings("unused")
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    // Order matters: the shared flag wins first, then a fresh permission check,
                    // which also latches briefHasShow so every other brief bar closes on its next
                    // resume.
                    if (briefHasShow) {
                        close(snackBar)
                    } else {
                        val enabled = isNotificationEnabled(context)
                        if (enabled) {
                            briefHasShow = true
                            close(snackBar)
                        } else {

                            // `as?` binds tighter than `?:`, so the tagged bar is preferred and
                            // the locally built bar is the fallback.
                            val _snackBar: Snackbar? = fragment?.view?.getTag(R.id.auto_tag) as? Snackbar ?: snackBar

                            if (_snackBar != null) {
                                // Example with created true: bar hidden and function returning
                                // true leads to show; bar shown and function returning false leads
                                // to dismiss. function may be invoked twice in one pass.
                                if ((_snackBar.isShown() == false) && (function == null || function.invoke()) && created) {
                                    _snackBar.show()
                                } else if ((function != null && !function.invoke()) && created && _snackBar.isShown()) {
                                    _snackBar.dismiss()
                                }
                            }
                        }
                    }
                }
            }
        }


        /**
         * Strips the Snackbar's own content and background and puts view_snackbar_notify, inflated
         * into a FrameLayout, in their place. autoDismiss only decides whether rltCtr gets a 4dp
         * elevation; nothing here dismisses the bar on a timer.
         */
        private fun getBriefSnackBar(
            view: View,
            con: String,
            listener: View.OnClickListener? = null,
            snackBarTopMargin: Int = 0,
            autoDismiss: Boolean): Snackbar {

            val context = view.getContext()

            // LENGTH_INDEFINITE keeps the bar up until close() runs or the close icon is tapped.
            val snack = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)

            (snack.view as ViewGroup).apply {
                setBackgroundColor(R.color.transparent.getAppColor())
                setPadding(0, 0, 0, 0)
                // Removes the default message and action views, so only the inflated layout is
                // visible.
                removeAllViews()
                val container = FrameLayout(context)
                val raw = LayoutInflater.from(context).inflate(R.layout.view_snackbar_notify, container)
                raw.also {
                    val tvContent = raw.findViewById<TextView>(R.id.tvContent)!!
                    tvContent?.text = con

                    raw.findViewById<View>(R.id.rltCtr)?.apply {
                        if (autoDismiss) {
                            elevation = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4F).toFloat()
                        }
                        background = ViewUtils.createInsetRoundedLayerDrawable(
                                0F,
                                1,
                                R.color.font_yellow.getAppColor(),
                                Color.parseColor("#FFFCE3"))

                    }

                    val btSetting = raw.findViewById<View>(R.id.btSetting)!!
                    val ivClose = raw.findViewById<View>(R.id.ivClose)!!

                    btSetting.background = ViewUtils.createRoundedLayerDrawable(
                            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 20F).toFloat(),
                            Color.parseColor("#ffFDD91A"))

                    // The bar is dismissed before the listener hears of the click, so a listener
                    // that also calls close acts on an already dismissed bar.
                    ivClose.setOnClickListener {
                        close(snack)
                        listener?.onClick(ivClose)

                    }
                    // The settings button does not close the bar; it only forwards the click.
                    btSetting.setOnClickListener {
                        listener?.onClick(btSetting)
                    }
                }

                addView(container)

                // Layout params are replaced only for a positive top margin; width is match_parent
                // and height is wrap_content.
                if (snackBarTopMargin > 0) {
                    layoutParams = KKLytParams.instance.run {
                        val width = matchParent
                        var lp: LinearLayout.LayoutParams? = null
                        // LayoutParams are created reflectively with (width, height)
                        useSafely("LayoutParamsExtension") {
                            lp = LinearLayout.LayoutParams::class.java.getConstructor(Int::class.java, Int::class.java)
                                    .newInstance(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                        lp?.apply {
                            topMargin = snackBarTopMargin
                        }
                    }
                }
            }

            return snack
        }

        /**
         * borderLevel true gives a brief bar that is subject to briefHasShow. false gives a
         * message bar anchored on root, which is shown regardless of briefHasShow.
         * listener.snackbar is assigned only in the brief branch.
         */
        fun setActivityMessageSnackBar(ctr: View,
                content: String,
                root: View?,
                listener: SnackBarCallback?,
                borderLevel: Boolean = false,
                isListMessageType: Boolean = false,
                function: (() -> Boolean)? = null,
                subContent: String? = null
        ): LifecycleObserver {

            val activity = ctr.getContext()!!

            // borderLevel picks a brief-style bar built from subContent, or content when subContent
            // is null; otherwise `root` must be non-null.
            val snackBar: Snackbar? = otherwise(yes(borderLevel) {
                val bar = getBriefSnackBar(ctr, subContent ?: content, listener, listener?.topMargin
                        ?: 0, listener?.autoDismiss ?: true)
                listener?.snackbar = bar
                bar
            }) {
                // isListMessageType is passed on as isClose, so refusing this bar also records
                // KEY_PRE_NOTIFY_LIST_SHOW_FLAG.
                createMessageSnackBar(root!!, content.toString(), listener, isListMessageType)
            }

            return object : LifecycleObserver {

                /**
                 * Unlike the fragment variant, there is no created flag, so lifecycle and manual
                 * resumes behave the same.
                 */
                fun invokeResume() {
                    onResume()
                }

                @SuppressWarnings("unused")
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                fun onCreate() {
                    if (!isNotificationEnabled(activity)) {
                        // Example: borderLevel false, briefHasShow true, notifications off and
                        // function null gives (false || true) && true, so the bar shows.
                        runIf((!briefHasShow || !borderLevel) && (function?.invoke() ?: true)) {
                            snackBar?.show()
                        }
                        root?.setTag(R.id.auto_tag, snackBar)
                    }
                }

                @SuppressWarnings("unused")
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    close(root?.getTag(R.id.auto_tag) as Snackbar?)
                }

                @SuppressWarnings("unused")
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    if (briefHasShow && borderLevel) {
                        close(snackBar)
                    } else {
                        if (isNotificationEnabled(activity)) {
                            briefHasShow = true
                            close(snackBar)
                        } else {
                            // When function returns false, the bar is left as it is rather than
                            // dismissed, unlike the fragment variant.
                            runIf(function?.invoke() ?: true) {
                                val _snackBar: Snackbar? = root?.getTag(R.id.auto_tag) as? Snackbar ?: snackBar
                                _snackBar?.show()
                            }

                        }
                    }
                }
            }

        }

        /**
         * Message-style bar: view_snack_bar_message replaces the default content. The refuse
         * button closes the bar, while the open-settings button only forwards the click.
         */
        private fun createMessageSnackBar(view: View, message: String, listener: View.OnClickListener? = null, isClose: Boolean = false): Snackbar {

            val context = view.getContext()

            val snack = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)

            (snack.view as ViewGroup).apply {
                setBackgroundColor(Color.parseColor("#FFFCE3"))
                setPadding(0, 0, 0, 0)
                removeAllViews()
                val container = FrameLayout(context)
                val raw = LayoutInflater.from(context).inflate(R.layout.view_snack_bar_message, container)
                val btRefuse = raw.findViewById<View>(R.id.tvRefuse)!!
                val tvOpenSetting = raw.findViewById<View>(R.id.tvOpenSetting)!!
                val tvContent = raw.findViewById<TextView>(R.id.tvContent)!!


                btRefuse.setOnClickListener { onMessageActionClick(snack, listener, btRefuse, isClose, it) }
                tvOpenSetting.background = ViewUtils.createRoundedLayerDrawable(DensityUtils.dp2px(AppConfig.INSTANT.app!!, 20F).toFloat(), Color.parseColor("#ffFDD91A"))
                tvOpenSetting.setOnClickListener { dispatchClick(listener, tvOpenSetting, it) }
                tvContent.text = message
                addView(container)

                // Replaces the plain background color set above with a bordered rounded drawable.
                background = ViewUtils.createInsetRoundedLayerDrawableWithColors(
                        DensityUtils.dp2px(AppConfig.INSTANT.app!!, 20F).toFloat(),
                        DensityUtils.dp2px(AppConfig.INSTANT.app!!, 20F).toFloat(), 0F, 0F, 1, R.color.bg_grey_stoke.getAppColor(), Color.parseColor("#F5F5F5"))
            }

            return snack
        }


        private fun dispatchClick(listener: View.OnClickListener?, view: View, v: View) {
            listener?.onClick(view)
        }

        /**
         * The bar is dismissed first, then the listener is notified, and only then is the
         * preference flag written for isClose bars.
         */
        private fun onMessageActionClick(_snackBar: Snackbar, listener: View.OnClickListener?, view: View, isClose: Boolean, v: View) {
            close(_snackBar)
            listener?.onClick(view)
            if (isClose) {
                PrefHelper.instance.put(KEY_PRE_NOTIFY_LIST_SHOW_FLAG, true)
            }
        }

        /**
         * A null bar is a no-op, which lets callers pass tags that may be missing.
         */
        fun close(bar: Snackbar?) {
            useSafely(TAG) { bar?.dismiss() }
        }

        /**
         * A null context counts as disabled, so callers would treat notifications as off and may
         * show the prompt.
         */
        fun isNotificationEnabled(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }


        /**
         * Opens the system's per-app notification settings for this package; a null context does
         * nothing.
         */
        fun openNotificationSettings(context: Context?) {
            if (context == null) {
                return
            }
            val intent = Intent()
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            context.startActivity(intent)
        }


        /**
         * The getter builds a new callback on each access, so a caller must keep the instance it
         * passed in if it needs the snackbar field later.
         */
        val defaultSnackBarCallback: SnackBarCallback
            get() = object : SnackBarCallback() {
                override fun onClick(v: View?) {
                    val vId = v?.id
                    val isCloseOrRefuse = (vId) == R.id.ivClose ||
                            (vId) == R.id.tvRefuse

                    // Only the close icon sets briefHasShow; refusing a message bar closes it but
                    // leaves brief bars eligible to show.
                    if (isCloseOrRefuse) {
                        close(snackbar)
                        runIf(vId == R.id.ivClose) {
                            briefHasShow = true
                        }
                    }

                    // Opening settings leaves the bar up; the next resume that finds notifications
                    // enabled closes it and latches briefHasShow.
                    if (vId == R.id.tvOpenSetting || vId == R.id.btSetting) {
                        openNotificationSettings(v!!.context!!)
                    }
                }
            }

    }

    /**
     * topMargin and autoDismiss are read when a brief bar is built, so they must be set before the
     * callback is passed in; snackbar is filled in by the set* methods.
     */
    abstract class SnackBarCallback : View.OnClickListener {
        var topMargin: Int = 0
        var autoDismiss = true

        var snackbar: Snackbar? = null
    }
}
