/*
 * Wraps a CoroutineScope on Dispatchers.Default with a SupervisorJob, so one child's failure does
 * not cancel its siblings; blocks run off the main thread.
 */
package com.alsavia.nonui.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LifecycleScope() {
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch(block = block)
    }

    fun cancel() {
        scope.cancel()
    }

}
