/*
 * Tab page with a login button that hosts FavoriteLoggedFragment in its container while the user
 * is logged in. The login state is checked when the view is created and again whenever a
 * main-thread EventBus event carries the action "login_state_changed". Each check either adds a
 * new logged child or removes the current one. Lazy pause and resume, and show and hide requests,
 * are passed on to that child when it exists.
 */
package com.alsavia.main.component.module.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.model.EventBusJsonObject
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.FragementFavorBinding
import com.zenmetor.ui.SmartCommonFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabFavoriteFragment : SmartCommonFragment() {

    private var loggedFragment: FavoriteLoggedFragment? = null
    private lateinit var binding: FragementFavorBinding

    override fun onClick(v: View?) {
        when (v) {
            binding.btnLogin -> {
                // Starts the login flow with request code 1001.
                ICC.loginForResult(this@TabFavoriteFragment, 1001)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutScope = LayoutInflater.from(context)
        // Inflated with no parent, so layout params from container are not applied to the root.
        binding = FragementFavorBinding.inflate(layoutScope, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClicks(intArrayOf(R.id.btnLogin))
        isParentVisible()
        // Registration happens after the first state check and is undone in onDestroyView, so each
        // view instance registers exactly once.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        // The view comes from the binding in onCreateView rather than from this id.
        return 0
    }

    override fun getLazyMode(): Int {
        return 1
    }

    override fun onLazyPause() {
        loggedFragment?.run { onHiddenChanged(true) }
    }

    override fun onLazyResume() {
        loggedFragment?.run { onHiddenChanged(false) }
    }

    fun showInvoke() {
        loggedFragment?.run { showInvoke() }
    }

    fun hideInvoke(){
        loggedFragment?.run { hideInvoke() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fleshLoginState(jsonObject: EventBusJsonObject) {
        EventBusJsonObject.parseAction(jsonObject)?.run {
            if ("login_state_changed" == this){
                isParentVisible()
            }
        }
    }

    private fun isParentVisible() {
        if (UserStore.isLogin()) addLoggedFragment() else removeLoggedFragment()
    }

    //<editor-fold desc="inner logged">
    private fun addLoggedFragment() {
        // Every call builds a new instance that replaces whatever is in the container, so repeated
        // login events give a fresh child. commitAllowingStateLoss lets the change go through even
        // after state has been saved.
        loggedFragment = FavoriteLoggedFragment().also {
            childFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_my_order_list, it)
            }.commitAllowingStateLoss()
        }
    }

    private fun removeLoggedFragment() {
        // No-op when no logged child is attached.
        loggedFragment ?: return

        childFragmentManager.beginTransaction().apply {
            remove(loggedFragment!!)
        }.commitAllowingStateLoss()
        loggedFragment = null
    }
    //</editor-fold>

}
