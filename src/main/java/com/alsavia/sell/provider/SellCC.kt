/*
 * Wraps component calls for the sell module and for web view navigation. The first three functions
 * call the Sell component with an action and read the reply: the whole data map, the "ClazzName"
 * item or the "FragmentInstant" item, keys that SellProvider fills. The navigate functions call
 * the Constant component's web view actions with the url, an optional title and any extra token
 * entries as parameters.
 */
package com.alsavia.sell.provider

import android.support.v4.app.Fragment
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent

object SellCC {
    fun callForDataMap(action: String): Map<String, Any?> {
        val cc = ICC.getMainCC(KKComponent.Sell.toString())
        cc.setActionName(action)
        return cc.build().call().data
    }

    fun getClazzName(action: String): String {
        val cc = ICC.getMainCC(KKComponent.Sell.toString())
        cc.setActionName(action)
        // The item type is taken on trust; an action that does not put a ClazzName string here
        // will not return one.
        return cc.build().call().getDataItem<String>("ClazzName")
    }

    fun getFragment(action: String): Fragment {
        val cc = ICC.getMainCC(KKComponent.Sell.toString())
        cc.setActionName(action)
        return cc.build().call().getDataItem<Fragment>("FragmentInstant")

    }


    fun openWebView(url: String) {
        navigateJsWebView(url, null)
    }

    /**
     * Each token entry becomes a separate call parameter next to url.
     */
    fun navigateJsWebView(url: String, token: Map<String, String>?) {
        val cc = ICC.getMainCC(KKComponent.Constant.toString())
        cc.setActionName("navigate_js_web_view")
        cc.addParam("url", url)
        token?.forEach {
            cc.addParam(it.key, it.value)
        }
        cc.build().call()
    }

    fun navigateTokenWebView(url: String, token: Map<String, String>?) {
        val cc = ICC.getMainCC(KKComponent.Constant.toString())
        cc.setActionName("navigate_token_web_view")
        token?.forEach {
            cc.addParam(it.key, it.value)
        }
        cc.addParam("url", url)
        cc.build().call()
    }

    /**
     * Sends the same token web view action without token entries, adding a title parameter.
     */
    fun navigateTokenWebViewWithTitle(url: String, title: String) {
        val cc = ICC.getMainCC(KKComponent.Constant.toString())
        cc.setActionName("navigate_token_web_view")
        cc.addParam("url", url)
        cc.addParam("title", title)
        cc.build().call()
    }
}
