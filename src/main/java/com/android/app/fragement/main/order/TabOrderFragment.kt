/*
 * Switches the order tab by login state. When logged in, it places a new OrderLoggedFragment into
 * fl_root; when logged out, it removes it, and the login button starts login with request code
 * 1001. EventBus delivers login_state_changed events and banner messages. A banner fetch starts
 * when the view is created; the delivered banner is loaded into the top image, and a click opens a
 * WebActivity with the synced url. Hidden-state changes and permission results pass through to the
 * children.
 */
package com.android.app.fragement.main.order

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.app.R
import com.android.app.activity.set.AppSynH5Tools
import com.android.app.activity.set.web.WebActivity
import com.android.app.databinding.FragementOrderBinding
import com.android.app.provider.login.MainLoginCC
import com.android.lib.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.alsavia.main.component.helper.BannerOpUtil
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.ui.base.UIUtils
import com.braledex.network.store.UserStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 此类现用作判断用户登录与否时切换展示不同Fragment
 * 登陆状态切换 OrderLoggedFragment
 * 未登录状态 引导登陆
 */
class TabOrderFragment : BaseFragment() {

  /**
   * Null whenever no logged-in child is shown.
   */
  private var loggedFragment : OrderLoggedFragment? = null

  private var binding: FragementOrderBinding? = null

  private fun showLoggedFragment() {
    // Each call builds a new instance, and replace drops whatever fl_root held;
    // commitAllowingStateLoss lets the commit run even after state was saved.
    loggedFragment = OrderLoggedFragment()
    childFragmentManager.beginTransaction()
      .replace(R.id.fl_root, loggedFragment!!).commitAllowingStateLoss()
  }

  private fun removeLoggedFragment() {
    // Does nothing when no child is shown, so repeated logout events are harmless.
    if (loggedFragment == null) return
    childFragmentManager.beginTransaction()
      .remove(loggedFragment!!)
      .commitAllowingStateLoss()
    loggedFragment = null
  }

  /**
   * 处理于预约顶部的消息广播
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun bannerMsg(eventBusJsonObject: EventBusJsonObject?) {
    // Every EventBusJsonObject reaches this method; BannerOpUtil calls back only for banner data.
    // Glide loads url, while the click passes image to AppSynH5Tools and opens the url it returns,
    // with isShare "0".
    BannerOpUtil.instance.deliverBanner(eventBusJsonObject, object : BannerOpUtil.OnReceiveBanner {
      override fun onBannerReceived(image: String, url: String) {
        binding?.run {
          Glide.with(this@TabOrderFragment).load(url).into(topGiftBanner)
          UIUtils.throttleClicks(topGiftBanner).subscribe {
            AppSynH5Tools.sync(childFragmentManager, image, object : AppSynH5Tools.SynCallback {
              override fun onResult(url: String?) {
                val intent = Intent()
                intent.setClass(activity!!, WebActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isShare", "0")
                startActivity(intent)
              }
            })
          }
        }
      }
    })
  }


  /**
   * Runs at creation and on each login change, so a repeated logged-in event recreates the child.
   */
  private fun refreshLoginState() {
    if (UserStore.isLogin()) {
      showLoggedFragment()
    } else {
      removeLoggedFragment()
    }
  }


  /**
   * 用户登录状态
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun fleshLoginState(jsonObject: EventBusJsonObject?) {
    if ("login_state_changed" ==
      EventBusJsonObject.parseAction(jsonObject)){
      refreshLoginState()
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val loginStatue = binding?.root?.findViewById<View>(R.id.bt_reserve_login)
    loginStatue?.setOnClickListener(this)
    // The state is applied before registering for its change events.
    refreshLoginState()
    EventBus.getDefault().register(this)
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.bt_reserve_login ->{
        MainLoginCC.loginForResult(this, 1001)
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The view is inflated without a parent and then bound.
    val view = inflater.inflate(R.layout.fragement_order, null)
    binding= FragementOrderBinding.bind(view)
    binding?.let {
      it.navigateBar.setOnIconClickListener { onIconClick(it) }
      BannerOpUtil.instance.fetchBanner()
    }
    return view
  }

  override fun onDestroyView() {
    EventBus.getDefault().unregister(this)
    super.onDestroyView()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // Passes visibility to the child so it can update its visibility flag and pending tab.
    loggedFragment?.onHiddenChanged(hidden)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    val f = childFragmentManager.fragments
    // Forwards permission results to every non-null child, including the logged-in fragment.
    f.forEach { it?.onRequestPermissionsResult(requestCode, permissions, grantResults) }
  }

  private fun onIconClick(view: View?) {
  }
}
