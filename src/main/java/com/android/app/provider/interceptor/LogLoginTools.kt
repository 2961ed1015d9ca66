/*
 * Logs a login request's URL, headers and body to the login tracker, but only when the request
 * carries a REQ_LOG_FLAG header equal to "true". logLoginInfo is the entry point: it runs log on a
 * background executor inside doTry, so the text is built there. Only the final writeLog call is
 * posted to the main thread through handler.
 */
package com.android.app.provider.interceptor

import android.os.Handler
import android.os.Looper
import com.android.app.business.loglogin.LoginTrackerManagerImp
import com.alsavia.nonui.model.doTry
import com.android.app.presenter.NonUIThreadExecutor
import okhttp3.Request
import okio.Buffer

internal class LogLoginTools {
    private val handler = Handler(Looper.getMainLooper())
    internal fun log(request: okhttp3.Request?) {
        if (request == null) return
        // The body is written out from this rebuilt request, not from request itself.
        val requestCopy = request.newBuilder().build()
        synchronized(request) {
            val logFlag = request.header("REQ_LOG_FLAG")
            // The match is exact and case-sensitive, and a missing header yields null, so nothing
            // is logged.
            if ("true" == logFlag) {
                val requestStringBuilder = StringBuffer()
                requestStringBuilder.append("\nUrl==>::")
                        .append(request.url.toString()).append("\n")
                requestStringBuilder.append("loginHeaders::=>")
                        .append("\n")
                for (key in request.headers.names()) {
                    requestStringBuilder.append(key).append("==>:")
                            .append(request.header(key)).append("\n")
                }
                requestStringBuilder.append("loginParams==>").append("\n")
                requestCopy.body?.let {
                    val buffer = Buffer()
                    // The whole body is read into an okio Buffer and decoded as UTF-8; a null body
                    // leaves the params section empty.
                    it.writeTo(buffer)
                    requestStringBuilder.append(
                            buffer.readUtf8()
                    ).append("\n")
                }
                handler.post {
                    LoginTrackerManagerImp.getInstance().writeLog(requestStringBuilder.toString())
                }
            }
        }
    }

    fun logLoginInfo(request: Request?) {
        NonUIThreadExecutor.getExecutor().submit {
            doTry {
                log(request)
            }
        }
    }
}
