/*
 * Fires component calls through the CC library. Each method builds a call from a target name and
 * an action, adds any params, then runs it. Every method except jumpLogin targets Constant.NAME.
 * Because NAME is evaluated lazily, the first call to one of those methods triggers buildTarget.
 */
package com.obrilio.searchstorage.provider

import com.alsavia.nonui.component.KKComponent
import com.billy.cc.core.component.CC
import com.zenmetor.mgr.cc.CCReactManager

object SearchCC {

    interface Constant {
        companion object {
            /**
             * Built once, when Constant is first accessed: the receiver that MainSearchCCProvider
             * registers.
             */
            val NAME = CCReactManager.instance.buildTarget(KKComponent.ShortEnter.toString(), true)

            /** actions  **/
            const val ACTION_SHOW_FILTER_DIALOG = "action_show_filter_dialog"
            const val ACTION_NAVIGATOR_JS_WEB_ACTIVITY = "action_navigator_js_web_activity"
        }
    }

    // 显示过滤器
    fun showFilterDialog(category: String?) {
        // category is passed as given, null included, under the "category" key.
        CC.obtainBuilder(Constant.NAME)
                .setActionName(Constant.ACTION_SHOW_FILTER_DIALOG)
                .addParam("category", category)
                .build()
                .callAsync()
    }

    // 跳转到hybrid 原生插件界面
    fun navigatorJsWebActivity(title: String?, url: String?) {
        // Ends with call() while the other calls here end with callAsync().
        CC.obtainBuilder(Constant.NAME)
                .setActionName(Constant.ACTION_NAVIGATOR_JS_WEB_ACTIVITY)
                .addParam("url", url)
                .addParam("title", title)
                .build()
                .call()
    }

    // 跳转到登录
    fun jumpLogin() {
        // Unlike Constant.NAME, which is built with true, this target is built from
        // SearchCC.toString() with false.
        CC.obtainBuilder(CCReactManager.instance.buildTarget(SearchCC.toString(), false))
                .setActionName("loginForUserInfo")
                .build()
                .callAsync()
    }

    /**
     * The action name is a literal here rather than a Constant entry.
     */
    fun showVipPermissions() {
        CC.obtainBuilder(Constant.NAME)
                .setActionName("RENT_CC_USER_VIP_PERMISSIONS")
                .build()
                .callAsync()
    }
}
