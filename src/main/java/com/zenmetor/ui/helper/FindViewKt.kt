/*
 * Extension functions on Int ids that look up views, colors, strings and string arrays. When the
 * view, activity, context or application is null they return null, 0, an empty string or an empty
 * array. The dimension helpers treat the Int as a dp value and convert it with DensityUtils.dp2px.
 */
@file:JvmName("FindViewKt")

package com.zenmetor.ui.helper

import android.app.Activity
import android.content.Context
import android.view.View
import com.alsavia.nonui.base.AppConfig

fun <T : View> Int.findViewById(view: View?): T? {
    return view?.findViewById(this)
}

fun <T : View> Int.findActivityViewById(activity: Activity?): T? {
    return activity?.findViewById(this)
}

fun Int.getAppColor(): Int {
    return AppConfig.INSTANT.app?.resources?.getColor(this) ?: 0
}
fun Int.getAppString(): String {
    return AppConfig.INSTANT.app?.resources?.getString(this).orEmpty()
}
fun Int.getAppStringArray(): Array<String> {
    return AppConfig.INSTANT.app?.resources?.getStringArray(this) ?: emptyArray()
}

fun Int.getAppDimension(): Float {
    // Unlike the other App helpers, this throws when AppConfig.INSTANT.app is null.
    return DensityUtils.dp2px(AppConfig.INSTANT.app!!, this.toFloat()).toFloat()
}

fun Int.getContextColor(context: Context?): Int {
    return context?.resources?.getColor(this) ?: 0
}

fun Int.getContextDimension(context: Context?): Float {
    // A null context returns 0f from the whole function through the elvis return.
    return DensityUtils.dp2px(context ?: return 0f, this.toFloat()).toFloat()
}

fun Int.getStringFromActivity(activity: Activity?): String {
    return activity?.resources?.getString(this).orEmpty()
}

fun Int.getStringFromContext(context: Context?): String {
    return context?.resources?.getString(this).orEmpty()
}
