/*
 * Single-instance registry that passes WeChat results on to listeners held through weak
 * references, so that registering does not keep a screen alive. Registration skips any listener
 * whose class name matches a still-live entry, so one instance per class is kept.
 */
package com.alsavia.login.module

import com.zenmetor.ui.net.NetUtil

import java.lang.ref.WeakReference
import java.util.LinkedList

enum class LoginThirdPartManager {
    INSTANCE;

    private val loginListeners: LinkedList<WeakReference<ILoginListener>> = LinkedList()

    fun clear() {
        loginListeners.clear()
    }

    fun notifyWeChatResult(code: String?) {
        for (ref in loginListeners) {
            ref.get()?.onWeChatResult(code)
        }
    }

    @Synchronized
    fun registerListener(listener: ILoginListener) {
        // A null canonical name, as for anonymous or local classes, becomes blank and never
        // matches, so such listeners are always added.
        val logicName = listener::class.java.canonicalName ?: ""
        for (ref in loginListeners) {
            if (!NetUtil.isBlankText(logicName) && logicName == ref.get()?.let { it::class.java.canonicalName }) {
                return
            }
        }
        loginListeners.add(WeakReference(listener))
    }

    fun unRegisterListener(listener: ILoginListener) {
        // WeakReference has no value equality, so match on the referenced listener
        loginListeners.removeAll { it.get() === listener }
    }
}
