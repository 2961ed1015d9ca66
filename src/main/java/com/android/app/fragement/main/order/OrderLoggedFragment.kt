/*
 * Shows the logged-in reservation screen: a view pager of order tabs kept in step with a
 * TabNavigate bar, a navigation-bar action that shows the remaining viewing count and opens cash
 * payment, and a WeChat bind reminder. EventBus events that ask for tab 1 select it at once when
 * the fragment is visible and its views exist; otherwise they store the index in the companion's
 * pendingTabIndex, which onResume and onHiddenChanged apply later. VIP info is reloaded on resume,
 * on becoming user-visible and on vip-flag events, and it updates the action title. The host
 * activity, if it implements CCReactCall, is kept from attach to detach so that refreshOrders can
 * dispatch through it.
 */
package com.android.app.fragement.main.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.app.R
import com.android.app.activity.charge.CashPayActivity
import com.android.app.activity.user.bindphone.BindPhoneActivity
import com.android.app.adapter.TabOrderPagerAdapter
import com.android.app.databinding.FragementReserveByLoginBinding
import com.android.app.dialog.ReserveNumberDialog
import com.android.app.eventbusobject.RefreshHouseOrder
import com.android.app.module.advertisement.ReserveFailureCompensationUtil
import com.android.app.presenter.VipInfoPst
import com.android.app.presenter.VipServicePresenter
import com.android.lib.toast.UI
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.view.TabNavigate
import com.alsavia.littlebusiness.helper.CCCallHelper
import com.alsavia.littlebusiness.helper.WeChatCheck
import com.alsavia.littlebusiness.module.wechat.BusinessBridgeWeChatBindReminder
import com.alsavia.main.component.mainInterface.TabOrderInterface
import com.alsavia.main.component.module.wechat.WeChatBindPst
import com.alsavia.main.component.mvp.MainMvp
import com.alsavia.nonui.base.AppConfig
import com.android.app.interfaces.KnifePageChangeListener
import com.alsavia.nonui.model.EventBusJsonObject
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.SmartMVPFragment
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登陆后的预约Fragment
 */
class OrderLoggedFragment : SmartMVPFragment<MainMvp.WeChatBindView, WeChatBindPst<MainMvp.WeChatBindView>>(),
    TabNavigate.onSelectedListener, TabOrderInterface, CCReactCall<Any>, MainMvp.WeChatBindView {
  /**
   * Visibility changes switch setBindRequired on and off; action() and showBindState decide when
   * the reminder is shown.
   */
  private val wechatBindReminder = BusinessBridgeWeChatBindReminder()

  /**
   * Set in onCreateView; every other use goes through safe calls.
   */
  private var binding: FragementReserveByLoginBinding? = null

  private var pagerAdapter: TabOrderPagerAdapter? = null

  /**
   * Holds the host activity only while attached: set in onAttach when it implements CCReactCall
   * and cleared in onDetach.
   */
  private var reactCall: CCReactCall<*>? = null

  /**
   * Only onHiddenChanged changes this, so events that arrive before the first hide or show go to
   * pendingTabIndex.
   */
  private var visibleToUser = false

  private var vipInfoPst: VipInfoPst? = null

  override fun fragmentLayout(): Int {
    return 0
  }

  /**
   * For wechatCheckAction, a reminder already pending is shown at once; otherwise, if the reminder
   * may show, the presenter checks the binding and reports back through showBindState. Every
   * action returns null.
   */
  override fun action(action: String?, data: Bundle?): Any? {
    if (wechatCheckAction == action) {
      if (BusinessBridgeWeChatBindReminder.isReminderPending) {
        wechatBindReminder.show()
      } else if (wechatBindReminder.canShow()) {
        getPresenter()?.checkWeChatBind()
      }
    }
    return null
  }

  override fun getLazyMode(): Int {
    return 0
  }

  /**
   * Runs after onCreateView, so binding is already inflated here.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    binding?.navigateBar?.setOperateBlueColor()
    binding?.navigateBar?.findViewById<FrameLayout>(R.id.fl_operate)?.let {
      // Adds 8dp of left padding and 6dp of right padding around the operate area, converted with
      // the application context.
      it.setPadding(DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f), 0, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 6f), 0)
    }
    binding?.tabNavigate?.setSelectedListener(this)
    ReserveNumberDialog()
    binding?.navigateBar?.setOnIconClickListener { onIconClick(it) }
    binding?.navigateBar?.setOnOperateClickListener { onOperateClick(it) }
    // 处理viewPager 切换
    pagerAdapter = TabOrderPagerAdapter(childFragmentManager)
    binding?.viewPager?.adapter = pagerAdapter
    // Keeps up to three pages on each side of the current page alive.
    binding?.viewPager?.offscreenPageLimit = 3
    binding?.viewPager?.addOnPageChangeListener(object : KnifePageChangeListener() {
      override fun onPageSelected(position: Int) {
        // Swipes update the tab bar here; tab clicks move the pager in onSelected.
        binding?.viewPager?.setCurrentItem(position)
        binding?.tabNavigate?.setSelected(position)
      }
    })
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (activity is CCReactCall<*>) {
      reactCall = activity as CCReactCall<*>;
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // Registered here and unregistered in onDestroyView, so the subscribers run only while the
    // view exists.
    EventBus.getDefault().register(this)
    binding = FragementReserveByLoginBinding.inflate(inflater)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
  }

  override fun onDetach() {
    super.onDetach()
    reactCall = null
  }

  override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
  }

  /**
   * Applies any pending tab once the views exist, forwards the hidden state to each pager item and
   * allows the bind reminder only while shown.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    visibleToUser = !hidden
    if (binding?.viewPager != null && binding?.tabNavigate != null) {
      applyPendingTab()
    }

    val len = pagerAdapter?.count ?: 0
    for (idx in 0 until len) {
      val item = pagerAdapter?.getItem(idx)
      item?.onHiddenChanged(hidden)
    }
    wechatBindReminder.setBindRequired(!hidden)
  }

  override fun onLazyResume() {
    wechatBindReminder.setBindRequired(true)
  }

  /**
   * Forwards permission results to every non-null child fragment.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    val f = childFragmentManager.fragments
    for (fragment in f) {
      if (fragment == null) {
        continue
      }
      fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  override fun onResume() {
    super.onResume()
    refreshVipInfo()
    if (binding?.viewPager != null && binding?.tabNavigate != null) {
      applyPendingTab()
    }
  }

  /**
   * Sends the tab-host bundle for "tag_main_0" through the captured host.
   */
  override fun refreshOrders() {
    CCCallHelper.dispatchAction(reactCall, CCCallHelper.createTabHostBundle("tag_main_0"))
  }

  /**
   * EventBus 刷新（RefreshHouseOrder）
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun refresh(refresh: RefreshHouseOrder?) {
    // Example: if the event arrives while hidden, pendingTabIndex becomes 1; the next resume or
    // show selects tab 1 and resets it to -1.
    if (refresh?.needRefresh == true) {
      if (visibleToUser && binding?.viewPager != null && binding?.tabNavigate != null) {
        selectTab(1)
      } else {
        pendingTabIndex = 1
      }
    }
  }

  /**
   * EventBus 刷新（EventBusJsonObject）
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun refresh(event: EventBusJsonObject?) {
    if ("ACTION_RSERVE_SUCCESS_FINISH_RENT_DETAIL" == EventBusJsonObject.parseAction(event)) {
      // Unlike the RefreshHouseOrder handler, this checks only viewPager before selecting.
      if (visibleToUser && binding?.viewPager != null) {
        selectTab(1)
      } else {
        pendingTabIndex = 1
      }
    }
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser) {
      refreshVipInfo()
    }
  }

  override fun showBindState(binded: Boolean, forbindingOnly: Boolean) {
    if (!binded) {
      wechatBindReminder.show()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun vipInfoChange(jsonObject: EventBusJsonObject?) {
    if ("user_state_vipFlag" == EventBusJsonObject.parseAction(jsonObject)) {
      refreshVipInfo()
    }
  }

  private fun applyPendingTab() {
    // Only indices above 0 count as pending, so tab 0 can never be deferred; -1 marks the request
    // as used.
    if (pendingTabIndex > 0) {
      selectTab(pendingTabIndex)
      pendingTabIndex = -1
    }
  }

  /**
   * The lock covers only the lazy creation of the presenter and the load call; the callback runs
   * later.
   */
  private fun refreshVipInfo() = synchronized(this) {
    if (vipInfoPst == null) {
      vipInfoPst = VipInfoPst()
    }
    vipInfoPst?.loadVipInfo() {
      // Drops the result unless the fragment is still added or its view is attached to a window.
      if (!(isAdded || view?.windowToken != null)) {
        return@loadVipInfo
      }
      // When the result is 1 and surplusNumber is 3, the title reads "可用看房次数(3)", and
      // inspectFailedBackNumber is broadcast as a back-tickets event.
      if (it.result == 1) {
        var count = it.data.surplusNumber
        binding?.navigateBar?.setOperateTitle("可用看房次数($count)")
        ReserveFailureCompensationUtil.broadcastBackTicketsEvent(it.data.inspectFailedBackNumber, null)
      }
    }
  }

  private fun selectTab(index: Int) {
    if (binding?.viewPager != null) {
      binding?.viewPager?.setCurrentItem(index)
    }
    if (binding?.tabNavigate != null) {
      binding?.tabNavigate?.setSelected(index)
    }
  }

  override fun onSelected(parent: ViewGroup, view: View, selectedPosition: Int) {
    binding?.viewPager?.setCurrentItem(selectedPosition)
  }

  override fun providePresenter(): WeChatBindPst<MainMvp.WeChatBindView> {
    return WeChatBindPst()
  }

  /**
   * Replaces the label of the tab at index with text.
   */
  override fun updateOrderTab(index: Int, text: String?) {
    binding?.tabNavigate?.setTabText(index, text)
  }

  private fun onIconClick(view: View?) {
  }

  private fun onOperateClick(view: View?) {
    openCashPay()
  }

  /**
   * A stored phone goes straight to cash pay. Otherwise WeChatCheck decides: code 200 and bound
   * opens cash pay; code 200 and unbound resets the VIP service presenter and opens phone binding;
   * any other code shows a service error toast.
   */
  private fun openCashPay() {
    if (CheckUtil.isNotEmpty(UserStore.getPhone())) {
      startActivity(Intent(context, CashPayActivity::class.java))
    } else {
      WeChatCheck.checkWeChatBind(object : WeChatCheck.CheckCallback{
        override fun onResult(errorCode: Int, isWeChatBinded: Boolean) {
          if (errorCode == 200 && isWeChatBinded) {
            startActivity(Intent(context, CashPayActivity::class.java))
          } else if (errorCode == 200){
            VipServicePresenter.getInstance().reset()
            startActivity(Intent(context, BindPhoneActivity::class.java))
          } else {
            UI.showToast(ResUtil.getString3(R.string.service_error))
          }
        }
      })
    }
  }

  companion object {
    /**
     * JvmField makes these static fields shared by all instances, so a pending tab survives a new
     * fragment.
     */
    @JvmField
    var pendingTabIndex = 1
    @JvmField
    var wechatCheckAction = "ACTION_CHECKING_WE_CHAT_BIND"
  }
}
