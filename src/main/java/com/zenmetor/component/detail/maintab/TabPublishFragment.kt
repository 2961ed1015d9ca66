/*
 * Shows the user's published house listings in a pull-to-refresh list and routes per-item actions
 * such as edit, offline, re-online, delete, photo edit, period booking, share and detail to
 * dialogs, other screens or the presenter. The presenter answers through the MainTabPublishView
 * callbacks (showHouseList, setLoading, showAuthState and others), which replace or append the
 * adapter's beans and insert placeholder beans for the empty, error and signed-out states. Results
 * from started screens come back through onActivityResult keyed by request code, and EventBus
 * events and component calls through action patch single beans in place, calling
 * noMoreTool.ignoreNextUpdate before notifyDataSetChanged. onFragmentCreated creates the adapter
 * and noMoreTool, so the patch and list methods depend on it having run.
 */
package com.zenmetor.component.detail.maintab

import android.app.Activity
import android.arch.lifecycle.LifecycleObserver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout

import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.alibaba.fastjson.JSON
import com.android.lib.refresh.NoMoreTool
import com.android.lib.utils.BGListViewUtil
import com.android.lib.utils.Bundler
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.module.notify.NotifyManager
import com.alsavia.littlebusiness.module.wechat.BusinessBridgeWeChatBindReminder
import com.alsavia.main.component.activity.NearbyHousesActivity
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.helper.UserHelper
import com.alsavia.main.component.item.view.BusRentContract
import com.alsavia.main.component.item.view.PublishTopBannerView
import com.alsavia.main.component.item.view.PublishTopSearchView
import com.alsavia.main.component.modelv3.PublishedHouseItemBean
import com.alsavia.main.component.module.publish.PublishCardDetailActivity
import com.alsavia.main.component.mvp.MainMvp
import com.alsavia.main.component.mvp.MainPst
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.nonui.util.PublishType
import com.alsavia.nonui.util.URLParam
import com.alsavia.nonui.util.workFlow
import com.alsavia.ui.base.CommonDialog
import com.alsavia.ui.tools.ViewUtils
import com.alsavia.ui.widget.CustomImageSwitch
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainTabPublishListBinding
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.component.detail.publish.HouseEditAuthenticateDialog
import com.zenmetor.component.detail.publish.PublishHouseEmptyCover
import com.zenmetor.component.detail.publish.PublishHouseUnLoginCover
import com.zenmetor.component.detail.publish.PublishedPubWechatSetting
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.SmartMVPFragment
import com.zenmetor.ui.TempComponent
import com.zenmetor.ui.findViewIn
import com.zenmetor.ui.getBeanJson
import com.zenmetor.ui.getCcBundleAction
import com.zenmetor.ui.orEmpty
import com.zenmetor.ui.base.list.KKAdapter
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.uiinter.UiOperate
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils as UiDensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getStringFromContext
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.item.view.CommonNetErrorView
import com.zenmetor.ui.item.view.ICover
import com.zenmetor.ui.net.BaseGist
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Plays several roles at once: the presenter's view, the refresh layout's delegate, the adapter's
 * uiOperate target for item actions, and the CCReactCall that OfflineCheckOperate calls back
 * through action.
 */
class TabPublishFragment : SmartMVPFragment<MainMvp.MainTabPublishView, MainPst<MainMvp.MainTabPublishView>>(),
    BGARefreshLayout.BGARefreshLayoutDelegate, MainMvp.MainTabPublishView, UiOperate, CCReactCall<Any> {

    /**
     * Bound to the root view in onCreateView; methods that touch views read it, so they must not
     * run before that binding.
     */
    private lateinit var vBind: MainTabPublishListBinding

    //去登陆界面，登陆成功后需要重新刷新
    private var isInvokeRefresh = false
    /**
     * Set by startEditActivity to the bean whose edit screen is being opened.
     */
    private var readyToOnline: PublishedHouseItemBean? = null
    /**
     * Pairs request code 4357 with the bean whose auto-online period is being chosen;
     * navigatePeroid sets it, and onActivityResult checks that first is 4357 before sending
     * second.id to changeRentOnlinePeriod. It stays set after the result has been handled.
     */
    private var readyToPeroid: Pair<Int, PublishedHouseItemBean>? = null
    private lateinit var kkAdapter: KKAdapter
    /**
     * Header banner created only when presenter.needsWeChatBind is true in onFragmentCreated and
     * null otherwise, so its uses go through null checks or safe calls.
     */
    private var wechat_warn_header_view: View? = null
    private var pubWeChatSetting: PublishedPubWechatSetting? = null
    private lateinit var topSearchView: PublishTopSearchView
    private lateinit var noMoreTool: NoMoreTool
    /**
     * Held weakly; offlineHouse fetches OfflineCheckOperate.getInstance() again when the referent
     * has been collected.
     */
    private var offlineCheckOperate: WeakReference<OfflineCheckOperate> = WeakReference(OfflineCheckOperate.getInstance())
    /**
     * Its bind-required flag is switched on in onLazyResume and off in onLazyPause.
     */
    private val bindReminder = BusinessBridgeWeChatBindReminder(1)
    /**
     * Weak handle to the blocking progress dialog; showBlockingProgress passes the previous dialog
     * to createNonCancelableInFragment, and hideProgress dismisses whatever is still referenced.
     */
    private var waitDig: WeakReference<NetWaitDialog>? = null
    /**
     * Set in onAttach only when the host activity implements CCReactCall; used to send
     * ACTION_TAB_3_STYLE to the host on sign-out.
     */
    private var reactCallB: WeakReference<CCReactCall<*>>? = null
    /**
     * Read by the lambda handed to NotifyManager.setFragmentBriefSnackBar, so changes take effect
     * without creating a new watcher; hideInvoke clears it and showInvoke recomputes it.
     */
    private var invokeEnabled = true
    /**
     * True while the current watcher is registered on the fragment lifecycle; it keeps
     * showHouseList from adding the same observer twice and is reset whenever the watcher is
     * removed.
     */
    private var lifecycleWatcherAdd = false
    private var watcher: LifecycleObserver? = null
    /**
     * Real screen height in pixels, captured in onAttach; adjustListHeight uses the larger of this
     * and AppConfig's screenHeight.
     */
    private var displayHeight = 0

    override fun fragmentLayout() = R.layout.main_tab_publish_list

    /**
     * Shared by all instances: once showFilterOptions stores the options, every later refresh in
     * any instance skips loadPublishBanners because the value is non-null. Only this class can
     * assign it.
     */
    companion object {
        var filterOptions: Array<Pair<String, String>>? = null
            private set
    }

    /**
     * Starts the refresh layout's refresh, which leads to onBGARefreshLayoutBeginRefreshing
     * loading the first page. When the user is signed in and the visible child right after the
     * headers is a cover view, the adapter is emptied first so the cover does not stay on screen
     * during loading. Example: one header plus one cover row gives count 2, which is greater than
     * headerViewsCount 1, and the child at index 1 is an ICover, so the beans are cleared. It also
     * consumes the pending refresh flag.
     */
    private fun clearList() {
        vBind.refreshLayout.beginRefreshing()
        if (UserStore.isLogin()) {
            if (vBind.listView.count > 0 && vBind.listView.count > vBind.listView.headerViewsCount) {
                if (vBind.listView.getChildAt(vBind.listView.headerViewsCount) is ICover) {
                    kkAdapter.setBeans(arrayListOf<KKBean>())
                    kkAdapter.notifyDataSetChanged()
                }
            }
        }
        isInvokeRefresh = false
    }

    /**
     * Ends both the pull-down refresh and the load-more state, so one call covers whichever of the
     * two the presenter response belongs to.
     */
    private fun stopRefreshing() {
        vBind.refreshLayout?.endRefreshing()
        vBind.refreshLayout?.endLoadingMore()
    }

    /**
     * The activity class name is resolved at run time through ICC.getWant and cast to String; a
     * result that is not a String makes the cast throw.
     */
    private fun openPublishEnter() {
        val intent = Intent()
        intent.setClassName(context!!,
            ICC.getWant(KKComponent.Constant.toString(), "CLAZZ_ACTIVITY_PUBLISH_ENTER", true) as String)
        startActivity(intent)
    }

    private fun removeWechatHeader() {
        wechat_warn_header_view?.let {
            vBind.listView.removeHeaderView(it)
        }
    }

    /**
     * Fixes the list height to the space between the top and bottom navigation bars. Example: a
     * display height of 2340 against a screenHeight of 2160 picks 2340; with a top bar of 120, a
     * bottom bar of 150 and a status bar of 60, the list gets 2340 - 120 - 150 - 60 = 2010 px. The
     * cast of the layout params requires the list's parent to be a LinearLayout.
     */
    private fun adjustListHeight() {
        val screenHeight = AppConfig.INSTANT.screenHeight
        val height = if (displayHeight > screenHeight) displayHeight else screenHeight
        val topHeight = ResUtil.getDimension2(R.dimen.navigate_top_height).toInt()
        val bottomHeight = ResUtil.getDimension2(R.dimen.navigate_bottom_height).toInt()
        val listHeight = height - topHeight - bottomHeight - ViewUtils.getStatusBarHeight(context!!)
        val params = vBind.listView.layoutParams as LinearLayout.LayoutParams
        params.height = listHeight
        vBind.listView.layoutParams = params
    }

    /**
     * Receives EventBus events on the main thread. A list refresh request refreshes at once only
     * when the user is signed in and isLazyEnabled is true; otherwise, while signed in, it sets
     * isInvokeRefresh so onLazyResume refreshes later. A login change always sets that flag, and
     * on sign-out it also recomputes the snackbar flag and asks the host activity to restyle tab
     * 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(json: EventBusJsonObject) {
        val type = EventBusJsonObject.parseAction(json)
        when (type) {
            "refresh_list_publish" -> {
                if (UserStore.isLogin()) {
                    if (isLazyEnabled()) {
                        clearList()
                    } else {
                        isInvokeRefresh = true
                    }
                }
            }
            "login_state_changed" -> {
                isInvokeRefresh = true
                if (!UserStore.isLogin()) {
                    showInvoke()
                    reactCallB?.get()?.action("ACTION_TAB_3_STYLE", null)
                }
            }
            else -> {
            }
        }
        // Checked separately from the switch above because it reads the action with parseKKAction
        // rather than parseAction, so one event can match both.
        if (EventBusJsonObject.parseKKAction(json) == "METHOD_TAB_PUBLISHED_HOUSE_HOUSE_STATE_CHANGE") {
            updateHouseState(EventBusJsonObject.getData(json))
        }
    }

    /**
     * Parses the result JSON and writes the cover key and siLocal flag into every bean whose id
     * equals orderId; JSON that does not parse leaves the list unchanged.
     */
    private fun updateCoverImage(action: String) {
        val objData = JsonUtils.getJsonObject(action)
        if (objData != null) {
            val mOrderId = JsonUtils.getString(objData, "orderId")
            val mCoverImageKey = JsonUtils.getString(objData, "coverKey")
            val mIsPhotos = JsonUtils.getBoolean(objData, "siLocal")
            kkAdapter.adapterList.forEach { b ->
                if (mOrderId == (b as? PublishedHouseItemBean)?.id) {
                    val item = b as PublishedHouseItemBean
                    item.houseCardInfo?.mainImg = mCoverImageKey
                    item.houseCardInfo?.siLocal = mIsPhotos
                    noMoreTool.ignoreNextUpdate()
                    kkAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Changes the list only for a non-empty id and a price above zero; the number is written into
     * totalPrice as a string. Example: a unitPrice of 3.5 becomes "3.5", while 0.0 leaves every
     * bean untouched.
     */
    private fun updateUnitPrice(action: String) {
        val objData = JsonUtils.getJsonObject(action)
        if (objData != null) {
            val mOrderId = JsonUtils.getString(objData, "id")
            val mUnitPrice = JsonUtils.getDouble(objData, "unitPrice")
            if (CheckUtil.isNotEmpty(mOrderId) && mUnitPrice > 0.0) {
                kkAdapter.adapterList.forEach { b ->
                    if (mOrderId == (b as? PublishedHouseItemBean)?.id) {
                        (b as PublishedHouseItemBean).houseCardInfo?.totalPrice = "$mUnitPrice"
                        noMoreTool.ignoreNextUpdate()
                        kkAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * 修改房源状态
     */
    private fun updateHouseState(data: String) {
        val objData = JsonUtils.getJsonObject(data)
        if (objData != null) {
            val houseId = JsonUtils.getString(objData, "id")
            val houseState = JsonUtils.getString(objData, "houseState")
            val autoOnlineDate = JsonUtils.getString(objData, "period")
            // Only houseState "0" is handled. The matching bean gets its online button shown and
            // its offline and update buttons hidden, its card moves to formal draft, and a
            // non-blank period overrides autoOnlineDate; for business type zero, offlineDate is
            // stamped with the current time in milliseconds as a string.
            if (CheckUtil.isNotEmpty(houseId) && "0" == houseState) {
                kkAdapter.adapterList.forEach { b ->
                    if (houseId == (b as? PublishedHouseItemBean)?.id) {
                        val bean = b as PublishedHouseItemBean
                        bean.onlineBtn = 1
                        bean.offlineBtn = 0
                        bean.updateInfoBtn = 0
                        HouseCardUtil.toFormalDraft(bean.houseCardInfo)
                        if (NetUtil.isNotBlankText(autoOnlineDate)) bean.houseCardInfo?.autoOnlineDate = autoOnlineDate
                        if (HouseCardUtil.isBusinessTypeZero(bean.houseCardInfo)) {
                            bean.houseCardInfo?.offlineDate = System.currentTimeMillis().toString()
                        }
                        noMoreTool.ignoreNextUpdate()
                        kkAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Called by OfflineCheckOperate after offlineHouse registers this fragment with setReactCall,
     * and by other component callers. Unknown or null action names do nothing, and the method
     * returns null in every case.
     */
    override fun action(actionName: String?, args: Bundle?): Any? {
        actionName?.let { name ->
            when (name) {
                "action_offline_success" -> {
                    // The key "reason" carries the flag compared with "0" below, and the key
                    // "period" is the value written into autoOnlineDate.
                    val id = args?.getString("id")
                    val canAutoOnline = args?.getString("reason")
                    val offlineProcessId = args?.getString("period")
                    // When several beans match, the last one wins. When none matches, targetBean
                    // stays null, the safe calls below change no bean and the final notify is
                    // skipped.
                    var targetBean: PublishedHouseItemBean? = null
                    kkAdapter.adapterList.forEach { b ->
                        if (b is PublishedHouseItemBean) {
                            if (b.id == id) {
                                targetBean = b
                            }
                        }
                    }
                    when {
                        // Business type zero hides all three buttons, sets offlineApplyTips and
                        // shows an explanation dialog in place of a toast.
                        HouseCardUtil.isBusinessTypeZero(targetBean?.houseCardInfo) -> {
                            /*卖房下线*/
                            targetBean?.onlineBtn = 0
                            targetBean?.offlineBtn = 0
                            targetBean?.updateInfoBtn = 0
                            targetBean?.offlineApplyTips = 1
                            val explainDialog = CommonDialog()
                            explainDialog.setTitleAndContent("您的下线信息已提交！",
                                "为了保障你自主售房的权益，平台将尽快与你联系，请留意客服来电。")
                            explainDialog.setOkButtonDismissOnClick(R.string.bt_dialog_i_know.getAppString())
                            explainDialog.show(childFragmentManager, "offlineApplyDialog")
                        }
                        // Business type one shows the online button again and takes a non-blank
                        // period as the auto-online date; a reason of "0" moves the card to
                        // pending-agent, and any other value moves it to draft.
                        HouseCardUtil.isBusinessTypeOne(targetBean?.houseCardInfo) -> {
                            /*租房下线*/
                            targetBean?.onlineBtn = 1
                            targetBean?.offlineBtn = 0
                            targetBean?.updateInfoBtn = 0
                            if (NetUtil.isNotBlankText(offlineProcessId)) targetBean?.houseCardInfo?.autoOnlineDate = offlineProcessId
                            if (HouseCardUtil.isBusinessTypeZero(targetBean?.houseCardInfo)) {
                                targetBean?.houseCardInfo?.offlineDate = System.currentTimeMillis().toString()
                            }

                            if ("0" == canAutoOnline) {
                                HouseCardUtil.toFormalPendingAgent(targetBean?.houseCardInfo)
                            } else {
                                HouseCardUtil.toFormalDraft(targetBean?.houseCardInfo)
                            }
                            UI.instance.show(
                                context,
                                R.string.sell_house_offline_success.getStringFromContext(context)
                            )
                        }
                    }
                    // Notifies only when a bean matched the id.
                    targetBean?.let {
                        noMoreTool.ignoreNextUpdate()
                        kkAdapter.notifyDataSetChanged()
                    }
                }
                "action_navigate_edit_note" -> {
                    // Both arguments go through toString, so a missing id or neighborName arrives
                    // as the text "null".
                    OfflineCheckOperate.navigatePublishEdit(context!!, args?.getString("id").toString(), args?.getString("neighborName").toString())
                }
                "action_navigate_reserving_list" -> {
                    OfflineCheckOperate.navigateVisitDetail(args?.getString("id").toString())
                }
                else -> {
                }
            }
        }
        return null
    }

    /**
     * Clears the flag that the snackbar watcher's lambda reads; showInvoke sets it again only
     * under its own conditions.
     */
    fun hideInvoke() {
        invokeEnabled = false
    }

    /**
     * dismissSafely receives null when the weak reference has been cleared or no dialog was shown.
     */
    override fun hideProgress() {
        NetWaitDialog.dismissSafely(waitDig?.get())
    }

    /**
     * Dispatches on the result code and then on the request code used by the matching start call:
     * 4097 is the publish edit screen, 4354 WeChat bind, 4355 and 10018 photo edit, 4357 the
     * period picker, 4358 rent service pay, 10016 rent info edit and 10017 rent photo
     * verification. Only RESULT_OK and a result code of 1 are handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // The edit screen reports an action key that selects either the cover patch or
                    // the price patch; any other key is ignored.
                    4097 -> {
                        val actionKey = IntentUtil.getActionKey(data)
                        if (actionKey == "METHOD_TAB_PUBLISHED_HOUSE_COVER_IMG_CHANGE") {
                            updateCoverImage(IntentUtil.getActionData(actionKey, data))
                        } else if (actionKey == "METHOD_TAB_PUBLISHED_HOUSE_UNIT_PRICE_CHANGE") {
                            updateUnitPrice(IntentUtil.getActionData(actionKey, data))
                        }
                    }
                    4354 -> {
                        // Only when the account now reports WeChat bound does it ask the presenter
                        // about the public account and restyle the banner.
                        if (UserStore.isWechatbind()) {
                            presenter.checkPublicWxBind()
                            pubWeChatSetting?.setPubWeChatStyle(wechat_warn_header_view)
                        }
                    }
                    4357 -> {
                        // A missing extra sends a null date with flag 0; nothing is sent unless
                        // readyToPeroid still carries request code 4357.
                        val value = data?.getStringExtra("KEY_RESULT_DATE")
                        val peroid = readyToPeroid
                        if (peroid != null && peroid.first == 4357) {
                            presenter?.changeRentOnlinePeriod(peroid.second.id, value, 0)
                        }
                    }
                    4358 -> {
                        // clearList touches the views, so it runs only while the fragment is still
                        // added.
                        if (isAdded) {
                            clearList()
                        }
                    }
                    10016 -> {
                        if (data != null) {
                            val actionKey = IntentUtil.getActionKey(data)
                            when (actionKey) {
                                "METHOD_TAB_PUBLISHED_HOUSE_COVER_IMG_CHANGE" -> updateCoverImage(IntentUtil.getActionData(actionKey, data))
                                "METHOD_TAB_PUBLISHED_HOUSE_HOUSE_STATE_CHANGE" -> updateHouseState(IntentUtil.getActionData(actionKey, data))
                                "METHOD_TAB_PUBLISHED_HOUSE_UNIT_PRICE_CHANGE" -> updateUnitPrice(IntentUtil.getActionData(actionKey, data))
                                else -> {
                                }
                            }
                        }
                    }
                    10017 -> {
                        if (data != null) {
                            // Collects every bean whose id matches but removes only the first;
                            // with no match the method returns early without notifying.
                            val houseId = data.getStringExtra("id")
                            val deleteItem = ArrayList<KKBean>()
                            kkAdapter.adapterList.forEach { i ->
                                if (houseId.toString() == (i as? PublishedHouseItemBean)?.id) {
                                    deleteItem.add(i)
                                }
                            }
                            val item = deleteItem.getOrNull(0) ?: return
                            kkAdapter.adapterList.remove(item)
                            noMoreTool.ignoreNextUpdate()
                            kkAdapter.notifyDataSetChanged()
                        }
                    }
                    // Both photo edit screens report through the cover-change action data; when
                    // diagramCount parses to more than zero and orderId is not empty, the bean
                    // with that orderId loses its supplement-diagram tip.
                    4355, 10018 -> {
                        val objData = JsonUtils.getJsonObject(IntentUtil.getActionData("METHOD_TAB_PUBLISHED_HOUSE_COVER_IMG_CHANGE", data))
                        if (objData != null) {
                            val mOrderId = JsonUtils.getString(objData, "orderId")
                            if (Numb.toInt(JsonUtils.getString(objData, "diagramCount")) > 0 && CheckUtil.isNotEmpty(mOrderId)) {
                                kkAdapter.adapterList.forEach { b ->
                                    if (mOrderId == (b as? PublishedHouseItemBean)?.id) {
                                        (b as PublishedHouseItemBean).supplementLayoutDiagramTips = 0
                                    }
                                    noMoreTool.ignoreNextUpdate()
                                    kkAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
            // For request 4357, a result code of 1 sends a null date with flag 1 for the
            // remembered bean.
            1 -> {
                if (requestCode == 4357) {
                    val peroid = readyToPeroid
                    if (peroid != null && peroid.first == 4357) {
                        presenter?.changeRentOnlinePeriod(peroid.second.id, null, 1)
                    }
                }
            }
        }
    }

    /**
     * The host is held weakly, so this fragment does not keep the activity reachable; the real
     * screen height is stored for adjustListHeight.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is CCReactCall<*>) {
            reactCallB = WeakReference(activity as CCReactCall<*>)
        }
        displayHeight = DensityUtils.getScreenSize(activity).y
    }

    /**
     * Only the publish button is handled here; onFragmentCreated registers it through
     * setClickListeners.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == vBind.publish) {
            //发布
            openPublishEnter()
        }
    }

    /**
     * The base class inflates fragmentLayout(), and the binding is taken from that root; root!!
     * throws if the base returns null. The refresh layout is found by id, so the delegate and
     * holder setup runs only when that view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        vBind = MainTabPublishListBinding.bind(root!!)
        val refresh = root.findViewById<BGARefreshLayout>(R.id.refreshLayout)
        if (refresh != null) {
            refresh.setDelegate(this)
            BGListViewUtil.initRefreshViewHolder(context, refresh)
            refresh.setIsShowLoadingMoreView(true)
        }
        return root
    }

    /**
     * Hides the bottomSpace view on the last row and shows it on all others, setting both states
     * because rows are recycled. count includes covers and the banner bean, so the last row gets
     * no spacer whatever its kind. Example: with 5 beans, position 4 hides it and positions 0 to 3
     * show it.
     */
    class TabAdapter(context: Context?) : KKAdapter(context) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = super.getView(position, convertView, parent)
            R.id.bottomSpace.findViewIn<View>(view)?.visibility = NetUtil.choose(position == count - 1, View.GONE, View.VISIBLE)
            return view
        }
    }

    /**
     * Removes the snackbar watcher from the lifecycle and unregisters from EventBus, pairing the
     * register in onFragmentCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        watcher?.let {
            lifecycle.removeObserver(it)
            lifecycleWatcherAdd = false
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * A search click starts a refresh, and onBGARefreshLayoutBeginRefreshing reads the keyword
     * from the search view. Setting this fragment as extra and uiOperate makes item actions arrive
     * in operate.
     */
    override fun onFragmentCreated(rootView: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        topSearchView = vBind.topSearchView
        topSearchView.setOnSearchClick {
            vBind.refreshLayout.beginRefreshing()
        }
        kkAdapter = TabAdapter(context)
        kkAdapter.extra = this
        kkAdapter.uiOperate = this
        noMoreTool = NoMoreTool()

        vBind.listView.setFooterDividersEnabled(false)
        vBind.listView.setHeaderDividersEnabled(false)

        // The WeChat banner is added as a hidden header; showAuthState later removes it or makes
        // it visible. Its callback either removes the header and tells the presenter the banner
        // was ignored, or starts the bind screen with request 4354.
        if (presenter.needsWeChatBind(context!!)) {
            val setting = PublishedPubWechatSetting()
            pubWeChatSetting = setting
            wechat_warn_header_view = setting.getTopBanner()
            pubWeChatSetting?.setParentCall(wechat_warn_header_view, object : CCReactCall<View> {
                override fun action(action: String?, args: Bundle?): View? {
                    if ("pubWeChatClose" == action) {
                        vBind.listView.removeHeaderView(wechat_warn_header_view)
                        AppConfig.INSTANT.app?.let {
                            presenter?.markWeChatBindIgnored(it)
                        }
                    } else if ("weChatBind" == action) {
                        pubWeChatSetting?.startActivityForWeChatBind(wechat_warn_header_view, this@TabPublishFragment, 4354)
                    }
                    return View(context)
                }
            })
            wechat_warn_header_view?.tag = "VIEW_TAG_WECHAT"
            wechat_warn_header_view?.visibility = View.GONE
            vBind.listView.addHeaderView(wechat_warn_header_view)
        }

        vBind.listView.selector = ColorDrawable(Color.TRANSPARENT)
        vBind.listView.adapter = kkAdapter
        // Once a scroll starts by touch or fling, the search box loses focus.
        vBind.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                when (scrollState) {
                    AbsListView.OnScrollListener.SCROLL_STATE_FLING, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> {
                        // 失去焦点
                        vBind.topSearchView.clearFocus()
                    }
                }
            }

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            }
        })
        // The cover and banner view classes used by this fragment's placeholder beans are
        // registered with noMoreTool before it is attached to the list and adapter.
        noMoreTool.addViewClass(CommonNetErrorView::class.java)
        noMoreTool.addViewClass(PublishTopBannerView::class.java)
        noMoreTool.addViewClass(PublishHouseEmptyCover::class.java)
        noMoreTool.addViewClass(PublishHouseUnLoginCover::class.java)
        noMoreTool.attachNoMoreView(vBind.listView, kkAdapter, 8)
        // Posted through the root view 300 ms later; if view is null at this point, nothing is
        // scheduled.
        view?.postDelayed({
            adjustListHeight()
        }, 300)

        setClickListeners(arrayOf(R.id.publish))
        // Signed-out users get no load here; onLazyResume shows the sign-in cover instead.
        if (UserStore.isLogin()) {
            clearList()
        }
    }

    /**
     * The title follows the stored tab 3 style, and each resume re-checks the public account bind
     * when the banner applies and the user is signed in.
     */
    override fun onResume() {
        super.onResume()
        vBind.navigateBar.setCenterTitle(UserHelper.getPublishTitle(UserStore.getTab3Style()))
        if (presenter.needsWeChatBind(context!!) && UserStore.isLogin()) {
            presenter.checkPublicWxBind()
        }
    }

    override fun onLazyPause() {
        super.onLazyPause()
        bindReminder.setBindRequired(false)
    }

    override fun showBlockingProgress(resId: Int) {
        val dialog = NetWaitDialog.createNonCancelableInFragment(waitDig?.get(), this)
        // Only a weak handle to the new dialog is kept.
        waitDig = WeakReference(dialog)
    }

    override fun showErrorMessage(msgRes: String) {
        UI.instance.show(context, msgRes)
    }

    /**
     * Does nothing until showHouseList has created a watcher. The flag becomes true only when
     * noMoreTool's isAdapterNotAllCover check passes and the user is signed in, because "true and"
     * leaves the other terms unchanged. Then invokeResume is looked up on the watcher's runtime
     * class, made accessible and called by reflection inside workFlow with the tag "TEND_";
     * getDeclaredMethod finds only methods declared on that exact class and throws
     * NoSuchMethodException otherwise.
     */
    fun showInvoke() {
        if (watcher == null) {
            return
        }
        //列表显示完成 && 登陆状态
        invokeEnabled = true and noMoreTool.isAdapterNotAllCover and UserStore.isLogin()

        workFlow("TEND_") {
            val m = watcher!!.javaClass.getDeclaredMethod("invokeResume")
            m.isAccessible = true
            m.invoke(watcher)
        }
    }

    /**
     * Runs a refresh deferred by onEvent. When signed out, it hides the search view and replaces
     * the list with a single sign-in cover bean; when signed in, it shows the search view.
     */
    override fun onLazyResume() {
        super.onLazyResume()
        if (isInvokeRefresh && UserStore.isLogin()) {
            clearList()
        }
        if (!UserStore.isLogin()) {
            topSearchView.visibility = View.GONE
            val emptyCover = PublishedHouseItemBean().apply { twinsViewClsName = PublishHouseUnLoginCover::class.java.canonicalName }
            kkAdapter.setBeans(arrayListOf<KKBean>(emptyCover))
            kkAdapter.notifyDataSetChanged()
        } else {
            topSearchView.visibility = View.VISIBLE
        }
        bindReminder.setBindRequired(true)
    }

    /**
     * Acts only when the list is exactly one bean marked as banner model whose card is not formal
     * pending. A pending reminder is shown at once; otherwise, if the reminder may show, the
     * presenter checks the bind, and showBindState shows the reminder when the account is not
     * bound.
     */
    private fun checkAndNotifyBindReminder(beans: ArrayList<PublishedHouseItemBean>) {
        if (!beans.isEmpty()) {
            val c = beans[0]
            val isSiBanner = beans.size == 1 && c.siBannerModel
            if (!HouseCardUtil.isFormalPending(c.houseCardInfo) && isSiBanner) {
                if (BusinessBridgeWeChatBindReminder.isReminderPending) {
                    bindReminder.show()
                } else if (bindReminder.canShow()) {
                    presenter.checkWeChatBind()
                }
            }
        }
    }

    /**
     * Only formal active or formal pending cards open. Business type zero opens the sell detail
     * activity by id; any other type sends an asynchronous rent component call with the id and the
     * neighborhood id parsed to an int.
     */
    private fun navigateHouseDetail(action: String) {
        if (CheckUtil.isEmpty(action) || context == null) return
        val records = JSON.parseObject(action, PublishedHouseItemBean::class.java)
        if (HouseCardUtil.isFormalActive(records.houseCardInfo) || HouseCardUtil.isFormalPending(records.houseCardInfo)) {
            if (HouseCardUtil.isBusinessTypeZero(records.houseCardInfo)) {
                val intent = Intent()
                intent.setClassName(context!!, DetailCC.getMainClazzName(KKComponent.Sell.toString(), "GET_SELL_HOUSE_DETAIL_CLAZZ"))
                intent.putExtra("id", records.id)
                IntentUtil.jump(intent, context)
            } else {
                val componentCC = ICC.getComponentCC(TempComponent.RENT.toString())
                componentCC.setActionName("action_rent_detail")
                componentCC.addParam("id", records.id)
                componentCC.addParam("neighborId", Numb.toInt(records.houseCardInfo?.neighborhoodId))
                componentCC.build().callAsync()
            }
        }
    }

    /**
     * When signed out, nothing loads, and the load-more state is ended 200 ms later on the main
     * looper. When signed in, the next page is requested with the current search keyword.
     */
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        if (!UserStore.isLogin()) {
            Handler(Looper.getMainLooper()).postDelayed({ stopRefreshing() }, 200)
            return true
        }
        presenter?.loadPublishedHouses(false, vBind.topSearchView.getSearchKeyword())
        return true
    }

    /**
     * When isLoad is true, the list is replaced by one CommonNetErrorView bean sized to fill the
     * screen between the bars. Example: screenHeight 2160 minus top 120, bottom 150 and status bar
     * 60 gives an item height of 1830 px. Unlike adjustListHeight, only AppConfig's screenHeight
     * is used.
     */
    override fun setLoading(isLoad: Boolean) {
        stopRefreshing()
        if (isLoad) {
            val beans = arrayListOf<KKBean>()
            val b = PublishedHouseItemBean()
            val topHeight = ResUtil.getDimension2(R.dimen.navigate_top_height).toInt()
            val bottomHeight = ResUtil.getDimension2(R.dimen.navigate_bottom_height).toInt()
            val statusBarHeight = ViewUtils.getStatusBarHeight(context!!)
            b.itemViewHeight = AppConfig.INSTANT.screenHeight - topHeight - bottomHeight - statusBarHeight
            b.twinsViewClsName = CommonNetErrorView::class.java.canonicalName
            beans.add(b)
            kkAdapter.setBeans(beans)
        }
    }

    override fun providePresenter(): MainPst<MainMvp.MainTabPublishView> {
        return MainPst()
    }

    /**
     * Passes the item's JSON string through unchanged as KEY_ITEM_BEAN.
     */
    private fun navigatePublishDetail(value: String) {
        val intent = Intent()
        intent.putExtra("KEY_ITEM_BEAN", value)
        intent.setClass(context!!, PublishCardDetailActivity::class.java)
        startActivity(intent)
    }

    /**
     * For isLightWeight true, the adapter's beans are replaced; otherwise the page is appended.
     * onBGARefreshLayoutBeginRefreshing requests loadPublishedHouses with true and load-more
     * requests it with false. Both branches end with one notify.
     */
    override fun showHouseList(isLightWeight: Boolean, beans: ArrayList<PublishedHouseItemBean>) {
        stopRefreshing()
        if (isLightWeight) {
            // An empty result drops the WeChat header and becomes a single empty cover with
            // viewType 2, which showAuthState looks for later.
            if (beans.isEmpty()) removeWechatHeader()
            checkAndNotifyBindReminder(beans)
            val coverIsEmpty = beans.isEmpty()
            if (coverIsEmpty) {
                val emptyCover = PublishedHouseItemBean().apply { viewType = 2; twinsViewClsName = PublishHouseEmptyCover::class.java.canonicalName }
                beans.add(emptyCover)
            }
            // A non-empty result for a signed-in user gets a banner bean with viewType 1 at index
            // 0, and the search view is shown.
            if (UserStore.isLogin() && !coverIsEmpty) {
                val b = PublishedHouseItemBean()
                b.siBannerModel = true
                b.viewType = 1
                b.twinsViewClsName = PublishTopBannerView::class.java.canonicalName
                beans.add(0, b)
                topSearchView.visibility = View.VISIBLE
            }
            // Each non-empty signed-in result creates a new snackbar watcher; the old one is
            // removed from the lifecycle first and the registration flag is reset.
            if (UserStore.isLogin() && !coverIsEmpty) {
                watcher?.let { lifecycle.removeObserver(it) }
                lifecycleWatcherAdd = false
                watcher = NotifyManager.setFragmentBriefSnackBar(vBind.snackBarCtr, "开启消息通知，随时接收购房意向客户咨询", this, NotifyManager.defaultSnackBarCallback) { invokeEnabled }
            }
            // Adds the watcher only if it is not yet registered, so a result that keeps the old
            // watcher does not register it twice.
            watcher?.let {
                if (!lifecycleWatcherAdd) {
                    lifecycle.addObserver(it)
                }
                lifecycleWatcherAdd = true
            }
            kkAdapter.setBeans(beans as ArrayList<KKBean>)
            // beans holds at least the cover bean by now, so showInvoke runs on every replace.
            if (beans.isNotEmpty()) {
                showInvoke()
            }
        } else {
            // 移除之前的cover
            val cover = kkAdapter.adapterList.getOrNull(0)
            var isCover = false
            if (cover != null) {
                isCover = arrayOf(CommonNetErrorView::class.java.canonicalName, PublishHouseEmptyCover::class.java.canonicalName)
                    .contains((cover as? PublishedHouseItemBean)?.twinsViewClsName.toString())
            }
            if (cover != null && isCover && kkAdapter.adapterList.size > 0 && beans.size > 0) {
                kkAdapter.adapterList.remove(cover)
            }
            kkAdapter.addBeans(beans as ArrayList<KKBean>)
        }
        kkAdapter.notifyDataSetChanged()
    }

    /**
     * Removes the WeChat header only when it was created.
     */
    override fun showEmptyState() {
        if (wechat_warn_header_view != null) {
            vBind.listView?.removeHeaderView(wechat_warn_header_view)
        }
    }

    /**
     * Ids are compared as strings, so a bean with a null id compares as "null". The last matching
     * bean is removed.
     */
    override fun removeHouse(item: PublishedHouseItemBean) {
        var removeItem: PublishedHouseItemBean? = null
        kkAdapter.adapterList.forEach { b ->
            val target = b as? PublishedHouseItemBean
            if (target?.id.toString() == item.id) {
                removeItem = target
            }
        }
        if (removeItem != null) {
            kkAdapter.adapterList.remove(removeItem)
            kkAdapter.notifyDataSetChanged()
        }
    }

    private fun parseBean(action: String): PublishedHouseItemBean {
        return JSON.parseObject(action, PublishedHouseItemBean::class.java)
    }

    /**
     * 线上房源照片编辑
     */
    private fun openPhotoEdit(f: PublishedHouseItemBean) {
        // A bean whose supplementLayoutDiagramTips is 1 opens with editOnlineHouse and for result
        // 4355, so onActivityResult can clear the tip; any other bean opens without expecting a
        // result.
        val readyToOnline = f.supplementLayoutDiagramTips == 1
        val bundle = Bundler.create().put("id", f.id).put("selectApart", true).build()
        if (readyToOnline) bundle.putBoolean("editOnlineHouse", true)
        val intent = Intent()
        intent.putExtras(bundle)
        intent.setClassName(context!!, DetailCC.getMainClazzName(KKComponent.Constant.toString(), "CLAZZ_ACTIVITY_SELL_PUBLISH_PHOTO_EDIT"))
        if (readyToOnline) startActivityForResult(intent, 4355) else startActivity(intent)
    }

    override fun showAuthState(hasBindS: Boolean, isRequest: Boolean) {
        if (vBind.listView == null) {
            return
        }
        val hasEmptyCover = kkAdapter.adapterList.any { it.viewType == 2 }
        if (wechat_warn_header_view != null && hasBindS && isRequest || hasEmptyCover) {
            removeWechatHeader()
        } else {
            wechat_warn_header_view?.visibility = View.VISIBLE
            wechat_warn_header_view?.findViewById<View>(R.id.ivTopBanner)?.visibility = View.VISIBLE
            // The banner's style follows the bind state: WeChat bound gives the bind style, and
            // then the follow style while the public account is not followed.
            if (isRequest) pubWeChatSetting?.setPrivateWeChatStyle(wechat_warn_header_view)
            if (isRequest && !hasBindS) pubWeChatSetting?.setPubWeChatStyle(wechat_warn_header_view)
        }
    }

    /**
     * 线上房源照片编辑
     */
    private fun openRentEdit(item: PublishedHouseItemBean) {
        val intent = Intent()
        intent.putExtra("keyEditRelationId", item.id.toString())
        intent.putExtra("keyEditNeedActivityResult", true)
        intent.putExtra("keyEditTempFlag", HouseCardUtil.isTemp(item.houseCardInfo))

        // Result 10018 is handled together with 4355 in onActivityResult.
        intent.setClassName(context!!, DetailCC.getComponentClazzName(TempComponent.RENT.toString(), "GET_RENT_EDIT_PHOTOS_CLASS_NAME"))
        startActivityForResult(intent, 10018)
    }

    /**
     * 线上房源编辑
     */
    private fun editHouse(action: String) {
        // Sell cards (business type zero) take one of three routes: a formal pending card only
        // shows a tip dialog, an owner opens the editor directly, and an agent with proxy must
        // first pass HouseEditAuthenticateDialog. An agent without proxy gets nothing. Other
        // business types open the rent edit screen for result 10016.
        if (NetUtil.isBlankText(action) || context == null) return
        val item = JSON.parseObject(action, PublishedHouseItemBean::class.java)
        /**
         * 自主售房编辑房源
         */
        if (HouseCardUtil.isBusinessTypeZero(item.houseCardInfo)) {
            if (HouseCardUtil.isFormalPending(item.houseCardInfo)) {
                val topActivity = KKActivityStack.getInstance().getTopActivity()
                val dialog = CommonDialog()
                //提示框消息主体
                dialog.setTitleAndContent(null, "请先点击“重新上线”，将你的房子挂牌发布，然后即可编辑房屋介绍和修改挂牌价格。")
                dialog.setOkButtonDismissOnClick(ResUtil.getString3(R.string.ok))
                // The cast throws if the top activity is null or not an AppCompatActivity.
                dialog.show((topActivity as AppCompatActivity).supportFragmentManager, "tips")
                return
            }
            /**
             * 自主售房编辑房源
             */
            if (HouseCardUtil.isOwner(item.houseCardInfo)) {
                startEditActivity(item)
            } else {
                /**
                 * 代理人权限判断
                 */
                if (HouseCardUtil.isAgent(item.houseCardInfo) && HouseCardUtil.isProxy(item.houseCardInfo)) {
                    val topActivity = KKActivityStack.getInstance().getTopActivity()
                    // An is-check is used here, so a top activity that is not a FragmentActivity
                    // shows no dialog.
                    if (topActivity is FragmentActivity) {
                        val authenticateDialog = HouseEditAuthenticateDialog()
                        authenticateDialog.setSuffix(item.ownerName)
                        authenticateDialog.setCallback(object : HouseEditAuthenticateDialog.Callback {
                            override fun onResult(edit: Boolean, checked: Boolean) {
                                // Only edit decides the outcome: true opens the editor, false
                                // dismisses the dialog and shows the permission failure message.
                                if (edit) {
                                    startEditActivity(item)
                                } else {
                                    authenticateDialog.dismiss()
                                    UI.instance.show(activity, R.string.permission_request_fail.getStringFromContext(activity))
                                }
                            }
                        })
                        authenticateDialog.show(topActivity.supportFragmentManager, "authority")
                    }
                }
            }
        } else {
            val intent = Intent()
            intent.putExtra("KEY_RELATION_ID", item.id.toString())

            intent.setClassName(context!!, DetailCC.getComponentClazzName(TempComponent.RENT.toString(), "ACTION_RENT_EDIT_HOUSE_INFO_CLASS_NAME"))
            startActivityForResult(intent, 10016)
        }
    }

    /**
     * Records the bean and opens the publish edit screen with houseOrderId for result 4097, whose
     * cover or price result is patched into the list.
     */
    internal fun startEditActivity(f: PublishedHouseItemBean) {
        if (context == null) return
        readyToOnline = f
        val intent = Intent()
        intent.setClassName(context!!,
            ICC.getWant(KKComponent.Constant.toString(), "CLAZZ_ACTIVITY_PUBLISH_EDIT", true) as String)
        intent.putExtra("houseOrderId", f.id.toString())
        startActivityForResult(intent, 4097)
    }

    /**
     * When signed out, the refresh ends at once. Otherwise noMoreTool is reset, the first page is
     * requested with the keyword, and banners load only while filterOptions is still unset.
     */
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        if (!UserStore.isLogin()) {
            stopRefreshing()
            return
        }
        noMoreTool.reset(null as View?)
        presenter?.loadPublishedHouses(true, vBind.topSearchView.getSearchKeyword())
        if (filterOptions == null) {
            presenter?.loadPublishBanners()
        }
    }

    /**
     * 响应列表操作事件
     */
    override fun operate(token: UiOperate.Token?, operate: UiOperate.Operate?) {
        // Item views send a Bundle as the operate target, and anything else is ignored. The
        // bundle's action name picks the handler, which receives the bean as a JSON string.
        val bundle = operate?.target as? Bundle
        if (bundle != null) {
            when (bundle.getCcBundleAction()) {
                "ACTION_SELL_PERFECT_HOUSE_INFO" -> sellPerfectHouseInfo(bundle.getBeanJson())
                "ACTION_RENT_ADD_HOUSE_INFO" -> addRentInfo(bundle.getBeanJson())
                "ACTION_NAVIGATE_PUBLISH_HOUSE_DETAIL" -> navigatePublishDetail(bundle.getBeanJson())
                "ACTION_OFFLINE_HOUSE" -> offlineHouse(bundle.getBeanJson())
                "ACTION_NAVIGATE_NEARBY_RECOMMEND" -> navigateNearbyRecommend(bundle.getBeanJson())
                "ACTION_NAVI_RENT_SERVICE_PAY" -> navigateRentServicePay(bundle.getBeanJson())
                "ACTION_DELETE_HOUSE" -> deleteHouse(bundle.getBeanJson())
                "ACTION_HOUSE_PIC" -> {
                    // Blank JSON returns from operate. Sell cards go to openPhotoEdit and other
                    // cards to openRentEdit.
                    if (NetUtil.isBlankText(bundle.getBeanJson())) return
                    val jsonObj = JSON.parseObject(bundle.getBeanJson(), PublishedHouseItemBean::class.java)
                    if (HouseCardUtil.isBusinessTypeZero(jsonObj.houseCardInfo))
                        openPhotoEdit(jsonObj)
                    else
                        openRentEdit(jsonObj)
                }
                "ACTION_NAVIGATE_PEROID" -> navigatePeroid(bundle.getBeanJson())
                "action_no_network_refresh" -> clearList()
                "ACTION_RE_ONLINE_HOUSE" -> reOnlineHouse(bundle.getBeanJson())
                "ACTION_NAVIGATE_WEB_VIEW_QUICK_SELL" -> {
                    // The banner's jumpUrl is passed through H5TokenSynTools; an http URL is used
                    // as it is, and anything else is turned into an H5 URL by BaseGist before the
                    // web view action is called.
                    val model = JSON.parseObject(bundle.getBeanJson(), CustomImageSwitch.CustomImageModel::class.java)
                    val params = HashMap<String, String>()
                    val url = H5TokenSynTools.buildSynUrlPlain(model?.jumpUrl ?: "")
                    params["url"] = NetUtil.choose(URLParam.isHttpUrl(url), url, BaseGist.buildH5Url(url))
                    params["ignoreDensityAdapter"] = "true"
                    DetailCC.callMainAction("navigate_js_web_view", params)
                }
                "ACTION_NAVIGATE_HOUSE_SHARE" -> navigateHouseShare(bundle.getBeanJson())
                "ACTION_NAVIGATE_HOUSE_DETAIL" -> navigateHouseDetail(bundle.getBeanJson())
                "ACTION_EDIT_HOUSE" -> editHouse(bundle.getBeanJson())
                else -> {
                }
            }
        }
    }

    /**
     * Nothing happens for blank JSON. The confirm button parses the bean and asks the presenter to
     * delete it; both buttons dismiss the dialog.
     */
    private fun deleteHouse(actionData: String) {
        if (NetUtil.isBlankText(actionData)) return
        val dialog = CommonDialog()
        //提示框消息主体
        dialog.setTitleAndContent(null, "你确定要删除吗？")

        dialog.setOkAndCancelButtons(resources.getString(R.string.ok), View.OnClickListener {
            presenter?.deletePublishedHouse(JSON.parseObject(actionData, PublishedHouseItemBean::class.java))
            CommonDialog.dismissSafely(dialog)
        }, resources.getString(R.string.cancel), View.OnClickListener {
            CommonDialog.dismissSafely(dialog)
        }
        )
        dialog.show(childFragmentManager, "warnDelete")
    }

    /**
     * For the matching bean: online hidden, offline and update shown, the card moved to formal
     * active, and the bean's id replaced by the card's id, so later lookups must use the new id.
     */
    override fun addHouse(item: PublishedHouseItemBean) {
        kkAdapter.adapterList.forEach { b ->
            val adapterItem = b as? PublishedHouseItemBean
            if (adapterItem != null && item.id.toString() == adapterItem.id) {
                adapterItem.onlineBtn = 0
                adapterItem.offlineBtn = 1
                adapterItem.updateInfoBtn = 1
                adapterItem.id = item.houseCardInfo?.id
                HouseCardUtil.toFormalActive(adapterItem.houseCardInfo)
                noMoreTool.ignoreNextUpdate()
                kkAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The apart value is sent as nbh_price, and the item's id as houseOrderTempId, to the step-two
     * publish screen.
     */
    override fun updateHouse(item: PublishedHouseItemBean, apart: Int) {
        //房源编辑
        val bundle = Bundler.create()
            .put("selectApart", true)
            .put("houseOrderTempId", item.id)
            .put("isPhotographer", PublishType.PHOTOGRAPHER.toString())
            .put("name", item.houseCardInfo?.neighborhoodName.toString())
            .put("nbh_price", apart)
            .build()

        val intent = Intent()
        intent.setClassName(context!!, DetailCC.getMainClazzName(KKComponent.Constant.toString(), "CLAZZ_ACTIVITY_SELL_PUBLISH_STEP2"))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Stores the options in the companion field and redraws the list once for each cached banner
     * bean, so the banner can show them.
     */
    override fun showFilterOptions(params: Array<Pair<String, String>>) {
        filterOptions = params
        kkAdapter.cachedList.forEach { bean ->
            if (bean is PublishedHouseItemBean && bean.siBannerModel) {
                noMoreTool.ignoreNextUpdate()
                kkAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun showBindState(isBind: Boolean, isRequest: Boolean) {
        //已经绑定不处理
        if (!isBind) {
            bindReminder.show()
        }
    }

    override fun showPublishError(msg: String?, type: Int, orderId: String) {
        // For type 1, "--" replaces msg as the text written into the matching bean's
        // autoOnlineDate.
        val message = NetUtil.choose(type == 1, "--", msg)
        kkAdapter.adapterList.forEach {
            if (orderId == (it as? PublishedHouseItemBean)?.id) {
                (it as PublishedHouseItemBean).houseCardInfo?.autoOnlineDate = message
                noMoreTool.ignoreNextUpdate()
                kkAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun getLazyMode(): Int {
        return 1
    }

    /**
     * 下线房源
     */
    private fun offlineHouse(action: String) {
        // Empty JSON returns. This fragment is registered as the react call first, so its action
        // method receives action_offline_success. Type-one cards go straight to offlineRent; the
        // others run checkOffline with the SELL category for type zero and RENT otherwise.
        if (action.isEmpty()) return

        val bean = JSON.parseObject(action, PublishedHouseItemBean::class.java)
        if (offlineCheckOperate.get() == null)
            offlineCheckOperate = WeakReference(OfflineCheckOperate.getInstance())

        if (HouseCardUtil.isBusinessTypeOne(bean.houseCardInfo)) {
            /**
             * 直接下线租房房源
             */
            offlineCheckOperate.get()?.setReactCall(this)
            offlineCheckOperate.get()?.offlineRent(bean.id.toString())
        } else {
            /**
             * 卖房或者自主房源下线校验
             */
            offlineCheckOperate.get()?.setReactCall(this)
            offlineCheckOperate.get()?.checkOffline(
                NetUtil.choose(HouseCardUtil.isBusinessTypeZero(bean.houseCardInfo), BusinessType.SELL.category, BusinessType.RENT.category),
                bean.id.toString(),
                bean.houseCardInfo?.neighborhoodName.toString(),
                this)
        }
    }

    /**
     * Opens rent photo verification with type 1 and the temp order id for result 10017; when it
     * returns, onActivityResult removes the bean with the returned id.
     */
    private fun addRentInfo(action: String) {
        if (NetUtil.isBlankText(action)) return
        val editClass = DetailCC.getComponentClazzName(TempComponent.RENT.toString(), "GET_RENT_VERIFY_PHOTOS_CLASS_NAME")
        val bundle = Bundler.create()
            .put("KEY_VERIFY_TYPE", 1)
            .put("KEY_VERIFY_TEMP_ORDER_ID", parseBean(action).id)
            .build()
        context?.let {
            val intent = Intent()
            intent.setClassName(it, editClass)
            intent.putExtras(bundle)
            startActivityForResult(intent, 10017)
        }
    }

    /**
     * Empty JSON returns; otherwise the presenter shows the neighborhood price for the parsed
     * bean.
     */
    private fun sellPerfectHouseInfo(value: String) {
        if (value.isEmpty()) return
        presenter?.showNeighborPrice(parseBean(value))
    }

    /**
     * Empty JSON returns; otherwise the presenter puts the parsed bean online again.
     */
    private fun reOnlineHouse(value: String) {
        if (value.isEmpty()) return
        presenter?.setOnline(parseBean(value))
    }

    private fun navigateHouseShare(value: String) {
        if (CheckUtil.isEmpty(value)) return
        val records = JSON.parseObject(value, PublishedHouseItemBean::class.java)
        // The share component call runs inside doTry with the bean id as a string.
        doTry {
            val params = hashMapOf("id" to records.id.toString())
            DetailCC.callMainAction("GET_SELL_HOUSE_SHARE_DIALOG", params)
        }
    }

    private fun navigateNearbyRecommend(action: String) {
        if (CheckUtil.isEmpty(action) || context == null) return
        val bean = JSON.parseObject(action, PublishedHouseItemBean::class.java)
        // businessType is 1 for type-one cards and 0 otherwise; relationId is the card's id, and
        // neighborId is parsed with Numb.toInt.
        val businessType = NetUtil.choose(HouseCardUtil.isBusinessTypeOne(bean.houseCardInfo), 1, 0)
        val relationId = bean.houseCardInfo?.id ?: ""
        val neighborId = Numb.toInt(bean.houseCardInfo?.neighborhoodId)

        val intent = Intent()
        intent.setClass(context!!, NearbyHousesActivity::class.java)
        intent.putExtra("neighborId", neighborId)
        intent.putExtra("businessType", businessType)
        intent.putExtra("relationId", relationId)
        startActivity(intent)
    }

    private fun navigateRentServicePay(action: String) {
        val bean = JSON.parseObject(action, PublishedHouseItemBean::class.java)
        // Result 4358 from the payment screen makes onActivityResult reload the list through
        // clearList.
        BusRentContract.getInstance().startPayRentOrder(this, context!!, bean.signContractId.orEmpty(), 4358)
    }

    private fun navigatePeroid(action: String) {
        val bean = JSON.parseObject(action, PublishedHouseItemBean::class.java)
        // The bean is remembered with 4357 before the screen starts, so onActivityResult knows
        // which house the chosen date belongs to.
        readyToPeroid = Pair(4357, bean)
        val clazz = DetailCC.getComponentClazzName(TempComponent.RENT.toString(), "CLAZZ_NAME_RENT_PERIOD")
        val intent = Intent()
        intent.setClassName(context!!, clazz)
        intent.putExtra("KEY_TITLE", "预约自动上线时间")
        // The tips height of 46 dp is converted to pixels with the application context, which must
        // already be set.
        intent.putExtra("KEY_TIPS_HEIGHT", UiDensityUtils.dp2px(AppConfig.INSTANT.app!!, 46f))
        intent.putExtra("KEY_CONFIRM_BUTTON", "提交")
        intent.putExtra("KEY_CANCEL_BUTTON", "取消自动上线")
        intent.putExtra("KEY_TIPS", "示例平台将在预约时间为你自动上线，以便帮助你无缝衔接下任租客，减少损失。")
        startActivityForResult(intent, 4357)
    }
}
