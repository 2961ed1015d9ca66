/*
 * Hosts a ViewPager of favorite pages under a TabNavigate strip and keeps the two in step both
 * ways: picking a tab moves the pager, and a page change selects the tab. When the user is logged
 * in, it attaches a snackbar notice once through NotifyManager, adds the returned observer to this
 * fragment's lifecycle and removes it in onDestroy. The notice reads canShowNotify lazily.
 * showInvoke sets that flag from the latest count received through action("tabNumb"), and
 * hideInvoke clears it. The same count is written into the tab titles.
 */
package com.alsavia.main.component.module.favorite

import android.arch.lifecycle.LifecycleObserver
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup

import com.android.lib.view.TabNavigate
import com.alsavia.littlebusiness.module.notify.NotifyManager
import com.alsavia.main.component.adapter.FavoritePagerAdapter
import com.android.app.interfaces.KnifePageChangeListener
import com.alsavia.nonui.util.useSafely
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.findView

open class FavoriteLoggedFragment : CommonFragment(), TabNavigate.onSelectedListener, CCReactCall<Any> {

        var viewPager: ViewPager? = null

        var tabNavigate: TabNavigate? = null

        private var pagerAdapter: FavoritePagerAdapter? = null

        // snackBar
        private var snackBarObserver: LifecycleObserver? = null
        private var notifyAttached: Boolean = false
        private var tabNumb: Int = 0
        private var canShowNotify: Boolean = true

        /**
         * Runs after onViewCreated, so both views are already bound here; without a saved bundle
         * or key, tab 0 is selected.
         */
        override fun onActivityCreated(savedInstanceState: Bundle?) {
                super.onActivityCreated(savedInstanceState)
                restoreTabPosition(savedInstanceState)
        }

        override fun onHiddenChanged(hidden: Boolean) {
                // A missing adapter gives a size of 0, so nothing is forwarded; otherwise every
                // page index the adapter reports gets the hidden state.
                val size = pagerAdapter?.count?:0

                (0 until size).forEach { pagerAdapter?.getItem(it)?.onHiddenChanged(hidden) }
        }

        override fun getLayoutId(): Int = R.layout.main_fragment_favourite_logged

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                // If the view is not found, the field keeps its old value.
                findView<ViewPager>(R.id.viewPager, view)?.let { viewPager = it }
                findView<TabNavigate>(R.id.tabNavigate, view)?.let { tabNavigate = it }
                // initView must have viewPager set, because bindPageListener dereferences it with
                // !!.
                initView()
                setupSnackBarNotify(view)
        }

        override fun onSelected(parent: ViewGroup, view: View, position: Int) {
                viewPager?.currentItem = position
        }

        /**
         * Only the "tabNumb" action is handled, and null args are ignored; the result is null in
         * every case.
         */
        override fun action(action: String?, args: Bundle?): Any? {
                if ("tabNumb" == action){
                        args?.run { applyTabNumb(this) }
                }
                return null
        }

        open fun showInvoke() {
                // Returns here when no snackbar was attached, for example when the user was not
                // logged in at view creation.
                if (snackBarObserver == null) return

                // The notice is allowed only for a positive count, so tabNumb 0 blocks it even on
                // an explicit show.
                canShowNotify = tabNumb > 0

                useSafely(this, "TEND_") {
                        // calls the observer's non-public resume hook
                        val invokeResume = snackBarObserver!!::class.java.getDeclaredMethod("invokeResume")
                        invokeResume.isAccessible = true
                        invokeResume.invoke(snackBarObserver)
                }
        }

        open fun hideInvoke() {
                // Only clears the flag; the predicate given to NotifyManager reads it on its next
                // check.
                canShowNotify = false
        }

        override fun onDestroy() {
                super.onDestroy()
                snackBarObserver?.let {
                        lifecycle.removeObserver(it)
                        // Resetting this lets setupSnackBarNotify attach again if it runs later.
                        notifyAttached = false
                }
        }

        //<editor-fold desc="inner">
        private fun initView() {
                tabNavigate?.setSelectedListener(this)
                pagerAdapter = FavoritePagerAdapter(childFragmentManager)
                viewPager?.adapter = pagerAdapter
                bindPageListener()
        }

        private fun bindPageListener() {
                viewPager!!.addOnPageChangeListener(object : KnifePageChangeListener() {
                        override fun onPageSelected(position: Int) {
                                tabNavigate?.setSelected(position)
                                // The pager is already on this position, so setting currentItem
                                // again has no effect on the page.
                                viewPager?.currentItem = position
                        }
                })
        }

        private fun restoreTabPosition(bundle: Bundle?) {
                val position = bundle?.getInt("position", 0) ?: 0
                tabNavigate?.setSelected(position)
                viewPager?.currentItem = position
        }


        private fun setupSnackBarNotify(view: View) {
                // notifyAttached stops a second snackbar being built when the view is re-created.
                // The { canShowNotify } lambda is re-read on each check. Because also returns the
                // same object, autoDismiss = false changes the shared defaultSnackBarCallback
                // itself.
                if (UserStore.isLogin() && !notifyAttached){
                        snackBarObserver = NotifyManager.setFragmentBriefSnackBar(findView<View>(R.id.textCLt, view)!!,
                                "开启消息通知，不再错过好房上新、降价信息", this, NotifyManager.defaultSnackBarCallback.also { c -> c.autoDismiss = false }, { canShowNotify })

                        showInvoke()
                }

                // Runs even when the login check failed if an observer already exists; addObserver
                // is called only the first time.
                snackBarObserver?.let {
                        if (!notifyAttached){
                                lifecycle.addObserver(it)
                        }
                        notifyAttached = true
                }
        }

        private fun applyTabNumb(bundle: Bundle) {
                // getInt returns 0 when "numb" is absent.
                val numb = bundle.getInt("numb")
                tabNumb = numb
                // The notice is shown only when the count is positive and the parent fragment is
                // visible.
                if (numb > 0 && parentFragment?.isVisible == true) showInvoke()

                val i = bundle.getInt("index")
                // Index 0 picks the first template and any other index picks the second; for
                // example, index 1 with numb 3 gives the second text followed by "(3)".
                val base = String.format(if (i==0) "关注的房子(%s)" else "关注的小区(%s)", numb)
                tabNavigate?.setTabTitle(i, base)
        }
        //</editor-fold>

        companion object
}
