/*
 * Collects top-level extension helpers for the UI layer: null-tolerant list and string shortcuts,
 * Bundle key readers, action dispatch through CCReactCall and CCReactManager, empty or error cover
 * selection on CoverHelper, and a polling helper. The action helpers share the Bundle keys
 * "ccBundle_action" and "beanJson". The Bundle overload of sendAction reads the action key and
 * forwards to the String overload, which builds a CCBundle and passes it to
 * CCReactManager.safeInvoke. waiting uses isActivityOrFragment and isDestroyedOrDetached to stop
 * polling once its Activity or Fragment receiver is gone.
 */
package com.zenmetor.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.alsavia.nonui.util.useSafely
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.base.DebounceOnClickListener
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.base.list.uiinter.UiOperate
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.item.view.AbsCoverImpl
import com.zenmetor.ui.item.view.CoverHelper
import com.zenmetor.ui.net.NetUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * 引用扩展
 */

/**
 * from [isActivityOrFragmentInstance]
 */
fun Any?.isActivityOrFragment(): Boolean = isActivityOrFragmentInstance(this)

/**
 * 创建一个新的列表，list的元素内容和本list的元素内容一样
 */
fun <T> List<T>.copyList(): ArrayList<T> = ArrayList<T>().apply { addAll(this@copyList) }

/**
 * 获取列表的元素数量，如果列表为空或者null的话，就返回0
 */
fun <T> List<T>?.listSize(): Int = this?.size ?: 0

/**
 * 列表是否空，为null或者size=0的时候，返回true
 */
fun <T> List<T>?.isListEmpty(): Boolean = this.listSize() == 0

/**
 * 列表是否不空
 */
fun <T> List<T>?.isListNotEmpty(): Boolean = this.listSize() > 0

/**
 * 从本字符串中，移除掉[subText]字串
 */
fun String?.removeSubstring(subText: String?): String? =
        if (subText == null) this
        else this?.replace(subText, "")

/**
 * 如果这个是空，那就用"--"
 */
fun String?.orDash(): String = this ?: "--"

/**
 * 如果这个是空，那就用""
 */
fun String?.orEmpty(): String = this ?: ""

/**
 * bool值转整数
 * @return true=1，false=0
 */
fun Boolean.booleanToInt(): Int = if (this) 1 else 0

/**
 * 为空，或不是True[Boolean]的时候，就是false
 */
fun Boolean?.isTrue(): Boolean = this == true

/**
 * 拿到[beanJson]
 */
fun Bundle.getBeanJson(): String =
        this.getString("beanJson") ?: ""

/**
 * 通过key "ccBundle_action"，拿到action的str值
 */
fun Bundle.getCcBundleAction(): String =
        this.getString("ccBundle_action") ?: ""

/**
 * String转换为Int，如果转不了，就返回0
 */
fun String.parseIntOrZero(): Int = try {
    // toInt throws on non-numeric, empty or out-of-range text such as "12a", "" or "3000000000",
    // and each of these becomes 0, so a result of 0 cannot be told apart from a parsed "0".
    toInt()
} catch (e: Exception) {
    0
}

/**
 * String转换为Int，并且确认其是否等于1。如果Str不是数字，就返回false
 */
fun String?.isParsedAsOne(): Boolean = try {
    // A null receiver gives false through the elvis; "1" and "01" give true because both parse to
    // 1; "abc" parses to 0 and gives false.
    this?.parseIntOrZero()?.let { it == 1 } ?: false
} catch (e: Exception) {
    false
}

/**
 * 解析成action类似的字串
 */
fun String?.resolveReactAction(): String = CCReactManager.buildTarget(toString(), true)

/**
 * 从CCReactCall发送消息
 */
fun <T : CCReactCall<*>?> T?.sendAction(context: Context?,
                                        action: String,
                                        bundle: Bundle? = null) {

    // A null call or a blank action returns silently without dispatching anything.
    if (this == null) return
    if (NetUtil.isBlankText(action)) return
    val ccBundle = CCBundle.create(action)
    // The caller's extras are added after the action has been set on the builder.
    bundle?.let { ccBundle.putAll(it) }
    CCReactManager.safeInvoke(context, ccBundle.build(), this)
}

/**
 * 从CCReactCall发送消息，action从[actArgs]中获取
 */
fun <T : CCReactCall<*>?> T?.sendAction(context: Context?,
                                        actArgs: Bundle) {
    // Reads the same key as getCcBundleAction, and the whole actArgs, including that key, is then
    // passed on as extras.
    val action = actArgs.getString("ccBundle_action")
    if (NetUtil.isBlankText(action)) return
    // Forwards to the String overload, which checks the receiver for null and the action for
    // blankness again.
    sendAction(context, action!!, actArgs)
}

/**
 * toString on a null receiver yields "null", so a null string produces an action literally named
 * "null".
 */
fun String?.createActionBundle(): Bundle =
        CCBundle.create(toString()).build()

/**
 * 在[view]中查找id为本值的View，[view]为null时返回null
 */
fun <T : View> Int.findViewIn(view: View?): T? = view?.findViewById<T>(this)

/**
 * 通过action，创建bundle，并附上beanJson数据
 */
fun KKView.setBeanUiAction(action: String, beanJson: String?) {
    // Stores beanJson under the key that getBeanJson reads back; a null beanJson is stored as it
    // is.
    val bundle = CCBundle.create(action).apply {
        putString("beanJson", beanJson)
    }.build()
    setUiAction(KKView.ViewBindObjType.BEAN, bundle, UiOperate.Token.LIST)
}

/**
 * JvmName gives Java callers a fixed static method name; the string template turns a null
 * canonicalName, as for anonymous or local classes, into "null".
 */
@JvmName("getJavaClassCanonicalName")
fun <T : Any> KClass<T>.javaClassCanonicalName(): String = "${java.canonicalName}"

/**
 * 通过[DensityUtils]换算本数值
 */
fun Float.dp2px(ctx: Context): Float = DensityUtils.dp2px(ctx, this).toFloat()

/**
 * 舍弃掉view side的按钮双击操作
 */
fun View.setDebouncedClick(debounceTime: Long,
                           listenerBlock: (v: View) -> Unit) =
        setOnClickListener(DebounceOnClickListener(debounceTime, listenerBlock))

/**
 * 有数据时移除所有的cover，没有数据时显示数据为空的cover
 */
fun CoverHelper.updateDataCover(itemSize: Int,
                                total: Int,
                                container: ViewGroup,
                                call: CCReactCall<*>?): AbsCoverImpl? {

    // With itemSize 5, covers are removed and null is returned; with itemSize 0 and total 0, the
    // empty cover is returned; with itemSize 0 and total 3, or with a negative itemSize, nothing
    // changes and null is returned.
    if (itemSize > 0) {
        // 有数据，移除所有的cover效果
        removeCoverViews(container)
    } else if (itemSize == 0 && total == 0) {
        // 设置数据为空的cover效果
        return obtainCover("TYPE_DATA_EMPTY", container, call)
    }
    return null
}

/**
 * Obtains the network error cover only when total is 0; with any other total, existing content
 * stays and null is returned.
 */
fun CoverHelper.showNetErrorCover(total: Int,
                                  container: ViewGroup,
                                  call: CCReactCall<*>?): AbsCoverImpl? {

    if (total == 0) {
        // 显示网络错误
        return obtainCover("TYPE_NET_ERROR", container, call)
    }
    return null
}

/**
 * 结束所有的刷新操作
 */
fun BGARefreshLayout.endRefresh() {
    // Ends both the load-more state and the refreshing state in one block passed to useSafely with
    // the tag "UtilsExtensions".
    this.useSafely("UtilsExtensions") {
        endLoadingMore()
        endRefreshing()
    }
}

/**
 * Being generic, this accepts any value; null is neither an Activity nor a Fragment, so it yields
 * false.
 */
private fun <T> isActivityOrFragmentInstance(t: T): Boolean = t is Activity || t is Fragment

private fun <T> checkDestroyedOrDetached(t: T): Boolean {
    // Kotlin smart-casts t inside each && branch, so the Activity and Fragment state calls only
    // run on a matching type.
    val activityCheck = t is Activity && (t.isDestroyed || t.isFinishing)
    val fragmentCheck = t is Fragment && (t.isRemoving || t.isDetached)
    return activityCheck || fragmentCheck
}

// 是否为已销毁/结束的Activity，或已移除/分离的Fragment
fun <T> T.isDestroyedOrDetached(): Boolean = checkDestroyedOrDetached(this)

/**
 * 每隔1秒判断一次条件，条件满足后在主线程执行[work]
 * @param condition 判断是否执行
 * @param work 条件满足后执行的block
 * @param resultWaiting 条件满足后，执行前的等待时间
 */
fun <T> T.waiting(condition: @kotlin.ParameterName(name = "t") T.() -> Boolean,
                  work: @kotlin.ParameterName(name = "t") T.() -> Unit,
                  resultWaiting: Long = 0L) {
    // Launched on GlobalScope without a dispatcher, so the loop is tied to no lifecycle and the
    // condition is evaluated on Dispatchers.Default, not the main thread.
    GlobalScope.launch {
        // Example: with resultWaiting 500 and a condition that first holds on the third check,
        // work runs about 3.5 s after the call (1 s + 1 s + 1 s + 0.5 s).
        delay(1000)
        while (true) {
            // activity或者fragment已经销毁时，结束等待，不再执行work
            if (this@waiting.isActivityOrFragment() && this@waiting.isDestroyedOrDetached()) {
                return@launch
            }
            if (condition.invoke(this@waiting)) {
                delay(resultWaiting)
                break
            } else {
                delay(1000)
                continue
            }
        }
        // work is switched to the main thread and wrapped in useSafely with the same tag.
        withContext(Dispatchers.Main) {
            useSafely("UtilsExtensions") { work.invoke(this@waiting) }
        }
    }
}
