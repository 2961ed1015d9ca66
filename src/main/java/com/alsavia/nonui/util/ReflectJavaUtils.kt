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
}
