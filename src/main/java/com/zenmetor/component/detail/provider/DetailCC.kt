/*
 * Helper functions that send requests to other components by action name, with parameters, and
 * read values back from the call results; one function instead starts the login screen directly.
 * Each call follows the same chain: pick a target component, set the action name, add parameters,
 * build, call, and for the query helpers read one data item from the result. The functions keep no
 * state of their own, so they can be called in any order.
 */
package com.zenmetor.component.detail.provider

import android.content.Intent
import android.support.v4.app.Fragment
import com.billy.cc.core.component.CC
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.zenmetor.component.detail.R
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.TempComponent

class DetailCC {

    companion object {

        /**
         * The safe-call chain skips the call when any step in it yields null, so a failed builder
         * drops the request without an error.
         */
        fun openWeb(params: Map<String, Any?>) {
            val cc =
                CC.obtainBuilder(DetailUIProvider.getMainComponentName()).setActionName("action_open_web")

            cc?.addParams(params)?.build()?.call()
        }


        /**
         * Targets the main component for KKComponent.Constant with an action chosen by the caller,
         * passing the url and title as separate parameters.
         */
        fun navigateWeb(url: String, title: String, action: String) {
            ICC.getMainCC(KKComponent.Constant.toString()).setActionName(action)
                .addParam("url", url)
                .addParam("title", title)
                .build().call()
        }

        /**
         * 租房详情跳转
         */
        fun openRentDetail(id: String?, neighborId: String?) {

            val toDetail = "action_rent_detail"
            val b = ICC.getComponentCC(TempComponent.RENT.toString())
                .setActionName(toDetail)
                .addParam("id", id)
                .addParam("neighborId", neighborId)
                .build()
            b.call()
        }

        fun formatTime(time: Long): String {
            val cc =
                CC.obtainBuilder(
                    DetailUIProvider.getMainComponentName()
                ).setActionName("action_format_time")
                    .addParam("time", time)
                    .build()
            // The second argument is the fallback, so a result without a "formatTime" item gives
            // "--"; the cast throws if the item is not a String.
            val formatTime = cc.call().getDataItem("formatTime", "--") as String
            return formatTime
        }

        fun getMainClazzName(componentName: String, action: String): String {
            val cc = ICC.getMainCC(componentName)
                .setActionName(action)
                .build()
            // The non-null cast throws if the result has no "ClazzName" item or holds a value that
            // is not a String; DetailUIProvider answers its class-name actions under this key.
            val clazzName = cc.call().getDataItem("ClazzName") as String
            return clazzName

        }

        fun getComponentClazzName(componentName: String, action: String): String {
            val cc = ICC.getComponentCC(componentName)
                .setActionName(action)
                .build()
            val clazzName = cc.call().getDataItem("ClazzName") as String
            return clazzName
        }

        fun isLoggedIn(): Boolean {
            val cc = CC.obtainBuilder(DetailUIProvider.getMainComponentName())
                .setActionName("action_login_state")
                .build()
            // A missing or null "loginState" becomes false; a value that is not a Boolean makes
            // the cast throw.
            return cc.call().getDataItem("loginState") as Boolean? ?: false
        }

        /**
         * Prefers the fragment so that the result returns to the fragment's onActivityResult; with
         * no fragment context it falls back to the top activity of KKActivityStack, and with
         * neither nothing is started.
         */
        fun loginForResult(fragment: Fragment?, requestCode: Int) {

            val intent = Intent()
            if (fragment?.context != null) {
                // The target is set by class name, so the login activity needs no compile-time
                // reference from this module.
                intent.setClassName(fragment.context!!, "com.alsavia.login.module.FullLoginActivity")
                // The intent is started only when the fragment is attached to an activity, since
                // the transition must be applied on that activity.
                if (fragment.activity != null) {
                    fragment.startActivityForResult(intent, requestCode)
                    // Called right after the start so that the bottom slide-in animation replaces
                    // the default transition.
                    fragment.activity!!.overridePendingTransition(
                        R.anim.dialog_translate_bottom_enter,
                        R.anim.exit_none
                    )
                }
            } else {
                val topActivity = KKActivityStack.getInstance().getTopActivity()
                topActivity?.let {
                    intent.setClassName(topActivity, "com.alsavia.login.module.FullLoginActivity")
                    topActivity.startActivityForResult(intent, requestCode)
                    topActivity.overridePendingTransition(
                        com.zenmetor.component.detail.R.anim.dialog_translate_bottom_enter,
                        com.zenmetor.component.detail.R.anim.exit_none
                    )
                }

            }
        }

        /**
         * Adds fixed sharing extras to the url and title, then sends them through callMainAction
         * to the same target that navigateWeb uses.
         */
        fun shareUrl(url: String, title: String, action: String) {
            val params = HashMap<String, String>()
            params["url"] = url
            params["title"] = title
            params["from"] = "keyShareType"
            params["ignoreDensityAdapter"] = "true"
            params["h5_share_keyword"] = "adviserShare"
            callMainAction(action, params)
        }

        fun callMainAction(action: String, params: Map<String, String>) {
            ICC.getMainCC(KKComponent.Constant.toString())
                .setActionName(action)
                .addParams(params)
                .build()
                .call()

        }
    }
}
