/*
 * Calls methods by reflection only when their name is whitelisted, and swaps a null result for a
 * default picked from the declared return type. One eagerly built instance is shared through
 * getInstance, and the class keeps no per-call state.
 */
package com.alsavia.nonui.hook

import java.lang.reflect.Method

class HookLowDelayMethod private constructor() {

    private val methodNames = arrayOf("getCastPid")

    /**
     * Returns (true, result) for a name in methodNames and (false, null) without invoking
     * otherwise; a null result with an Int return type becomes -1.
     */
    fun invokeWhitelisted(target: Any?, method: Method?, args: Array<Any?>?): Pair<Boolean, Any?> {
        if (method != null && methodNames.contains(method.name)) {
            val invoke =
                if (args == null) {
                    if (method.isVarArgs) {
                        method.invoke(target, null)
                    } else {
                        method.invoke(target)
                    }
                } else {
                    method.invoke(target, *args.copyOf())
                }
            return true to (invoke ?: method.returnType.defaultValueOf())
        } else {
            return Pair(false, null)
        }
    }

    /**
     * Int maps to -1, Float to 0F, Long to 0L and Boolean to false; a null receiver or any other
     * class gives null.
     */
    fun <T> Class<T>?.defaultValueOf(): T? {
        if (this == null) {
            return null
        }
        var defaultValue: Any? = null
        val kotlinClass = (this as Class<*>).kotlin
        when (kotlinClass) {
            Int::class -> {
                defaultValue = -1
            }
            Float::class -> {
                defaultValue = 0F
            }
            Long::class -> {
                defaultValue = 0L
            }
            Boolean::class -> {
                defaultValue = false
            }
        }
        return defaultValue as? T
    }

    companion object {
        private val instance = HookLowDelayMethod()

        fun getInstance(): HookLowDelayMethod {
            return instance
        }
    }
}
