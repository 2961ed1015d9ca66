/*
 * Sends synchronous calls to the MAIN component for two web-view navigation actions. Each call
 * passes the url plus optional extra params.
 */
package com.android.app.provider.web

import com.billy.cc.core.component.CC
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.zenmetor.ui.net.NetUtil

class WebCC {

    companion object {

        /**
         * 导航到web_view
         *
         * @param url       url
         */
        fun navigateJsWeb(url: String, params: HashMap<String, String>?) {
            val builder = ICC.getMainCC(KKComponent.Constant.MAIN.toString())
                    .addParam("url", url)
                    .setActionName("navigate_js_web_view")
            if (params != null) {
                val keys = params.keys
                for (key in keys) {
                    // An entry is copied only if its key passes isNotBlankText and its value is
                    // non-null; other entries are skipped.
                    if (NetUtil.instance.isNotBlankText(key) && params[key]
                            != null) {
                        builder.addParam(key, params[key])
                    }
                }
            }
            // The call's result is discarded.
            builder.build().call()
        }


        fun navigateTokenWebView(url: String, params: MutableMap<String, String>? = null) {
            val scc = ICC.getMainCC(KKComponent.Constant.MAIN.toString())
                    .setActionName("navigate_token_web_view")
                    .addParam("url", url)
            params?.let {
                // Unlike navigateJsWeb, the map is passed through unfiltered.
                scc.addParams(it)
            }
            scc.build().call()
        }
    }
}
