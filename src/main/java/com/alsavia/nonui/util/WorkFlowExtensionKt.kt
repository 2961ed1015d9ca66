/*
 * Debug-only logging helpers. Each one wraps its work in a lambda and passes it to runIfDebug or
 * runIfDebugEnabled, which run it only when IConfig.isDebug() is true. useSafely runs a block on a
 * value, logs its exceptions, then closes the value if it is Closeable.
 */
@file:JvmName("WorkFlowExtensionKt")

package com.alsavia.nonui.util

import android.util.Log
import com.zenmetor.mgr.IConfig
import com.zenmetor.ui.net.NetUtil
import java.io.Closeable
import timber.log.Timber

fun (() -> Any).runIfDebug() {
    if (IConfig.isDebug()) {
        invoke()
    }
}

fun Exception.dPrintException() {
    { printStackTrace() }.runIfDebug()
}

fun Exception.logException(tag: String?) {
    {
        if (NetUtil.isBlankText(tag)) {
            Timber.e(this)
        } else {
            // A non-blank tag logs at debug level with the tag as the message; a blank or null tag
            // logs at error level.
            Timber.d(this, tag + "==>")
        }
    }.runIfDebug()
}

fun (() -> Any).runIfDebugEnabled(enable: Boolean) {
    if (IConfig.isDebug() && enable) {
        invoke()
    }
}

fun String.logDebug(tag: String? = null, condition: Boolean = true) {
    { Log.d(tag, this) }.runIfDebugEnabled(condition)
}

fun String?.dLogObject(tag: String, condition: Boolean = true) {
    // A null receiver logs the text "null".
    toString().logDebug(tag, condition)
}

/**
 * The returned function formats the receiver and its argument into the template, so receiver
 * "Home", tag "net" and param 5 log "Home_net===>5".
 */
fun <T : Any> T.tagGetLFormat(tag: T?): (T) -> Any = { param: T ->
    "%s_$tag===>%s".logFormatted("$this", arrayOf<Any?>(param))
}

fun <T : Any> T.tagLogger(tag: T?) = tagGetLFormat(tag)

/**
 * The receiver is the format string, and tag is passed as its first format argument, ahead of
 * arguments.
 */
fun String.logFormatted(
    tag: String? = null,
    arguments: Array<*>,
    condition: Boolean = true
) {
    { Timber.d(this, tag, *arguments) }.runIfDebugEnabled(condition)
}

fun String.printTagged(tag: String?) {
    { println("${tag}===>${this}") }.runIfDebug()
}

fun <T> T.useSafely(
    logTag: String? = null,
    block: (T) -> Unit
) {
    // Exceptions from the block are logged, not rethrown, and close still runs; failures in close
    // are logged as well.
    try {
        block(this)
    } catch (e: Exception) {
        e.logException(logTag)
    } finally {
        try {
            (this as? Closeable)?.close()
        } catch (e: Exception) {
            e.logException(logTag)
        }
    }
}
