/*
 * Builds H5 page URLs that carry fixed app parameters and, optionally, the current login tokens,
 * and checks URL strings for those parameters. Both public builders delegate to buildSynUrl.
 * hasLoginTokens and isFromApp read the raw string without parsing it as a URI.
 */
package com.alsavia.main.component.helper

import android.text.TextUtils
import com.braledex.network.token.TokenManager
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil

object H5TokenSynTools {

    fun buildSynUrlPlain(url: String): String {
        return buildSynUrl(url, plain = true)
    }

    fun buildSynUrlWithTokens(url: String): String {
        return buildSynUrl(url, plain = false)
    }

    /**
     * Splits on "&" and keeps only segments of the form key=value with a non-empty key; a repeated
     * key keeps its last value. Both token and refreshToken must be present and non-empty.
     */
    fun hasLoginTokens(url: String): Boolean {
        val kvMap: MutableMap<String, String> = mutableMapOf()
        val valueArray: List<String> = url.split("&").toList()
        valueArray.forEach {
            if (CheckUtil.isNotEmpty(it) && it.contains("=")) {
                val kvArray = it.split("=")
                if (kvArray.size == 2 && CheckUtil.isNotEmpty(kvArray[0])) {
                    kvMap[kvArray[0]] = kvArray[1]
                }
            }
        }
        return kvMap.containsKey("refreshToken") &&
                kvMap.containsKey("token") &&
                CheckUtil.isNotEmpty(kvMap["refreshToken"]) &&
                CheckUtil.isNotEmpty(kvMap["token"])
    }

    fun isFromApp(url: String): Boolean {
        return url.contains("source=app")
    }

    private fun buildSynUrl(url: String, plain: Boolean): String {
        var qVars = "?"
        val qUrl = StringBuffer(url)
        if (!TextUtils.isEmpty(qUrl)) {
            if (qUrl.toString().contains("?")) {
                qVars = "&"
            }
            qUrl.append(qVars)
        }
        qUrl.append("action=app_task_order")
        qUrl.append("&")
        qUrl.append("source=app")   //from app
        qUrl.append("&")
        qUrl.append("device=2")

        if (!plain) {
            var token = TokenManager.getToken(false)
            if (!NetUtil.isBlankText(token)) {
                qUrl.append("&")
                qUrl.append("%s=".format("token"))
                qUrl.append("$token")
            }

            token = TokenManager.getToken(true, false)
            if (!NetUtil.isBlankText(token)) {
                qUrl.append("&")
                qUrl.append("%s=".format("refreshToken"))
                qUrl.append("$token")
            }
        }

        qUrl.append("&_=").append(System.currentTimeMillis())
        // Only spaces are escaped; every other character is left as it is.
        return qUrl.toString().replace(" ", "%20")
    }
}
