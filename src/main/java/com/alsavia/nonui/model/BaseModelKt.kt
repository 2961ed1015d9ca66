package com.alsavia.nonui.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.zenmetor.mgr.UI
import timber.log.Timber
import java.io.Closeable
import java.util.Objects

/**
 * Exceptions from work are printed and swallowed. A Closeable receiver is closed afterwards even
 * when work throws, and a failing close goes to Timber.d instead of being thrown.
 */
fun <T> T.doTry(work: (T) -> Unit) {

    try {
        work(this)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            if (this is Closeable) {
                this.close()
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

}

/**
 * A null receiver is parsed as the text "null".
 */
inline fun <reified T> String?.modelT(): T {
    Timber.i("BaseModel(${T::class.java})===>getTModel===>${this.toString()}")
    return JSON.parseObject(this.toString(), object : TypeReference<T>() {
    })
}

/**
 * toast错误 是BaseModel可以解析 只展示错误
 *
 */
fun String?.modelToastError() {
    JSON.parseObject(
        this.toString(),
        object : TypeReference<BaseModel<Any?>>() {})
        .toastError()
}

/**
 * A null receiver throws NullPointerException from !! before anything is shown.
 */
fun String?.toastError() {
    UI.instance.show(Objects.requireNonNull(this!!))
}

fun BaseModel<*>.toastError() {
    UI.instance.show(this.errors)
}

fun Throwable?.toastError() {
    UI.instance.show(BaseModel.getErrorModel(this).errors)
}
