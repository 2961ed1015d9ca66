/*
 * Dispatches cc actions to a target object. invokeAction reads the action that CCBundle.create
 * wrote and passes it with the bundle to a CCReactCall target. It then records the caller's class
 * under "action_source" in that same bundle. safeInvoke wraps the dispatch and only prints
 * failures. The remaining helpers check whether a UI target is still usable, build target names
 * and turn a plain map into a CCBundle.
 */
package com.zenmetor.mgr.cc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

object CCReactManager {

    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this

    /**
     * There are three outcomes. A CCReactCall target with a non-blank action returns its result. A
     * bundle with no action throws, whatever the target is. A non-null target that is not a
     * CCReactCall also throws. A blank action on a CCReactCall target, or a null target with an
     * action present, returns null.
     */
    fun <T> invokeAction(context: Context?, args: Bundle, target: Any?): T? {
        if (target is CCReactCall<*> && isNotBlank(getAction(args))) {
            val result = (target as CCReactCall<T>).action(getAction(args), args)
            if (context != null) {
                // This is written after the call returns, so the target never sees action_source
                // during this call. The caller's bundle keeps the key afterwards.
                args.putString("action_source", context.javaClass.name)
            }
            return result
        } else if (getAction(args) == null) {
            throw IllegalAccessException("cc args need to build with CCBundle !")
        } else if (target != null && target !is CCReactCall<*>) {
            throw IllegalAccessException("target object must be implements ccReactCall!")
        }
        return null
    }

    fun safeInvoke(context: Context?, args: Bundle, target: Any?) {
        try {
            invokeAction<Any?>(context, args, target)
        } catch (error: Exception) {
            error.printStackTrace()
        }

    }

    /**
     * True only for a View attached to a window, an Activity neither finishing nor destroyed, or a
     * Fragment whose view has a window token. Any other object, including null, gives false.
     */
    fun isAlive(target: Any?): Boolean {
        if (target is View) {
            return target.windowToken != null
        }
        if (target is Activity) {
            return isActivityAlive(target)
        }
        return if (target is Fragment) {
            isFragmentAlive(target)
        } else false
    }

    private fun getAction(bundle: Bundle?): String? {
        return bundle?.getString("ccBundle_action")
    }

    @SuppressLint("NewApi")
    private fun isActivityAlive(target: Activity): Boolean {
        var destroyed: Boolean
        var finishing = target.isFinishing
        // isDestroyed exists only from API 17, so older devices are judged by isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            destroyed = target.isDestroyed
        } else {
            destroyed = false
        }
        return !finishing && !destroyed
    }

    private fun isFragmentAlive(target: Fragment): Boolean {
        if (target.view != null) {
            if ((if (target.view!!.windowToken != null) 1 else 0) != 0) {
                return true
            }
        }
        return false
    }

    /**
     * ("pay", true) gives "receiver_pay", and ("pay", false) gives "component_pay".
     */
    fun buildTarget(keyWord: String, isReceiver: Boolean): String {
        val builder = StringBuilder()
        var targetNameX = if (isReceiver) {
            "receiver_"
        } else {
            "component_"
        }
        return builder.append(targetNameX).append(keyWord).toString()
    }

    /**
     * The result carries the action key with a null value, so invokeAction throws if it is passed
     * this bundle. Only Boolean, String, Int and Float values are copied; null and other values
     * are dropped. build may still empty the whole bundle when it is too large.
     */
    fun mapToBundle(params: Map<String, Any?>): Bundle {
        val bundle = CCBundle.create(null)
        for (key in params.keys) {
            val value = params.get(key)
            if (value is Boolean) {
                bundle.putBoolean(key, value)
            } else if (value is String) {
                bundle.putString(key, value)
            } else if (value is Int) {
                bundle.putInt(key, value.toInt())
            } else if (value is Float) {
                bundle.putFloat(key, value.toFloat())
            } else {
                val name = "mapToBundle: the value of key:" + key + "is not support"
            }
        }
        return bundle.build()
    }

    /**
     * Trims characters up to ' ' from both ends and reports whether anything remains. " \t a "
     * keeps "a" and is true. "  " moves startIndex to 2, past endIndex 1, so the subsequence is
     * empty and the result is false. An empty string skips the loop and is also false.
     */
    private fun isNotBlank(content: String?): Boolean {
        if (content == null) {
            return false
        }
        var startIndex = 0
        var endIndex = content.length - 1
        var startFlag = false
        var endFlag = false
        while (startIndex <= endIndex) {
            // The scan reads from the front until it finds the first character above ' ', then
            // reads from the back.
            val startChar = content[if (!startFlag) startIndex else endIndex]
            val endChar = startChar <= ' '
            if (!startFlag) {
                if (!endChar) {
                    startFlag = true
                } else {
                    startIndex++
                }
            } else if (!endChar) {
                endFlag = true
            } else {
                endIndex--
            }
            if (startFlag && endFlag) {
                break
            }
        }
        return "" != content.subSequence(startIndex, endIndex + 1).toString()
    }
}
