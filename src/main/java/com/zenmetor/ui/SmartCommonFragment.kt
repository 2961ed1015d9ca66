/*
 * Turns fragment lifecycle signals into paired onLazyResume and onLazyPause calls, with
 * getLazyMode choosing the source. Every onPause pauses. In mode 0 resume comes from onResume, in
 * mode 1 from onResume or unhiding, and in mode 2 from onResume or a true visible hint while
 * resumed under a visible parent.
 */
package com.zenmetor.ui

abstract class SmartCommonFragment : CommonFragment() {
    /**
     * Guards both dispatch methods, so a callback runs only when the state flips. For example, two
     * onPause calls in a row invoke onLazyPause once.
     */
    private var visibleState: Boolean = false

    companion object {}

    // 0：随 onResume/onPause；1：随 show/hide；2：随 setUserVisibleHint
    abstract fun getLazyMode(): Int

    /**
     * A SmartCommonFragment parent is judged by its lazy state rather than isVisible. As a result,
     * a mode 2 child resumes only while its parent has lazily resumed.
     */
    private val isParentVisible: Boolean
        get() {
            return parentFragment?.let { parent ->
                if (parent is SmartCommonFragment) {
                    parent.visibleState
                } else {
                    parent.isVisible
                }
            } ?: true // 没有父 Fragment，则认为是可见的
        }

    open fun onLazyResume() {}
    open fun onLazyPause() {}

    fun dispatchLazyPause() {
        if (visibleState) {
            onLazyPause()
            visibleState = false
        }
    }

    fun dispatchLazyResume() {
        if (!visibleState) {
            onLazyResume()
            visibleState = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (getLazyMode() == 1) {
            if (hidden) dispatchLazyPause() else dispatchLazyResume()
        }
    }

    override fun onPause() {
        super.onPause()
        dispatchLazyPause()
    }

    override fun onResume() {
        super.onResume()
        when (getLazyMode()) {
            0 -> dispatchLazyResume()
            1 -> if (!isHidden) dispatchLazyResume()
            2 -> if (userVisibleHint && isParentVisible) dispatchLazyResume()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (getLazyMode() == 2) {
            if (isVisibleToUser) {
                if (isResumed && isParentVisible) dispatchLazyResume()
            } else {
                dispatchLazyPause()
            }
        }
    }
}
