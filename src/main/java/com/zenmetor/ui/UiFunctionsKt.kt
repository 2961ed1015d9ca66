@file:JvmName("UiFunctionsKt")

package com.zenmetor.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.DensityUtils
import kotlin.reflect.KClass

// Shorter forms of the helpers in UtilsExtensions, in the shapes the screens call them.

/** The view with id inside view (null without view). */
fun <T : View> findView(id: Int, view: View?): T? = view?.findViewById(id)

@JvmName("findViewOf")
fun <T : View> Int.findView(view: View?): T? = findViewIn(view)

fun <T : View> Int.toView(view: View?): T? = findViewIn(view)

fun ui(id: Int, view: View?): View? = view?.findViewById(id)

/** dp to px. */
fun Float.scaleByDensity(ctx: Context): Float = dp2px(ctx)

@JvmName("scaleByDensityOf")
fun scaleByDensity(dp: Float, ctx: Context?): Float = if (ctx == null) 0f else dp.dp2px(ctx)

fun Float.dp(ctx: Context): Float = dp2px(ctx)

fun Float.dpf(ctx: Context?): Float = scaleByDensity(this, ctx)

fun dpToPx(dp: Float, ctx: Context?): Float = scaleByDensity(dp, ctx)

/** Full name of the class (what Intent.setClassName and the components expect). */
fun classNameOf(kClass: KClass<*>): String = kClass.java.name

@JvmName("classNameOfClass")
fun KClass<*>.classNameOf(): String = classNameOf(this)

fun getClassName(kClass: KClass<*>): String = classNameOf(kClass)

@JvmName("getClassNameOfClass")
fun KClass<*>.getClassName(): String = classNameOf(this)

fun KClass<*>.getKClassName(): String = classNameOf(this)

fun KClass<*>.getKotlinClassName(): String = classNameOf(this)

fun KClass<*>.toActionName(): String = classNameOf(this)

/** Name of a fragment class, as handed to the screen that creates it. */
fun createFragment(kClass: KClass<*>): String = classNameOf(kClass)

/** Short class name, for log tags. */
fun KClass<*>.getClassTag(): String = "${java.simpleName}"

/** A component-call bundle for action. */
fun actionBundle(action: String?): Bundle = action.createActionBundle()

/** A component's receiver name as the component calls address it. */
fun toComponentKey(name: String?): String = name.resolveReactAction()

fun String?.wantKey(): String = resolveReactAction()

/** Text as a number; 0 when it is none. */
fun safeToInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

fun String?.toSafeInt(): Int = safeToInt(this)

fun Boolean.toInt(): Int = booleanToInt()

fun Boolean.toFlag(): Int = booleanToInt()

fun <T> toArrayList(items: Collection<T>?): ArrayList<T> = ArrayList(items ?: emptyList())

/** Hands bundle (with its action) to call. */
fun sendActionFromBundle(call: CCReactCall<*>?, context: Context?, bundle: Bundle) {
    call.sendAction(context, bundle)
}

@JvmName("sendActionFromBundleTo")
fun CCReactCall<*>?.sendActionFromBundle(context: Context?, bundle: Bundle) {
    sendAction(context, bundle)
}

/** Clicks within interval ms of the last one are dropped. */
fun View.setThrottleClickListener(interval: Long, listener: (View) -> Unit) = setDebouncedClick(interval, listener)

/** Runs run (on the main thread) once checker holds; see [waiting]. */
fun <T> T.waitUntil(checker: T.() -> Boolean, run: T.() -> Unit, resultWaiting: Long = 0L) =
    waiting(checker, run, resultWaiting)
