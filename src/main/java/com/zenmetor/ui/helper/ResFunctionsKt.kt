@file:JvmName("ResFunctionsKt")

package com.zenmetor.ui.helper

import android.content.Context
import android.view.View

// Resource and dp helpers in the shapes the screens call them (see FindViewKt).

fun appString(id: Int): String = id.getAppString()

fun resString(id: Int): String = id.getAppString()

fun Int.getStrRes(): String = getAppString()

fun contextString(id: Int, context: Context?): String = id.getStringFromContext(context)

fun getResString(id: Int, context: Context?): String = id.getStringFromContext(context)

fun Int.getAsResArray(): Array<String> = getAppStringArray()

fun getColor(id: Int): Int = id.getAppColor()

fun getAppColor(id: Int): Int = id.getAppColor()

fun getColor(id: Int, context: Context?): Int = id.getContextColor(context)

fun color(id: Int, context: Context?): Int = id.getContextColor(context)

fun Int.getColorRes(): Int = getAppColor()

fun Int.toResColor(context: Context?): Int = getContextColor(context)

/** This many dp in px, by the app's density. */
val Int.dp: Float
    get() = getAppDimension()

fun Int.dp(context: Context?): Float = getContextDimension(context)

fun Int.dp2px(context: Context?): Float = getContextDimension(context)

fun <T : View> findView(id: Int, view: View?): T? = id.findViewById(view)
