/*
 * Shows the detail page for one house sale order, identified by an order id read from the
 * launching intent. onCreate inflates the layout and either binds a cached detail model or fetches
 * one through loadDetail. A successful load runs bindDetail, which fills the header and bottom
 * buttons, builds argument bundles for the child fragments and attaches them in one transaction.
 * Favorites, booking state, sharing, reserving and republishing then update the shared houseDetail
 * model and the views, and EventBus events and CCReactCall actions can change them too. Reloading
 * never patches the page in place: reopenDetail and publishHouse start a fresh instance and close
 * this one through releaseAndFinish.
 */
package com.alsavia.sell.module.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib.application.IApplication
import com.android.lib.databinding.IncludeHouseDetailButtonsBinding
import com.android.lib.utils.Bundler
import com.braledex.network.tools.DateUtil
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.FitSystemWindowExtensions
import com.android.lib.utils.Numb
import com.android.lib.utils.TimeUtils
import com.android.lib.view.ListenerScrollView
import com.alsavia.littlebusiness.common.MessageType
import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.littlebusiness.helper.VipInterceptor
import com.alsavia.littlebusiness.model.BuildingEntityType
import com.alsavia.littlebusiness.model.FavHouseCard
import com.alsavia.littlebusiness.model.FinishHouseDetailActivity
import com.alsavia.littlebusiness.model.common.HouseOnlineModel
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.model.sell.UserBookDataEntity
import com.alsavia.littlebusiness.model.sell.UserBookStatusModel
import com.alsavia.littlebusiness.module.house.HouseStatusUtil
import com.alsavia.littlebusiness.module.house.detail.HouseHeaderLabelView
import com.alsavia.littlebusiness.module.house.detail.historyrecord.HistoryRecordType
import com.alsavia.littlebusiness.module.house.detail.shortcut.DetailShortCutParentView
import com.alsavia.littlebusiness.module.house.detail.shortcut.HouseMaintainerEnterView
import com.alsavia.littlebusiness.module.house.sell.ReserveTimeArgumentBridgeImp
import com.alsavia.littlebusiness.module.jpush.JWindowUtil
import com.alsavia.littlebusiness.module.maintainer.HouseMaintainerShareMgrImpl
import com.alsavia.littlebusiness.module.share.ShareBusCommonUtil
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.littlebusiness.provider.presenters.HouseStateDetailPst
import com.alsavia.littlebusiness.provider.presenters.TaxLoanHistoryPst
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.component.PhotoZoomInterface
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.PhotoEntityType
import com.alsavia.nonui.model.PhotosEntity
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.timer.ImageTimer
import com.alsavia.nonui.util.UI2Utils
import com.alsavia.nonui.util.URLParam
import com.alsavia.sell.R
import com.alsavia.sell.databinding.ActivityHouseCommercalDetailBinding
import com.alsavia.sell.helper.SellHouseCardUtil
import com.alsavia.sell.model.SellItemBean
import com.alsavia.sell.provider.SellService
import com.alsavia.ui.tools.CommonCardUtil
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.GistModel
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.setDebouncedClick
import com.zenmetor.ui.widgets.applyIoMainSchedulers
import com.zenmetor.ui.widgets.isActivityAlive
import com.zenmetor.ui.widgets.showNetWaitActivity
import com.zenmetor.ui.widgets.showNetWaitFragment
import com.zenmetor.ui.widgets.subscribeInActivity
import com.zenmetor.ui.widgets.subscribeWithErrorInActivity
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Besides the activity itself, it listens to scroll changes to fade the header, receives zoom
 * requests for neighborhood photos, answers named actions from child components through action(),
 * and routes every registered click through onClick.
 */
class CommerceHouseDetailActivity : CommonActivity(), ListenerScrollView.OnScrollChangedListener, PhotoZoomInterface, CCReactCall<Any?>, View.OnClickListener {

    /**
     * Both dialogs are held through weak references so this activity never keeps a dismissed
     * dialog alive; dismissSafely receives whatever get() returns, including null.
     */
    private var netDialogRef: WeakReference<NetWaitDialog>? = null
    private var waitDialogRef: WeakReference<NetWaitDialog>? = null
    /**
     * False until the first onScrollChanged call, so that first call leaves the status bar mode
     * alone and only later scrolls switch it.
     */
    private var scrollInitialized = false
    private lateinit var binding: ActivityHouseCommercalDetailBinding
    internal lateinit var headerBinding: IncludeHouseAreaDetailHeaderBinding
    internal lateinit var buttonsBinding: IncludeHouseDetailButtonsBinding

    private var userBookData: UserBookDataEntity? = null
    private var houseStatePresenter: HouseStateDetailPst? = null
    private var housePhotos: ArrayList<PhotosEntity>? = null
    private var neighborhoodPhotos: ArrayList<PhotosEntity>? = null
    /**
     * Read from the launching intent in onCreate, then replaced by the loaded model's id in
     * applyDetailState; it is the request parameter for the detail and booking-state calls and the
     * key for retries and reopening.
     */
    var orderId: String? = null
        private set
    /**
     * The child fragments are created by initFragments and get their arguments in
     * dispatchFragmentArgs; other classes can read them but only this class reassigns them.
     */
    var introduceFragment: Fragment? = null
        private set
    var noteFragment: Fragment? = null
        private set
    var photoPagerFragment: Fragment? = null
        private set
    var nearFacilityFragment: Fragment? = null
        private set
    var messageBoardFragment: Fragment? = null
        private set
    private var historyFragment: Fragment? = null
    private var neighborFragment: Fragment? = null
    /**
     * Null until a detail has been bound; nearly every reader uses safe calls, and the screens
     * that need it check it before acting.
     */
    internal var houseDetail: SellHouseDetailModel? = null
    private var noNetButton: TextView? = null
    private var noNetView: View? = null
    private var backToTopView: View? = null
    private var shortCutParent: DetailShortCutParentView? = null
    private var maintainerEnterView: HouseMaintainerEnterView? = null
    private var imageTimer: ImageTimer? = null
    /**
     * Receives maintainer-info events in onReceiveEvent so it can update the user type for the
     * current order.
     */
    private val maintainerShareMgr = HouseMaintainerShareMgrImpl()
    val eventBus: EventBus = EventBus.getDefault()
    /**
     * Request code for the owner's edit screen; a RESULT_OK reply makes onActivityResult reload
     * the page.
     */
    private val editHouseRequestCode = 4129
    /**
     * Request code onActivityResult checks to rerun the VIP check once the user is logged in.
     */
    private val vipLoginRequestCode = 4130

    /**
     * These fields are static, so they are shared by every instance of this activity, including
     * the old and new instance during a reopen.
     */
    companion object Companion {
        // detail handed over by the caller, reused when the same order is reopened
        private var CACHE_HOUSE: SellHouseDetailModel? = null

        /**
         * Set when an event asks for a reload that cannot run right away; the next onResume clears
         * it and reopens, and onCreate clears it because a new instance already has fresh data.
         */
        @JvmField var hasOldIntent: Boolean = false
        /**
         * reopenDetail prefers this id over orderId when it is non-empty and clears it after each
         * use.
         */
        private var mReopenOrderId: String? = null

        /**
         * Stores a model for the next instance; onCreate uses it only when its id equals the new
         * order id and the intent sets useReopenDetail to true, otherwise it fetches from the
         * network.
         */
        fun setCachedModelInstance(model: SellHouseDetailModel?) {
            CACHE_HOUSE = model
        }
    }

    /**
     * The introduce fragment is built directly, while the others are resolved by component name
     * through createFragment, so each field gets a Fragment even when a lookup fails.
     * dispatchFragmentArgs calls this again if the photo pager field has been cleared.
     */
    private fun initFragments() {
        photoPagerFragment = createFragment("CLZ_FGT_HOUSE_PHOTO_PAGERS")
        messageBoardFragment = createFragment("CLZ_FGT_MESSAGE_BOARD")
        noteFragment = createFragment("CLZ_FGT_SELL_HOUSE_NOTE")
        nearFacilityFragment = createFragment("CLZ_FGT_NEAR_FACILITY")
        introduceFragment = CommerceHouseIntroduceFragment()
        neighborFragment = createFragment("CLZ_FGT_HOUSE_NEIGHBOR_EMBED")
        historyFragment = createFragment("CLZ_FGT_SELL_HISTORY_RECORD")
    }

    /**
     * Runs only when the detail hides sensitive data; the permission dialog's callback reloads the
     * page only when both flags come back true, so the new detail reflects the granted access.
     */
    private fun checkFloorAccess() {
        if (houseDetail != null && houseDetail!!.hideSensitiveData) {
            VipInterceptor.elevationPermissionDialog("查看具体楼层。", this.resources, supportFragmentManager, object : VipInterceptor.UserPermissionsCheckCallback {
                override fun checkResult(allowFurther: Boolean, vipCardBind: Boolean) {
                    if (allowFurther && vipCardBind) {
                        reopenDetail()
                    }
                }
            })
        }
    }

    /**
     * Tears down in a set order: stop the image timer, drop dialog and fragment references,
     * refresh the shared tax-loan presenter, unregister from EventBus so no event reaches a
     * closing page, notify the state presenter, drop this order's cached reserve data, then
     * finish.
     */
    private fun releaseAndFinish() {
        imageTimer?.stop()
        netDialogRef = null
        if (waitDialogRef?.get() != null) waitDialogRef = null
        photoPagerFragment = null
        introduceFragment = null
        nearFacilityFragment = null
        messageBoardFragment = null
        TaxLoanHistoryPst.getInstance().refresh()
        eventBus.unregister(this)
        houseStatePresenter?.processActivitiesFinish()
        // startReserve caches under the model id, which applyDetailState copies into orderId, so
        // this removes the same entry.
        TempReserveDataTans.instance.dropCache(orderId.toString())
        finish()
    }

    /**
     * Logged-out users have no booking state, so nothing is requested; onResume calls this on
     * every resume, so the buttons are refreshed after returning from the reserve or login
     * screens.
     */
    private fun checkBookingState() {
        if (!UserStore.isLogin()) return
        subscribeInActivity(SellService.getService().postUrl(URL.SELL_HOUSE_BOOKING_STATE.toString(),
                hashMapOf<String, String>().apply { put("", orderId.toString()) })) { response -> onBookingStateLoaded(response) }
    }

    /**
     * A failure goes to onLoadError, which shows the retry view; its button calls this method
     * again.
     */
    private fun loadDetail() {
        subscribeWithErrorInActivity(SellService.getService().postUrl(URL.SELL_DETAIL.toString(),
                hashMapOf<String, String>().apply { put("", orderId.toString()) }), { response -> onDetailLoaded(response) }, { throwable -> onLoadError(throwable) })
    }

    /**
     * A missing additionalData or count is shown as 0 before CommonCardUtil formats it.
     */
    internal val favoritesText: Spanned
        get() {
            val count = if (houseDetail?.additionalData?.favoritesNum != null) houseDetail?.additionalData?.favoritesNum!! else 0
            return CommonCardUtil.instance.formatCountText(count)
        }

    private val neighborhoodName: String?
        get() = SellHouseDetailHelper.instance.getNeighborhoodName(houseDetail)

    private val areaName: String
        get() = SellHouseDetailHelper.instance.getNeighborhoodNameOrDefault(houseDetail, "")

    /**
     * Yields an empty string when there is no neighborhood, and callers that need a number pass it
     * through Numb.toInt.
     */
    private val neighborhoodId: String
        get() = (houseDetail?.neighborhood?.id ?: "").toString()

    /**
     * Read from the launching intent each time; startReserve sends it as the reserve type and
     * setFavorite sends it as shareId, each only when it is present.
     */
    private val adviserId: String?
        get() {
            val extras = intent
            return extras?.getStringExtra("adviserId")
        }

    private fun dismissWaitDialog() {
        NetWaitDialog.dismissSafely(waitDialogRef?.get())
    }

    /**
     * A sourceType of 0 chooses the branch that shows the message board and the first set of
     * bottom buttons; a missing detail counts as false.
     */
    private fun isDfySource(): Boolean = houseDetail?.house?.sourceType == 0

    /**
     * True only when the booking status reports owner as 1; a missing detail or status counts as
     * not owner.
     */
    private fun isOwner(): Boolean = houseDetail?.userBookStatus?.owner == 1

    /**
     * The target class is looked up from the Sell component by name, and the order id is passed as
     * relationId.
     */
    private fun openOfflineRecommend() {
        var className = ICC.getWant(KKComponent.Sell.instance.toString(), "class_name_offline_recommend", false) as String
        startActivity(Intent().apply {
            setClassName(this@CommerceHouseDetailActivity, className)
            putExtra("relationId", orderId)
        })
    }

    /**
     * For an owner the scan button stays enabled and, through onClick, opens the edit screen
     * instead of reserving; the note button is hidden and sharing stays available.
     */
    private fun setOwnerButtons() {
        buttonsBinding.btnScan.isEnabled = true
        buttonsBinding.btnScan.text = ""
        buttonsBinding.btnNote.visibility = View.GONE
        buttonsBinding.btnShare.visibility = View.VISIBLE
    }

    /**
     * Starts a new instance carrying the order id and then releases this one, which is how login,
     * payment, permission and edit results refresh the page; without an order id nothing happens.
     */
    private fun reopenDetail() {
        if (orderId == null) return
        var intent = Intent(this, CommerceHouseDetailActivity::class.java).apply {
            putExtra("", if (CheckUtil.isEmpty(mReopenOrderId)) orderId else mReopenOrderId)
        }
        mReopenOrderId = null
        startActivity(intent)
        releaseAndFinish()
    }

    /**
     * Needs a loaded houseDetail, since the reserve bundle is built from it with a non-null
     * assertion.
     */
    private fun startReserve() {
        var goReserveEdit = ICC.getWant(KKComponent.Constant.instance.toString(), "CLZ_ATY_RESERVE_TIME_SELECTED", true) as String
        var goReserveSelect = ICC.getWant(KKComponent.Constant.instance.toString(), "CLZ_ATY_CONNECT_OWNER_SERVICE", true) as String
        val reserveIntent = ReserveTimeArgumentBridgeImp()
        // Picks both the entry tag and the target screen: source type 0 gives the quick-sell tag
        // when the recommend label passes isOneFlag and otherwise an empty tag, while any other
        // source type, or a missing house, gives the network tag.
        val isDfySource = houseDetail != null && houseDetail!!.house != null && houseDetail!!.house!!.sourceType == 0
        val enterFrom = if (isDfySource) {
            if (SellHouseCardUtil.isOneFlag(houseDetail?.house?.recommendLabel)) "SOURCE_DFY_QUICK_SELL" else ""
        } else "SOURCE_TYPE_NETWORK"
        var  bundle = reserveIntent.buildReserveIntent(houseDetail!!, enterFrom)
        bundle.putExtra("houseOrderId", orderId)
        var adviser = adviserId
        if (CheckUtil.isNotEmpty(adviser)) {
            bundle.putExtra("KEY_RESERVE_TYPE", adviser)
        }
        bundle.putExtra("areaName", areaName)
        bundle.putExtra("neighborhoodId", neighborhoodId)
        bundle.putExtra("houseId", houseDetail?.house?.id)
        bundle.putExtra("house_reserve_from", "from_house_detail")

        // Source type 0 opens the first component-resolved screen and every other source opens the
        // second.
        if (isDfySource) {
            bundle.setClassName(this, goReserveEdit)
        } else {
            bundle.setClassName(this, goReserveSelect)
        }

        // The whole model is cached as JSON under its id before the reserve screen starts, and
        // releaseAndFinish removes it again.
        TempReserveDataTans.instance.putCache(houseDetail?.id.toString(), JSON.toJSONString(houseDetail))

        startActivity(bundle)
        overridePendingTransition(R.anim.dialog_translate_bottom_enter, 0)
    }

    /**
     * Called last in bindDetail, once data is shown: it starts the image timer tied to the
     * lifecycle, hides the retry view and sets the touch frame to two thirds of the screen width,
     * for example 720 px on a 1080 px wide screen.
     */
    private fun adjustHeaderHeight() {
        imageTimer?.start()
        imageTimer?.bindLifecycle(lifecycle)
        noNetView?.visibility = View.GONE
        binding.ftUnTouch.layoutParams = binding.ftUnTouch.layoutParams.apply { height = DensityUtils.getScreenWidth(this@CommerceHouseDetailActivity) * 2 / 3 }
    }

    /**
     * The previous dialog is passed in so the helper can reuse it; only a weak reference to the
     * result is kept.
     */
    private fun showWaitDialog() {
        waitDialogRef = WeakReference(NetWaitDialog.createCancelableInActivity(waitDialogRef?.get(), this))
    }

    /**
     * Triggered by a touch on the protected frame and again after a VIP login; when both
     * permission flags come back true the page reloads to show the unlocked data.
     */
    private fun checkVipBeforeView() {
        VipInterceptor.instance.postCheckWithWait(binding.ftUnTouch, this,
                object : VipInterceptor.UserPermissionsCheckCallback {
                    override fun checkResult(allowFurther: Boolean, vipCardBind: Boolean) {
                        if (allowFurther && vipCardBind) {
                            reopenDetail()
                        }
                    }
                })
    }

    private fun scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    private fun hideOverlay() {
        binding.loadingMask.visibility = View.GONE
    }

    /**
     * Resolves the class name from the Constant component and instantiates it inside doTry, so a
     * failing lookup or instantiation yields an empty Fragment instead of null; the ObjectRef
     * carries the result out of the lambda.
     */
    private fun createFragment(componentName: String): Fragment {
        val className = ICC.getWant(KKComponent.Constant.instance.toString(), componentName, true) as String
        val fragmentRef = Ref.ObjectRef<Fragment?>()
        this.doTry { fragmentRef.element = Fragment.instantiate(this, className) }
        return fragmentRef.element ?: Fragment()
    }

    /**
     * Shows the given text on both booking buttons and disables them so the user cannot book
     * again; one specific in-progress text also gets the black font color and a replaced
     * background.
     */
    private fun setBookingButtonText(text: String) {
        if (buttonsBinding.btnTimer != null) {
            buttonsBinding.btnTimer.text = text
            buttonsBinding.btnTimer.isEnabled = false
            buttonsBinding.btnTimer.setTextColor(Color.parseColor(""))
        }
        if (buttonsBinding.btnScan != null) {
            buttonsBinding.btnScan.text = text
            buttonsBinding.btnScan.isEnabled = false
        }
        if ("正在帮你预约" == text) {
            buttonsBinding.btnTimer.setTextColor(ResUtil.getColor2(R.color.font_black))
            buttonsBinding.btnTimer.setBackgroundColor(Color.parseColor(""))
        }
    }

    /**
     * Runs only when the launching intent set scrollBottom; it is triggered by the message board's
     * load-finished action and defers the scroll by 300 ms instead of running it inside that
     * callback.
     */
    fun scrollToBottomIfRequested() {
        if (intent != null && intent.getBooleanExtra("scrollBottom", false)) {
            Handler().postDelayed({ scrollToBottom() }, 300)
        }
    }

    /**
     * Entry point for child components: a null action returns null, three actions return a value
     * (this class name, the detail as JSON) and every other handled action returns null after its
     * side effects.
     */
    override fun action(action: String?, bundle: Bundle?): Any? {
        action ?: return null
        when (action) {
            "CLAZZ_SELL_DETAIL" -> return CommerceHouseDetailActivity::class.java.canonicalName
            "floorNumb" -> {
                if (UserStore.isLogin()) {
                    checkFloorAccess()
                }
            }
            "HOUSE_DETAIL_MODEL" -> return JSON.toJSONString(houseDetail)
            "METHOD_MESSAGE_NUMB" -> {
                // Forwards the message count to the introduce fragment, then stores it in the
                // model, with a missing count stored as 0, and redraws the button count labels.
                var messageNumb = bundle?.getInt("numb")
                var msg = CCBundle.create(action)
                msg.putSerializable("messageNumb", messageNumb)
                CCReactManager.safeInvoke(this, msg.build(), introduceFragment)
                if (houseDetail != null) {
                    houseDetail?.additionalData?.messageBoardNum = messageNumb ?: 0
                    setDetailButtonCounts(houseDetail)
                }
            }
            "loadMsgBoardFinish" -> {
                scrollToBottomIfRequested()
            }
            "reopen" -> reopenDetail()
            "scrollBottom" -> {
                val nbId = houseDetail?.neighborhood?.id
                when (bundle?.getString("actionType") ?: "") {
                    "tvMessageNumb" -> {
                        var intent = Intent().apply {
                            setClassName(this@CommerceHouseDetailActivity, ICC.getWant(KKComponent.Constant.instance.toString(), "", true) as String)
                            putExtra("areaId", nbId); putExtra("scroll", "bottom")
                        }
                        startActivity(intent)
                    }
                    "nowSelling" -> {
                        var intent = Intent().apply {
                            setClassName(this@CommerceHouseDetailActivity, ICC.getWant(KKComponent.Constant.instance.toString(), "", true) as String)
                            putExtra("areaId", nbId); putExtra("scroll", "sellingHouses")
                        }
                        startActivity(intent)
                    }
                    else -> findViewById<View>(R.id.frame_comment)?.let { messageBoard ->
                        var rect = Rect(); rect.right = messageBoard.measuredWidth; rect.bottom = messageBoard.measuredHeight
                        // Makes sure the target rectangle is tall enough: on a 1080 px wide screen
                        // minLimit is 607, so a 400 px board asks for 1007 px while a 700 px board
                        // keeps 700.
                        var minLimit = DensityUtils.getScreenWidth(this) * 9 / 16
                        rect.bottom = if (rect.bottom < minLimit) rect.bottom + minLimit else rect.bottom
                        binding.scrollView.requestChildRectangleOnScreen(messageBoard, rect, true)
                    }
                }
            }
            "METHOD_MAINTAINER_RECORD" -> {
                // The URL is added only when a bundle was passed, but the maintainer view is bound
                // in both cases.
                if (bundle != null) {
                    var url = URL.H5_ADVISER_MAINTAINER_PAGES.toH5()
                    var param = URLParam.fromUrl(url).apply {
                        addParam("", houseDetail?.id); addParam("neighborhood_name", neighborhoodName); addParam("business_type", BusinessType.SELL.category)
                    }
                    bundle.putString("url", param.build())
                }
                maintainerEnterView?.dataBind(bundle)
            }
            "action_edit_note_fav" -> {
                // Counts the new favorite locally (for example 5 becomes 6), marks the house as
                // favorited, redraws header and buttons, then broadcasts the new count so other
                // screens can follow.
                var favNum = (houseDetail?.additionalData?.favoritesNum ?: 0) + 1
                houseDetail?.userBookStatus?.favorite = 1
                houseDetail?.additionalData?.favoritesNum = favNum
                headerBinding.favorNum.text = favoritesText; headerBinding.favorNumBlack.text = favoritesText
                setDetailButtonCounts(houseDetail)
                FavBusinessUtil.instance.postFavorHouseChange(houseDetail?.house?.id, favNum, true)
            }
        }
        return null
    }

    /**
     * releaseAndFinish has already unregistered, so this second unregister is wrapped in doTry.
     */
    override fun finish() {
        super.finish()
        this.doTry {
            eventBus.unregister(this@CommerceHouseDetailActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)
    }

    /**
     * Every registered instance receives this event on the main thread and closes through the full
     * release path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishSelf(event: FinishHouseDetailActivity) {
        releaseAndFinish()
    }

    override fun getLifecycle(): Lifecycle {
        return super.getLifecycle()
    }

    /**
     * Request code 0 is the one onPhotoZoom uses; the returned position is forwarded to the photo
     * pager fragment as its current position.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && photoPagerFragment != null && data != null) {
            var msg = CCBundle.create("setCurPos")
            msg.putInt("position", data.getIntExtra("position", 0))
            CCReactManager.safeInvoke(this, msg.build(), photoPagerFragment)
        }
        if (requestCode == editHouseRequestCode && resultCode == Activity.RESULT_OK) {
            reopenDetail()
        }
        // After a VIP login it shows a wait dialog, waits one second on the main thread, reruns
        // the VIP check and dismisses the dialog.
        if (UserStore.isLogin() && requestCode == vipLoginRequestCode) {
            showWaitDialog()
            Handler(Looper.getMainLooper()).postDelayed({
                checkVipBeforeView()
                dismissWaitDialog()
            }, 1000)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sizes the header's top strip to the status bar once the window exists.
        FitSystemWindowExtensions.fitViewToStatusBar(headerBinding.statusTop)
    }

    override fun onBackPressed() {
        // Hands the launching extras to the main-activity helper before the default back handling
        // finishes this page.
        JWindowUtil.enterMainAty(intent.extras)
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The retry button is registered in showNoNetView; a retry needs an order id.
            R.id.no_net_button -> if (orderId != null) loadDetail()
            R.id.claim -> {
                // Opens the claim screen with the network house and order ids, adding neighborhood
                // id, name and address only when a neighborhood is present.
                if (houseDetail != null && houseDetail!!.house != null) {
                    val extras = Bundler.create().apply {
                        put("netHouseId", houseDetail?.house?.id)
                        put("netHouseOrderId", houseDetail?.id)
                        if (houseDetail?.neighborhood != null) {
                            put("area", houseDetail?.neighborhood?.id)
                            put("names", houseDetail?.neighborhood?.name)
                            put("addresses", houseDetail?.neighborhood?.address)
                        }
                    }
                    startActivity(Intent().apply {
                        setClassName(this@CommerceHouseDetailActivity, ICC.getWant(KKComponent.Constant.instance.toString(), "CLZ_ATY_CONFIRM_NET_HOUSE", true) as String)
                        putExtras(extras.build())
                    })
                }
            }
            // Goes to the main activity and closes through releaseAndFinish rather than plain
            // finish.
            R.id.vIcon -> {
                JWindowUtil.enterMainAty(intent.extras)
                releaseAndFinish()
            }

            // All four favorite controls toggle the same state; logged-out users are sent to
            // login, and the header icon's selected state is taken as the current favorite state
            // for setFavorite.
            R.id.vCollect, R.id.btnCollect, R.id.btnCollectOffline, R.id.btNetFavorite -> {
                if (orderId != null) {
                    if (!UserStore.isLogin()) {
                        ICC.loginForResult(null, 1001)
                    } else {
                        var isFav = headerBinding.vCollect.isSelected; var businessId = houseDetail?.house?.id
                        setFavorite(businessId, isFav)
                    }
                }
            }
            // For a logged-in non-owner the tap is passed on by clicking the tagged view inside
            // the note fragment.
            R.id.btnNote, R.id.btnNote2 -> {
                if (!UserStore.isLogin()) {
                    ICC.loginForResult(null, 1001)
                } else if (UserStore.isLogin() && !isOwner() && noteFragment != null) {
                    var item = noteFragment?.view?.findViewWithTag<View>("tagLlUserNote")
                    item?.performClick()
                }
            }
            // The image extra is the first housePhotos key, which is the video cover key when a
            // video exists; the title fills the share format with neighborhood name, area, room
            // counts and price.
            R.id.share, R.id.btnShare, R.id.btNetShare -> {
                var shareIntent = Intent().apply {
                    setClassName(this@CommerceHouseDetailActivity, "")
                    if (housePhotos != null) {
                        var photos = housePhotos!!
                        if (photos.size != 0) {
                            putExtra("image", photos[0].key)
                        }
                    }
                    if (houseDetail != null) {
                        val formatArgs = arrayOf<Any?>(
                                SellHouseDetailHelper.instance.getNeighborhoodNameOrDefault(houseDetail, ""),
                                UI2Utils.stripTrailingZeros(houseDetail?.totalArea.toString()) + "",
                                "${houseDetail?.bedroomNum}室",
                                "${houseDetail?.parlorNum}厅",
                                "${houseDetail?.toiletNum}卫",
                                UI2Utils.formatAmount(houseDetail?.totalPrice ?: 0.0) + "")

                        putExtra("title", String.format(ResUtil.getString3(R.string.share_title_format), *formatArgs))
                        var shareUrl = ShareBusCommonUtil.buildHouseDetailUrl(houseDetail?.id)
                        putExtra("content", houseDetail?.description?.replace("".toRegex(), ""))
                        putExtra("share", shareUrl)
                        // An adviser sharing a source-type-0 house gets a share link carrying
                        // their own id and an isHouse flag.
                        if (UserStore.isAdviser() && isDfySource()) {
                            putExtra("isHouse", 1)
                            var url = URLParam.fromUrl(shareUrl)
                            url.addParam("adviserId", UserStore.getId())
                            putExtra("share", url.buildUrl(true))
                        }
                        val b = Bundle()
                        b.putString("key_share_from", "house_detail")
                        b.putString("key_house_id", houseDetail?.house?.id)
                        // Asserts that the order id is non-null inside a block already guarded by
                        // houseDetail being non-null.
                        b.putString("key_house_order_id", houseDetail?.id!!)
                        this.putExtras(b)
                    }
                }
                startActivity(shareIntent)
                overridePendingTransition(R.anim.dialog_translate_bottom_enter, 0)
            }

            // Owners open the edit screen for a result so onActivityResult can reload after
            // saving; everyone else starts a reservation, and nothing happens before the detail
            // loads.
            R.id.btnScan -> {
                if (houseDetail != null) {
                    if (isOwner()) {
                        startActivityForResult(Intent().apply {
                            setClassName(this@CommerceHouseDetailActivity, ICC.getWant(KKComponent.Constant.instance.toString(), "CLAZZ_ACTIVITY_PUBLISH_EDIT", true) as String)
                            putExtra("houseOrderId", houseDetail?.id)
                        }, editHouseRequestCode)
                    } else {
                        startReserve()
                    }
                }
            }
            R.id.btnTimer -> startReserve()
            // The order id extra is added only when it is not blank.
            R.id.btnMsg, R.id.llModuleTitleRightCtr -> {
                var intent = Intent().apply {
                    setClassName(this@CommerceHouseDetailActivity, ICC.getWant(KKComponent.Constant.instance.toString(), "CLZ_ATY_MESSAGE_BOARD", true) as String)
                    putExtra("BUNDLE_KEY_RELATION_ID", SellHouseDetailHelper.instance.getHouseId(houseDetail))
                    putExtra("BUNDLE_KEY_MSG_BOARD_TYPE", 1)
                    if (NetUtil.instance.isNotBlankText(orderId)) {
                        putExtra("BUNDLE_KEY_ORDER_ID", orderId)
                    }
                }
                startActivity(intent)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated straight into the content view; the header and bottom-button
        // bindings come from its includes and must be set before any click or bind code runs.
        super.onCreate(savedInstanceState)
        var inflater = layoutInflater
        var parent = (findViewById<View>(android.R.id.content) as? ViewGroup)!!
        binding = ActivityHouseCommercalDetailBinding.inflate(inflater, parent)
        headerBinding = binding.includeHeader; buttonsBinding = binding.includeBottomButtons
        // These ids all route to onClick; the retry button is added later when its view is
        // inflated.
        listenClicks(R.id.vCollect, R.id.share, R.id.btnShare, R.id.btnNote, R.id.btnNote2, R.id.btNetShare, R.id.claim, R.id.btnTimer, R.id.btnScan,
                R.id.btnMsg, R.id.btNetFavorite, R.id.btnCollect, R.id.btnCollectOffline)
        orderId = intent?.getStringExtra("")
        // Writes page tracking extras into the launching intent, including a JSON map whose
        // timeStamp is the creation time.
        intent.apply {
            putExtra("pageTrackTag", "")
            val traceData = HashMap<String, String>(6).apply {
                put("business", "")
                put("module", "")
                put("page", "")
                put("action", "")
                put("event", "")
                put("timeStamp", System.currentTimeMillis().toString())
            }
            putExtra("pageTrackTagInfo", JSON.toJSONString(traceData))
        }
        // The isRegistered guard keeps EventBus from throwing when this instance is already
        // registered.
        if (!eventBus.isRegistered(this)) eventBus.register(this)
        hasOldIntent = false
        headerBinding.placeHolder.visibility = View.GONE
        headerBinding.share.visibility = View.GONE

        // Scrolling drives the header fade in onScrollChanged, and the touch frame is given the
        // same scroll view.
        binding.scrollView.setOnScrollListener(this)
        imageTimer = ImageTimer { }
        binding.ftUnTouch.setScrollView(binding.scrollView)
        binding.ftUnTouch.setTouchBoardCall(object : com.android.lib.view.UnTouchFrameLayout.OnTouchBoardCallback {
            override fun onDown(upMove: Boolean) = checkVipBeforeView()
        })
        // The back-to-top button is 59 by 30 dp and placed at three quarters of the screen height
        // against the right edge: with a 1920 px high, 1080 px wide screen at density 3, it sits
        // at top 1440 and left 903.
        backToTopView = LayoutInflater.from(this).inflate(R.layout.include_back_to_pager_top, null)
        backToTopView?.visibility = View.GONE
        backToTopView?.elevation = DensityUtils.dip2px(this, 4f).toFloat()
        backToTopView?.setOnClickListener { scrollToTop() }
        var lp = ViewGroup.MarginLayoutParams(DensityUtils.dip2px(this, 59f), DensityUtils.dip2px(this, 30f))
        lp.topMargin = (IApplication.getScreenHeight() * 3 / 4f).toInt()
        lp.leftMargin = IApplication.getScreenWidth() - DensityUtils.dip2px(this, 59f)
        addContentView(backToTopView, lp)
        // The maintainer entry view is hosted in the shortcut parent and receives data through the
        // maintainer-record action.
        shortCutParent = DetailShortCutParentView(this)
        val enterView = HouseMaintainerEnterView(this)
        maintainerEnterView = enterView
        shortCutParent?.addKKView(enterView)
        shortCutParent?.attachParentView(delegate)
        initFragments()
        // Without an order id nothing is loaded and the page stays under its loading mask.
        if (CheckUtil.isNotEmpty(orderId)) {
            var useCached = CACHE_HOUSE != null && CACHE_HOUSE!!.id == orderId && intent?.getBooleanExtra("useReopenDetail", false) == true
            if (useCached) bindDetail(CACHE_HOUSE!!) else loadDetail()
        }
        // Each of these buttons ignores repeat taps within one second.
        buttonsBinding.seeAroundOffline.setDebouncedClick(1 * 1000L) { openOfflineRecommend() }
        findViewById<View>(R.id.btnOwn_see_around_offline).setDebouncedClick(1 * 1000L) { openOfflineRecommend() }
        findViewById<View>(R.id.btnOwn_rePublishBt).setDebouncedClick(1 * 1000L) { publishHouse(orderId) }
        // Created last, so publishHouse and releaseAndFinish reach it only through safe calls.
        houseStatePresenter = HouseStateDetailPst()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavEvent(obj: EventBusJsonObject) {
        FavBusinessUtil.instance.dispatchFavorHouseEvent(obj, object : FavBusinessUtil.OnFavoriteReceiver {
            override fun onHouseFavorChanged(houseId: String?, count: Int, isFav: Boolean) {
                // Updates the count only for this house while the activity is alive; before the
                // detail loads, the comparison is against an empty string.
                val currentHouseId = if (houseDetail != null && houseDetail?.house != null) houseDetail?.house?.id else ""
                if (houseId == currentHouseId && isActivityAlive()) {
                    houseDetail?.additionalData?.favoritesNum = count
                    headerBinding.favorNum.text = count.toString()
                    headerBinding.favorNumBlack.text = count.toString()
                }
            }
        })
    }

    @Subscribe
    fun onReceiveEvent(o: EventBusJsonObject) {
        if ("login_state_changed" == EventBusJsonObject.parseAction(o)) {
            // A login change reloads now if the page is running, or else flags a reload for the
            // next onResume.
            if (isAtyRunning) reopenDetail() else hasOldIntent = true
        }
        if ("charge_pay_success" == EventBusJsonObject.parseAction(o)) {
            // A payment only matters when sensitive data is hidden, and then it just flags a
            // reload for the next onResume.
            if (houseDetail != null && houseDetail!!.hideSensitiveData) hasOldIntent = true
        }
        if ("HOUSE_MAINTAINER_INFO" == EventBusJsonObject.parseKKAction(o)) maintainerShareMgr.updateUserType(orderId!!, o)
    }

    override fun onResume() {
        super.onResume()
        // Consumes the flag before reopening so it cannot fire twice.
        if (hasOldIntent) {
            hasOldIntent = false
            reopenDetail()
        }
        if (UserStore.isLogin()) checkBookingState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // After super writes its state, the fragment entries are set to null, so a recreated
        // activity does not restore old fragments and onCreate builds them again.
        outState.putParcelable("android:fragments", null)
        outState.putParcelable("android:support:fragments", null)
    }

    fun publishHouse(houseId: String?) {
        // On success it broadcasts the state change with the new order id, opens a fresh instance
        // for that id and releases this one; a failure only shows the retry message.
        showWaitDialog()
        houseStatePresenter?.reOnlineHouse(houseId, object : Callback<HouseOnlineModel?> {
            override fun onResult(data: HouseOnlineModel?) {
                dismissWaitDialog()
                val text = if (data != null && data.isSuccess()) "" else "上线失败，请重试"
                UI.instance.show(text)
                if (data != null && data.isSuccess()) {
                    val newHouseOrderId = data.data?.id ?: ""
                    HouseStatusUtil.instance.postHouseStateChange(true, houseId, newHouseOrderId)
                    startActivity(Intent(this@CommerceHouseDetailActivity, CommerceHouseDetailActivity::class.java).apply { putExtra("", newHouseOrderId) })
                    releaseAndFinish()
                }
            }
        }, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetButtonCondition(obj: EventBusJsonObject) {
        // Acts only on the refresh action with an isOwner field; true switches the buttons to
        // owner mode and false disables booking with a notice.
        if ("refresh_house_btn" == EventBusJsonObject.parseAction(obj) && obj.jsonObject != null && obj.jsonObject["isOwner"] != null) {
            if (obj.jsonObject["isOwner"].asBoolean) {
                houseDetail?.userBookStatus?.owner = 1
                setOwnerButtons()
            } else {
                UI.instance.show("暂时无法预约")
                setBookingButtonText("暂时无法预约")
            }
        }
    }

    private fun scrollToTop() {
        binding.scrollView.fullScroll(View.FOCUS_UP)
    }

    private fun updateNeighborhoodInfo(data: SellHouseDetailModel?) {
        // Rebuilds the neighborhood photo list on every bind; it stays as before when there is no
        // neighborhood, and onPhotoZoom uses it.
        if (data?.neighborhood != null) {
            val photos = data.neighborhood?.photoList
            neighborhoodPhotos = ArrayList()
            if (photos != null) {
                for (photo in photos) {
                    val entity = PhotosEntity().apply {
                        id = photo.id
                        key = photo.pic
                        picName = photo.picName
                        isCertificate = photo.siFormal == 1
                        uploadUser = photo.ownerUsername
                        width = photo.width
                        crtDate = photo.uploadTime.toString()
                        height = photo.height
                    }
                    neighborhoodPhotos?.add(entity)
                }
            }
        }
        val extras = Bundle()
        if (data?.house != null && data.neighborhood != null) {
            extras.putDouble("lat", data.neighborhood?.lat ?: 0.0)
            extras.putDouble("lon", data.neighborhood?.lon ?: 0.0)
            extras.putString("areaNameInput", data.neighborhood?.name)
            extras.putString("plateName", data.plate?.name)
            extras.putString("districName", data.district?.name)
            extras.putString("loopLine", data.neighborhood?.loopLine)
            extras.putString("address", data.neighborhood?.address)
        }
        if (data?.neighborhood != null) {
            extras.putString("manager", data.neighborhood?.propertyManager)
            // The resident count goes through a string and Numb.toFloat before truncation, so a
            // value of 1200 is stored as 1200.
            extras.putInt("totalNum", Numb.toFloat(StringBuilder().append(data.neighborhood?.residenters).append("").toString()).toInt())
            extras.putString("year", data.neighborhood?.years.toString())
            extras.putString("type", StringBuilder().append(data.neighborhood?.propertyType).append("").toString())
        }
        val photoKeys = ArrayList<String>()
        if (neighborhoodPhotos != null) {
            for (p in neighborhoodPhotos!!) photoKeys.add(p.key)
        }
        extras.putStringArrayList("photos", photoKeys)
        val parcelableList = neighborhoodPhotos?.clone() as ArrayList<out Parcelable?>?
        extras.putParcelableArrayList("photosParcle", parcelableList)
        extras.putFloat("HWRate", 0.5653333f)
        extras.putBoolean("tabArrowVisible", true)
        // Posts the resident number on the bus under a fixed key so other listeners receive it.
        val event = EventBusJsonObject().apply {
            addData("eventbus_key", "HOUSE_AREA_RESIDENCE_NUMBER")
            addData("residenceNum", data?.neighborhood?.residenters)
        }
        eventBus.post(event)
    }

    private fun setDetailButtonCounts(data: SellHouseDetailModel?) {
        // Returns early for a null model or a dead activity; otherwise only the button group that
        // is currently visible gets its labels refreshed.
        data ?: return
        if (!isActivityAlive()) return
        val favNum = data.additionalData?.favoritesNum
        data.additionalData?.wishLookNum
        val msgNum = data.additionalData?.messageBoardNum
        // The source-type-0 group shows favorite and message counts; the network and offline
        // groups show only favorites.
        if (buttonsBinding.dfyHoust.visibility == View.VISIBLE) {
            setCountLabel(buttonsBinding.btnCollect, favNum ?: 0)
            setCountLabel(buttonsBinding.btnMsg, msgNum ?: 0)
            isOwner()
        }
        if (buttonsBinding.netSourceHouse.visibility == View.VISIBLE) setCountLabel(buttonsBinding.btNetFavorite, favNum ?: 0)
        if (buttonsBinding.llOfflineOrSoldCt.visibility == View.VISIBLE) setCountLabel(buttonsBinding.btnCollectOffline, favNum ?: 0)
    }

    /**
     * Stores the model and reapplies booking data that may have arrived first, then picks the
     * button layout: normal source-type-0 listings, normal other listings, or offline and sold
     * listings, where owners see their own republish buttons.
     */
    private fun applyDetailState(data: SellHouseDetailModel?) {
        houseDetail = data
        setUserBookData(userBookData)
        orderId = data?.id
        UserStore.setUserSellingState(SellHouseDetailHelper.instance.isDfyOwner(data))
        headerBinding.placeHolder.visibility = View.GONE

        if (SellHouseDetailHelper.instance.isStatusNormal(data)) {
            if (isDfySource()) {
                buttonsBinding.dfyHoust.visibility = View.VISIBLE
                buttonsBinding.netSourceHouse.visibility = View.GONE
                headerBinding.share.visibility = View.VISIBLE
                if (isOwner()) {
                    setOwnerButtons()
                } else {
                    // The first-time guide is shown once: the flag is cleared before the stub is
                    // inflated, and a tap on the guide layout hides it.
                    if (UserStore.isFirstHouseLead()) {
                        UserStore.setFirstHouseLead(false)
                        findViewById<ViewStub>(R.id.shadow).inflate()
                        var vgRoot = findViewById<View>(android.R.id.content) as? ViewGroup
                        vgRoot?.findViewWithTag<LinearLayout>("tagLlLeadLayout")?.apply { setOnClickListener { visibility = View.GONE } }
                    }
                }
            } else {
                headerBinding.share.visibility = View.VISIBLE
                binding.netHouseLabel.visibility = View.VISIBLE
                buttonsBinding.dfyHoust.visibility = View.GONE
                buttonsBinding.netSourceHouse.visibility = View.VISIBLE
                buttonsBinding.btnTimer.visibility = View.VISIBLE
                buttonsBinding.btnTimer.text = "帮我联系业主"
            }
        } else {
            headerBinding.share.visibility = View.VISIBLE
            buttonsBinding.llOfflineOrSoldCt.visibility = View.VISIBLE
            if (isOwner()) { buttonsBinding.llOfflineOrSoldCt.visibility = View.GONE; buttonsBinding.btnOwn.visibility = View.VISIBLE }
            else buttonsBinding.btnOwn.visibility = View.GONE
        }

        headerBinding.tvTitle.text = neighborhoodName
        headerBinding.favorNum.text = favoritesText
        headerBinding.favorNumBlack.text = favoritesText
    }

    /**
     * Builds one argument bundle per child fragment from the model, then attaches every fragment
     * not yet added in a single transaction, so binding again does not add fragments twice.
     */
    private fun dispatchFragmentArgs(data: SellHouseDetailModel) {
        if (!isActivityAlive()) return
        if (houseDetail == null) houseDetail = data
        // releaseAndFinish clears the fragment fields, so they are created again here when needed.
        if (photoPagerFragment == null) initFragments()

        val uTxt = if (Numb.toInt("${data.useType}") <= 2) {
            arrayOf("", "", "")[data.useType]
        } else ""

        var photoPagerArgs = Bundle().apply {
            putString("", data.id); putString("nbName", neighborhoodName)
            putInt("type", 0)
            putBoolean("showState", data.status == 0)
            putInt("bedroomNum", data.bedroomNum); putInt("parlorNum", data.parlorNum); putInt("toiletNum", data.toiletNum)
            putString("averagePrice", "${data.averagePrice}"); putDouble("totalPrice", data.totalPrice)
            putInt("businessTypeSubClass", data.houseCardInfo?.businessTypeSubclass ?: 0)

            if (data.house != null && data.neighborhood != null) {
                putDouble("lat", data.neighborhood?.lat ?: 0.0); putDouble("lon", data.neighborhood?.lon ?: 0.0)
                var address = StringBuilder().append(neighborhoodName).append("  ")
                        .append(data.district?.name).append("  ")
                        .append(data.plate?.name).toString()
                putString("address", address)
                putString("address2", StringBuilder().append(data.district?.name).append("  ").append(data.plate?.name).append("  ").append(neighborhoodName).toString())
                putString("", neighborhoodName)
                putString("neighborhoodMetros", data.neighborhood?.metroNumbers)
            }
            putInt("offlineReason", data.status)
            putString("offlineDesc", data.statusDisplayText)
            val urls = ArrayList<String?>()
            val photosList = ArrayList<PhotosEntity>()
            // House media are ordered as decoration photos, then layout photos, then a video
            // inserted at index 0: two decoration photos, one layout photo and a video give video,
            // d1, d2, l1, with the urls in the same order.
            if (!data.decoratePhotoList.isNullOrEmpty()) {
                for (p in data.decoratePhotoList!!) {
                    val entity = PhotosEntity().apply {
                        picTrueName = p.picName
                        uploadUser = p.ownerUsername
                        key = p.pic
                        id = p.id
                        crtDate = "${p.uploadTime}"
                        width = p.width
                        height = p.height
                        isCertificate = p.siFormal == 1
                    }
                    photosList.add(entity); urls.add(p.pic)
                }
            }
            if (!data.layoutPhotoList.isNullOrEmpty()) {
                for (p in data.layoutPhotoList!!) {
                    val entity = PhotosEntity().apply {
                        picTrueName = p.picName
                        uploadUser = p.ownerUsername
                        key = p.pic
                        id = p.id
                        width = p.width
                        isCertificate = p.siCertificate
                        height = p.height
                        isHideSensitiveData = houseDetail?.hideSensitiveData ?: false
                        crtDate = DateUtil.formatDate(Date(p.uploadTime), "yyyy-MM-dd")
                    }
                    photosList.add(entity); urls.add(p.pic)
                }
            }
            if (data.video != null) {
                var video = data.video
                val entity = PhotosEntity().apply {
                    // The video's cover key is the first photo key, or empty when there are no
                    // photos, and is read before the video entry is inserted.
                    picTrueName = video?.videoName; uploadUser = video?.ownerUsername; key = if (photosList.isEmpty()) "" else photosList[0].key
                    videoUrl = video?.video; id = video?.id; type = "${PhotoEntityType.VIDEO.category}"
                    width = video?.width ?: 0; isCertificate = false; height = video?.height ?: 0; isHideSensitiveData = false
                    crtDate = DateUtil.formatDate(Date(video?.videoUploadTime ?: 0L), "yyyy-MM-dd")
                }
                photosList.add(0, entity); urls.add(0, entity.key)
            }
            // Kept for the share action, which takes the first key of this list as the share
            // image.
            housePhotos = photosList
            var parcelablePhotos = photosList.clone() as ArrayList<out Parcelable?>
            putParcelableArrayList("photosParcle", parcelablePhotos)
            putStringArrayList("photos", urls)
            putString("KEY_RECOMMEND_LABEL", houseDetail?.house?.recommendLabel)
        }
        var fovor = photoPagerFragment
        fovor?.arguments = photoPagerArgs

        var noteArgs = Bundle().apply {
            putString("", houseDetail?.house?.id); putString("orderId", houseDetail?.id)
            putInt("areaId", Numb.toInt(neighborhoodId))
            putInt("status", houseDetail?.status ?: 0); putInt("type", 0)
            putBoolean("showState", houseDetail?.status == 0)
            putInt("bedroomNum", houseDetail?.bedroomNum ?: 0)
            putInt("parlorNum", houseDetail?.parlorNum ?: 0)
            putInt("toiletNum", houseDetail?.toiletNum ?: 0)
            putDouble("totalArea", houseDetail?.totalArea ?: 0.0)
            putDouble("totalPrice", houseDetail?.totalPrice ?: 0.0)
            putDouble("lat", houseDetail?.neighborhood?.lat ?: 0.0)
            putDouble("lon", houseDetail?.neighborhood?.lon ?: 0.0)
            putString("address", StringBuilder().append(neighborhoodName).append("  ").append(houseDetail?.district?.name).append("  ").append(houseDetail?.plate?.name).toString())
            putString("areaTag", StringBuilder().append(houseDetail?.district?.name).append("  ").append(houseDetail?.plate?.name).toString())
            putInt("circle", Numb.toInt(houseDetail?.neighborhood?.loopLine))
            putString("address2", houseDetail?.neighborhood?.address)
            putString("", houseDetail?.neighborhood?.name)
            putString("neighborhoodMetros", houseDetail?.neighborhood?.metroNumbers)
            putString("offlineDesc", houseDetail?.statusDisplayText)
            // Price divided by area, scaled by 1000 and truncated: a total price of 300.0 over
            // 120.0 gives 2500.
            putInt("singleprice", (data.totalPrice * 1000 / data.totalArea).toInt())
            if (UserStore.isLogin()) putBoolean("favorite", buttonsBinding.btnCollect.isSelected)
            putString("businessType", houseDetail?.houseCardInfo?.businessType)
            putInt("businessTypeSubClass", houseDetail?.houseCardInfo?.businessTypeSubclass ?: 0)
        }
        var fovortra = noteFragment
        fovortra?.arguments = noteArgs

        var detailIntroArgs = Bundle().apply {
            putString("", houseDetail?.id); putString("nbName", neighborhoodName)
            putInt("status", houseDetail?.status ?: 0)
            // Status 1 adds nothing here; any other status adds the online span in whole days from
            // the millisecond gap, so a gap of 172,800,000 ms gives 2.
            if (houseDetail?.status == 1) { } else {
                val offline = Numb.toFloat(StringBuilder().append(houseDetail?.offlineDate).append("").toString())
                var onlineDays = ((offline - (houseDetail?.onlineDate ?: 0L)) / 86400000).toInt()
                putString("", "$onlineDays")
                val offlineMillis = Numb.toLong(StringBuilder().append(houseDetail?.offlineDate).append("").toString()).toLong()
                putString("", SimpleDateFormat(DateUtil.DEFAULT_FORMAT).format(Date(offlineMillis)))
            }
            putString("feature", houseDetail?.feature); putInt("type", 0)
            putDouble("price", (data.totalPrice * 1000 / data.totalArea).toInt().toDouble())
            putString("storyHeight", StringBuilder().append(houseDetail?.house?.floorNum).append("").toString()); putString("completionTime", StringBuilder().append(houseDetail?.completionYear).append("").toString())
            putString("south", houseDetail?.orientation)
            putString("decorationType", arrayOf("", "", "")[houseDetail?.decorationType ?: 0])
            putString("", TimeUtils.describeRelative(Date(houseDetail!!.onlineDate)))
            putInt("browseNum", houseDetail?.additionalData?.browseNum ?: 0); putInt("favoritesNum", houseDetail?.additionalData?.favoritesNum ?: 0); putInt("wishLookNum", houseDetail?.additionalData?.wishLookNum ?: 0)
            putString("description", houseDetail?.description)
            putBoolean("onlyAdviser", houseDetail?.house?.hideLevel == 50)
            putString("useType", uTxt)
            putInt("useTypeValue", houseDetail?.useType ?: 0)
            putString("source", if (houseDetail?.house?.sourceType == 0) "" else "")
            putString("orderId", houseDetail?.id)
            putLong("lastUpdate", houseDetail?.lastUpdateDate ?: 0L)
            putString("mdfDateNewStr", TimeUtils.describeRelative(Date(houseDetail?.lastUpdateDate ?: 0L)))
            putLong("onlineDate", houseDetail?.onlineDate ?: 0L)
            putString("elevator", StringBuilder().append(houseDetail?.elevator).append("").toString())
            putString("neighborhoodMetros", houseDetail?.neighborhood?.metroNumbers)
            putLong("landlordLastLogonDate", houseDetail?.lastUpdateDate ?: 0L)
            putString("floorDesc", houseDetail?.house?.floorDesc)
            putInt("floorNumb", Numb.toInt(StringBuilder().append(houseDetail?.house?.floorNum).append("").toString()))
            putInt("floorTotal", houseDetail?.house?.floorTotal ?: 0)
            putInt("floorNumUp", houseDetail?.house?.floorNumUp ?: 0)
            putInt("isFloors", houseDetail?.house?.siFloors ?: 0)
            putString("ownerBindWx", StringBuilder().append(houseDetail?.owner?.weChatBindStatus).append("").toString())
            putString("messageReplayPercent", houseDetail?.additionalData?.messageReplayPercent)
            putBoolean("sensitiveData", houseDetail?.hideSensitiveData ?: false)
            putBoolean("owner", houseDetail?.userBookStatus != null && houseDetail?.userBookStatus?.owner == 1)
        }
        var curr = introduceFragment
        // Arguments are set only before the fragment is added, because a Fragment rejects new
        // arguments once it is attached.
        if (curr != null && !curr.isAdded) {
            curr.arguments = detailIntroArgs
        }

        var nbrArgs = Bundle().apply {
            putString("areName", areaName)
            putString("houseId", houseDetail?.house?.id)
            putInt("areaId", Numb.toInt(neighborhoodId))
            putInt("businessTypeSubclass", houseDetail?.houseCardInfo?.businessTypeSubclass ?: 0)
        }
        neighborFragment?.arguments = nbrArgs

        var nearArgs = Bundle().apply {
            putDouble("lat", houseDetail?.neighborhood?.lat ?: 0.0)
            putDouble("lon", houseDetail?.neighborhood?.lon ?: 0.0)
            putString("area", neighborhoodName)
            putString("areaId", neighborhoodId)
            putInt("businessTypeSubclass", houseDetail?.houseCardInfo?.businessTypeSubclass ?: 0)
        }
        nearFacilityFragment?.arguments = nearArgs

        var historyArgs = Bundle().apply {
            putString("", houseDetail?.house?.id)
            putString("from", HistoryRecordType.Component.toString())
            putBoolean("key_subtitle_status", houseDetail?.hideSensitiveData ?: false)
        }
        historyFragment?.arguments = historyArgs

        var commentArgs = Bundle().apply {
            putString("relationId", SellHouseDetailHelper.instance.getHouseId(houseDetail))
            putInt("relationType", MessageType.SELL.category)
            putBoolean("canEdit", isOwner())
            putString("orderId", orderId)
            putString("name", SellHouseDetailHelper.instance.getNeighborhoodNameOrDefault(houseDetail, ""))
            if (houseDetail?.status != 1) putInt("status", -1)
        }
        messageBoardFragment?.arguments = commentArgs

        // replace puts each fragment in its frame only if it is not yet added; the message board
        // is attached only for source type 0, and commit runs the transaction asynchronously.
        var transaction = supportFragmentManager.beginTransaction()
        if (noteFragment != null && !noteFragment!!.isAdded) { transaction.replace(R.id.frame_house_note, this.noteFragment!!) }
        if (photoPagerFragment != null && !photoPagerFragment!!.isAdded) { transaction.replace(R.id.frame_detail_photos_pagers, this.photoPagerFragment!!) }
        if (introduceFragment != null && !introduceFragment!!.isAdded) { transaction.replace(R.id.frame_house_detail_introduce, this.introduceFragment!!) }
        if (neighborFragment != null && !neighborFragment!!.isAdded) { transaction.replace(R.id.ftNeighborInfoCtr, this.neighborFragment!!) }
        if (nearFacilityFragment != null && !nearFacilityFragment!!.isAdded) { transaction.replace(R.id.frame_detail_near_facility, this.nearFacilityFragment!!) }
        if (isDfySource()) {
            if (messageBoardFragment != null && !messageBoardFragment!!.isAdded) { transaction.replace(R.id.frame_comment, this.messageBoardFragment!!) }
        }
        if (historyFragment != null && !historyFragment!!.isAdded) { transaction.replace(R.id.frame_history, this.historyFragment!!) }
        transaction.commit()
        var photoContainer = findViewById<FrameLayout>(R.id.frame_detail_photos_pagers)
        // The tag on the photo frame ensures the header label is added once; the card info is
        // converted through JSON to the type shouldShowTag1 takes.
        var hasStickyHeader = photoContainer.getTag(R.id.ui_auto_tag)
        var card = JSON.parseObject(JSON.toJSONString(houseDetail?.houseCardInfo), SellItemBean::class.java)
        if (hasStickyHeader == null && houseDetail != null && SellHouseCardUtil.shouldShowTag1(card)) {
            var headerLabel = HouseHeaderLabelView(this@CommerceHouseDetailActivity).apply { setLabel(houseDetail?.houseCardInfo?.tag1Text) }
            photoContainer.addView(headerLabel)
            photoContainer.setTag(R.id.ui_auto_tag, true)
        }
    }

    /**
     * Keeps every favorite control, header count and button label in step with one favorite state.
     */
    internal fun setFavoriteSelected(isFav: Boolean) {
        headerBinding.vCollect.isSelected = isFav; headerBinding.ivCollect2.isSelected = isFav
        buttonsBinding.btnCollect.isSelected = isFav; buttonsBinding.btNetFavorite.isSelected = isFav
        buttonsBinding.btnCollectOffline.isSelected = isFav
        var care = if (isFav) "" else ""
        buttonsBinding.btnCollect.text = care; buttonsBinding.btNetFavorite.text = care; buttonsBinding.btnCollectOffline.text = care
        val favCount = houseDetail?.additionalData?.favoritesNum.toString()
        headerBinding.favorNum.text = favCount
        headerBinding.favorNumBlack.text = favCount
        setDetailButtonCounts(houseDetail)
    }

    /**
     * Applies the booking-state response only when it reports success; a failed response leaves
     * the buttons as they are.
     */
    private fun onBookingStateLoaded(json: String) {
        Timber.i("BaseModel(${UserBookStatusModel::class.java})===>getTModel===>${json}")
        var status = JSON.parseObject(json, object : TypeReference<UserBookStatusModel>() {})
        if (status.isSuccess()) {
            setUserBookData(status.data)
            setFavoriteSelected(status.data != null && status.data!!.favorite == 1)
            var isOwnPersonal = status.data != null && status.data!!.owner == 1
            // Three outcomes: a non-owner who may book gets an enabled timer button, an owner gets
            // owner buttons, and everyone else sees disabled already-booked buttons.
            if (status.data != null && status.data!!.canBooking == 1 && !isOwnPersonal) {
                buttonsBinding.btnTimer.isEnabled = true
                buttonsBinding.btnTimer.setTextColor(ResUtil.getColor2(R.color.font_black))
            } else if (isOwnPersonal) {
                setOwnerButtons()
            } else {
                setBookingButtonText("你已预约该房源")
            }
        }
    }

    /**
     * Booking data and the detail can arrive in either order: a null argument keeps the stored
     * data, and the stored data is written into the model only once it exists, which
     * applyDetailState repeats on bind.
     */
    @Synchronized
    private fun setUserBookData(data: UserBookDataEntity?) {
        if (data != null) { userBookData = data }
        if (houseDetail != null) {
            if (data != null) houseDetail!!.userBookStatus = userBookData
        }
    }

    private fun onLoadError(t: Throwable) {
        // Logs the failure after showing the retry view.
        showNoNetView(t)
        Timber.e(t)
    }

    private fun showNoNetView(t: Throwable?) {
        NetWaitDialog.dismissSafely(netDialogRef?.get())
        // A ViewStub can be inflated only once, so the first failure inflates it and wires the
        // retry button, and later failures just show it again; adjustHeaderHeight hides it after a
        // successful bind.
        if (noNetView == null) {
            var inflate = findViewById<ViewStub>(R.id.no_net_viewstub).inflate()
            if (inflate != null) {
                noNetView = inflate.findViewById(R.id.no_net_view)
                noNetButton = inflate.findViewById(R.id.no_net_button)
                noNetButton?.setOnClickListener(this)
            }
        } else {
            noNetView?.visibility = View.VISIBLE
        }
    }

    private fun bindDetail(data: SellHouseDetailModel) {
        // applyDetailState runs first because the later steps read houseDetail and the button
        // visibility it sets; the loading mask is hidden 200 ms after binding.
        applyDetailState(data)
        setDetailButtonCounts(data)
        dispatchFragmentArgs(data)
        updateNeighborhoodInfo(data)
        adjustHeaderHeight()
        binding.loadingMask.postDelayed({ hideOverlay() }, 200)
    }

    // fades the title bar in while the photo pager scrolls out of view
    override fun onScrollChanged(deltaX: Int, curY: Int, prevX: Int, prevY: Int) {
        // Ratio of scroll to photo pager height: with a height of 800 and curY 200, alpha is 0.25,
        // so the dark icons are at 0.25 and the light ones at 0.75.
        var fovor = photoPagerFragment
        if (fovor == null || fovor.view == null) return
        var height = fovor.view!!.height
        // Past three quarters of the pager height (600 of 800) the status bar switches mode, but
        // not on the very first callback.
        var inside = curY > height * 3 / 4

        if (scrollInitialized) FitSystemWindowExtensions.setStatusBarLightMode(this, inside)
        scrollInitialized = true
        backToTopView?.visibility = if (curY <= height) View.GONE else View.VISIBLE

        if (curY <= height) {
            val alpha = 1f * curY / height
            headerBinding.tvTitle.alpha = alpha
            headerBinding.statusTop.alpha = alpha; headerBinding.headerLine.alpha = alpha
            headerBinding.white.alpha = 1 - alpha; headerBinding.black.alpha = alpha
            headerBinding.vCollect.alpha = alpha; headerBinding.ivCollect2.alpha = 1 - alpha
            headerBinding.favorNum.alpha= 1 - alpha
            headerBinding.favorNumBlack.alpha = alpha
            binding.netHouseLabel.alpha = 1 - alpha; headerBinding.exclusive.alpha = alpha
            headerBinding.exclusive1.alpha = 1 - alpha; headerBinding.ishare.alpha = alpha
            headerBinding.ishare2.alpha = 1 - alpha
        } else {
            // Beyond the pager the final alphas are written only if they are not already set, so
            // further scrolling does not set them again.
            if (headerBinding.tvTitle.alpha != 1f) {
                headerBinding.tvTitle.alpha = 1f
                headerBinding.statusTop.alpha = 1f; headerBinding.headerLine.alpha = 1f
                headerBinding.black.alpha = 1f
                headerBinding.exclusive.alpha = 1f
                headerBinding.ishare.alpha = 1f
                headerBinding.favorNumBlack.alpha = 1f
            }
            if (headerBinding.exclusive1.alpha != 0f) {
                headerBinding.exclusive1.alpha = 0f; headerBinding.ishare2.alpha = 0f
                headerBinding.white.alpha = 0f; headerBinding.favorNum.alpha = 0f
                binding.netHouseLabel.alpha = 0f
            }
        }
    }

    /**
     * isFav is the current state: "1" sends the remove request and anything else the add request,
     * and only a successful reply flips the views to the opposite state. Without a house id no
     * request is made.
     */
    private fun setFavorite(businessId: String?, isFav: Boolean) {
        val extras = listOf(Pair("shareId", adviserId))
        val card = FavHouseCard().apply {
            houseId = houseDetail?.house?.id
            collectStatus = if (isFav) "1" else "0"
            favoritesNum = "${houseDetail?.additionalData?.favoritesNum}"
        }
        val onFavResult: (Boolean) -> Unit = { success -> if (success) setFavoriteSelected(!isFav) }
        val favHouseId = card.houseId ?: ""
        if (!CheckUtil.isEmpty(favHouseId)) {
            val dict = hashMapOf<String, String?>().apply {
                put("entityId", favHouseId)
                put("orderType", "${card.businessType}")
                put("entityType", "${BuildingEntityType.HOUSE.category}")
                // Adds shareId only when an adviser id is present.
                for (p in extras) { if (p.second != null) put(p.first, p.second.toString()) }
            }
            val observable = if (Numb.toInt(card.collectStatus) == 1) {
                LittleService.service.postForm(dict, LittleService.URL.FAV_REMOVE.toUrl())
            } else {
                LittleService.service.postForm(dict, LittleService.URL.FAV_ADD.toUrl())
            }
            val fragment = (this as Any) as? Fragment
            if (fragment != null) fragment.showNetWaitFragment(true)
            this.showNetWaitActivity(true)
            applyIoMainSchedulers(observable)
                    ?.subscribe({ onFavResult(true) }, { onFavResult(false) })
        }
    }

    /**
     * Keeps the text before the first parenthesis and appends the formatted count, so a label like
     * Fav(12) becomes Fav followed by the new count in parentheses.
     */
    fun setCountLabel(tv: TextView, count: Int) {
        var text = tv.text.toString()
        if (CheckUtil.isNotEmpty(text)) { text = text.split("\\(".toRegex()).dropLastWhile { it.isEmpty() }[0] }
        tv.text = "$text(" + CommonCardUtil.instance.formatCountText(count) + ")"
    }

    /**
     * Only neighborhood photos can be zoomed; the index is the last photo whose key matches the
     * URL and otherwise stays the given position, and request code 0 sends the viewer's final
     * position back through onActivityResult.
     */
    override fun onPhotoZoom(position: Int, photoUrl: String) {
        if (neighborhoodPhotos != null && !neighborhoodPhotos!!.isEmpty()) {
            var index = position
            var intent = Intent()
            intent.setClassName(this@CommerceHouseDetailActivity, photoZoomClassName)
            var urls = ArrayList<String?>()
            for (i in 0 until neighborhoodPhotos!!.size) {
                val key = neighborhoodPhotos!![i].key
                urls.add(key)
                if (photoUrl == key) index = i
            }
            intent.apply {
                putExtra("areaName", SellHouseDetailHelper.instance.getNeighborhoodNameOrDefault(houseDetail, ""))
                putExtra("fromAreaDetail", true)
                putExtra("position", index)
                putExtra("", photoUrl)
                putParcelableArrayListExtra("detailPhotos", neighborhoodPhotos)
                putStringArrayListExtra("photos", urls)
            }
            startActivityForResult(intent, 0)
        }
    }

    val photoZoomClassName: String
        get() = ICC.getWant(KKComponent.Constant.instance.toString(), "CLZ_ATY_PHOTOS_ZOOM_SHOW", true) as String

    private fun onDetailLoaded(json: String?) {
        // A response for an activity that is no longer alive is ignored.
        if (!isActivityAlive()) return
        var detail = JSON.parseObject(json, object : TypeReference<GistModel<SellHouseDetailModel>>() {})
        // Binds on a valid response and otherwise shows the retry view; the browse record below is
        // sent whenever the parsed data has a house, even if the response was not accepted.
        if (GistModel.respOk(detail)) { bindDetail(detail.getData()!!) } else showNoNetView(null)
        var data = detail?.getData()
        if (data?.house != null) {
            var mainCC = ICC.getMainCC(KKComponent.Constant.instance.toString())
            mainCC.setActionName("METHOD_BROWSER_COLLECT")
            // By now orderId holds the bound model's id if binding ran, otherwise the id from the
            // intent.
            mainCC.addParam("orderId", orderId)
            mainCC.addParam("houseId", data.house?.id)
            mainCC.build().call()
        }
    }
}
