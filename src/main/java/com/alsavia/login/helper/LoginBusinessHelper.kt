/*
 * Login helpers: one decides whether a server response marks the user or phone as blacklisted, the
 * other hands tokens to a network class looked up by name at runtime.
 */
package com.alsavia.login.helper

import com.alsavia.nonui.constant.ClazzKeepConstants
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.doTry

object LoginBusinessHelper {

    fun <T> isBlacklisted(model: BaseModel<T>?): Boolean {
        // A null model yields false; otherwise status must be 403 plus either blacklist marker.
        return model?.run {
            status == 403
                    && (getMessage().contains("BUG_BLACKLIST_USER")
                    || errors.contains("BUG_BLACKLIST_PHONE"))
        } ?: false
    }

    fun setTokens(token: String, tokenRefresh: String) {
        doTry {
            val clz = Class.forName(ClazzKeepConstants.Network.getTokenManagerClassName())
            val method = clz.getMethod("setTokens", String::class.java, String::class.java)
            method.isAccessible = true
            // Null receiver means setTokens is invoked as a static method.
            method.invoke(null, tokenRefresh, token)
        }
    }
}
