/*
 * Shows one for-sale house's detail page and keeps it in step with login, favourite, booking and
 * ownership changes. onCreate reads the id from the intent, builds the floating shortcut panel
 * over the photo area, creates the embedded fragments and requests the detail. The companion's
 * onHouseDetailResult either forwards commerce listings to CommerceHouseDetailActivity or stores
 * the model and fills the header, button groups and fragment arguments, all added in one
 * transaction. The booking-state request and the EventBus subscribers later adjust the same
 * buttons through detailModel and userBookData. Login-related events set the shared initFragments
 * flag, and onResume then reopens the page.
 */
package com.alsavia.sell.module.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alsavia.littlebusiness.common.MessageType
import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.littlebusiness.helper.VipInterceptor
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.model.BuildingEntityType
import com.alsavia.littlebusiness.model.FavHouseCard
import com.alsavia.littlebusiness.model.FinishHouseDetailActivity
import com.alsavia.littlebusiness.model.common.HouseOnlineModel
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.model.sell.UserBookDataEntity
import com.alsavia.littlebusiness.model.sell.UserBookStatusModel
import com.alsavia.littlebusiness.module.house.HouseStatusUtil
import com.alsavia.littlebusiness.module.house.detail.HouseDetailHtmlDescription
import com.alsavia.littlebusiness.module.house.detail.HouseHeaderLabelView
import com.alsavia.littlebusiness.module.house.detail.SellHouseDetailPst
import com.alsavia.littlebusiness.module.house.detail.historyrecord.HistoryRecordType
import com.alsavia.littlebusiness.module.house.detail.shortcut.DetailShortCutParentView
import com.alsavia.littlebusiness.module.house.detail.shortcut.HouseMaintainerEnterView
import com.alsavia.littlebusiness.module.house.detail.shortcut.SharePosterEnterView
import com.alsavia.littlebusiness.module.house.detail.shortcut.ShortcutPropertyManagerView
import com.alsavia.littlebusiness.module.house.sell.ReserveTimeArgumentBridgeImp
import com.alsavia.littlebusiness.module.jpush.JWindowUtil
import com.alsavia.littlebusiness.module.maintainer.HouseMaintainerShareMgrImpl
import com.alsavia.littlebusiness.module.property.inquiry.PropertyEnterPst
import com.alsavia.littlebusiness.module.property.inquiry.PropertyInquiryModel
import com.alsavia.littlebusiness.module.share.ShareBusCommonUtil
import com.alsavia.littlebusiness.module.share.WXShareType
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.littlebusiness.provider.presenters.HouseStateDetailPst
import com.alsavia.littlebusiness.provider.presenters.TaxLoanHistoryPst
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.HousePhotoZoomInterface
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.component.PhotoZoomInterface
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.PhotoEntityType
import com.alsavia.nonui.model.PhotosEntity
import com.alsavia.nonui.timer.ImageTimer
import com.alsavia.nonui.util.UI2Utils
import com.alsavia.nonui.util.URLParam
import com.alsavia.nonui.util.UniqueIdUtil
import com.alsavia.nonui.util.useSafely
import com.alsavia.sell.BuildConfig
import com.alsavia.sell.R
import com.alsavia.sell.databinding.ActivityHouseDetailBinding
import com.alsavia.sell.helper.SellHouseCardUtil
import com.alsavia.sell.model.SellItemBean
import com.alsavia.sell.module.SellRecommendListFragment
import com.alsavia.sell.provider.SellService
import com.alsavia.ui.toVisibility
import com.alsavia.ui.tools.CommonCardUtil
import com.alsavia.ui.widget.AutoWithButton
import com.android.lib.databinding.IncludeHouseDetailButtonsBinding
import com.android.lib.utils.Bundler
import com.braledex.network.tools.DateUtil
import com.android.lib.utils.FitSystemWindowExtensions
import com.android.lib.utils.Numb
import com.android.lib.utils.TimeUtils
import com.android.lib.view.ListenerScrollView
import com.android.lib.view.UnTouchFrameLayout
import com.billy.cc.core.component.CC
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.copyList
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.findViewById
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.GistModel
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.setDebouncedClick
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import com.zenmetor.ui.widgets.applyIoMainSchedulers
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.isActivityAlive
import com.zenmetor.ui.widgets.showNetWaitActivity
import com.zenmetor.ui.widgets.showNetWaitFragment
import com.zenmetor.ui.widgets.subscribeInActivity
import com.zenmetor.ui.widgets.subscribeWithErrorInActivity
import io.reactivex.Observable
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import kotlin.Pair
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/*卖房详情页*/
class HouseDetailActivity : CommonActivity(), ListenerScrollView.OnScrollChangedListener, PhotoZoomInterface,
    HousePhotoZoomInterface, CCReactCall<Any>, View.OnClickListener {

    /**
     * State here is shared by every instance of the activity. The flag named initFragments is
     * separate from the instance method of the same name: events set it, and onResume clears it
     * and reopens the page.
     */
    companion object {
        /**
         * restartIfNetworkOk sends this key as the id of the reopened page when it is not empty,
         * and houseId otherwise. It clears the key right after starting the new page.
         */
        private var pendingReserveKey: String? = null
        /**
         * Set by onReceiveEvent when login changes while the page is not running, or when payment
         * succeeds while account or WeChat binding is still missing. The next onResume resets it
         * and reopens the page.
         */
        @JvmField var initFragments = false
        /** The new order id after the publisher switched sale/rent (older edit screen). */
        @JvmField var pendingId: String? = null
        /**
         * onCreate sets this back to false for each new instance.
         */
        @JvmField
        var resetFlag = false
        @JvmField
        var initialized = false

        /**
         * Gives outside callers the private inquiry jump. The login check and the permission fetch
         * happen inside jumpPropertyInquiry.
         */
        fun initWithContext(activity: HouseDetailActivity, context: Context){
            activity.jumpPropertyInquiry(context)
        }
        /**
         * Forwards to onFocusChanged, which sets every collect control's selected state and follow
         * text and then refreshes the button counts.
         */
        fun applyPendingState(activity: HouseDetailActivity, z: Boolean){
            activity.onFocusChanged(z)
        }

        /**
         * Used by the back-to-top button in the shortcut panel. It reads vBind, so it only works
         * after onCreate has inflated the binding.
         */
        private fun scrollToTop(activity: HouseDetailActivity, v: View) {
            activity.vBind.scrollView.fullScroll(ScrollView.FOCUS_UP)
        }

        // Detail response: commerce listings are reopened in their own page, others are bound here
        private fun onHouseDetailResult(activity: HouseDetailActivity, response: String?) {
            // The wait dialog is dismissed before the liveness check, so it closes even when the
            // response arrives after the page has finished.
            NetWaitDialog.dismissSafely(activity.waitDialogRef?.get())
            // A response that comes back after the activity is gone is dropped here, before any
            // view or fragment is touched.
            if (!activity.isActivityAlive()) {
                return
            }
            // The TypeReference keeps the generic type, so data is parsed as SellHouseDetailModel
            // and not as a plain JSON object.
            val model = JSON.parseObject(response, object : TypeReference<GistModel<SellHouseDetailModel>>() {})
            if (GistModel.respOk(model)) {
                val isCommerce = model.data?.houseCardInfo?.businessTypeSubclass == BusinessType.COMMERCE.category
                if (isCommerce) {
                    // The same intent, with its original extras, is pointed at the commerce page.
                    // The parsed model is handed over through a static cache so that page can skip
                    // its own request, and this page then finishes.
                    activity.intent.putExtra("useReopenDetail", true)
                    activity.intent.setClass(activity, CommerceHouseDetailActivity::class.java)
                    CommerceHouseDetailActivity.setCachedModelInstance(model.data)
                    activity.startActivity(activity.intent)
                    activity.finish()
                    return
                }
                // The order matters. bindHouseDetail stores detailModel and decides which bottom
                // button group is visible, and updateButtons only writes counts into the groups
                // that are visible. bindDetail then fills the fragment arguments and commits them,
                // and adjustHeaderHeight sizes the photo frame.
                activity.bindHouseDetail(model.data)
                activity.updateButtons(model.data)
                activity.bindDetail(model.data)
                activity.bindNeighborhood(model.data)
                activity.adjustHeaderHeight()
                // The banner may be absent from the layout, so it is null-checked. The inquiry
                // entry shows only when the listing status is not normal, and the banner image
                // depends on whether dealInfo.exist is true.
                val bannerView = activity.findViewById<ImageView>(R.id.ivPropertyInquiryBanner)
                if (bannerView != null) {
                    activity.findViewById<View>(R.id.llPropertyInquiryEnter)?.visibility =
                            toVisibility(!SellHouseDetailHelper.isStatusNormal(model.data))
                    val exist = model.data?.dealInfo?.exist ?: false
                    bannerView.setImageResource(
                            NetUtil.choose(
                                    exist,
                                    R.drawable.img_2x_property_house_inquiry,
                                    R.drawable.img_2x_property_neighbor_inquiry
                            )
                    )
                    // A 500 ms debounce keeps fast repeated taps from starting the inquiry jump
                    // more than once.
                    bannerView.setDebouncedClick(500L) { activity.jumpPropertyInquiry(activity) }
                }
                // The poster entry always gets visible=true and a poster URL built from houseId
                // for the sell business type.
                activity.sharePosterView?.let { posterView ->
                    val bundle = Bundle()
                    bundle.putBoolean("visible", true)
                    bundle.putString("url", ShareBusCommonUtil.buildPosterUrl(activity.getPageTitle(), BusinessType.SELL.category))
                    posterView.dataBind(bundle)
                }
                // If the neighborhood is missing, the view gets an empty bundle and none of the
                // property manager keys.
                activity.propertyManagerView?.let { managerView ->
                    val bundle = Bundle()
                    val neighborhood = model.data.neighborhood
                    if (neighborhood != null) {
                        bundle.putBoolean("pmProvide", neighborhood.pmProvide ?: false)
                        bundle.putString("pmPosterOss", neighborhood.pmPosterOss ?: "")
                        bundle.putString("pmShortName", neighborhood.pmShortName ?: "")
                    }
                    managerView.dataBind(bundle)
                }
                // The loading cover stays up 200 ms after binding and is then set to GONE.
                activity.vBind.wait.postDelayed({ hideLoadingCover(activity) }, 200L)
            } else {
                // Any response that is not OK shows the no-network view, with its retry button,
                // instead of content.
                activity.showNoNetView(null)
            }
            // This runs after either branch, whenever the parsed data has a house. It reports the
            // browse to the main component with the order id (houseId) and the house id.
            val house = model?.data?.house
            if (house != null) {
                val mainCC: CC.Builder = ICC.getMainCC(KKComponent.Constant.MAIN.toString())
                mainCC.setActionName("METHOD_BROWSER_COLLECT")
                mainCC.addParam("orderId", activity.getPageTitle())
                mainCC.addParam("houseId", model.data?.house?.id)
                mainCC.build().call()
            }
        }

        /**
         * Hides the cover that stays over the page until the first successful bind.
         */
        private fun hideLoadingCover(activity: HouseDetailActivity) {
            activity.vBind.wait.visibility = View.GONE
        }

        /**
         * A request failure shows the same retry view as a response that is not OK, and the error
         * is logged.
         */
        private fun onHouseDetailError(activity: HouseDetailActivity, e: Throwable?) {
            activity.showNoNetView(e)
            Timber.e(e)
        }

        /**
         * Click handler for the first-visit guide layer. Tapping the layer hides it.
         */
        private fun hideLayout(layout1: LinearLayout, view: View) {
            layout1.visibility = View.GONE
        }
    }

    // region Fields

    private val pageTag = HouseDetailActivity::class.java.simpleName
    /**
     * Keeps the maintainer sharing data. onReceiveEvent updates it from HOUSE_MAINTAINER_INFO
     * events, and it reloads after each successful favourite change.
     */
    private val shareMgr = HouseMaintainerShareMgrImpl()
    /**
     * Assigned in onCreate. Every companion helper goes through it, so none of them may run before
     * onCreate.
     */
    private lateinit var vBind: ActivityHouseDetailBinding
    private val eventBus: EventBus = EventBus.getDefault()

    /**
     * Result of the owner's edit screen. RESULT_OK reopens the page so it shows the edited data.
     */
    private val REQUEST_CODE_EDIT_HOUSE = 4129
    /**
     * Login started for the floor plan. When the user is logged in on return, a wait dialog shows
     * and the VIP floor check runs one second later.
     */
    private val REQUEST_CODE_LOGIN = 4130
    /**
     * Login started from the property inquiry jump. RESULT_OK requests the detail again one second
     * later.
     */
    private val REQUEST_CODE_CONFIRM = 4131
    /**
     * Holds the super-permission result (isSupper) and whether it was fetched (fetchSuccess).
     * onCreate fills it, and jumpPropertyInquiry reuses it instead of asking again.
     */
    private var permission = SupperPermission(false, false)

    // Fragments
    private var taxFragment: Fragment? = null
    private var loanFragment: Fragment? = null
    private var decorateFragment: Fragment? = null
    private var commentFragment: Fragment? = null
    private var noteFragment: Fragment? = null
    private var priceFragment: Fragment? = null
    private var contentFragment: Fragment? = null
    private var nearFacilityFragment: Fragment? = null
    private var introduceFragment: Fragment? = null
    private var areaPhotosFragment: Fragment? = null
    private var historyFragment: Fragment? = null
    private var areaEmbedFragment: Fragment? = null
    /**
     * Taken from the layout by id, not created by name. bindDetail asks it to refresh with the
     * order id.
     */
    private var recommendListFragment: SellRecommendListFragment? = null

    // Data
    private var detailModel: SellHouseDetailModel? = null
    /**
     * Starts as the intent's "id" extra and is replaced by the detail's id on bind. getPageTitle
     * returns it, and every detail and booking request sends it.
     */
    private var houseId: String? = null
    /**
     * Derived once from the intent id by UniqueIdUtil. It is passed to fragments as generateId and
     * compared with PropertyInquiryModel.generateId to match inquiry results to this page.
     */
    private var cachedId: String? = null
    /**
     * The top carousel's entries in display order: the video first when there is one, then
     * decorate photos, then layout photos.
     */
    private var photos: ArrayList<PhotosEntity>? = null
    /**
     * The neighborhood's photos, built in bindNeighborhood and used when a neighborhood photo is
     * zoomed.
     */
    private var detailPhotos: ArrayList<PhotosEntity>? = null
    /**
     * The latest booking status. It is kept so it can be put onto a detail model that arrives
     * after it.
     */
    private var userBookData: UserBookDataEntity? = null

    // Headers and views
    private lateinit var vBHeader: IncludeHouseAreaDetailHeaderBinding
    private lateinit var vBButtons: IncludeHouseDetailButtonsBinding
    /**
     * Stays false until the first scroll callback, which then skips the status bar mode change
     * once.
     */
    private var fitSystemWindowApplied = false
    /**
     * The back-to-top button inside the shortcut panel. It is hidden until the scroll passes the
     * photo pager.
     */
    private var contentView: View? = null
    /**
     * The no-network view. It is inflated from its stub on the first failure, shown again on later
     * failures, and hidden by adjustHeaderHeight after a good bind.
     */
    private var loadingView: View? = null
    private var titleView: TextView? = null

    /**
     * The ticks drive either the countdown text or a refresh, depending on which TextView is
     * stored in the timer's tag.
     */
    private var imageTimer: ImageTimer? = null
    /**
     * A weak reference, so the activity does not keep a dialog alive. Each create call gets the
     * old dialog so it can be reused.
     */
    private var waitDialogRef: WeakReference<NetWaitDialog>? = null

    /**
     * Created at the end of onCreate and used to put the house back online.
     */
    private var stateDetailPresenter: HouseStateDetailPst? = null

    /**
     * The four shortcut fields are created in onCreate before any touch can happen, because the
     * touch callbacks use them with !!.
     */
    private var sharePosterView: SharePosterEnterView? = null
    private var houseMaintainerView: HouseMaintainerEnterView? = null
    private var propertyManagerView: ShortcutPropertyManagerView? = null
    private var shortcutParentView: DetailShortCutParentView? = null

    // endregion


    // region Fields

    // Fragments

    // Data

    // Headers and views

    // endregion

    // region Initialization

    private fun initFragments() {
        // instantiateFgt never returns null, so each field set through it is non-null from here
        // on. It holds a plain Fragment when the class cannot be created.
        taxFragment = instantiateFgt("")
        loanFragment = instantiateFgt("CLZ_FGT_HOUSE_LOAN")
        decorateFragment = instantiateFgt("CLZ_FGT_HOUSE_DECORATE")
        commentFragment = instantiateFgt("CLZ_FGT_MESSAGE_BOARD")
        noteFragment = instantiateFgt("CLZ_FGT_SELL_HOUSE_NOTE")
        priceFragment = instantiateFgt("CLZ_FGT_PRICE_GRAPH")
        contentFragment = instantiateFgt("CLZ_FGT_HOUSE_PHOTO_PAGERS")
        nearFacilityFragment = instantiateFgt("CLZ_FGT_NEAR_FACILITY")
        // The introduce fragment comes straight from the MainV2 component, without
        // instantiateFgt's fallback, so it may be null.
        introduceFragment = ICC.getWant<Fragment>(KKComponent.MainV2.toString(), "INSTANT_fragment_sell_introduce", false)
        areaEmbedFragment = instantiateFgt("CLZ_FGT_HOUSE_NEIGHBOR_EMBED")
        areaPhotosFragment = instantiateFgt("CLZ_FGT_NEIGHBOR_PHOTO_PAGERS")
        historyFragment = instantiateFgt("CLZ_FGT_SELL_HISTORY_RECORD")
        // Looked up in the layout, so it exists only if the layout declares that fragment.
        recommendListFragment = supportFragmentManager.findFragmentById(R.id.recommendListFg) as SellRecommendListFragment?
    }

    /**
     * Does nothing until a detail is loaded or when binding is already complete. Otherwise it
     * shows the VIP dialog and reopens the page when the callback reports both flags true.
     */
    private fun checkVipFloorAccess() {
        if (detailModel == null || !isBindingRequired()) return
        VipInterceptor.elevationPermissionDialog(
            "查看具体楼层。",
            resources,
            supportFragmentManager,
            object : VipInterceptor.UserPermissionsCheckCallback {
                override fun checkResult(isGetPermission: Boolean, showLogin: Boolean) {
                    if (isGetPermission && showLogin) {
                        restartIfNetworkOk()
                    }
                }
            }
        )
    }

    /**
     * Stops the image timer, drops the listed fragment references, refreshes the tax and loan
     * history, unregisters from EventBus, tells the state presenter and drops the cached reserve
     * data before finishing.
     */
    private fun releaseAndFinish() {
        imageTimer?.cancel()
        waitDialogRef = null

        val dlg = waitDialogRef?.get()
        if (dlg != null) {
            waitDialogRef = null
        }

        contentFragment = null
        introduceFragment = null
        nearFacilityFragment = null
        priceFragment = null
        commentFragment = null

        TaxLoanHistoryPst.getInstance().refresh()
        eventBus.unregister(this)

        stateDetailPresenter?.processActivitiesFinish()
        // reserveHouse stores the reserve cache under the detail id, and bindHouseDetail copies
        // that id into houseId, so this key removes the same entry.
        TempReserveDataTans.instance.dropCache(houseId.toString())
        finish()
    }

    /**
     * Only for logged-in users. It posts houseId, and handleUserBookStatus turns the reply into
     * follow and booking button states. onResume calls it on every resume.
     */
    private fun requestBookingState(): Unit {
        if (!UserStore.isLogin()) return
        subscribeInActivity(SellService.getService().postUrl(
            URL.SELL_HOUSE_BOOKING_STATE.toString(),
            hashMapOf("" to getPageTitle().toString())
        )) { json ->
            handleUserBookStatus(json)
        }
    }

    /**
     * Reuses or creates a wait dialog that cannot be cancelled and tints it, then posts houseId.
     * The reply goes to the companion's result handler and a failure to its error handler.
     */
    private fun requestDetail(): Unit {
        waitDialogRef = WeakReference(
            NetWaitDialog.createNonCancelableInActivity(waitDialogRef?.get(), this)
        )
        waitDialogRef?.get()?.let { dialog ->
            dialog.setTintColor(resources.getColor(R.color.bg_yellow))
        }

        subscribeWithErrorInActivity(
            SellService.getService().postUrl(URL.SELL_DETAIL.toString(),
                hashMapOf("" to getPageTitle().toString())),
            { json -> onHouseDetailResult(this, json) },
            { error -> onHouseDetailError(this, error) }
        )
    }

    // endregion

    // region Helpers

    private fun getFavoritesText(): Spanned {
        // A missing favourites count is shown as 0, formatted through CommonCardUtil.
        val count = detailModel?.additionalData?.favoritesNum ?: 0
        return CommonCardUtil.formatCountText(count)
    }

    private fun getHouseInfoText(): String {
        return SellHouseDetailHelper.getNeighborhoodName(detailModel)
    }

    private fun getAreaText(): String {
        return SellHouseDetailHelper.getNeighborhoodNameOrDefault(detailModel, "")
    }

    /**
     * Returns the neighborhood id as text, or an empty string when there is no neighborhood.
     * Callers that need a number pass it through Numb.toInt.
     */
    private fun getNeighborhoodId(): String {
        val neighborhood = detailModel?.neighborhood
        return (if (neighborhood != null) neighborhood.id else "").toString()
    }

    private fun getAdviserId(): String? = intent?.getStringExtra("adviserId")

    private fun dismissWaitDialog() {
        NetWaitDialog.dismissSafely(waitDialogRef?.get())
    }

    /**
     * True only when a house is present and its sourceType is 0. This decides the button group,
     * the comment board, the header badges and the reserve target.
     */
    private fun isSourceTypeDefault(): Boolean {
        val house = detailModel?.house
        return house != null && house.sourceType == 0
    }

    /**
     * False until a booking status with owner == 1 is on the model, so the page treats the user as
     * a non-owner before the status arrives.
     */
    private fun isOwner(): Boolean {
        val status = detailModel?.userBookStatus
        return status != null && status.owner == 1
    }

    // True unless the user is logged in with both the account and WeChat bound
    private fun isBindingRequired(): Boolean {
        // The result also feeds the sensitive-data flags in the fragment arguments and
        // isHideSensitiveData on layout photos.
        return !(UserStore.isLogin() &&
                detailModel?.currentUser?.bindAccount == true &&
                detailModel?.currentUser?.wechatBindStatus == true)
    }

    /**
     * Opens the Sell component's offline recommend page, with houseId as relationId.
     */
    private fun openOfflineRecommend() {
        val className = ICC.getWant<String>(
            KKComponent.Sell.toString(),
            "class_name_offline_recommend",
            false
        )
        val intent = Intent()
        intent.setClassName(this, className)
        intent.putExtra("relationId", houseId)
        startActivity(intent)
    }

    /**
     * Owner layout: the scan button is enabled and its text cleared, the note button is hidden and
     * share is shown.
     */
    private fun updateButtonsState(): Unit {
        vBButtons.btnScan.isEnabled = true
        vBButtons.btnScan.text = ""
        vBButtons.btnNote.visibility = View.GONE
        vBButtons.btnShare.visibility = View.VISIBLE
    }

    /**
     * Reopens this page as a new instance and finishes the current one, but only when houseId is
     * not blank. No network state is checked here.
     */
    private fun restartIfNetworkOk() {
        if (NetUtil.isNotBlankText(houseId)) {
            val intent = Intent(this, HouseDetailActivity::class.java)
            intent.putExtra("",
                NetUtil.choose(CheckUtil.isEmpty(pendingReserveKey), getPageTitle(), pendingReserveKey))
            startActivity(intent)
            pendingReserveKey = null
            releaseAndFinish()
        }
    }

    /**
     * Looks up both possible target class names first, then picks one by source. Source 0 opens
     * the reserve-time screen and any other source opens the connect-owner screen. It uses
     * detailModel with !!, so a detail must be loaded.
     */
    private fun reserveHouse() {
        var isOneFlag = true
        val fromSellHouse = ICC.getWant<String>(
            KKComponent.Constant.toString(),
            "CLZ_ATY_RESERVE_TIME_SELECTED",
            isOneFlag
        ) as String?

        val fromDafy = ICC.getWant<String>(
            KKComponent.Constant.toString(),
            "CLZ_ATY_CONNECT_OWNER_SERVICE",
            isOneFlag
        ) as String?

        val reserveTimeArgumentBridge = ReserveTimeArgumentBridgeImp()

        val isDfySource = detailModel?.house?.sourceType == 0
        // Source tag example: sourceType 0 with a quick-sell recommend label gives
        // SOURCE_DFY_QUICK_SELL, while sourceType 1 gives SOURCE_TYPE_NETWORK.
        if (isDfySource) {
            val recommendLabel = detailModel?.house?.recommendLabel
            isOneFlag = SellHouseCardUtil.isOneFlag(recommendLabel)
        } else {
            isOneFlag = false
        }

        val intent = reserveTimeArgumentBridge.buildReserveIntent(
            detailModel!!,
            if (isDfySource) (if (isOneFlag) "SOURCE_DFY_QUICK_SELL" else "") else "SOURCE_TYPE_NETWORK"
        )

        intent.putExtra("houseOrderId", houseId)
        val adviserId = getAdviserId()
        // KEY_RESERVE_TYPE carries the adviser id only when the intent brought one.
        if (CheckUtil.isNotEmpty(adviserId)) {
            intent.putExtra("KEY_RESERVE_TYPE", adviserId)
        }

        intent.putExtra("areaName",
            SellHouseDetailHelper.getNeighborhoodNameOrDefault(detailModel, ""))
        intent.putExtra("neighborhoodId", getNeighborhoodId())
        intent.putExtra("houseId", detailModel?.house?.id)
        intent.putExtra("house_reserve_from", "from_house_detail")

        if (isDfySource) {
            intent.setClassName(this, fromSellHouse)
        } else {
            intent.setClassName(this, fromDafy)
        }

        // The full detail JSON is cached under the detail id for the reserve screen.
        // releaseAndFinish drops it.
        TempReserveDataTans.instance.putCache(
            (detailModel?.id ?: null).toString(),
            JSON.toJSONString(detailModel)
        )

        startActivity(intent)
        // The reserve screen slides in from the bottom and the current page has no exit animation.
        overridePendingTransition(R.anim.dialog_translate_bottom_enter, 0)
    }

    /**
     * Called after a good bind. It starts the image timer tied to the lifecycle and hides any
     * no-network view.
     */
    private fun adjustHeaderHeight(): Unit {
        imageTimer?.start()
        imageTimer?.bindLifecycle(lifecycle)

        if (loadingView != null) {
            loadingView!!.visibility = View.GONE
        }

        vBind.unTouchFrame.layoutParams =
            (vBind.unTouchFrame.layoutParams as ViewGroup.LayoutParams).apply {
                // The photo frame's height is set to two thirds of the screen width, so a 1080 px
                // wide screen gives 720 px.
                height = DensityUtils.getScreenWidth(this@HouseDetailActivity) * 2 / 3
            }
    }

    // Seconds left, shown as mm:ss.
    private fun getLeftTime(seconds: Int): String {
        // Negative input is treated as 0. For example, 125 seconds gives "02:05" and -3 gives
        // "00:00".
        val s = Math.max(seconds, 0)
        return String.format("%02d:%02d", s / 60, s % 60)
    }

    /**
     * The view is made visible before the 300 ms fade to alpha 1, so the fade can be seen.
     */
    private fun setOpenAnimation(view: TextView) {
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300L).start()
    }

    private fun setCloseAnimation(view: TextView) {
        // Visibility changes to GONE only at the end of the 300 ms fade, so the view keeps its
        // space while it fades out.
        view.animate().alpha(0f).setDuration(300L).withEndAction { view.visibility = View.GONE }.start()
    }

    // Hides the shortcut entries; a touch on the photos brings them back.
    private fun dropPosterShortcut() {
        shortcutParentView?.visibility = View.GONE
    }

    // The collect button follows the header's collect state.
    private fun refreshCollectState() {
        vBButtons.btnCollect.isSelected = vBHeader.ivCollect.isSelected
    }

    // A video entry with an address can be played; it plays in the photo zoom page.
    private fun isVideoPlayable(): Boolean {
        // PhotosEntity.type is a string, so the VIDEO category is compared as text. An entry with
        // a blank video address does not count.
        return photos?.any { "${PhotoEntityType.VIDEO.category}" == it.type && NetUtil.isNotBlankText(it.videoUrl) } == true
    }

    private fun playVideo() {
        // Passes position -1 with the video URL, so openAreaPhotos selects the entry by video URL.
        val video = photos?.firstOrNull { "${PhotoEntityType.VIDEO.category}" == it.type } ?: return
        openAreaPhotos(-1, video.key, video.videoUrl)
    }

    // endregion


    private fun refreshHeaderVisibility() {
        // The role counts as present when the roles list contains the exact string
        // "ROLE_SPECIALIST;". Specialists on a source-0 house get the exclusive badges, with the
        // faded one starting at alpha 0 so scrolling brings it in, and the placeholder keeps its
        // space. Everyone else gets the share icons, and the placeholder is removed from the
        // layout.
        val roleIndex = UserStore.getRoles().indexOf("ROLE_SPECIALIST;")
        if (roleIndex >= 0) {
            if (isSourceTypeDefault()) {
                vBHeader.exclusive.alpha = 0f
                vBHeader.exclusive.visibility = View.VISIBLE
                vBHeader.exclusive1.visibility = View.VISIBLE
                vBHeader.ishare.visibility = View.GONE
                vBHeader.ishare2.visibility = View.GONE
            } else {
                vBHeader.ishare.visibility = View.VISIBLE
                vBHeader.ishare2.visibility = View.VISIBLE
            }
            findViewById<View>(R.id.placeHolder).visibility = View.INVISIBLE
        } else {
            vBHeader.exclusive1.visibility = View.GONE
            vBHeader.exclusive.visibility = View.GONE
            vBHeader.ishare.visibility = View.VISIBLE
            vBHeader.ishare2.visibility = View.VISIBLE
            findViewById<View>(R.id.placeHolder).visibility = View.GONE
        }
    }

    /**
     * A cancellable wait dialog that replaces the previous reference. Used around login returns
     * and putting the house online.
     */
    private fun showNetWaitDialog() {
        waitDialogRef =
                WeakReference(NetWaitDialog.createCancelableInActivity(waitDialogRef?.get(), this))
    }

    /**
     * Same flow as checkVipFloorAccess with the floor plan message, but without its checks for a
     * loaded model and missing binding.
     */
    private fun checkVipAndShowFloorPlan() {
        VipInterceptor.elevationPermissionDialog("查看户型图。", resources, supportFragmentManager, object : VipInterceptor.UserPermissionsCheckCallback {
            override fun checkResult(isHasVip: Boolean, isElevationApproved: Boolean) {
                if (isHasVip && isElevationApproved) {
                    restartIfNetworkOk()
                }
            }
        })
    }

    /**
     * Reached when the photo zoom screen returns the sensitive-author action.
     */
    private fun requireLoginForFloorPlan() {
        val userCenterJump = {
            ICC.loginForResult(null, REQUEST_CODE_LOGIN)
        }
        if (!UserStore.isLogin()) {
            // Logged-out users only get the login request under REQUEST_CODE_LOGIN; the VIP
            // check runs only when already logged in.
            userCenterJump.invoke()
            return
        }
        checkVipAndShowFloorPlan()
    }

    private fun instantiateFgt(fragmentName: String): Fragment {
        // The fragment name maps to a class name through the MAIN constant component. useSafely
        // catches a failure to create it, and the method then returns a blank Fragment.
        val clazz = ICC.getWant<String>(KKComponent.Constant.MAIN.toString(), fragmentName, true)
        var tempFragment: Fragment? = null
        useSafely(pageTag) {
            tempFragment = Fragment.instantiate(this@HouseDetailActivity, clazz)
        }
        return tempFragment ?: Fragment()
    }

    /**
     * Puts the same text on both booking buttons and disables them, with grey text on the timer
     * button. The one text checked below also gets black text on a grey background.
     */
    private fun setButtonText(s: String) {
        if (vBButtons.btnTimer != null) {
            vBButtons.btnTimer.text = s
            vBButtons.btnTimer.isEnabled = false
            vBButtons.btnTimer.setTextColor(Color.parseColor("#8c8c8c"))
        }

        if (vBButtons.btnScan != null) {
            vBButtons.btnScan.text = s
            vBButtons.btnScan.isEnabled = false
        }

        if ("正在帮你预约" == s) {
            vBButtons.btnTimer.setTextColor(ResUtil.getColor2(R.color.font_black))
            vBButtons.btnTimer.setBackgroundColor(Color.parseColor("#cccccc"))
        }
    }

    fun getEventBus(): EventBus {
        return eventBus
    }

    /**
     * Returns cachedId, the UniqueIdUtil value derived from the intent id.
     */
    fun getPageSubtitle(): String? {
        return cachedId
    }

    fun getContentFragment(): Fragment? {
        return contentFragment
    }

    fun getNearFacilityFragment(): Fragment? {
        return nearFacilityFragment
    }

    /**
     * Returns houseId. Requests, share and message board extras all use it as the order id.
     */
    fun getPageTitle(): String? {
        return houseId
    }

    fun getIntroduceFragment(): Fragment? {
        return introduceFragment
    }

    fun getPriceFragment(): Fragment? {
        return priceFragment
    }

    fun getNoteFragment(): Fragment? {
        return noteFragment
    }

    /**
     * The class name of the photo zoom activity, used by both zoom entry points.
     */
    fun getPhotoZoomClass(): String {
        return ICC.getWant(KKComponent.Constant.MAIN.toString(), "CLZ_ATY_PHOTOS_ZOOM_SHOW", true)
    }

    fun getCommentFragment(): Fragment? {
        return commentFragment
    }

    /**
     * Waits 300 ms so the message board's content is laid out before the scroll view jumps to its
     * bottom.
     */
    fun scrollToBottomIfRequested() {
        if (intent != null && intent.getBooleanExtra("scrollBottom", false)) {
            Handler().postDelayed({
                vBind.scrollView.fullScroll(View.FOCUS_DOWN)
            }, 300)
        }
    }

    /**
     * CC entry point called by the fragments and components. Query actions return a value, and
     * every other action returns null after it has done its work.
     */
    override fun action(action: String?, bundle: Bundle?): Any? {
        if (action != null) {
            when (action) {
                "loadMsgBoardFinish" -> scrollToBottomIfRequested()
                "HOUSE_DETAIL_MODEL" -> return JSON.toJSONString(detailModel)
                "floorNumb" -> if (UserStore.isLogin()) checkVipFloorAccess()
                "scrollBottom" -> {
                    val areaId = detailModel?.neighborhood?.id
                    // Two action types open the neighborhood page with a scroll target. Any other
                    // type falls through and scrolls this page to the comment frame instead.
                    when (bundle?.getString("actionType") ?: "") {
                        "tvMessageNumb" -> {
                            //跳小区详情
                            val intent = Intent().apply {
                                val want = ICC.getWant<String>(KKComponent.Constant.MAIN.toString(), "CLZ_ATY_NEIGHBOR", true)
                                setClassName(this@HouseDetailActivity, want)
                                putExtra("areaId", areaId)
                                putExtra("scroll", "bottom")
                            }
                            startActivity(intent)
                            return null
                        }
                        "nowSelling" -> {
                            //跳小区详情
                            val intent = Intent().apply {
                                val want = ICC.getWant<String>(KKComponent.Constant.MAIN.toString(), "CLZ_ATY_NEIGHBOR", true)
                                setClassName(this@HouseDetailActivity, want)
                                putExtra("areaId", areaId)
                                putExtra("scroll", "sellingHouses")
                            }
                            startActivity(intent)
                            return null
                        }
                    }
                    val frameComment = findViewById<View>(R.id.frame_comment)
                    if (frameComment != null) {
                        // The rectangle uses the frame's own coordinates. When the frame is
                        // shorter than a 16:9 band of the screen width, the band is added to its
                        // height.
                        val rectComment = Rect()
                        rectComment.right = frameComment.measuredWidth
                        rectComment.bottom = frameComment.measuredHeight

                        // a short comment area is extended by a 16:9 band of the screen width
                        val heightRect = DensityUtils.getScreenWidth(this) * 9 / 16
                        if (rectComment.bottom < heightRect) {
                            rectComment.bottom = rectComment.bottom + heightRect
                        }
                        vBind.scrollView.requestChildRectangleOnScreen(frameComment, rectComment, true)
                    }
                }
                "reopen" -> restartIfNetworkOk()
                "action_edit_note_fav" -> {
                    // The count is raised on the spot, with no request: 5 becomes 6 and the house
                    // is marked favourite. The header, the buttons and other pages, through
                    // FavBusinessUtil, then get the new value.
                    val fs = (detailModel?.additionalData?.favoritesNum ?: 0) + 1
                    detailModel?.userBookStatus?.favorite = 1
                    detailModel?.additionalData?.favoritesNum = fs
                    vBHeader.favorNum.text = getFavoritesText()
                    vBHeader.favorNumBlack.text = getFavoritesText()
                    updateButtons(detailModel)
                    FavBusinessUtil.postFavorHouseChange(detailModel?.house?.id, fs, true)
                }
                "action_pm" -> {
                    // The property manager dialog opens only when a poster address exists.
                    if (NetUtil.isNotBlankText(detailModel?.neighborhood?.pmPosterOss)) {
                        propertyManagerView?.showInfoDetailDialog(this)
                    }
                }
                "METHOD_MAINTAINER_RECORD" -> {
                    // The maintainer page URL, with the order id, neighborhood name and sell
                    // business type, is added to the bundle the caller passed. A null bundle is
                    // handed on unchanged.
                    bundle?.also {
                        val url = URLParam.fromUrl(URL.H5_ADVISER_MAINTAINER_PAGES.toH5())
                        url.addParam("id", detailModel?.id)
                        url.addParam("neighborhood_name", getHouseInfoText())
                        url.addParam("business_type", BusinessType.SELL.category)
                        bundle.putString("url", url.build())
                    }
                    houseMaintainerView?.dataBind(bundle)
                }
                "CLAZZ_SELL_DETAIL" -> return HouseDetailActivity::class.java.canonicalName
                "METHOD_MESSAGE_NUMB" -> {
                    // A missing bundle gives a count of 0 on the model. The count also goes to the
                    // comment fragment before the buttons are refreshed.
                    val numb = bundle?.getInt("numb")
                    val cc = CCBundle.create(action)
                    cc.putSerializable("messageNumb", numb)
                    CCReactManager.safeInvoke(this, cc.build(), commentFragment)
                    detailModel?.also {
                        detailModel?.additionalData?.messageBoardNum = numb ?: 0
                        updateButtons(detailModel)
                    }
                }
            }
        }
        return null
    }


    /**
     * Unregistering inside useSafely, so an error from EventBus during finish does not escape.
     */
    override fun finish() {
        super.finish()
        useSafely(this) { eventBus.unregister(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)
    }

    /**
     * Any FinishHouseDetailActivity event closes every registered detail page the same way as
     * leaving it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishSelf(activity: FinishHouseDetailActivity) {
        releaseAndFinish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 comes from the photo zoom screens. The returned position moves the
        // carousel, and the sensitive-author action starts the login or VIP flow.
        if (requestCode == 0 && contentFragment != null && data != null) {
            val bundle = CCBundle.create("setCurPos")
            bundle.putInt("position", data.getIntExtra("position", 0))
            CCReactManager.safeInvoke(this, bundle.build(), contentFragment)
            if ("action_sensitive_author" == data.getStringExtra("action")) {
                requireLoginForFloorPlan()
            }
        }
        if (requestCode == REQUEST_CODE_EDIT_HOUSE && resultCode == RESULT_OK) {
            restartIfNetworkOk()
        }
        // Runs for any result code once the user is logged in. The one-second delay gives the
        // login a moment to settle before the VIP check.
        if (UserStore.isLogin() && requestCode == REQUEST_CODE_LOGIN) {
            showNetWaitDialog()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ checkVipFloorAccess() }, 1000)
        }
        // Only a confirmed login result refreshes the detail, one second later.
        if (resultCode == RESULT_OK && REQUEST_CODE_CONFIRM == requestCode) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ requestDetail() }, 1000)
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Done once attached so the status bar inset can be applied to the header's top spacer.
        FitSystemWindowExtensions.fitViewToStatusBar(vBHeader.statusTop)
    }
    override fun onBackPressed() {
        // Going back also enters the main activity with this page's extras, before the default
        // back handling runs.
        JWindowUtil.enterMainAty(intent.extras)
        super.onBackPressed()
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.no_net_button -> {
                // Retry does nothing when there is no houseId.
                houseId?.apply {
                    requestDetail()
                }
            }
            R.id.claim -> {
                // 认领房源 认领房源按钮的onclick事件
                run {
                    // Passes the network house id, the order id and the neighborhood's id, name
                    // and address to the confirm screen. The neighborhood keys are left out when
                    // there is no neighborhood.
                    if (detailModel?.house != null) {
                        val bundler = Bundler.create()
                        bundler.put("netHouseId", detailModel?.house?.id)
                        bundler.put("netHouseOrderId", detailModel?.id)
                        if (detailModel?.neighborhood != null) {
                            bundler.put("area", detailModel?.neighborhood?.id)
                            bundler.put("names", detailModel?.neighborhood?.name)
                            bundler.put("addresses", detailModel?.neighborhood?.address)
                        }
                        val intent = Intent()
                        val fqn = ICC.getWant(KKComponent.Constant.toString(), "CLZ_ATY_CONFIRM_NET_HOUSE", true) as String?
                        intent.setClassName(this, fqn)
                        intent.putExtras(bundler.build())
                        startActivity(intent)
                    }
                }
            }
            R.id.vIcon -> {
                // Same as back: enter the main activity, then release and finish.
                JWindowUtil.enterMainAty(intent.extras)
                releaseAndFinish()
            }
            R.id.vCollect, R.id.btnCollect, R.id.btnCollectOffline, R.id.btNetFavorite -> {
                if (houseId != null) {
                    if (!UserStore.isLogin()) {
                        ICC.loginForResult(null, 1001)
                    } else {
                        val id: String? = detailModel?.house?.id
                        // The header's selected state is taken as the current favourite state, and
                        // setFavouriteState toggles it. Logged-out users are sent to login first.
                        setFavouriteState(id, vBHeader.ivCollect.isSelected)
                    }
                }
            }
            R.id.btnNote, R.id.btnNote2 -> {
                if (!UserStore.isLogin()) {
                    // 去登陆
                    ICC.loginForResult(null, 1001)
                } else if (UserStore.isLogin() && !isOwner()) {
                    // A logged-in owner gets no action. For others the tap goes to the note
                    // fragment's tagged view, once that fragment has a view.
                    if (null != noteFragment) {
                        val v = noteFragment!!.view
                        if (v != null) {
                            val llUserMessageBoard = v.findViewWithTag<View>("tagLlUserNote")
                            if (null != llUserMessageBoard) llUserMessageBoard.performClick()
                        }
                    }
                }
            }
            R.id.share, R.id.btnShare, R.id.btNetShare -> {
                // 分享到微信
                val detail = detailModel
                val shareIntent = Intent()
                shareIntent.setClassName(this, ICC.getWant(KKComponent.Constant.toString(), "", true) as String?)
                // The share image is the first carousel key, which is the video cover when there
                // is a video.
                if (photos != null && photos!!.size != 0)
                    shareIntent.putExtra("image", photos!![0].key)
                if (detail != null) {
                    // The title is filled from the format resource with the neighborhood name, the
                    // area without trailing zeros, room counts with unit suffixes and the
                    // formatted total price.
                    val shareTitle = String.format(
                        ResUtil.getString(R.string.share_title_format),
                        SellHouseDetailHelper.getNeighborhoodNameOrDefault(detail, ""),
                        UI2Utils.stripTrailingZeros(detail.totalArea.toString()) + "",
                        detail.bedroomNum.toString() + "室",
                        detail.parlorNum.toString() + "厅",
                        detail.toiletNum.toString() + "卫",
                        UI2Utils.formatAmount(detail.totalPrice).toString() + ""
                    )
                    shareIntent.putExtra("title", shareTitle)
                    shareIntent.putExtra("content", detail.description?.replace(Regex(""), ""))
                    // Advisers sharing a source-0 house also mark the share as a house.
                    if (UserStore.isAdviser() && isSourceTypeDefault()) {
                        shareIntent.putExtra("isHouse", 1)
                    }
                    // The mini-program link is the main share content, and the plain detail page
                    // URL goes along under "share".
                    val link = ShareBusCommonUtil.buildShareLink(
                        BusinessType.SELL.category,
                        detail.id.toString(), UserStore.getId(), UserStore.isAdviser()
                    );
                    shareIntent.putExtra("share", ShareBusCommonUtil.buildHouseDetailUrl(detail.id.toString()));
                    shareIntent.putExtra("miniShare", link)
                    shareIntent.putExtra("wxShareType", WXShareType.MINI_PROGRAM.type)

                    val shareMatch = Bundle().apply {
                        putString("key_share_from", "house_detail")//来源
                        putString("key_house_id", detail.house?.id)//房源id
                        // This uses the detail id with !!, so sharing with a loaded detail needs
                        // an id.
                        putString("key_house_order_id", detail.id!!)//房源订单Id
                    }
                    shareIntent.putExtra("key_url_poster", ShareBusCommonUtil.buildPosterUrl(detail.id, BusinessType.SELL.category))
                    shareIntent.putExtras(shareMatch)
                }
                startActivity(shareIntent)
                overridePendingTransition(R.anim.dialog_translate_bottom_enter, 0)
            }
            R.id.btnScan -> {
                // Before the detail loads this button does nothing. Owners open the edit screen
                // for a result, and everyone else starts a reservation.
                if (detailModel != null) {
                    if (isOwner()) {
                        val intent = Intent()
                        intent.setClassName(this, ICC.getWant(KKComponent.Constant.toString(), "CLAZZ_ACTIVITY_PUBLISH_EDIT", true) as String?)
                        intent.putExtra("houseOrderId", detailModel?.id)
                        startActivityForResult(intent, REQUEST_CODE_EDIT_HOUSE)
                    } else {
                        reserveHouse()
                    }
                }
            }
            R.id.btnTimer -> reserveHouse()
            R.id.btnMsg, R.id.llModuleTitleRightCtr -> {
                val intentMsgBoard = Intent()
                intentMsgBoard.setClassName(
                    this, ICC.getWant(KKComponent.Constant.toString(),
                        "CLZ_ATY_MESSAGE_BOARD", true) as String?
                );
                // Message type 1 with the house id as relation. The order id is added only when it
                // is not blank.
                intentMsgBoard.putExtra("BUNDLE_KEY_RELATION_ID", SellHouseDetailHelper.getHouseId(detailModel));
                intentMsgBoard.putExtra("BUNDLE_KEY_MSG_BOARD_TYPE", 1)
                if (NetUtil.isNotBlankText(getPageTitle())) {
                    intentMsgBoard.putExtra("BUNDLE_KEY_ORDER_ID", getPageTitle())//服务i站房源详情页面,需要传递order_id,用戶聊天也用到
                }
                startActivity(intentMsgBoard)
            }
        }
    }


    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated into the content root before any view is used.
        vBind = ActivityHouseDetailBinding.inflate(
            layoutInflater,
            (findViewById<View>(android.R.id.content) as? ViewGroup)!!
        )
        vBHeader = vBind.areaDetailHeader
        vBButtons = vBind.bottomButtons

        // These ids are among those onClick dispatches on. The retry button gets its listener in
        // showNoNetView.
        listenClicks(
            R.id.vCollect, R.id.share, R.id.btnShare,
            R.id.btnNote, R.id.btnNote2, R.id.btNetShare,
            R.id.claim,
            R.id.btnTimer,
            R.id.btnScan,
            R.id.btnMsg,
            R.id.btNetFavorite,
            R.id.btnCollect,
            R.id.btnCollectOffline
        )

        // cachedId is derived right away from the intent id, before the detail can replace
        // houseId.
        houseId = intent?.getStringExtra("id")
        cachedId = UniqueIdUtil.getUniqueId(houseId)

        // 页面埋点
        getIntent().putExtra("pageTrackTag", "hd")
        // Page tracking data goes into the intent extras as JSON, stamped with the time the page
        // was created.
        val trackInfo = HashMap<String, String>(6)
        trackInfo["business"] = "S"
        trackInfo["module"] = "sr"
        trackInfo["page"] = "hd"
        trackInfo["action"] = "o"
        trackInfo["event"] = "S_sr_hd_o"
        trackInfo["timeStamp"] = System.currentTimeMillis().toString()
        getIntent().putExtra("pageTrackTagInfo", JSON.toJSONString(trackInfo))

        // The guard avoids registering twice when onCreate runs again on the same instance.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
        resetFlag = false
        // Share and collect stay hidden until bindHouseDetail knows the listing state.
        vBHeader.share.visibility = View.GONE
        vBHeader.vCollect.visibility = View.GONE
        vBind.scrollView.setOnScrollListener(this)
        // The TextView in the timer's tag decides what a tick does. tv_left_time shows the mm:ss
        // countdown with a fade-in, tv_good fades out and requests the detail again, and no tag
        // does nothing.
        imageTimer = ImageTimer { imageTimer, countTime ->
            if (imageTimer.tag != null) {
                val cur = imageTimer.tag as TextView
                if (cur.id == R.id.tv_left_time) {
                    cur.text = SpannableStringBuilder(
                        getString(R.string.house_left_parts_time, getLeftTime(countTime.toInt()))
                    )
                    setOpenAnimation(cur)
                } else if (cur.id == R.id.tv_good) {
                    //1. 关闭动画
                    setCloseAnimation(cur)
                    requestDetail()
                }
            }
        }
        vBind.unTouchFrame.setScrollView(vBind.scrollView)
        // Touches on the photo area drive the shortcut panel. A downward press shows the panel if
        // it is hidden, and an upward move hides it.
        vBind.unTouchFrame.setTouchBoardCall(object : UnTouchFrameLayout.OnTouchBoardCallback {
            override fun onDown(upMove: Boolean) {
                if (upMove) {
                    dropPosterShortcut()
                    return
                }
                if (shortcutParentView!!.visibility == View.GONE) {
                    // Everything becomes fully opaque again, which undoes the 0.6 dimming from a
                    // side snap, and the auto-dismiss timer starts.
                    shortcutParentView!!.setVisibility(View.VISIBLE)
                    // 展示入口
                    houseMaintainerView!!.setVisibility(View.VISIBLE)
                    sharePosterView!!.setVisibility(View.VISIBLE)
                    propertyManagerView!!.setVisibility(View.VISIBLE)
                    contentView!!.alpha = 1f
                    houseMaintainerView!!.setAlpha(1f)
                    houseMaintainerView!!.setAutoAnim(true)
                    sharePosterView!!.setAlpha(1f)
                    propertyManagerView!!.setAlpha(1f)
                    sharePosterView!!.autoPlayBorder(2f)
                    shortcutParentView!!.startAutoDismissTimer()
                }
            }

            override fun onCenterCall(dx: Float, dy: Float, st: Int) {
                // State 1 keeps the panel open by resetting its timer, state 2 releases the press
                // effect, and other states are ignored.
                if (st == 1) {
                    shortcutParentView!!.resetAutoDismissTimer()
                    return
                }
                if (st == 2) {
                    //手指按下且超出布局边界时，及时释放效果
                    shortcutParentView!!.touchButOut()
                }
            }

            override fun onUp(from: String, upOut: Boolean) {
                // Lifting outside hides the panel. Lifting at the left or right edge moves each
                // entry half its width to the left, dims back-to-top to 0.6 and restarts the
                // timer, and the border direction differs by edge. Any other value of from does
                // nothing.
                if (upOut) {
                    dropPosterShortcut()
                    return
                }
                // 吸附式的自动边沿移动
                if ("margin_left" == from) {
                    houseMaintainerView!!.setTranslationX(-houseMaintainerView!!.getWidth() / 2.toFloat())
                    houseMaintainerView!!.setAutoAnim(false)
                    sharePosterView!!.setTranslationX(-sharePosterView!!.getWidth() / 2.toFloat())
                    propertyManagerView!!.setTranslationX(-propertyManagerView!!.getWidth() / 2.toFloat())
                    contentView!!.alpha = 0.6f
                    sharePosterView!!.autoPlayBorder(-2f)
                    shortcutParentView!!.startAutoDismissTimer()
                    return
                }
                if ("margin_right" == from) {
                    houseMaintainerView!!.setTranslationX(-houseMaintainerView!!.getWidth() / 2.toFloat())
                    houseMaintainerView!!.setAutoAnim(false)
                    sharePosterView!!.setTranslationX(-sharePosterView!!.getWidth() / 2.toFloat())
                    propertyManagerView!!.setTranslationX(-propertyManagerView!!.getWidth() / 2.toFloat())
                    contentView!!.alpha = 0.6f
                    sharePosterView!!.autoPlayBorder(3f)
                    shortcutParentView!!.startAutoDismissTimer()
                }
            }
        })

        // Panel order: maintainer, poster, property manager, then the back-to-top view with its
        // own layout params.
        shortcutParentView = DetailShortCutParentView(this)
        houseMaintainerView = HouseMaintainerEnterView(this)
        shortcutParentView?.addKKView(houseMaintainerView)
        sharePosterView = SharePosterEnterView(this)
        shortcutParentView?.addKKView(sharePosterView)
        propertyManagerView = ShortcutPropertyManagerView(this)
        shortcutParentView?.addKKView(propertyManagerView)
        contentView = LayoutInflater.from(this).inflate(R.layout.include_back_to_pager_top, null)
        contentView?.visibility = View.INVISIBLE
        // The elevation is 2 dp, converted to pixels with the app context.
        contentView?.elevation = (DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f)).toFloat()
        contentView?.setOnClickListener { view ->
            view?.let { scrollToTop(this, it) }
        }
        // The back-to-top button is fixed at 59 x 30 dp, with 2 dp left and 4 dp bottom margins.
        val topParam = FrameLayout.LayoutParams(
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 59f),
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 30f)
        )
        topParam.leftMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f)
        topParam.bottomMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4f)
        shortcutParentView?.addKKView(contentView, topParam)
        shortcutParentView?.attachParentView(delegate)

        // The fragments must exist before the detail reply reaches bindDetail. bindDetail creates
        // them again only if contentFragment is null.
        initFragments()
        // Without an id no request is made and the page stays on its loading state. Only an error
        // is logged.
        if (CheckUtil.isNotEmpty(houseId)) {
            requestDetail()
            add(
                SellHouseDetailPst.getInstance().checkSuperPermission { isSuper ->
                    permission.isSupper = isSuper
                    // fetchSuccess records the login state at that moment, so jumpPropertyInquiry
                    // fetches again for users who were logged out.
                    permission.fetchSuccess = UserStore.isLogin()
                }
            )
        } else {
            Timber.e("%s===>%s", "HOUSE_DETAIL", null)
        }

        // One-second debounces on these entries keep double taps from opening two pages.
        vBButtons.seeAroundOffline.setDebouncedClick(1000L) {
            openOfflineRecommend()
        }

        findViewById<View>(R.id.btnOwn_see_around_offline)
            .setDebouncedClick(1000L) {
                openOfflineRecommend()
            }

        findViewById<View>(R.id.btnOwn_rePublishBt)
            .setDebouncedClick(1000L) {
                // Puts the house back online by houseId.
                putHouseOnline(getPageTitle())
            }

        // Each guide entry gets its own title, content and nav title, and raidersWeb adds the
        // share fields and the click action for its blog URL.
        val buy = Bundler.create()
        buy.put("title", "示例买房攻略")
        buy.put("content", "示例买房攻略")
        buy.put("navTitle", "示例买房攻略")
        raidersWeb(
            findViewById<View>(R.id.llRaidersBuy), buy.build(),
            URL.H5_BLOG_ID_HOUSE_RAIDERS.idToH5Blog()
        )
        val sell = Bundler.create()
        sell.put("title", "示例卖房攻略")
        sell.put("content", "谁说卖房一定要找中介")
        sell.put("navTitle", "示例卖房攻略")
        raidersWeb(
            findViewById<View>(R.id.llRaidersSell), sell.build(),
            URL.H5_BLOG_ID_HOUSE_RAIDERS_SELL.idToH5Blog()
        )
        val trade = Bundler.create()
        trade.put("title", "示例交易流程")
        trade.put("content", "示例交易流程")
        trade.put("navTitle", "示例交易流程")
        raidersWeb(
            findViewById<View>(R.id.llRaidersTrade), trade.build(),
            URL.H5_BLOG_ID_HOUSE_RAIDERS_TRADE.idToH5Blog()
        )
        HouseDetailHtmlDescription()
            .bindDescription(findViewById<TextView>(R.id.tvSellBottomTips), BusinessType.SELL.category)
        // Created last, after the button listeners, since no click can arrive before onCreate
        // returns.
        stateDetailPresenter = HouseStateDetailPst()
    }


    /**
     * 同步当前房源的收藏数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavEvent(paramEventBusJsonObject: EventBusJsonObject?) {
        // Every registered detail page gets the event, and only the one whose house id matches and
        // is still alive updates. This path writes the plain number, not the formatted count text.
        FavBusinessUtil.instance
                .dispatchFavorHouseEvent(paramEventBusJsonObject, object : FavBusinessUtil.OnFavoriteReceiver {
                    override fun onHouseFavorChanged(houseId: String?, favorNum: Int, favored: Boolean) {
                        val str = if (detailModel != null && detailModel?.house != null) detailModel?.house?.id
                        else ""
                        if (houseId == str && this@HouseDetailActivity.isActivityAlive()) {
                            val additionalData = detailModel?.additionalData
                            additionalData?.favoritesNum = favorNum
                            vBHeader.favorNum.text = favorNum.toString()
                            vBHeader.favorNumBlack.text = favorNum.toString()
                        }
                    }
                })
    }

    /**
     * 监听登录、支付及房源维护人信息事件
     * @param event EventBusJsonObject
     */
    @Subscribe
    fun onReceiveEvent(event: EventBusJsonObject?) {
        val act = EventBusJsonObject.parseAction(event)
        // Without a threadMode this runs on the posting thread. A login change reopens a running
        // page at once and otherwise leaves it to onResume.
        if (act == "login_state_changed") {
            if (isAtyRunning) restartIfNetworkOk() else initFragments = true
        } else if (act == "charge_pay_success") {
            if (isBindingRequired()) initFragments = true
        }
        if (EventBusJsonObject.parseKKAction(event) == "HOUSE_MAINTAINER_INFO")
            // This uses houseId with !!, so the event must arrive after an id is known.
            shareMgr.updateUserType(houseId!!, event)
    }

    /**
     * 收到与当前页面对应的估价结果时，触发估价入口点击
     * @param inquiry PropertyInquiryModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveInquiry(inquiry: PropertyInquiryModel?){
        // Only an inquiry result whose generateId is not blank and equals this page's cachedId
        // triggers the banner click. Other pages ignore it.
        if (NetUtil.instance.isNotBlankText(inquiry?.generateId) && inquiry?.generateId == cachedId){
            val ivPropertyInquirBanner = findViewById<ImageView>(R.id.ivPropertyInquiryBanner)
            ivPropertyInquirBanner?.performClick()
        }
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared first so a reopen started from here is not repeated on the next
        // resume.
        if (initFragments) {
            initFragments = false
            restartIfNetworkOk()
        }
        if (UserStore.isLogin()) requestBookingState()
    }

    /**
     * Clearing the saved fragment state means a recreated activity does not restore the old
     * fragments, and initFragments builds fresh ones instead.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("android:fragments", null)
        outState.putParcelable("android:support:fragments", null)
    }

    fun putHouseOnline(houseCode: String?) {
        showNetWaitDialog()
        // The result message depends only on isSuccess. On success the state change is broadcast
        // and a new page opens with the id from the reply, an empty string if it is missing,
        // before this one finishes.
        stateDetailPresenter?.reOnlineHouse(houseCode, object : Callback<HouseOnlineModel?> {
            override fun onResult(status: HouseOnlineModel?) {
                dismissWaitDialog()
                val sb = if (status!=null && status.isSuccess()) "上线成功" else "上线失败，请重试"
                UI.instance.show(sb)
                if (status!=null && status.isSuccess()) {
                    val houseId: String = status.data?.id ?: ""
                    HouseStatusUtil.instance.postHouseStateChange(true, houseCode, houseId)
                    val intent = Intent(this@HouseDetailActivity, HouseDetailActivity::class.java)
                    intent.putExtra("id", houseId)
                    startActivity(intent)
                    releaseAndFinish()
                }
            }
        }, false)
    }

    /**
     * 根据是否为房主刷新按钮状态
     * @param event EventBusJsonObject
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetButtonCondition(event: EventBusJsonObject) {
        // Each EventBusJsonObject subscriber gets every such event, so this one acts only on
        // refresh_house_btn with an isOwner value. True makes the user owner and switches to owner
        // buttons, and false disables booking with a message.
        if (EventBusJsonObject.parseAction(event) == "refresh_house_btn"
                && event.jsonObject != null && event.jsonObject.get("isOwner") != null) {
            val flag = event.jsonObject.get("isOwner").asBoolean
            if (flag) {
                //标记为房主后刷新按钮
                if (detailModel != null) {
                    if (detailModel?.userBookStatus != null) {
                        detailModel?.userBookStatus?.owner = 1
                    }
                }
                updateButtonsState()
            } else {
                UI.instance.show("暂时无法预约")
                setButtonText("暂时无法预约")
            }
        }
    }

    private fun bindHouseDetail(detail: SellHouseDetailModel?) {
        // The stored booking status is applied again here because it may have arrived before the
        // detail.
        detailModel = detail
        setUserBookData(userBookData)
        houseId = detail?.id
        UserStore.setUserSellingState(SellHouseDetailHelper.instance.isDfyOwner(detail))
        // Normal listings choose between the source-0 group and the network-source group. Any
        // other status shows the offline or sold group, and owners get the republish group
        // instead.
        if (SellHouseDetailHelper.instance.isStatusNormal(detail)) {
            if (isSourceTypeDefault()) {
                vBButtons.dfyHoust.visibility = View.VISIBLE
                vBButtons.netSourceHouse.visibility = View.GONE
                vBHeader.share.visibility = View.VISIBLE
                vBHeader.vCollect.visibility = View.VISIBLE
                if (isOwner()) {
                    updateButtonsState()
                } else {
                    // 首次进入时展示引导层，点击后隐藏
                    if (UserStore.isFirstHouseLead()) {
                        // The flag is cleared before the stub is inflated, so the guide layer is
                        // shown only on the first visit.
                        UserStore.setFirstHouseLead(false)
                        findViewById<ViewStub>(R.id.shadow).inflate()
                        findViewById<View>(android.R.id.content).run {
                            if (this is ViewGroup) {
                                findViewWithTag<LinearLayout>("tagLlLeadLayout")?.let { llLayout->
                                    llLayout.setOnClickListener { hideLayout(llLayout, it) }
                                }
                            }
                        }
                    }
                }

            } else {
                vBHeader.share.visibility = View.VISIBLE
                vBHeader.vCollect.visibility = View.VISIBLE
                vBind.topNetSource.visibility = View.VISIBLE

                vBButtons.dfyHoust.visibility = View.GONE
                vBButtons.netSourceHouse.visibility = View.VISIBLE
                vBButtons.btnTimer.visibility = View.VISIBLE
                // Network-source listings show only the contact-owner button in the timer slot.
                vBButtons.btnTimer.text = "帮我联系业主"
            }
        } else {
            vBHeader.share.visibility = View.VISIBLE
            vBHeader.vCollect.visibility = View.VISIBLE
            vBButtons.llOfflineOrSoldCt.visibility = View.VISIBLE
            if (isOwner()) {
                vBButtons.llOfflineOrSoldCt.visibility = View.GONE
                vBButtons.btnOwn.visibility = View.VISIBLE
            } else {
                vBButtons.btnOwn.visibility = View.GONE
            }

        }

        vBHeader.tvTitle.text = getHouseInfoText()
        vBHeader.favorNum.text = getFavoritesText()
        vBHeader.favorNumBlack.text = getFavoritesText()
        // The header badges are refreshed here only for source 0.
        if (isSourceTypeDefault()) refreshHeaderVisibility()
    }


    private fun bindDetail(m: SellHouseDetailModel?) {
        // Also called from the companion after a reply, so a page that has finished is skipped.
        if (!this.isActivityAlive()) return

        // bindHouseDetail has normally set the model already, so m and detailModel are the same
        // object here.
        if (detailModel == null) {
            detailModel = m
        }

        if (contentFragment == null) {
            initFragments()
        }

        // The label is picked from a three-item array by useType 0 to 2, and any larger value
        // gives the default label.
        val propertyLabel = if (Numb.toInt("${m?.useType}") <= 2) {
            arrayOf("", "", "")[m!!.useType]
        } else {
            ""
        }

        // Arguments for the photo pager at the top, including room counts, price and location.
        val bundle = Bundle()
        bundle.putString("", m!!.id)
        bundle.putString("nbName", getHouseInfoText())
        bundle.putInt("type", 0)
        bundle.putBoolean("showState", m.status == 0)
        bundle.putInt("bedroomNum", m.bedroomNum)
        bundle.putInt("parlorNum", m.parlorNum)
        bundle.putInt("toiletNum", m.toiletNum)
        bundle.putString("averagePrice", "" + m.averagePrice)
        bundle.putDouble("totalPrice", m.totalPrice)
        if (m.house != null &&
                m.neighborhood != null) {

            bundle.putDouble("lat", m.neighborhood?.lat ?: 0.0)
            bundle.putDouble("lon", m.neighborhood?.lon ?: 0.0)
            bundle.putString("address", getHouseInfoText() + "  " + m.district?.name + "  " + m.plate?.name)

            bundle.putString("address2", m.district?.name + "  " + m.plate?.name + "  " + getHouseInfoText())
            bundle.putString("", getHouseInfoText())
            bundle.putString("neighborhoodMetros", m.neighborhood?.metroNumbers)

        }

        bundle.putInt("offlineReason", m.status)
        bundle.putString("offlineDesc", m.statusDisplayText)

        val photosUrlList = ArrayList<String?>()
        val photosList = ArrayList<PhotosEntity>()

        // Decorate photos come first and layout photos second. Each source model is copied field
        // by field into a PhotosEntity, and its key is also added to the plain URL list.
        if (!m.decoratePhotoList.isNullOrEmpty()) {
            for (photo in m.decoratePhotoList!!) {
                val photosEntity = PhotosEntity()
                photosEntity.picTrueName = photo.picName
                photosEntity.uploadUser = photo.ownerUsername
                photosEntity.key = photo.pic
                photosEntity.id = photo.id
                photosEntity.type = photo.type.toString()
                photosEntity.crtDate = "" + photo.uploadTime
                photosEntity.width = photo.width
                photosEntity.height = photo.height
                // Decorate photos take the certificate flag from siFormal == 1 and keep the raw
                // upload time as text.
                photosEntity.isCertificate = photo.siFormal == 1

                // 复用 PhotosEntity ，手动把配置属性映射到容器类中
                photosList.add(photosEntity)
                photosUrlList.add(photo.pic)
            }
        }

        if (!m.layoutPhotoList.isNullOrEmpty()) {
            for (photo in m.layoutPhotoList!!) {
                val photosEntity = PhotosEntity()
                photosEntity.picTrueName = photo.picName
                photosEntity.uploadUser = photo.ownerUsername
                photosEntity.key = photo.pic
                photosEntity.id = photo.id
                photosEntity.type = photo.type.toString()
                photosEntity.width = photo.width
                photosEntity.isCertificate = photo.siCertificate
                photosEntity.height = photo.height
                // Layout photos hide sensitive data whenever binding is still required, and their
                // date is formatted as yyyy-MM-dd.
                photosEntity.isHideSensitiveData = isBindingRequired()

                // 复用 PhotosEntity ，手动把配置属性映射到容器类中
                photosEntity.crtDate = DateUtil.formatDate(Date(photo.uploadTime), "yyyy-MM-dd")
                photosList.add(photosEntity)
                photosUrlList.add(photo.pic)
            }
        }

        val video = m.video
        if (video != null) {
            // 视频单独做一个photoEntity的转换
            val videoPhotosEntity = PhotosEntity()
            videoPhotosEntity.picTrueName = video.videoName
            videoPhotosEntity.uploadUser = video.ownerUsername
            // The video's cover is the first photo's key. Example: 3 decorate photos, 2 layout
            // photos and a video give 6 entries, with the video at index 0 using the first
            // decorate photo's key.
            val videoCoverKey = if (photosList.isEmpty()) "" else photosList[0].key
            videoPhotosEntity.key = videoCoverKey
            videoPhotosEntity.videoUrl = video.video
            videoPhotosEntity.id = video.id
            videoPhotosEntity.type = "" + PhotoEntityType.VIDEO.category
            videoPhotosEntity.width = video.width
            videoPhotosEntity.isCertificate = false
            videoPhotosEntity.height = video.height
            videoPhotosEntity.isHideSensitiveData = false
            // A missing upload time formats as the epoch date.
            videoPhotosEntity.crtDate = DateUtil.formatDate(Date(video.videoUploadTime ?: 0L), "yyyy-MM-dd")

            photosList.add(0, videoPhotosEntity)
            photosUrlList.add(0, videoCoverKey)
        }

        photos = photosList

        // A shallow clone, so the fragment's argument list is a separate list from the photos
        // field.
        bundle.putParcelableArrayList("photosParcle", photosList.clone() as ArrayList<out Parcelable?>)
        bundle.putStringArrayList("photos", photosUrlList)

        bundle.putString("KEY_RECOMMEND_LABEL", detailModel?.house?.recommendLabel)

        val exitDeal = detailModel?.dealInfo != null && detailModel?.dealInfo?.exist ?: false
        bundle.putBoolean("exitDeal", exitDeal)
        bundle.putString("generateId", getPageSubtitle())
        bundle.putBoolean("isDetailTopPhotos", true)
        // 房源详情状态
        bundle.putInt("state", detailModel?.status ?: 0)
        // 房源详情标签类型
        bundle.putString("tag2_type", detailModel?.houseCardInfo?.tag2Type)

        // Points the scroll view at the photo frame for its touch handling.
        vBind.scrollView.setTargetContainer(vBind.frameDetailPhotosPagers)

        // 进入详情页时默认点击留意房源横幅
        findViewById<ImageView>(R.id.ivPropertyInquiryBanner)?.performClick()

        // Arguments are set before the transaction below adds the fragment. The introduce fragment
        // is guarded by isAdded for the same reason.
        if (getContentFragment() != null) {
            getContentFragment()?.arguments = bundle
        }

        // Arguments for the note fragment.
        val bundle2 = Bundle()
        bundle2.putString("", detailModel?.house?.id)
        bundle2.putString("orderId", detailModel?.id)
        bundle2.putInt("areaId", Numb.toInt(getNeighborhoodId()))
        bundle2.putInt("status", detailModel?.status ?: 0)
        bundle2.putInt("type", 0)
        bundle2.putBoolean("showState", detailModel?.status == 0)
        bundle2.putInt("bedroomNum", detailModel?.bedroomNum ?: 0)
        bundle2.putInt("parlorNum", detailModel?.parlorNum ?: 0)
        bundle2.putInt("toiletNum", detailModel?.toiletNum ?: 0)
        bundle2.putDouble("totalArea", detailModel?.totalArea ?: 0.0)
        bundle2.putDouble("totalPrice", detailModel?.totalPrice ?: 0.0)
        bundle2.putDouble("lat", detailModel?.neighborhood?.lat ?: 0.0)
        bundle2.putDouble("lon", detailModel?.neighborhood?.lon ?: 0.0)

        bundle2.putString("address", "${getHouseInfoText()}  ${detailModel?.district?.name}  ${detailModel?.plate?.name}")
        bundle2.putString("areaTag", "${detailModel?.district?.name}  ${detailModel?.plate?.name}")
        bundle2.putInt("circle", Numb.toInt(detailModel?.neighborhood?.loopLine))
        bundle2.putString("address2", detailModel?.neighborhood?.address)

        bundle2.putString("", detailModel?.neighborhood?.name)
        bundle2.putString("neighborhoodMetros", detailModel?.neighborhood?.metroNumbers)

        bundle2.putString("offlineDesc", detailModel?.statusDisplayText)
        // Example: totalPrice 300 and totalArea 100 give 3000. An area of 0 makes the double
        // division infinite, and toInt then gives Int.MAX_VALUE.
        bundle2.putInt("singleprice", ((m.totalPrice * 1000) / m.totalArea).toInt())

        // The favourite flag is read from the button's current selected state and is sent only to
        // logged-in users.
        if (UserStore.isLogin()) {
            bundle2.putBoolean("favorite", vBButtons.btnCollect.isSelected)
        }

        getNoteFragment()?.arguments = bundle2

        // Arguments for the introduce fragment.
        val bundle4 = Bundle()
        bundle4.putString("", detailModel?.id)
        bundle4.putString("nbName", getHouseInfoText())
        bundle4.putInt("status", detailModel?.status ?: 0)
        // For status other than 1, the days on sale are (offlineDate - onlineDate) / 86,400,000.
        // For example, 10 days of milliseconds gives 10.
        if (detailModel?.status != 1) {
            bundle4.putString("", ((Numb.toFloat("${detailModel?.offlineDate}")
                    - (detailModel?.onlineDate ?: 0L))
                    / (1000 * 60 * 60 * 24)).toInt().toString()
                    + "")
            val sdf = SimpleDateFormat(DateUtil.DEFAULT_FORMAT)
            bundle4.putString("", sdf.format(Date(Numb.toLong(detailModel?.offlineDate.toString() + "").toLong())))
        }
        bundle4.putString("feature", detailModel?.feature)
        bundle4.putInt("type", 0)
        bundle4.putDouble("price", ((m.totalPrice * 1000) / m.totalArea).toInt().toDouble())
        bundle4.putString("storyHeight", "" + detailModel?.house?.floorNum)
        bundle4.putString("completionTime", "" + detailModel?.completionYear)
        bundle4.putString("south", detailModel?.orientation)
        bundle4.putString("decorationType", arrayOf("", "", "")[detailModel?.decorationType ?: 0])
        // This uses detailModel with !!, so the detail must be present here.
        bundle4.putString("", TimeUtils.describeRelative(Date(detailModel!!.onlineDate)))
        bundle4.putInt("browseNum", detailModel?.additionalData?.browseNum ?: 0) // 浏览量
        bundle4.putInt("favoritesNum", detailModel?.additionalData?.favoritesNum ?: 0) // 收藏量
        bundle4.putInt("wishLookNum", detailModel?.additionalData?.wishLookNum ?: 0) // 预约看房量
        bundle4.putString("description", detailModel?.description)
        // hideLevel 50 marks details meant only for advisers.
        bundle4.putBoolean("onlyAdviser", detailModel?.house?.hideLevel == 50)

        bundle4.putString("useType", propertyLabel)
        bundle4.putInt("useTypeValue", detailModel?.useType ?: 0)
        bundle4.putString("source", if (detailModel?.house?.sourceType == 0) "" else "")
        bundle4.putString("orderId", detailModel?.id)
        bundle4.putLong("lastUpdate", detailModel?.lastUpdateDate ?: 0L)
        bundle4.putString("mdfDateNewStr", TimeUtils.describeRelative(Date(detailModel?.lastUpdateDate ?: 0L)))
        bundle4.putLong("onlineDate", detailModel?.onlineDate ?: 0L)
        bundle4.putString("elevator", detailModel?.elevator.toString())

        bundle4.putString("neighborhoodMetros", detailModel?.neighborhood?.metroNumbers)
        bundle4.putLong("landlordLastLogonDate", detailModel?.lastUpdateDate ?: 0L)
        bundle4.putString("floorDesc", detailModel?.house?.floorDesc)
        // 楼层
        bundle4.putInt("floorNumb", Numb.toInt("${detailModel?.house?.floorNum}"))
        // 总楼层
        bundle4.putInt("floorTotal", detailModel?.house?.floorTotal ?: 0)
        bundle4.putInt("floorNumUp", detailModel?.house?.floorNumUp ?: 0)
        bundle4.putInt("isFloors", detailModel?.house?.siFloors ?: 0)
        // 房东是否绑定微信
        bundle4.putString("ownerBindWx", "${detailModel?.owner?.weChatBindStatus}")
        //留言回复率
        bundle4.putString("messageReplayPercent", detailModel?.additionalData?.messageReplayPercent)
        // 敏感信息隐藏
        bundle4.putBoolean("sensitiveData", isBindingRequired())
        bundle4.putBoolean("owner", detailModel?.userBookStatus?.owner == 1)

        if (getIntroduceFragment()?.isAdded == false) {
            getIntroduceFragment()?.arguments = bundle4
        }

        // Arguments for the loan fragment.
        val bundle6 = Bundle()
        // 房源信息
        bundle6.putString("useType", "" + detailModel?.useType)
        bundle6.putDouble("totalPrice", detailModel?.totalPrice ?: 0.0)
        bundle6.putString("completionTime", "" + detailModel?.completionYear)
        bundle6.putString("", getPageTitle())

        // A zero first rate is filled from the commercial rate plus its increase, for example 4.9
        // + 0.2 = 5.1. The value is written into the model so the JSON below carries it.
        if (detailModel?.lendingRate?.fzzFirst == 0f) {
            val loanModel = detailModel?.loanRate?.firstCommercialRate?.plus(detailModel?.loanRate?.firstCommercialIncrease ?: 0f)
                    ?: 0f
            detailModel?.lendingRate?.fzzFirst = loanModel
        }
        bundle6.putString("loanModel", JSON.toJSONString(detailModel?.lendingRate))
        bundle6.putString("", getPageTitle())

        bundle6.putString("busLocationType", MGlobalCache.loadBusLocation().toString())

        loanFragment?.arguments = bundle6

        // Arguments for the tax fragment.
        val args = Bundle()
        //useType 房产类型
        args.putString("useType", propertyLabel)
        args.putString("useTypeValue", detailModel?.useType.toString())

        args.putString("isOwner", if (isOwner()) "1" else "0")
        args.putString("loopLine", "${detailModel?.neighborhood?.loopLine}")
        args.putString("totalPric1", "${detailModel?.totalPrice}")
        args.putString("totalArea", "${detailModel?.totalArea}")
        args.putString("feature", detailModel?.feature)
        args.putString("bidPrice", "${detailModel?.buyInPrice}")
        args.putString("", getPageTitle())

        args.putString("completionTime", "" + detailModel?.completionYear)
        args.putString("buildYear", "" + detailModel?.buyInYear)
        taxFragment?.arguments = args

        // Arguments for the decorate fragment.
        val bundle7 = Bundle()
        bundle7.putBoolean("", isSourceTypeDefault())
        bundle7.putString("totalArea", "" + detailModel?.totalArea)
        bundle7.putString("bedroomNum", "" + detailModel?.bedroomNum)
        bundle7.putString("parlorNum", "" + detailModel?.parlorNum)
        bundle7.putString("toiletNum", "" + detailModel?.toiletNum)
        bundle7.putString("decoration", "" + detailModel?.decorationType)
        decorateFragment?.arguments = bundle7

        // Arguments for the nearby facilities fragment.
        val bundle8 = Bundle()
        bundle8.putDouble("lat", detailModel?.neighborhood?.lat ?: 0.0)
        bundle8.putDouble("lon", detailModel?.neighborhood?.lon ?: 0.0)
        bundle8.putString("area", getHouseInfoText())
        bundle8.putString("areaId", getNeighborhoodId())
        getNearFacilityFragment()?.arguments = bundle8

        // Arguments for the price graph fragment.
        val nbb = Bundle()
        nbb.putInt("graphType", 1)
        nbb.putString("relationId", "" + detailModel?.id)
        nbb.putString("name", getAreaText())
        nbb.putInt("areaId", Numb.toInt(getNeighborhoodId()))
        nbb.putString("useType", propertyLabel)
        nbb.putString("totalArea", "${detailModel?.totalArea}")
        nbb.putString("source", if (detailModel?.house?.sourceType == 0) "" else "")
        // A price discount applies only when the neighborhood's propertyType is 2 and the useType
        // is 1.
        val needPriceDiscount = detailModel?.neighborhood != null
                && detailModel?.neighborhood?.propertyType == 2
                && detailModel?.useType == 1
        nbb.putBoolean("needPriceDiscount", needPriceDiscount)
        nbb.putString("totalArea", "" + detailModel?.totalArea)
        nbb.putString("bedroomNum", "" + detailModel?.bedroomNum)
        nbb.putString("parlorNum", "" + detailModel?.parlorNum)
        nbb.putString("toiletNum", "" + detailModel?.toiletNum)
        nbb.putBoolean("sensitive", isBindingRequired())
        nbb.putBoolean("isOwner", isOwner())
        // Room counts and the area, with two decimals, are formatted through the brief-info
        // string, and the trimmed total price follows with its unit.
        val roomInfo = "${R.string.house_brief_info.getAppString().format(detailModel?.bedroomNum,
                    detailModel?.parlorNum,
                    detailModel?.toiletNum,
                    Numb.formatTwoDecimals(detailModel?.totalArea
                            ?: 0.0))}${Numb.toTrimmedString(detailModel?.totalPrice ?: 0.0)}万"
        nbb.putString("KEY_ROOM_INFO", roomInfo)
        // The inquiry model uses detailModel with !!, so this needs a loaded detail.
        nbb.putParcelable("EXTRA_SUPER_PERMISSION", getPropertyInquiryModel(permission.isSupper))
        getPriceFragment()?.arguments = nbb

        // Arguments for the neighborhood embed fragment.
        val embedArgs = Bundle()
        embedArgs.putString("areName", getAreaText())
        embedArgs.putString("houseId", detailModel?.house?.id)
        embedArgs.putInt("areaId", Numb.toInt(getNeighborhoodId()))

        areaEmbedFragment?.arguments = embedArgs

        // Arguments for the history record fragment.
        val argument = Bundle()
        argument.putString("", detailModel?.house?.id)
        argument.putString("from", HistoryRecordType.Component.toString())
        argument.putBoolean("key_subtitle_status", isBindingRequired())
        historyFragment?.arguments = argument
        // Arguments for the comment board fragment.
        val ccBundle1 = Bundle()
        ccBundle1.putString("relationId", SellHouseDetailHelper.getHouseId(detailModel))
        ccBundle1.putInt("relationType", MessageType.SELL.category)
        ccBundle1.putBoolean("canEdit", isOwner())
        ccBundle1.putString("orderId", getPageTitle())
        ccBundle1.putString("name", SellHouseDetailHelper.getNeighborhoodNameOrDefault(detailModel, ""))
        // Listings with a status other than 1 pass status -1 to the comment board.
        if (detailModel?.status != 1) {
            ccBundle1.putInt("status", -1)
        }
        getCommentFragment()?.arguments = ccBundle1

        // All fragments go into one transaction, and each is placed only if it is not yet added,
        // so a second bind adds nothing twice.
        val transaction = supportFragmentManager.beginTransaction()
        noteFragment?.takeIf {
            !it.isAdded
        }?.let { fragment ->
            transaction.replace(R.id.frame_house_note, fragment)
        }

        contentFragment?.takeIf {
                    !it.isAdded
                }?.let { fragment ->
            transaction.replace(R.id.frame_detail_photos_pagers, fragment)
        }
        introduceFragment?.takeIf {
            !it.isAdded
        }?.let { fragment ->
            transaction.replace(R.id.frame_house_detail_introduce, fragment)
        }

        val useTypeInt = detailModel?.useType == 2

        loanFragment?.takeIf {
            !it.isAdded
        }?.let { fragment ->
            transaction.replace(R.id.frame_loan, fragment)
            // The loan divider shows only when the loan fragment is placed in this pass.
            vBind.loanLine.visibility = View.VISIBLE
        }

        vBind.root.findViewById<View>(R.id.frame_decorate)?.visibility =
                // 目前只支持上海才显示
                toVisibility(MGlobalCache.loadBusLocation() == BusLocationType.SHANG_HAI.category)

        decorateFragment?.takeIf {
            !it.isAdded
        }?.let { fragment ->
            transaction.replace(R.id.frame_decorate, fragment)
        }

        // The tax section applies to useType 0, 1 or 2. taxLine is hidden whenever the tax
        // fragment is not placed in this pass.
        val taxFragmentShow = (detailModel?.useType == 0 || useTypeInt
                || m.useType == 1)

        taxFragment?.takeIf {
                    !it.isAdded && taxFragmentShow
                }?.let { fragment ->
                    transaction.replace(R.id.frame_tax, fragment)
                }
                ?: findViewById<View>(R.id.taxLine).setVisibility(View.GONE)

        nearFacilityFragment?.takeIf {
                    !it.isAdded
                }?.let { fragment ->
                    transaction.replace(R.id.frame_detail_near_facility, fragment)
                }

        priceFragment?.takeIf {
                    !it.isAdded
                }?.let { fragment ->
                    transaction.replace(R.id.frame_detail_price, fragment)
                }

        areaEmbedFragment?.takeIf {
                    !it.isAdded
                }?.let {
                    transaction.replace(R.id.frame_area_embed, it)
                }

        // The comment board is placed only for source-0 houses.
        if (isSourceTypeDefault()) {
            commentFragment?.takeIf {
                        !it.isAdded
                    }?.let { fragment ->
                        transaction.replace(R.id.frame_comment, fragment)
                    }
        }

        historyFragment?.takeIf {
            !it.isAdded
        }?.let { fragment ->
            transaction.replace(R.id.frame_history, fragment)
        }

        // commit is asynchronous, so the fragments are attached after this method returns.
        transaction.commit()

        // 顶部图片区域只添加一次头标签
        val parent = findViewById<FrameLayout>(R.id.frame_detail_photos_pagers)
        // The tag on the frame makes sure the label is added once, even when the page binds again.
        // houseCardInfo is turned into a SellItemBean by a JSON round trip to decide whether the
        // label shows.
        val tag = parent.getTag(R.id.ui_auto_tag)
        val item = JSON.parseObject(JSON.toJSONString(detailModel?.houseCardInfo), SellItemBean::class.java)
        if (null == tag && detailModel != null && SellHouseCardUtil.shouldShowTag1(item)) {
            val header = HouseHeaderLabelView(this@HouseDetailActivity)
            header.setLabel(detailModel?.houseCardInfo?.tag1Text)
            parent.addView(header)
            parent.setTag(R.id.ui_auto_tag, true)
        }
        // Tells the recommend list to refresh for this order, with the guide entries visible.
        CCReactManager.safeInvoke(this, CCBundle.create("ACTION_REFRESH_LIST").apply {
            putBoolean("KEY_FLAG_RAIDERS_VISIBLE", true)
            putString("KEY_ORDER_ID", m.id)
        }.build(), recommendListFragment)
    }


    private fun getPropertyInquiryModel(perm: Boolean): PropertyInquiryModel {
        // Whether a deal exists and whether the status is normal are passed to the presenter
        // together with the permission flag. This needs a loaded detail.
        val isStatusEnd = detailModel?.dealInfo?.exist ?: false
        val isHouseAllowed = SellHouseDetailHelper.isStatusNormal(detailModel)
        val pst = PropertyEnterPst.getInstance()
        return pst.createInquiryModel(perm, isHouseAllowed, isStatusEnd, detailModel!!)
    }

    /**
     * Sets every collect control and follow text from one flag. The header shows the raw count,
     * and updateButtons then writes counts into the visible buttons.
     */
    private fun onFocusChanged(focused1: Boolean) {
        with(vBHeader) {
            ivCollect.isSelected = focused1
            ivCollect2.isSelected = focused1
        }
        val followText = if (focused1) " 已关注" else "关注"
        with(vBButtons) {
            btnCollect.isSelected = focused1
            btNetFavorite.isSelected = focused1
            btnCollectOffline.isSelected = focused1
            btnCollect.text = followText
            btNetFavorite.text = followText
            btnCollectOffline.text = followText
        }
        vBHeader.favorNum.text = detailModel?.additionalData?.favoritesNum.toString()
        vBHeader.favorNumBlack.text = detailModel?.additionalData?.favoritesNum.toString()

        updateButtons(detailModel)
    }

    @SuppressLint("CheckResult")
    fun raidersWeb(view: View, args: Bundle, to: String?) {
        // The guide page is marked shareable, with its own URL and a fixed icon. Clicks are
        // debounced by one second.
        args.putString("isShare", "1")
        args.putString("share", to)
        args.putString("image", "about_icon.png")
        view.setDebouncedClick(
                1000L,
                RaidersWebAction(to, args)
        )
    }

    private fun setUserBookData(userBookDataEntity: UserBookDataEntity?) {
        // Synchronised on the activity. A null entity keeps the previous status, and the model
        // gets the status only when both are present.
        synchronized(this) {
            userBookDataEntity?.let { this@HouseDetailActivity.userBookData = it }
            if (detailModel != null && userBookDataEntity != null) {
                detailModel?.userBookStatus = userBookData
            }
        }
    }

    private fun jumpPropertyInquiry(context: Context) {
        // A logged-out user is sent to login under REQUEST_CODE_CONFIRM, and the detail is
        // refetched afterwards. The jump itself does not continue in this call.
        if (!UserStore.isLogin()) {
            val intent = Intent()
            intent.setClassName(this, "com.alsavia.login.module.FullLoginActivity")
            startActivityForResult(intent, REQUEST_CODE_CONFIRM)
        } else {
            val callback: (perm: Boolean) -> Unit = { perm ->
                PropertyEnterPst.getInstance().fetchInquiryUrl(
                        getPropertyInquiryModel(perm),
                        PropertyInquiryResultAction(context)
                )
            }
            // A permission already fetched is reused. Otherwise it is fetched, stored in
            // permission.isSupper, and the jump continues with it.
            if (permission.fetchSuccess) {
                callback(permission.isSupper)
            } else {
                // Remember the fetched permission before continuing the jump
                val callbackWrapper: (perm: Boolean) -> Unit = { perm ->
                    permission.isSupper = perm
                    callback(perm)
                }
                add(
                        SellHouseDetailPst.getInstance().checkSuperPermission(true, callbackWrapper)
                )
            }
        }
    }


    private fun bindNeighborhood(model: SellHouseDetailModel?) {
        if (model?.neighborhood != null) {
            val list = model.neighborhood?.photoList
            // The list is built new only when a neighborhood exists. Otherwise the list from the
            // previous bind stays.
            detailPhotos = ArrayList()
            list?.forEach {
                val i = PhotosEntity()
                i.id = it.id
                i.key = it.pic
                i.picName = it.picName
                i.isCertificate = it.siFormal == 1
                i.uploadUser = it.ownerUsername
                i.width = it.width
                i.crtDate = it.uploadTime.toString()
                i.height = it.height
                detailPhotos?.add(i)
            }
        }
        val bundle = android.os.Bundle()
        // Location keys are set only when both house and neighborhood exist. Manager, resident
        // count, year and type need only the neighborhood.
        if (model?.house != null && model.neighborhood != null) {
            bundle.putDouble("lat", model.neighborhood?.lat ?: 0.0)
            bundle.putDouble("lon", model.neighborhood?.lon ?: 0.0)
            bundle.putString("areaNameInput", model.neighborhood?.name)
            bundle.putString("plateName", model.plate?.name)
            bundle.putString("districName", model.district?.name)
            bundle.putString("loopLine", model.neighborhood?.loopLine)
            bundle.putString("address", model.neighborhood?.address)
        }
        if (model?.neighborhood != null) {
            bundle.putString("manager", model.neighborhood?.propertyManager)
            // The resident count goes through a float parse, so "1200" gives 1200.
            bundle.putInt("totalNum", Numb.toFloat(model.neighborhood?.residenters.toString() + "").toInt())
            bundle.putString("year", model.neighborhood?.years.toString())
            bundle.putString("type", model.neighborhood?.propertyType.toString() + "")
        }

        val photosArrayStr = ArrayList<String>()
        if (detailPhotos != null) {
            detailPhotos!!.forEach { photosArrayStr.add(it.key) }
        }

        bundle.putStringArrayList("photos", photosArrayStr)
        bundle.putParcelableArrayList("photosParcle", detailPhotos?.clone() as ArrayList<out Parcelable>?)
        // Fixed height-to-width ratio for the neighborhood photo pager.
        bundle.putFloat("HWRate", 0.5653333f)
        bundle.putBoolean("tabArrowVisible", true)
        val ccBundle = CCBundle.create("setIndicatorTopPadding")
        ccBundle.putInt("topPadding", 10)
        CCReactManager.safeInvoke(this, ccBundle.build(), areaPhotosFragment)
        areaPhotosFragment?.arguments = bundle
        // Any exception while committing is caught and ignored, so the event below is still
        // posted.
        try {
            if (areaPhotosFragment != null && !areaPhotosFragment!!.isAdded) {
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.frame_area_photos, areaPhotosFragment!!)
                transaction.commit()
            }
        } catch (e: Exception) {
        }

        // This activity's own EventBusJsonObject subscribers get this event too, and each ignores
        // it by action.
        val eventBusJsonObject = EventBusJsonObject()
        eventBusJsonObject.addData("eventbus_key", "HOUSE_AREA_RESIDENCE_NUMBER")
        eventBusJsonObject.addData("residenceNum", model?.neighborhood?.residenters)
        eventBus.post(eventBusJsonObject)
    }

    /**
     * isFav is the state before the tap. A collected card is removed and any other card is added,
     * and the shareId parameter is sent only when an adviser id exists.
     */
    private fun setFavouriteState(shareId: String?, isFav: Boolean) {
        val params = arrayOf<Pair<String, String?>>(Pair("shareId", getAdviserId()))
        val card = FavHouseCard()
        card.houseId = detailModel?.house?.id
        card.collectStatus = (if (isFav) 1 else 0).toString()
        card.favoritesNum = detailModel?.additionalData?.favoritesNum.toString()

        // The new count is worked out locally from the count sent with the card: isFav means the
        // house was followed and is now removed, e.g. "5" becomes 4, and 6 when it is added.
        val onFavChanged: (FavHouseCard) -> Unit = { favCard ->
            var n = Numb.toInt(favCard.favoritesNum) - 1
            if (!isFav) {
                n = Numb.toInt(favCard.favoritesNum) + 1
            }
            detailModel!!.additionalData!!.favoritesNum = n
            onFocusChanged(!isFav)
            shareMgr.loadData(detailModel!!.house!!.id)
        }

        val entityId = card.houseId ?: ""
        // Nothing is sent when the house id is empty.
        if (!CheckUtil.isEmpty(entityId)) {
            val map = HashMap<String, String?>()
            map["entityId"] = entityId
            map["orderType"] = card.businessType.toString()
            map["entityType"] = BuildingEntityType.HOUSE.category.toString()
            for (pair in params) {
                if (pair.second != null) {
                    map[pair.first] = pair.second.toString()
                }
            }
            // a card already collected is removed, otherwise added
            val observable: Observable<String> = if (Numb.toInt(card.collectStatus) == 1)
                LittleService.service.postForm(map, LittleService.URL.FAV_REMOVE.toUrl())
            else
                LittleService.service.postForm(map, LittleService.URL.FAV_ADD.toUrl())
            val fragment = (this as Any) as? Fragment
            fragment?.showNetWaitFragment(true)
            showNetWaitActivity(true)
            // On failure only the wait view closes, and the favourite state and count stay as they
            // were.
            applyIoMainSchedulers(observable)?.subscribe({
                dismissNetWaitActivity()
                onFavChanged(card)
            }, {
                dismissNetWaitActivity()
            })
        }
    }

    /**展示轮播图活动页
     *
     * @param position
     */
    override fun onHousePhotoZoom(position: Int, combinationName: String) {
        // This uses photos with !!, so it needs a completed bind.
        if (photos!!.size <= 0) {
            return
        }

        if (contentFragment != null) {
            // The content fragment is asked for its current index through the CC action "index".
            // No index means no action.
            var index: Int? = (contentFragment as CCReactCall<Any?>).action("index", null) as? Int
            if (index != null) {
                photos!![index]
                // Entries of type "1" play the video when one is playable. Other entries open the
                // zoom screen at their key.
                if (photos!![index].type == "1" && isVideoPlayable()) {//video type
                    playVideo()
                } else {
                    openAreaPhotos(-1, photos!![index].key, photos!![index].videoUrl)
                }
            }
        }
    }

    /**
     * Counts are written only into the button group that is visible. The source-0 group also
     * copies the header's collect state onto its button.
     */
    private fun updateButtons(model: SellHouseDetailModel?) {
        if (model == null || !isActivityAlive()) {
            return
        }
        val favCount = model.additionalData?.favoritesNum
        val wishCount = model.additionalData?.wishLookNum
        val commentCount = model.additionalData?.messageBoardNum
        if (vBButtons.dfyHoust.visibility == View.VISIBLE) {
            setTextWithCount(vBButtons.btnCollect, (favCount ?: 0))
            setTextWithCount(vBButtons.btnMsg, (commentCount?:0))
            refreshCollectState()
        }
        if(vBButtons.netSourceHouse.visibility == View.VISIBLE){
            setTextWithCount(vBButtons.btNetFavorite, (favCount ?: 0))
        }
        if(vBButtons.llOfflineOrSoldCt.visibility == View.VISIBLE){
            setTextWithCount(vBButtons.btnCollectOffline, (favCount ?: 0))
        }
    }

    private fun showNoNetView(e: Throwable?) {
        NetWaitDialog.dismissSafely(waitDialogRef?.get()) //加载动画消失

        if (loadingView == null) {
            // The stub is inflated once, and the retry button inside it is wired to onClick. Later
            // failures only make the view visible again.
            val layout = (findViewById(R.id.no_net_viewstub) as ViewStub).inflate()
            if (layout != null) {
                loadingView = layout.findViewById(R.id.no_net_view)
                titleView = layout.findViewById(R.id.no_net_button)
                titleView?.setOnClickListener(this)
            }
        } else {
            loadingView!!.visibility = View.VISIBLE
        }
    }


    /**
     * 看图
     *
     * @param position 用户选中的图的下标
     */
    private fun openAreaPhotos(position: Int, picKey: String?, videoUrl: String?) {
        // Without a model or photos nothing opens.
        val photos: List<PhotosEntity> = this.photos ?: emptyList()
        var position = position
        // An out-of-range position, such as -1, becomes 0.
        position = NetUtil.choose(position >= photos.size || position < 0, 0, position)
        if (detailModel != null && !photos.isEmpty()) {
            val intent = Intent()
            intent.setClassName(this, getPhotoZoomClass())
            val photoList = ArrayList<String?>()
            photos.forEachIndexed { index, photosEntity ->
                val currentPicKey = photosEntity.key
                val currentPicName = photosEntity.getPicName()
                // Each entry is sent as key, then "&&&&&", then name. A video URL selects its
                // entry by URL, and otherwise the key is matched by reference identity (===), not
                // by equality.
                photoList.add(currentPicKey + "&&&&&" + currentPicName)
                if (CheckUtil.isNotEmpty(videoUrl)) {
                    if (videoUrl == photosEntity.videoUrl) {
                        position = index
                    }
                } else {
                    if (picKey != null && picKey === currentPicKey) {
                        position = index
                    }
                }
            }
            intent.putExtra("areaName", SellHouseDetailHelper.getNeighborhoodNameOrDefault(detailModel, ""))
            intent.putExtra("position", position)
            intent.putExtra("", picKey)
            intent.putExtra("source", if (detailModel != null && detailModel!!.house != null && detailModel!!.house!!.sourceType == 0) "" else "")
            intent.putExtra("fromAreaDetail", false)
            intent.putParcelableArrayListExtra("detailPhotos", photos.copyList())
            intent.putStringArrayListExtra("photos", photoList)
            startActivityForResult(intent, 0)
        }
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Nothing happens until the photo pager has a view, since its height is the fade distance.
        if (contentFragment == null || contentFragment!!.view == null) {
            return
        }
        val partHeight = contentFragment?.view?.height ?: 0
        val moveY = partHeight * 3 / 4
        // The status bar turns dark after three quarters of the pager height, and the first
        // callback skips this.
        val dark = scrollY > moveY
        if (fitSystemWindowApplied) {
            FitSystemWindowExtensions.setStatusBarLightMode(this, dark)
        }
        fitSystemWindowApplied = true
        contentView?.visibility = if (scrollY <= partHeight) View.INVISIBLE else View.VISIBLE
        if (scrollY <= partHeight) {
            // Example: pager height 800 and scrollY 200 give ratio 0.25. The title and dark icons
            // are at 0.25, and the white ones at 0.75.
            val ratio = scrollY * 1.0f / partHeight
            vBHeader.tvTitle.alpha = ratio
            vBHeader.statusTop.alpha = ratio
            vBHeader.headerLine.alpha = ratio
            vBHeader.white.alpha = 1 - ratio
            vBHeader.black.alpha = ratio
            vBHeader.ivCollect.alpha = ratio
            vBHeader.ivCollect2.alpha = 1 - ratio
            vBHeader.favorNum.alpha = 1 - ratio
            vBHeader.favorNumBlack.alpha = ratio
            vBind.topNetSource.alpha = 1 - ratio
            vBHeader.ishare.alpha = ratio
            vBHeader.ishare2.alpha = 1 - ratio
            vBHeader.exclusive.alpha = ratio
            vBHeader.exclusive1.alpha = 1 - ratio
        } else {
            // Past the pager, the final alphas are set once. The checks stop them from being set
            // again on every scroll event.
            if (vBHeader.tvTitle.alpha != 1.0f) {
                vBHeader.tvTitle.alpha = 1f
                vBHeader.statusTop.alpha = 1f
                vBHeader.headerLine.alpha = 1f
                vBHeader.black.alpha = 1f
                vBHeader.ishare.alpha = 1f
                vBHeader.exclusive.alpha = 1f
                vBHeader.favorNumBlack.alpha = 1f
            }
            if (vBHeader.ishare2.alpha != 0f) {
                vBHeader.ishare2.alpha = 0f
                vBHeader.exclusive1.alpha = 0f
                vBHeader.white.alpha = 0f
                vBHeader.favorNum.alpha = 0f
                vBind.topNetSource.alpha = 0f
            }
        }
    }

    override fun onPhotoZoom(position: Int, pic_key: String) {
        // Zooms the neighborhood photos, not the carousel.
        if (detailPhotos == null || detailPhotos!!.isEmpty()) {
            return
        }
        var zoomPosition = position
        val intent = Intent()
        intent.setClassName(this, getPhotoZoomClass())
        val photoList = ArrayList<String?>()
        // When a key equals pic_key, its index replaces the given position. If no key matches, the
        // given position is kept.
        for (i in detailPhotos!!.indices) {
            val currentPicKey = detailPhotos!![i].key
            photoList.add(currentPicKey)
            if (pic_key == currentPicKey) {
                if (zoomPosition != i) {
                    zoomPosition = i
                }
            }
        }
        intent.putExtra("areaName", SellHouseDetailHelper.getNeighborhoodNameOrDefault(detailModel, ""))
        intent.putExtra("fromAreaDetail", true)
        intent.putExtra("position", zoomPosition)
        intent.putExtra("", pic_key)
        intent.putParcelableArrayListExtra("detailPhotos", detailPhotos)
        intent.putStringArrayListExtra("photos", photoList)
        startActivityForResult(intent, 0)
    }

    /**
     * Replaces the text after the first "(" with the formatted count in parentheses.
     */
    fun setTextWithCount(tv: TextView, count: Int) {
        // Example: "Follow(12)" with count 13 becomes "Follow(13)". Text without "(" keeps the
        // whole text, and empty text becomes "(13)".
        var keyText = tv.text.toString()
        if (CheckUtil.isNotEmpty(keyText)) {
            keyText = keyText.split("\\(".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        }
        tv.text = keyText + "(" + CommonCardUtil.formatCountText(count) + ")"
    }

    private fun handleUserBookStatus(eventKv: String?) {
        // A null reply becomes the string "null" before parsing.
        val json = eventKv.toString()
        Timber.i("BaseModel(" + UserBookStatusModel::class.java + ")===>getTModel===>" + json)
        val userBookStatusModel = JSON.parseObject(json, object : TypeReference<UserBookStatusModel>() {})
        // Only a successful reply changes anything. The follow state comes from favorite == 1.
        // Booking is enabled when canBooking is 1 for a non-owner, owners get the owner buttons,
        // and everyone else gets disabled booking buttons.
        if (userBookStatusModel.isSuccess()) {
            setUserBookData(userBookStatusModel.data)
            refreshHeaderVisibility()
            onFocusChanged(if (userBookStatusModel.data != null && 1 == userBookStatusModel.data!!.favorite) true else false)
            val isOwner = if (userBookStatusModel.data == null) false else 1 == userBookStatusModel.data!!.owner
            if (userBookStatusModel.data != null && 1 == userBookStatusModel.data!!.canBooking && !isOwner) {
                vBButtons.btnTimer.isEnabled = true
                vBButtons.btnTimer.setTextColor(ResUtil.getColor2(R.color.font_black))
            } else if (isOwner) {
                updateButtonsState()
            } else {
                setButtonText("你已预约该房源")
            }
        }
    }
}
