/*
 * Base MVP fragment that maps presenter view callbacks onto app-wide helpers: blocking progress
 * shows a network-wait overlay, hideProgress dismisses it, and errors and messages appear as text
 * through UI.show. It also collects Rx subscriptions in one CompositeDisposable that is disposed
 * in onDestroy, and binds clicks by view id to itself.
 */
package com.zenmetor.ui

import android.view.View
import com.android.lib2.ui.mvp.BaseFragment
import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.zenmetor.mgr.UI
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import com.zenmetor.ui.widgets.showNetWaitFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class CommonMVPFragment<V : BaseMvp.FAView, M : BasePresenter<V>> : BaseFragment<V, M>() {

    private val mDisposables = CompositeDisposable()

    /** Safe while added, or while its view still has a window token (as CommonFragment.isSafe). */
    override fun isSafe(): Boolean {
        return if (isAdded) true else (view?.windowToken != null)
    }

    /**
     * Null is ignored. Once onDestroy has disposed the container, RxJava disposes each newly added
     * Disposable at once.
     */
    open fun add(d: Disposable?) {
        if (d != null)
            mDisposables.add(d)
    }

    open fun bindClicks(vararg ids: Int) {
        for (id in ids) {
            // If this fragment is not a View.OnClickListener, the safe cast yields null, so the
            // found views get a null listener. A null view or a missing id is skipped.
            view?.findViewById<View?>(id)?.setOnClickListener(this as? View.OnClickListener)
        }
    }

    open fun bindClicks(mView: View?, vararg ids: Int) {
        for (id in ids) {
            mView?.findViewById<View?>(id)?.setOnClickListener(this as? View.OnClickListener)
        }
    }

    override fun hideProgress() {
        dismissNetWaitFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposables.dispose()
    }

    override fun showBlockingProgress(resId: Int) {
        showNetWaitFragment()
    }

    override fun showErrorMessage(msgRes: String) {
        UI.show(msgRes)
    }

    override fun showMessage(titleRes: String, msgRes: String) {
        UI.show(msgRes)
    }

    override fun showMessage(titleRes: Int, msgRes: Int) {
        val msg = resources.getString(msgRes)
        UI.show(msg)
    }

}
