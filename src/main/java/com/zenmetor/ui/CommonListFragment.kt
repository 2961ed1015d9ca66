/*
 * List fragment that swaps the layout's ListView inside the refresh layout for an ExtendListView
 * and disposes its subscriptions in onDestroy. A refresh requested through setResumeRefresh before
 * the first onResume only sets a pending flag. The next setUserVisibleHint call that finds the
 * page visible consumes that flag, including the one onResume makes. Subclasses put the refresh
 * itself in consumerResumeRefresh.
 */
package com.zenmetor.ui

import android.view.View
import android.widget.ListView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.zenmetor.ui.widgets.ExtendListView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class CommonListFragment : KKListFragment() {

    private var resumed = false

    private var pendingResumeRefresh = false

    private val disposables = CompositeDisposable()

    open fun add(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    override fun initRefreshLayout(): ListView? {
        // The found list is removed and the new one appended as the last child of refreshLayout.
        // If refreshLayout is missing, the new list is still returned but never attached.
        val outInputList = view?.findViewById<ListView>(R.id.listView)
        val extendLis = ExtendListView(requireContext())
        extendLis.setExtendState(true)
        val partRefreshLayout = view?.findViewById<BGARefreshLayout?>(R.id.refreshLayout)
        partRefreshLayout?.removeView(outInputList)
        partRefreshLayout?.addView(extendLis)
        return extendLis
    }


    override fun onDestroy() {
        super.onDestroy()
        this.disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // The current hint is replayed through the override below, so a pending refresh runs now
        // if the page is visible.
        setUserVisibleHint(userVisibleHint)
    }

    /**
     * 尚未 resume 时，等到页面可见再刷新；否则立即刷新
     */
    open fun setResumeRefresh() {
        // resumed is never reset, so after the first onResume every request refreshes at once,
        // whether the page is visible or not.
        if (!resumed) {
            pendingResumeRefresh = true
        } else
            consumerResumeRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint && pendingResumeRefresh) {
            // The flag is cleared before the call, so each pending request runs
            // consumerResumeRefresh once.
            pendingResumeRefresh = false
            consumerResumeRefresh()
        }
    }

    open fun consumerResumeRefresh() {}
}
