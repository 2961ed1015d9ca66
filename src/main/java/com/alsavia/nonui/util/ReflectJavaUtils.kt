package com.alsavia.nonui.util

/**
 * Runs reflective lookups so that a missing field or method only gets logged.
 */
object ReflectJavaUtils {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this

    /** Runs work; what it throws is swallowed (and logged in debug builds). */
    infix fun runSafely(work: () -> Unit) {
        com.alsavia.nonui.util.runSafely(work)
    }

    /** The value of the field [name] declared on [target]'s class or a superclass; null if there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getField(target: Any?, name: String): T? {
        var cls: Class<*>? = target?.javaClass
        while (cls != null) {
            try {
                val field = cls.getDeclaredField(name)
                field.isAccessible = true
                return field.get(target) as T?
            } catch (e: NoSuchFieldException) {
                cls = cls.superclass
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }
}
