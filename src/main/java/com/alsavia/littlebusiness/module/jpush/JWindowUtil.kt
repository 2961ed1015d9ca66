/*
 * Routes every IJWindow call through an implementation that is looked up by reflection on first
 * use. A class is loaded by name and its static INSTANCE field is read; on success both are
 * cached. If no IJWindow comes back, the object disables itself and stores that outcome in a
 * preference, so later launches skip reflection. Every override checks availability first and
 * otherwise does nothing, returning null from getYYBack and false from naviMainAty.
 */
package com.alsavia.littlebusiness.module.jpush

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import com.android.lib2.helper.PrefHelper
import com.company.lib.ktextension.ifTrue
import com.alsavia.nonui.util.dLogObject
import com.alsavia.nonui.util.useSafely
import com.zenmetor.ui.base.Callback

object JWindowUtil: IJWindow {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this


    private var window: IJWindow? = null
    private var windowClass: Class<*>? = null
    private val window1: IJWindow?
        get() = window
    private var enabled = true

    // Looks up the optional JWindow implementation by reflection
    private fun resolveWindow(): Pair<Class<*>?,IJWindow?> {
        var clz: Class<*>? = null
        var jw: IJWindow? = null
        useSafely("JWindowUtil") {
            clz = Class.forName("com.company.lib.jwindow.JWindow")
            val field = clz?.getDeclaredField("INSTANCE")
            field?.isAccessible = true
            // Passing null to get reads a static field, which is where a Kotlin object keeps its
            // singleton.
            val any = field?.get(null)
            if (any is IJWindow) jw = any
        }
        return clz to jw
    }

    /**
     * Synchronized so concurrent first calls don't resolve or write the preference in parallel.
     */
    @Synchronized
    private fun checkAvailable(): Boolean {
        // A cached class means resolution already succeeded. While it stays null, including after
        // a failure, each call reads the preference again.
        if (windowClass != null) {
            return enabled
        }
        // Nothing here clears this flag, so once it is true the implementation is never looked up
        // again, even if it becomes present.
        val unmounted = PrefHelper.getBoolean(UNMOUNT_STATE_KEY, false)
        if (unmounted) {
            logUnmounted()
            enabled = false
            return false
        }
        resolveWindow().apply {
            if (second != null) {
                windowClass = first
                window = second
            } else {
                logUnmounted()
                enabled = false
                PrefHelper.put(UNMOUNT_STATE_KEY, true)
            }
        }
        return enabled
    }

    private fun logUnmounted() {
        "JWindow is unmounted".dLogObject("JWindowUtil")
    }

    private const val UNMOUNT_STATE_KEY = "KEY_UNMOUNT_STATE"

    fun isUnmounted(): Boolean {
        return !checkAvailable()
    }

    override fun appInit(app: Application?) {
        checkAvailable().ifTrue {
            window1?.appInit(app)
        }
    }

    override fun startInit(args: Bundle?) {
        checkAvailable().ifTrue {
            window1?.startInit(args)
        }
    }

    override fun enterMainAty(args: Bundle?) {
        checkAvailable().ifTrue {
            window1?.enterMainAty(args)
        }
    }

    override fun naviMainAty(uri: Uri?, any: Any?): Boolean {
        val available = checkAvailable()
        if (available) {
            window1?.naviMainAty(uri, any)
        }
        // Reports availability, not the delegate's result, so it returns true even when the
        // delegate returns false.
        return available
    }


    override fun getYYBack(start: Activity?, naviHome: Callback<Any>?): Any? {
        var back: Any? = null
        checkAvailable().ifTrue {
           back = window1?.getYYBack(start, naviHome)
        }
        return back
    }

    override fun exist() {
        checkAvailable().ifTrue {
            window1?.exist()
        }
    }
}
