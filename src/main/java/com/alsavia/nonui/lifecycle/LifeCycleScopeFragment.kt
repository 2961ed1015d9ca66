/*
 * Keeps two lazily created scopes per fragment. One is cancelled in onDestroy for
 * fragment-lifetime work, and the other is cancelled in onDestroyView for work tied to the current
 * view. Both launchers return null instead of starting when the fragment is not added.
 */
package com.alsavia.nonui.lifecycle

import android.support.v4.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class LifeCycleScopeFragment : Fragment() {
    private var fragmentScope: LifecycleScope? = null
    private var viewScope: LifecycleScope? = null

    protected fun launchOnFragment(block: suspend CoroutineScope.() -> Unit): Job? {
        return if (isAdded == false) {
            null
        } else {
            if (fragmentScope == null) {
                fragmentScope = LifecycleScope()
            }
            fragmentScope!!.launch(block)
        }
    }

    /**
     * This also refuses when view is null, for example before the view is created or after
     * onDestroyView.
     */
    protected fun launchOnView(block: suspend CoroutineScope.() -> Unit): Job? {
        return if (view == null || isAdded == false) {
            null
        } else {
            if (viewScope == null) {
                viewScope = LifecycleScope()
            }
            viewScope!!.launch(block)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentScope?.cancel()
        fragmentScope = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewScope?.cancel()
        viewScope = null
    }
}
