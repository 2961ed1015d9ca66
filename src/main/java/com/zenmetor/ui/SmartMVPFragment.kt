/*
 * Lazy-visibility MVP fragment that also applies a density adjustment. visibleState gates
 * onLazyResume and onLazyPause so each fires only on a change, every onPause pauses, and
 * getLazyMode picks whether onResume, hide/show or setUserVisibleHint triggers resume. On attach
 * it wraps the context with DensityContextWrapper and returns that wrapper from getContext until
 * onDetach. DensityManager.applyDensity runs on the host activity in onAttach, onCreateView and
 * onResume.
 */
package com.zenmetor.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.lib2.ui.mvp.BaseFragment
import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.nonui.density.DensityContextWrapper
import com.alsavia.nonui.density.DensityManager

abstract class SmartMVPFragment<V : BaseMvp.FAView, M : BasePresenter<V>> : BaseFragment<V, M>(), View.OnClickListener {
    private var visibleState: Boolean = false
    private var lazyEnabled: Boolean = false
    /**
     * Set in both onAttach overrides and cleared in onDetach. While it is non-null it replaces the
     * result of getContext.
     */
    private var densityContext: Context? = null

    companion object {}

    // 0：随 onResume/onPause；1：随 show/hide；2：随 setUserVisibleHint
    abstract fun getLazyMode(): Int

    override fun setLoggedIn(boolean: Boolean) {}

    fun setClickListeners(ids: Array<Int>?) {
        if (ids != null) {
            for (id in ids) {
                id.findViewIn<View>(view)?.setOnClickListener(this)
            }
        }
    }

    override fun onClick(v: View?) {}

    open fun isLazyEnabled(): Boolean = lazyEnabled
    fun isVisibleState(): Boolean = visibleState

    override fun getContext(): Context? {
        return densityContext?.let {
            return it
        } ?: super.getContext()
    }

    override fun isLoggedIn(): Boolean {
        return super.isLoggedIn()
    }

    open fun setLazyEnabled(b: Boolean) {
        lazyEnabled = b
    }

    /**
     * A SmartMVPFragment parent is judged by its lazy state and any other parent by isVisible.
     * When there is no parent, the fragment counts as visible.
     */
    private val isParentVisible: Boolean
        get() {
            return parentFragment?.let { parent ->
                if (parent is SmartMVPFragment<*, *>) {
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

    // 附加到Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        densityContext = DensityContextWrapper.wrap(context)
        DensityManager.applyDensity(requireActivity())
    }

    // 创建视图
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // 重新应用密度设置（确保生效）
        DensityManager.applyDensity(requireActivity())

        // 通知视图需要重新布局（DP单位已更新）
        view?.requestLayout()

        return view
    }

    // 分离
    override fun onDetach() {
        super.onDetach()
        // 释放密度上下文
        densityContext = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only mode 1 reacts to hide/show. The other modes rely on onResume and
        // setUserVisibleHint.
        when {
            getLazyMode() == 1 -> if (hidden) dispatchLazyPause() else dispatchLazyResume()
        }
    }

    override fun onPause() {
        super.onPause()
        dispatchLazyPause()
    }


    override fun onResume() {
        super.onResume()
        // Density is re-applied on every resume before any lazy callback, so it is in place before
        // onLazyResume runs.
        DensityManager.applyDensity(requireActivity())
        when (getLazyMode()) {
            0 -> dispatchLazyResume()
            1 -> if (!isHidden) dispatchLazyResume()
            2 -> if (userVisibleHint && isParentVisible) dispatchLazyResume()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        when {
            // Example: a true hint while paused dispatches nothing here, and the later onResume
            // resumes because userVisibleHint is then true. A false hint always pauses.
            getLazyMode() == 2 -> if (isVisibleToUser) { if (isResumed && isParentVisible) dispatchLazyResume() } else dispatchLazyPause()
        }
    }

    /**
     * Also stores a wrapper of the activity. When both onAttach overrides run, the one that
     * assigns last decides which wrapper getContext returns.
     */
    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        activity?.let {
            densityContext = DensityContextWrapper.wrap(activity)
        }
    }
}
