package com.alsavia.nonui.util

import timber.log.Timber

/** Runs block only in debug builds. */
fun runIfDebug(block: () -> Unit) {
    block.runIfDebug()
}

/** [useSafely] on an explicit value: exceptions are logged, never rethrown; a Closeable value is closed. */
fun <T> useSafely(value: T, logTag: String? = null, block: (T) -> Unit) {
    value.useSafely(logTag, block)
}

fun <T> T.safeRun(logTag: String? = null, block: (T) -> Unit) = useSafely(logTag, block)

fun <T> T.safety(logTag: String? = null, block: (T) -> Unit) = useSafely(logTag, block)

fun <T> T.workFlow(logTag: String? = null, block: (T) -> Unit) = useSafely(logTag, block)

/** Logs one step of a work flow in debug builds. */
fun logWorkFlow(message: String?, tag: String?) {
    runIfDebug { Timber.tag(tag ?: "WorkFlow").d(message) }
}

/** [runSafely] without a value to hand over. */
inline fun runSafely(work: () -> Unit) {
    runSafely(Unit) { work() }
}
