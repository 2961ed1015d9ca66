/*
 * Picks between old and new platform calls by Build.VERSION.SDK_INT, and sets a flag on the
 * current ActivityThread through reflection.
 */
package com.alsavia.ui.tools

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.annotation.StyleRes
import android.view.View
import android.widget.TextView
import com.alsavia.nonui.util.logException
import kotlin.jvm.JvmStatic

object CompatUtils {

    @JvmStatic
    fun setBackgroundCompat(view: View, drawable: Drawable?) {
        // Before Jelly Bean only setBackgroundDrawable exists; from then on the background
        // property maps to setBackground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable)
        } else {
            view.background = drawable
        }
    }

    @JvmStatic
    @SuppressLint("SoonBlockedPrivateApi")
    fun disableHiddenApiWarning() {
        // Each reflective step has its own try block, so a failure in the first, such as a missing
        // class, is logged and the second still runs.
        try {
            val typeClazz = Class.forName("android.content.pm.PackageParser\$Package")
            val constructor = typeClazz.getDeclaredConstructor(String::class.java)
            constructor.isAccessible = true
        } catch (e: Exception) {
            e.logException("CompatUtils")
        }

        try {
            val typeClazz = Class.forName("android.app.ActivityThread")
            val currentActivityThread = typeClazz.getDeclaredMethod("currentActivityThread")
            currentActivityThread.isAccessible = true
            // currentActivityThread is static, so it is invoked with a null receiver; its result
            // is the object whose field is then set.
            val activityThread = currentActivityThread.invoke(null)
            val mHiddenApiWarningShown = typeClazz.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.logException("CompatUtils")
        }
    }

    fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) {
        // From API 23 the overload without a context is used; older levels need the context passed
        // in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(resId)
        } else {
            @Suppress("deprecation")
            setTextAppearance(context, resId)
        }
    }
}
