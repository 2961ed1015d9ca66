/*
 * Gives activities a coroutine scope that is created on first use and cancelled in onDestroy.
 * launchWhenAlive starts work only while the activity is neither finishing nor destroyed;
 * otherwise it returns null.
 */
package com.alsavia.nonui.lifecycle

import android.support.v7.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class LifeCycleScopeActivity : AppCompatActivity() {
    private var _lifecycleScope: LifecycleScope? = null

    protected val lifecycleScope: LifecycleScope
        get() {
            if (_lifecycleScope == null) {
                _lifecycleScope = LifecycleScope()
            }
            return _lifecycleScope!!
        }

    protected fun launchWhenAlive(block: suspend CoroutineScope.() -> Unit): Job? {
        return if (!isFinishing && !isDestroyed) {
            lifecycleScope.launch(block)
        } else {
            null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _lifecycleScope?.cancel()
        // Dropping the cancelled scope lets a later access build a fresh one, because a cancelled
        // scope cannot start new work.
        _lifecycleScope = null
    }
}
