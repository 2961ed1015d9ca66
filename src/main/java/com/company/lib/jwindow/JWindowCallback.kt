/*
 * Failure handling for a link: onFailed first passes null to worker and then finishes startAty,
 * while onSuccess only finishes startAty.
 */
package com.company.lib.jwindow

import android.app.Activity

import com.zenmetor.ui.base.Callback

abstract class JWindowCallback : JWYYCallback {
    var worker: Callback<Any>? = null
    var startAty: Activity? = null
    override fun onFailed() {
        // The cast widens the type argument to a nullable one so that null can be passed as the
        // result.
        @Suppress("UNCHECKED_CAST")
        (worker as Callback<Any?>?)?.onResult(null)
        startAty?.finish()
    }
    
    open fun onSuccess() {
        startAty?.finish()
    }
}
