package com.alsavia.sell.module.detail

import android.os.Bundle
import android.view.View
import com.alsavia.sell.provider.SellCC

/**
 * Tap on a buying / selling / trading guide entry of the detail page: opens the guide's page [url]
 * in the app's web view, with the entry's title, content and share fields as page parameters.
 */
internal class RaidersWebAction(private val url: String?, private val args: Bundle) : (View) -> Unit {
    override fun invoke(v: View) {
        val target = url ?: return
        val params = HashMap<String, String>()
        for (key in args.keySet()) {
            args.get(key)?.let { params[key] = it.toString() }
        }
        SellCC.navigateJsWebView(target, params)
    }
}
