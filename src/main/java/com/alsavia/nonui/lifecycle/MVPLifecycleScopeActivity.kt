/*
 * Gives the MVP BaseActivity the same lazily created, onDestroy-cancelled coroutine scope, so
 * presenter-based screens can launch work that stops with the activity.
 */
package com.alsavia.nonui.lifecycle

import com.android.lib2.ui.BaseActivity
import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class MVPLifecycleScopeActivity<V : BaseMvp.FAView, M : BasePresenter<V>> :
    BaseActivity<V, M>() {
    private var _lifecycleScope: LifecycleScope? = null

    protected val lifecycleScope: LifecycleScope
        get() {
            if (_lifecycleScope == null) {
                _lifecycleScope = LifecycleScope()
            }
            return _lifecycleScope!!
        }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first. Cancelling then stops every job launched through the scope,
        // and nulling it lets a later access create a new one.
        _lifecycleScope?.cancel()
        _lifecycleScope = null
    }

    protected fun launchWhenAlive(block: suspend CoroutineScope.() -> Unit): Job? {
        return if (this.isFinishing == false && this.isDestroyed == false) {
            lifecycleScope.launch(block)
        } else {
            null
        }
    }
}
