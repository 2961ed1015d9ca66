/*
 * Shows the detail page for one rental listing. It takes the listing id from the launching intent
 * (a JSON item bean or a plain "id" extra) and requests the listing detail and the user's booking
 * state; once the detail arrives it also requests the neighborhood overview, then fills the header
 * views and child fragments. Each of the three requests bumps a shared counter when it completes,
 * and a background thread polls that counter so it can reveal the share icon and submit button.
 * Scroll position drives the fade between the see-through and the solid header. Clicks, EventBus
 * events and CCReactCall actions lead to favoriting, reserving, editing, republishing, sharing,
 * messaging and photo viewing, and some of these reopen this activity for the listing.
 */
package com.alsavia.app.rent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.lib.fragment.BaseFragment
import com.android.lib.toast.UI
import com.android.lib.utils.Bundler
import com.braledex.network.tools.DateUtil
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.FitSystemWindowExtensions
import com.android.lib.utils.Numb
import com.alsavia.app.rent.edit.RentEditPublishHouseInfoActivity
import com.alsavia.app.rent.fragment.RentHouseIntroduceFragment
import com.alsavia.app.rent.fragment.RentHouseNoteFragment
import com.alsavia.app.rent.helper.RentFavoriteUtil
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.helper.RentHouseCardUtil
import com.alsavia.app.rent.helper.RentShareBusinessUtil
import com.alsavia.app.rent.item.bean.RentItemBean
import com.alsavia.app.rent.model.RentUserBookState
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.app.rent.provider.RentService
import com.alsavia.littlebusiness.common.MessageType
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.model.common.NeighborDetail
import com.alsavia.littlebusiness.model.rent.RentHouseDetail
import com.alsavia.littlebusiness.module.house.detail.HouseHeaderLabelView
import com.alsavia.littlebusiness.module.house.detail.shortcut.DetailShortCutParentView
import com.alsavia.littlebusiness.module.house.detail.shortcut.HouseMaintainerEnterView
import com.alsavia.littlebusiness.module.house.detail.shortcut.SharePosterEnterView
import com.alsavia.littlebusiness.module.house.detail.shortcut.ShortcutPropertyManagerView
import com.alsavia.littlebusiness.module.maintainer.HouseMaintainerShareMgrImpl
import com.alsavia.littlebusiness.module.share.ShareBusCommonUtil
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.component.PhotoZoomInterface
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.PhotoEntityType
import com.alsavia.nonui.model.PhotosEntity
import com.alsavia.nonui.model.RentStatusEnumType
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.timer.ImageTimer
import com.alsavia.nonui.util.URLParam
import com.alsavia.ui.tools.CommonCardUtil
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils as UiDensityUtils
import com.zenmetor.ui.helper.findActivityViewById
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.showNetWaitActivity
import com.zenmetor.ui.widgets.subscribeWithErrorInActivity
import com.android.lib.view.ListenerScrollView
import com.zenmetor.ui.widgets.kui.UnTouchFrameLayout
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener, scroll listener, photo-zoom target and CC action receiver, so
 * one instance handles every callback on this page.
 */
class RentHouseDetailActivity : CommonActivity(), View.OnClickListener,
    ListenerScrollView.OnScrollChangedListener, PhotoZoomInterface, CCReactCall<Any> {

    /**
     * awaitDetailReady polls only while this is false; when it is true the polling thread exits at
     * once and the share icon and submit button stay as laid out.
     */
    private var isLoaded = false

    /**
     * Comes from RentCC in uiSetting, or is an empty Fragment if RentCC returns none.
     * bindHouseDetail sets its arguments and attachChildFragments places it in photosCtr.
     * onScrollChanged reads its view height, so uiSetting must run before any scroll callback.
     */
    private lateinit var photosChildFragment: Fragment

    /**
     * Created by class name from the component registry in uiSetting, or an empty Fragment when
     * that name is blank.
     */
    private lateinit var nearFacilityFragment: Fragment

    /**
     * Looked up from the layout by id and only ever sent "ACTION_REFRESH_LIST" through
     * CCReactManager.
     */
    private lateinit var recommendListFragment: Fragment

    private lateinit var neighborInfoFragment: Fragment

    /**
     * Its arguments (relation id, order id, edit right, status) are rebuilt on every detail bind
     * before it is attached to ftMsgCtr.
     */
    private lateinit var messageFragment: Fragment

    /**
     * Declared in the layout as ftNote and cast in uiSetting, so the layout must hold a fragment
     * of this exact type or the cast throws.
     */
    private lateinit var noteChildFragment: RentHouseNoteFragment

    private lateinit var introduceFragment: RentHouseIntroduceFragment

    /**
     * Holds the maintainer, poster and property-manager entries plus the back-to-top button; built
     * and attached in uiSetting.
     */
    private var shortcutParentView: DetailShortCutParentView? = null

    private var sharePosterEnterView: SharePosterEnterView? = null

    private var houseMaintainerEnterView: HouseMaintainerEnterView? = null

    private var propertyManagerView: ShortcutPropertyManagerView? = null

    private var backToTopView: View? = null

    /**
     * Stays null until the first successful detail response. Most readers use safe calls and fall
     * back to 0, "" or the text "null", so early clicks still work on empty values.
     */
    private var houseDetail: RentHouseDetail? = null

    /**
     * Filled from the "id" extra in onCreate; getItemId uses it only when the item bean has no id.
     */
    private var intentId: String? = null

    private var mItemBean: RentItemBean? = null

    /**
     * Starts as RESERVE. The book-state response and updateSubmitButton overwrite it, and onClick
     * uses it to choose between edit, republish and reserve.
     */
    private var buttonType = RentStatusEnumType.RESERVE.category

    private var maintainerShareMgr = HouseMaintainerShareMgrImpl()

    /**
     * A snapshot of the login state, refreshed on each successful detail load. onResume compares
     * it with the live state to reload once after the user logs in.
     */
    private var isLoggedIn = RentHelper.isOnline()

    /**
     * Raised by each of the three request callbacks (detail, book state, neighbor), on both
     * success and error, on the main thread. The polling thread reads it, which is why it is
     * volatile. The watcher waits for a value of at least 3.
     */
    @Volatile
    private var finishedRequestCount = 0

    /**
     * Set just before the first detail bind; the watcher also needs it, so a failed detail request
     * never reveals the controls even when the counter reaches 3.
     */
    @Volatile
    private var isDetailLoaded = false

    /**
     * False until the first scroll callback, which only sets it, so the status-bar mode is first
     * changed by the second callback.
     */
    private var isScrollInitialized = false

    /**
     * The combined video, decorate and layout photo list built in bindHouseDetail;
     * openPhotoGallery does nothing while it is null or empty.
     */
    private var detailPhotos: ArrayList<PhotosEntity>? = null

    /**
     * Rebuilt as a new list on every detail bind so a reload does not duplicate entries.
     */
    private var neighborPhotos: ArrayList<PhotosEntity>? = null

    private var neighborPhotoKeys: ArrayList<String>? = null

    /**
     * Created in uiSetting; each tick moves the photo pager forward. It is reset on touch and on
     * detail bind, and cancelled in onDestroy.
     */
    private var imageTimer: ImageTimer? = null

    /**
     * Index handed to the zoom viewer by onPhotoZoom; reset to 0 on each call, so it is 0 when no
     * neighborhood photo matches.
     */
    private var photoPosition = 0

    /**
     * The translucent status flag is set while the base class asks for the layout, so the content
     * draws under the status bar; onAttachedToWindow then fits statusTop to the bar.
     */
    override fun getContentViewId(): Int {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        return R.layout.rent_activity_houe_detail
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Needs a window, which is why it runs here and not in getContentViewId.
        FitSystemWindowExtensions.fitViewToStatusBar(findViewById<View>(R.id.statusTop))
    }

    fun getImageTimer(): ImageTimer? = imageTimer

    /**
     * Waits in the background until the detail, the book state and the neighbor requests have finished,
     * then shows the top icons and the submit button on the main thread.
     */
    private fun awaitDetailReady() {
        // A plain thread, because the loop sleeps and must not block the main thread.
        Thread {
            if (!isLoaded) {
                // Checks every 300 ms with no practical upper bound; the loop ends only when
                // everything is ready or the activity is finishing.
                for (i in 0..Int.MAX_VALUE) {
                    Thread.sleep(300)
                    // Example: a logged-out user's book-state call counts at once, so the count
                    // reaches 3 after the detail and neighbor responses, and isDetailLoaded is
                    // already true from the detail success.
                    if (finishedRequestCount >= 3 && isDetailLoaded) {
                        // View changes must run on the main thread. The detail bind runs inside
                        // one main-thread callback, so this posted block runs only after that bind
                        // has finished.
                        Handler(Looper.getMainLooper()).post {
                            findViewById<ImageView>(R.id.vWaiting)?.visibility = View.GONE
                            findViewById<FrameLayout>(R.id.share)?.visibility = View.VISIBLE
                            updateTopIcons()
                            // buttonType holds whatever the book-state response set, or RESERVE if
                            // it set nothing.
                            updateSubmitButton(buttonType.toString(), RentStatusEnumType.getDescription(buttonType))
                        }
                        return@Thread
                    }
                    // Without this check the thread would keep sleeping and polling after the page
                    // is closed when a request never completes.
                    if (isFinishing) return@Thread
                }
            }
        }.start()
    }

    companion object {
        /**
         * Builds the only launch bundle dataSetting reads. republishHouse and reopenHouseDetail
         * use it to restart this activity for a given item bean.
         */
        fun buildDetailArgs(
            itemJson: String
        ): Bundle {
            return Bundler.create()
                .put("KEY_ITEM_JSON", itemJson)
                .build()
        }
    }

    /**
     * The bean is parsed first because getItemId, used by both requests, prefers its id. The
     * watcher starts before the requests so it can see every completion.
     */
    override fun dataSetting() {
        val extraBean = intent?.getStringExtra("KEY_ITEM_JSON")
        if (extraBean != null) {
            mItemBean = JSON.parseObject(extraBean, RentItemBean::class.java)
        }
        awaitDetailReady()
        loadHouseDetail()
        loadUserBookState()
        val pageTrackTag = "hd"
        // The tracking tags go onto this activity's own launching intent, not onto a new intent.
        intent.putExtra("pageTrackTag", pageTrackTag)
        // Six fields, matching the initial capacity; the timestamp is the page-open time in
        // milliseconds.
        val trackInfo = HashMap<String, String>(6)
        trackInfo["business"] = "R"
        trackInfo["module"] = "sr"
        trackInfo["page"] = "hd"
        trackInfo["action"] = "o"
        trackInfo["event"] = "R_sr_hd_o"
        trackInfo["timeStamp"] = System.currentTimeMillis().toString()
        intent.putExtra("pageTrackTagInfo", JSON.toJSONString(trackInfo))
    }

    private fun getWishLookText(): String {
        houseDetail?.additionalData?.wishLookNum?.toInt()
        return ""
    }

    /**
     * Builds the launch intent for the reserve screen. Listing-level fields go into top-level
     * extras, and display fields go into a nested "args" bundle. Missing numbers become 0; values
     * converted with toString() become the text "null" when absent.
     */
    private fun buildReserveIntent(): Intent {
        val reserveIntent = Intent()
        val extras = Bundle()
        val args = Bundle()
        extras.putString("source", "Dfy")
        extras.putInt("time", houseDetail?.lookTime ?: 0)
        extras.putString("note", houseDetail?.lookTimeNote.toString())
        extras.putString("id", houseDetail?.id.toString())
        args.putInt("type", 1)
        val adviserId = getAdviserId()
        // The adviser id is added only when the launching intent carried a non-empty one.
        if (CheckUtil.isNotEmpty(adviserId)) {
            reserveIntent.putExtra("reserve_bound_adviser_id", adviserId)
        }
        // District and plate names are added only when the district is present; the plate name is
        // then converted with toString(), so a missing plate still becomes "null".
        houseDetail?.district?.let {
            args.putString("districtName", it.name)
            args.putString("plateName", houseDetail?.plate?.name.toString())
        }
        val decorate = houseDetail?.photos?.decorate
        // Uses the first decorate photo when it exists and is not blank, and a fixed fallback text
        // otherwise.
        args.putString(
            "image",
            if (decorate != null && decorate.isNotEmpty() && !NetUtil.isBlankText(decorate[0].pic))
                decorate[0].pic else "Alsavia"
        )
        args.putString("name", houseDetail?.neighborhood?.name ?: "")
        args.putString("metros", houseDetail?.neighborhood?.metroNumbers ?: "")
        args.putInt("bedroomNum", houseDetail?.bedroomNum ?: 0)
        args.putInt("parlorNum", houseDetail?.parlorNum ?: 0)
        args.putInt("toiletNum", houseDetail?.toiletNum ?: 0)
        // The monthly price is an integer; a missing price becomes 0.0.
        args.putDouble("totalPrice", (houseDetail?.pricePerMonth ?: 0).toDouble())
        args.putDouble("totalArea", houseDetail?.totalArea ?: 0.0)
        reserveIntent.putExtra("args", args)
        // Passes on this page's own recommend flag, false when it was never set.
        reserveIntent.putExtra(
            "KEY_FLAG_RECOMMEND_DATA",
            intent.getBooleanExtra("KEY_FLAG_RECOMMEND_DATA", false)
        )
        // Merges the top-level extras after the other putExtra calls; the keys do not overlap, so
        // none are overwritten.
        reserveIntent.putExtras(extras)
        return reserveIntent
    }

    /**
     * Called from dataSetting and again from onResume after a login. It shows a wait dialog, posts
     * the item id, and on success chains the neighbor request and binds the detail.
     */
    private fun loadHouseDetail() {
        this.showNetWaitActivity(true, R.color.bg_yellow.getAppColor())
        val viewModel = RentService.createService()
        this.subscribeWithErrorInActivity(viewModel.postUrl(URL.RENT_DETAIL.toString(), hashMapOf("id" to getItemId())),
            {
                // Counted before parsing, so the watcher sees this request as done even when the
                // response reports failure.
                finishedRequestCount++
                this.dismissNetWaitActivity()
                val bean = JSON.parseObject(it, object : TypeReference<BaseModel<RentHouseDetail>>() {})
                if (bean.isSuccess()) {
                    // Refreshing the snapshot here stops onResume from reloading again for the
                    // same login.
                    isLoggedIn = UserStore.isLogin()
                    // The neighbor request can only start here because its id comes from this
                    // response.
                    loadNeighborDetail(bean?.data?.neighborhood?.id.toString())
                    // Set before binding, but the watcher's posted block cannot run until this
                    // callback returns, so the controls appear after binding has finished.
                    isDetailLoaded = true
                    bindHouseDetail(bean)
                    bean.data?.let { data ->
                        if (CheckUtil.isNotEmpty(data.id) && CheckUtil.isNotEmpty(data.houseId)) {
                            // Records the browse only when both ids are non-empty; the null
                            // assertions rely on that check.
                            RentCC.collectBrowser(data.id!!, data.houseId!!)
                        }
                    }
                } else {
                    UI.showToast(bean.getMessage())
                }
            }) {
            // On a transport error the dialog is dismissed and the request is still counted, so
            // the watcher threshold stays reachable.
            this.dismissNetWaitActivity()
            finishedRequestCount++
            UI.showToast(BaseModel.getErrorModel(it).errors)
        }
    }

    /**
     * Prefers the bean's id; otherwise it uses intentId through a string template, which gives the
     * text "null" when neither is set. Example: launched with only "id" set to 123, it returns
     * "123". Both inputs are printed to standard output on every call.
     */
    private fun getItemId(): String {
        println("intent.id : $intentId")
        println("mItemBean?.id : ${mItemBean?.id}")
        return mItemBean?.id ?: "$intentId"
    }

    private fun loadUserBookState() {
        // A logged-out user has no booking state; counting here keeps the watcher's total of three
        // reachable without a request.
        if (!RentHelper.isOnline()) {
            finishedRequestCount++
            return
        }
        val viewModel = RentService.createService()
        this.subscribeWithErrorInActivity(viewModel.postUrl(
                RentService.URL.RENT_USER_BOOK_STATE.toUrl(),
                hashMapOf("orderId" to getItemId())
            ), { it ->
                JSON.parseObject(
                    it,
                    object : TypeReference<BaseModel<RentUserBookState>>() {})?.data?.let { item ->
                    if (item.buttonType != null) {
                        // Only a non-null buttonType replaces the RESERVE default; the text must
                        // be an integer for toInt to succeed.
                        buttonType = item.buttonType!!.toInt()
                    }
                }
                // Counted after parsing on success; the error callback below counts as well.
                finishedRequestCount++
            }) {
            finishedRequestCount++
        }
    }

    /**
     * Taken from the launching intent; it is sent with reservations and favorite toggles, and is
     * absent when the page was not opened for an adviser.
     */
    private fun getAdviserId(): String? = intent?.getStringExtra("adviserId")

    /**
     * The detail URL is a format template with one slot, filled with the neighborhood id. Both
     * success and error count toward the watcher.
     */
    private fun loadNeighborDetail(neighborhoodId: String) {
        val viewModel = RentService.createService()
        val url = URL.NEIGHBOR_DETAIL.toString().format(neighborhoodId)
        this.subscribeWithErrorInActivity(viewModel.getUrl(url), {
            finishedRequestCount++
            bindNeighborDetail(it)
        }) {
            finishedRequestCount++
        }
    }

    private fun bindNeighborDetail(json: String) {
        val model = JSON.parseObject(json, object : TypeReference<BaseModel<NeighborDetail>>() {})
        // fastjson may leave the generic data as a raw JSONObject
        if ((model.data as Any?) is JSONObject) {
            // Re-parses through the raw object's JSON text so the rest of the method can read
            // typed fields.
            model.data = JSON.parseObject((model.data as Any?)?.toString() ?: "", NeighborDetail::class.java)
        }
        // An unsuccessful model leaves the labels as laid out.
        if (!model.isSuccess()) {
            return
        }
        val sellOverview = model.data?.sellOverviewDTO
        val rentOverview = model.data?.rentOverviewDTO
        // Only the on-sale count falls back to 0. The other values are placed straight into
        // templates, so a missing value shows as "null" followed by its unit, for example "null%".
        setLabelText(findViewById(R.id.tvOnSellingNumb), (sellOverview?.onlineCount ?: 0).toString())
        setLabelText(findViewById(R.id.tvHalfYear), "${sellOverview?.priceOverview?.oneYearPriceTrend}%")
        setLabelText(findViewById(R.id.tvAverage), "${sellOverview?.priceOverview?.currentAveragePrice}元/㎡")
        setLabelText(findViewById(R.id.tvTwoYear), "${sellOverview?.priceOverview?.doubleYearPriceTrend}%")
        setLabelText(findViewById(R.id.tvOnOrSellNumb), "${sellOverview?.offlineCount}套")
        setLabelText(findViewById(R.id.tvThreeYear), "${sellOverview?.priceOverview?.threeYearPriceTrend}%")
        setLabelText(findViewById(R.id.tvRenting), "${rentOverview?.onlineCount}套")
        setLabelText(findViewById(R.id.tvRentedNumb), "${rentOverview?.offlineCount}套")
        setLabelText(findViewById(R.id.tvMessageTotal), "${sellOverview?.messageTotal}条")
        setLabelText(findViewById(R.id.tvReserveNumb), "${sellOverview?.inspectTotal}次")
    }

    /**
     * Puts the view's tag (its label, set in the layout) in grey, then two non-breaking-space
     * entities, then the value; null text becomes empty.
     */
    private fun setLabelText(view: TextView, text: String?) {
        view.text = Html.fromHtml("<font color ='#888888'>${view.tag}&nbsp&nbsp</font>${text ?: ""}")
    }

    /**
     * Registers for EventBus, which onDestroy undoes. It also builds the photo timer, the shortcut
     * entries and the back-to-top button, binds the clicks and resolves the child fragments. Every
     * lateinit fragment is assigned here, so this must run before any detail bind or scroll
     * callback.
     */
    override fun uiSetting() {
        EventBus.getDefault().register(this)
        findViewById<ListenerScrollView>(R.id.scrollView)?.setOnScrollListener(this)
        findViewById<ListenerScrollView>(R.id.scrollView)?.let {
            // Gives the touch-catching frame the scroll view to work with.
            findViewById<UnTouchFrameLayout>(R.id.ft_un_touch).setScrollView(it)
        }

        imageTimer = ImageTimer(object : ImageTimer.ITimerTick {
            override fun onTick() {
                // Asks the pager for its next item only when the photos fragment is a BaseFragment
                // that reports it is safe and the activity is running; an empty placeholder
                // Fragment fails the cast, so ticks do nothing.
                if ((photosChildFragment as? BaseFragment)?.isSafe() == true
                    && this@RentHouseDetailActivity.isAtyRunning
                ) {
                    CCReactManager.safeInvoke(
                        this@RentHouseDetailActivity,
                        CCBundle.create("nextItem").build(),
                        photosChildFragment
                    )
                }
            }
        })

        findViewById<UnTouchFrameLayout>(R.id.ft_un_touch).setTouchBoardCall(object : UnTouchFrameLayout.OnTouchBoardCallback {
            override fun onTouchDirection(direction: UnTouchFrameLayout.Direction) {
                // Any touch direction restarts the countdown, so auto-advance waits after the user
                // swipes.
                imageTimer?.reset()
            }
        })

        // Inflated without a parent; its size comes from the layout params given when it is added
        // to the shortcut parent below.
        backToTopView = LayoutInflater.from(this).inflate(R.layout.include_back_to_pager_top, null)
        backToTopView?.visibility = View.INVISIBLE
        // Needs the app instance from AppConfig; the non-null assertion throws if it is not set.
        backToTopView?.elevation = UiDensityUtils.dp2px(AppConfig.INSTANT.getApp()!!, 2f).toFloat()
        backToTopView?.setOnClickListener {
            // FOCUS_UP scrolls the whole page back to its top.
            findViewById<ListenerScrollView>(R.id.scrollView)?.fullScroll(ScrollView.FOCUS_UP)
        }
        // The three entries are kept in fields so bindHouseDetail and action can feed them data
        // later.
        shortcutParentView = DetailShortCutParentView(this)
        val maintainerView = HouseMaintainerEnterView(this)
        houseMaintainerEnterView = maintainerView
        shortcutParentView?.addKKView(maintainerView)
        val posterView = SharePosterEnterView(this)
        sharePosterEnterView = posterView
        shortcutParentView?.addKKView(posterView)
        val managerView = ShortcutPropertyManagerView(this)
        propertyManagerView = managerView
        shortcutParentView?.addKKView(managerView)
        // The parent is attached before the back-to-top view is added; that view gets fixed dp
        // sizes and margins.
        shortcutParentView?.attachParentView(delegate)

        shortcutParentView?.addKKView(backToTopView, FrameLayout.LayoutParams(
            UiDensityUtils.dp2px(AppConfig.INSTANT.getApp()!!, 59f),
            UiDensityUtils.dp2px(AppConfig.INSTANT.getApp()!!, 30f)
        ).apply {
            leftMargin = UiDensityUtils.dp2px(AppConfig.INSTANT.getApp()!!, 2f)
            bottomMargin = UiDensityUtils.dp2px(AppConfig.INSTANT.getApp()!!, 4f)
        })
        // These ids are the ones onClick compares the clicked view against; a view missing from
        // this list will not reach its branch.
        bindClicks(intArrayOf(R.id.vIcon, R.id.vCollect, R.id.btnFav, R.id.btnSubmit, R.id.btnNote
            , R.id.ivRentPlan, R.id.tvRentPlan, R.id.share, R.id.tvServiceLink, R.id.ivServiceDescription,
            R.id.tvServiceDescription, R.id.llNeighborCtr, R.id.btnMsg))
        RentHelper.adjustToTwoThirdsWidth(findViewById<UnTouchFrameLayout>(R.id.ft_un_touch))

        // 初始化fragment
        neighborInfoFragment = RentCC.getSellNeighborInfoFragment() ?: Fragment()

        // A blank or missing class name gives an empty placeholder, so the transaction in
        // attachChildFragments always has a fragment to place.
        val nearFacilityName = ICC.getWant(KKComponent.Main.toString(), "GET_SELL_NEAR_FACILITY", true) as String?
        nearFacilityFragment = if (NetUtil.isNotBlankText(nearFacilityName)) {
            Fragment.instantiate(this, nearFacilityName)
        } else {
            Fragment()
        }

        messageFragment = RentCC.getSellMessageFragment() ?: Fragment()
        photosChildFragment = RentCC.getSellPhotosViewPagesFragment() ?: Fragment()
        supportFragmentManager.run {
            // The casts are unchecked, so the layout must declare these three fragments with these
            // ids and types.
            noteChildFragment = findFragmentById(R.id.ftNote) as RentHouseNoteFragment
            introduceFragment = findFragmentById(R.id.ftIntroduce) as RentHouseIntroduceFragment
            recommendListFragment = findFragmentById(R.id.recommendListFg) as Fragment
        }

        // Binds the plan and service links inside the neighbor fragment, but only if that fragment
        // already has a view at this point.
        neighborInfoFragment.view?.let {
            it.findViewById<View>(R.id.ivRentPlan)?.setOnClickListener(this)
            it.findViewById<View>(R.id.tvRentPlan)?.setOnClickListener(this)
            it.findViewById<View>(R.id.ivServiceDescription)?.setOnClickListener(this)
            it.findViewById<View>(R.id.tvServiceDescription)?.setOnClickListener(this)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun scheduleDelayedUi() {
        Handler(Looper.getMainLooper()).postDelayed({
            doTry {
            }
        }, 100)
    }

    /**
     * Sets fixed price texts by the cached business location. Some cases strike through an
     * original price, others hide the current price and discount. Locations outside these cases
     * keep the laid-out text, and the current price is made bold in every case.
     */
    private fun updatePriceLabels() {
        when (MGlobalCache.loadBusLocation()) {
            BusLocationType.SHANG_HAI.category -> {
                findViewById<TextView>(R.id.tvCurrentPrice)?.text = "1990元"
                findViewById<TextView>(R.id.tvOriginPrice)?.text =
                    Html.fromHtml("<s>原价2990元</s>")
            }
            BusLocationType.XIN_YU.category -> {
                findViewById<TextView>(R.id.tvCurrentPrice)?.text = "299元"
                findViewById<TextView>(R.id.tvOriginPrice)?.text =
                    Html.fromHtml("<s>原价599元</s>")
                R.id.tvDiscount.findActivityViewById<View>(this)?.visibility = View.GONE
            }
            BusLocationType.JIANG_MEN.category -> {
                findViewById<TextView>(R.id.tvOriginPrice)?.text =
                    Html.fromHtml("399元")
                findViewById<TextView>(R.id.tvCurrentPrice)?.visibility = View.GONE
                R.id.tvDiscount.findActivityViewById<View>(this)?.visibility = View.GONE
            }
            BusLocationType.ZHANG_JIA_GANG.category -> {
                findViewById<TextView>(R.id.tvOriginPrice)?.text =
                    Html.fromHtml("880元")
                findViewById<TextView>(R.id.tvCurrentPrice)?.visibility = View.GONE
                R.id.tvDiscount.findActivityViewById<View>(this)?.visibility = View.GONE
            }
        }
        findViewById<TextView>(R.id.tvCurrentPrice)?.paint?.isFakeBoldText = true
    }

    /**
     * Specialist users see the exclusive icons on exclusive listings and the share icons
     * otherwise. The placeholder is made invisible so it keeps its space. Other users never see
     * the exclusive icons, and the placeholder is removed from layout.
     */
    private fun updateTopIcons() {
        if (RentHelper.isSpecialist) {
            if (isExclusiveHouse()) {
                findViewById<ImageView>(R.id.exclusive)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.exclusive1)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ishare)?.visibility = View.GONE
                findViewById<ImageView>(R.id.ishare2)?.visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.ishare)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ishare2)?.visibility = View.VISIBLE
            }
            findViewById<ImageView>(R.id.placeHolder)?.visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(R.id.exclusive1)?.visibility = View.GONE
            findViewById<ImageView>(R.id.exclusive)?.visibility = View.GONE
            findViewById<ImageView>(R.id.ishare)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ishare2)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.placeHolder)?.visibility = View.GONE
        }
    }

    /**
     * Source type 0 marks an exclusive listing; with no detail loaded the null compares unequal,
     * so the result is false.
     */
    private fun isExclusiveHouse(): Boolean =
        houseDetail?.sourceType == 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(jsObj: EventBusJsonObject?) {
        when (EventBusJsonObject.parseAction(jsObj)) {
            "action_house_favorite" -> RentFavoriteUtil.dispatchFavoriteEvent(
                jsObj, object : RentFavoriteUtil.FavCallback {
                    override fun onFavoriteChanged(relationId: String, num: Int, payState: Boolean) {
                        // Favorite events from any page reach here; only those for this listing's
                        // house id update the view.
                        if (relationId == houseDetail?.houseId) {
                            updateFavoriteView(num, payState)
                        }
                    }
                }
            )
            "ACTION_REFRESH_HOUSE_BTN" -> {
                jsObj?.jsonObject?.let {
                    // Both fields must be present in the event's JSON, or reading them fails.
                    val reason = it.get("btnReason").asString
                    val code = it.get("reasonCode").asString
                    updateSubmitButton(code, reason)
                }
            }
            "ACTION_RSERVE_SUCCESS_FINISH_RENT_DETAIL" -> finish()
            "login_state_changed" -> findViewById<ListenerScrollView>(R.id.scrollView)?.resetScroll(true)
        }
        // Checked separately from the first when, so one event can match both.
        when (EventBusJsonObject.parseKKAction(jsObj)) {
            "HOUSE_MAINTAINER_INFO" -> maintainerShareMgr.updateUserType(getItemId(), jsObj)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSubmitButton(code: String, reason: String) {
        buttonType = Numb.toInt(code)
        findViewById<Button>(R.id.btnSubmit)?.text = reason
        findViewById<Button>(R.id.btnSubmit)?.visibility =
            if (buttonType == RentStatusEnumType.NONE.category) View.GONE else View.VISIBLE
        when (buttonType) {
            RentStatusEnumType.RESERVE.category -> {
                findViewById<Button>(R.id.btnSubmit)?.text = reason + getWishLookText()
            }
            RentStatusEnumType.INSPECT_TASK.category -> {
                findViewById<Button>(R.id.btnSubmit)?.isEnabled = false
                findViewById<Button>(R.id.btnSubmit)?.isClickable = false
                findViewById<Button>(R.id.btnSubmit)?.text = reason + getWishLookText()
            }
            else -> {
                findViewById<Button>(R.id.btnSubmit)?.isEnabled = true
                findViewById<Button>(R.id.btnSubmit)?.isClickable = true
            }
        }
    }

    /**
     * Fades the header between the see-through and the solid look as the photo area scrolls away.
     * Example: with a photo height of 800, the status bar changes mode past 600, the back-to-top
     * button shows past 800, and at scrollY 400 the dark icons are at 0.5 alpha and the white ones
     * at 0.5.
     */
    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Does nothing until the photos fragment has a view to measure.
        if (photosChildFragment.view != null) {
            val photosHeight = photosChildFragment.view?.height ?: 0
            // Three quarters of the header height is where the status-bar mode switches; integer
            // math, so 801 gives 600.
            val isPastHeader = scrollY > photosHeight * 3 / 4
            if (isScrollInitialized) {
                FitSystemWindowExtensions.setStatusBarLightMode(this, isPastHeader)
            }
            isScrollInitialized = true
            backToTopView?.visibility = if (scrollY > photosHeight) View.VISIBLE else View.INVISIBLE
            // Within the header, views use either alpha or 1 - alpha, so each pair crossfades.
            if (scrollY <= photosHeight) {
                val alpha = scrollY * 1.0f / photosHeight
                findViewById<TextView>(R.id.tvTitle).alpha = alpha
                findViewById<View>(R.id.statusTop).alpha = alpha
                findViewById<View>(R.id.header_line).alpha = alpha
                val whiteView = findViewById<ImageView>(R.id.white)
                val reverseAlpha = 1 - alpha
                whiteView.alpha = reverseAlpha
                findViewById<ImageView>(R.id.black).alpha = alpha
                findViewById<ImageView>(R.id.ivCollect).alpha = alpha
                findViewById<ImageView>(R.id.ivCollect2).alpha = reverseAlpha
                findViewById<TextView>(R.id.rentFavorNum).alpha = reverseAlpha
                findViewById<TextView>(R.id.rentFavorNumBlack).alpha = alpha
                findViewById<ImageView>(R.id.ishare).alpha = alpha
                findViewById<ImageView>(R.id.ishare2).alpha = reverseAlpha
                findViewById<ImageView>(R.id.exclusive).alpha = alpha
                findViewById<ImageView>(R.id.exclusive1).alpha = reverseAlpha
            } else {
                // Once past the header, these checks skip the repeated writes; each check tests
                // one view of its group, since the group is always set together here.
                if (findViewById<TextView>(R.id.tvTitle).alpha != 1.0f) {
                    findViewById<TextView>(R.id.tvTitle).alpha = 1.0f
                    findViewById<View>(R.id.statusTop).alpha = 1.0f
                    findViewById<View>(R.id.header_line).alpha = 1.0f
                    findViewById<ImageView>(R.id.black).alpha = 1.0f
                    findViewById<ImageView>(R.id.ishare).alpha = 1.0f
                    findViewById<TextView>(R.id.rentFavorNumBlack).alpha = 1.0f
                }
                if (findViewById<ImageView>(R.id.ishare2).alpha != 0.0f) {
                    findViewById<ImageView>(R.id.ishare2).alpha = 0.0f
                    findViewById<ImageView>(R.id.exclusive1).alpha = 0.0f
                    findViewById<ImageView>(R.id.white).alpha = 0.0f
                    findViewById<TextView>(R.id.rentFavorNum).alpha = 0.0f
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops further ticks from sending "nextItem" to the pager.
        imageTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Opens the message board class named by the component registry, passing the house, order and
     * rent message type. Logged-out users are sent to login with request code 4099, which
     * onActivityResult maps back to this method.
     */
    private fun navigateMessageBoard() {
        if (RentHelper.isOnline()) {
            val boardClassName = ICC.getWant(
                KKComponent.Main.toString(), "ACTION_CLAZZ_MESSAGE_BOARD", true
            ) as String?
            val intent = Intent()
            // A missing class name becomes an empty string before the start attempt.
            intent.setClassName(this, boardClassName ?: "")
                .putExtra("BUNDLE_KEY_RELATION_ID", houseDetail?.houseId)
                .putExtra("BUNDLE_KEY_ORDER_ID", houseDetail?.id)
                .putExtra("BUNDLE_KEY_MSG_BOARD_TYPE", MessageType.RENT.category)
            startActivity(intent)
        } else {
            ICC.loginForResult(null as Fragment?, 4099)
        }
    }

    private fun republishHouse() {
        // The request only goes out when a wait dialog could be shown, because the subscription is
        // added to that dialog.
        val dialog = this.showNetWaitActivity()
        if (dialog != null) {
            val viewModel = RentService.createService()
            dialog.add(
                viewModel.postUrl(RentService.URL.RENT_RE_ONLINE.toUrl(), hashMapOf("id" to getItemId())),
                {
                    this.dismissNetWaitActivity()
                    val model = JSON.parseObject(it, object : TypeReference<BaseModel<String>>() {})
                    if (model.isSuccess()) {
                        // The response data is itself a JSON string; its "id" is the republished
                        // listing's id.
                        val newId = JSON.parseObject(model.data)["id"]
                        if (newId != null) {
                            // Reuses the launching bean when there is one, changing only its id
                            // and neighborhood, so other fields carry over to the new page.
                            val bean = mItemBean ?: RentItemBean()
                            bean.id = newId.toString()
                            bean.neighborhoodId = houseDetail?.neighborhood?.id ?: 0
                            startActivity(Intent().apply {
                                setClass(this@RentHouseDetailActivity, RentHouseDetailActivity::class.java)
                                putExtras(buildDetailArgs(JSON.toJSONString(bean)))
                            })
                            // Closes this page so only the republished listing stays on the back
                            // stack; with no id in the response nothing is opened.
                            finish()
                        }
                    } else {
                        UI.showToast(model.errors)
                    }
                },
                {
                    this.dismissNetWaitActivity()
                    UI.showToast(BaseModel.getErrorModel(it).errors)
                })
        }
    }

    /**
     * Receives keyed calls from child fragments and shortcut views through CCReactManager; every
     * branch returns null.
     */
    override fun action(key: String?, bundle: Bundle?): Any? {
        when (key) {
            "scrollBottom" -> {
                // Brings the message container into view. Its measured size is used as the
                // rectangle, extended when it is shorter than a 16:9 band of the screen width.
                // Example: width 1080 gives 607; a height of 400 becomes 1007.
                val targetView = findViewById<View>(R.id.ftMsgCtr)
                if (targetView != null) {
                    val targetRect = Rect()
                    targetRect.right = targetView.measuredWidth
                    targetRect.bottom = targetView.measuredHeight
                    val replaceHeight = DensityUtils.getScreenWidth(this) * 9 / 16
                    if (targetRect.bottom < replaceHeight) {
                        targetRect.bottom = targetRect.bottom + replaceHeight
                    }
                    // The true argument asks for an immediate scroll instead of a smooth one.
                    findViewById<ListenerScrollView>(R.id.scrollView)
                        .requestChildRectangleOnScreen(targetView, targetRect, true)
                }
            }
            "action_edit_note_fav" -> {
                // Updates the count locally without a request, then broadcasts it so other pages
                // showing this house stay in sync. Example: 5 becomes 6.
                val favoNum = (houseDetail?.favoritesNum ?: 0) + 1
                houseDetail?.isFavorite = true
                houseDetail?.favoritesNum = favoNum
                updateFavoriteView(favoNum, true)
                RentFavoriteUtil.postFavoriteEvent(houseDetail?.houseId, favoNum, true)
            }
            "action_pm" -> {
                val posterOss = houseDetail?.neighborhood?.pmPosterOss
                // The info dialog opens only when the neighborhood has a property-manager poster.
                if (NetUtil.isNotBlankText(posterOss)) {
                    propertyManagerView?.showInfoDetailDialog(this@RentHouseDetailActivity)
                }
            }
            "METHOD_MAINTAINER_RECORD" -> {
                // Adds the maintainer page URL, with id, neighborhood name and rent business type,
                // to the caller's bundle; the entry view is bound even when the bundle is null.
                if (bundle != null) {
                    val param = URLParam.fromUrl(URL.H5_ADVISER_MAINTAINER_PAGES.toH5())
                    param.addParam("id", houseDetail?.id)
                    param.addParam("neighborhood_name", houseDetail?.neighborhood?.name)
                    param.addParam("business_type", BusinessType.RENT.category)
                    bundle.putString("url", param.build())
                }
                houseMaintainerEnterView?.dataBind(bundle)
            }
            "METHOD_MESSAGE_NUMB" -> {
                var numb = 0
                if (bundle != null) {
                    numb = bundle.getInt("numb")
                }
                // The count is forwarded to the introduce fragment under this same key.
                val ccBundle = CCBundle.create(key)
                ccBundle.putInt("messageNumb", numb)
                CCReactManager.safeInvoke(
                    this,
                    ccBundle.build(),
                    introduceFragment
                )
                // Appends the formatted count in parentheses only when it is positive; zero shows
                // the plain label.
                findViewById<TextView>(R.id.btnMsg)?.text = Html.fromHtml(R.string.leave_message.getAppString() + if (numb > 0) "(${CommonCardUtil.formatCountText(numb)})" else "")
            }
            "ACT_REOPEN_HOUSE_DETAIL" -> reopenHouseDetail()
            "NAVIGATE_MESSAGE_BOARD" -> navigateMessageBoard()
        }
        return null
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by comparing it with each id's view in turn; the first equal
        // branch runs.
        when (v) {
            findViewById<FrameLayout>(R.id.vIcon) -> {
                finish()
            }
            // Favoriting needs a login; logged-out users get the login screen with request code 0,
            // which onActivityResult ignores.
            findViewById<FrameLayout>(R.id.vCollect), findViewById<TextView>(R.id.btnFav) -> {
                if (RentHelper.isOnline()) setFavor()
                else ICC.loginForResult(null as Fragment?, 0)
            }
            findViewById<Button>(R.id.btnSubmit) -> {
                // EDIT opens the editor with request code 4098, and a RESULT_OK there reopens this
                // page. REPUBLISH republishes, and every other state opens the reserve screen.
                if (buttonType == RentStatusEnumType.EDIT.category) {
                    startActivityForResult(Intent().apply {
                        putExtra("KEY_RELATION_ID", getItemId())
                    }.setClass(
                        this@RentHouseDetailActivity, RentEditPublishHouseInfoActivity::class.java
                    ), 4098)
                } else if (buttonType == RentStatusEnumType.REPUBLISH.category) {
                    republishHouse()
                } else {
                    RentCC.startSellReserveActivity(this, buildReserveIntent())
                }
            }
            findViewById<TextView>(R.id.btnMsg) -> {
                navigateMessageBoard()
            }
            findViewById<TextView>(R.id.btnNote) -> {
                if (RentHelper.isOnline()) {
                    // Forwards the tap to the note fragment's own note row instead of repeating
                    // its logic here.
                    noteChildFragment.view?.findViewById<View>(R.id.llNote)?.performClick()
                } else {
                    ICC.loginForResult(null as Fragment?, 0)
                }
            }
            findViewById<ImageView>(R.id.ivRentPlan), findViewById<TextView>(R.id.tvRentPlan) -> {
                RentCC.startRentDfySuggest()
            }
            findViewById<TextView>(R.id.tvServiceLink), findViewById<ImageView>(R.id.ivServiceDescription),
            findViewById<TextView>(R.id.tvServiceDescription) -> {
                RentCC.startRentDfyService()
            }
            findViewById<FrameLayout>(R.id.share) -> {
                if (RentHelper.isOnline()) {
                    // The brief text comes from a format resource with room counts and a trimmed
                    // area. The title joins neighborhood name, brief text, monthly price and price
                    // unit with full-width commas.
                    val briefInfo = getResources().getString(R.string.house_brief_info).format(
                        houseDetail?.bedroomNum ?: 0,
                        houseDetail?.parlorNum ?: 0,
                        houseDetail?.toiletNum ?: 0,
                        Numb.toTrimmedString(houseDetail?.totalArea ?: 0.0)
                    )
                    val shareTitle = "%s，%s，%s%s".format(
                        houseDetail?.neighborhood?.name ?: "",
                        briefInfo,
                        (houseDetail?.pricePerMonth ?: 0),
                        getResources().getString(R.string.rent_unit_price)
                    )
                    val url =
                        if (houseDetail?.photos?.decorate?.size ?: 0 > 0)
                            houseDetail?.photos?.decorate?.get(0)?.pic else null
                    val description = houseDetail?.description ?: ""
                    RentShareBusinessUtil.shareRentHouse(
                        this,
                        houseDetail?.id ?: "",
                        shareTitle,
                        description,
                        url,
                        1,
                        false,
                        Bundle().apply {
                            putString("key_share_from", "house_detail")
                            putString("key_house_id", houseDetail?.houseId)
                            putString("key_house_order_id", houseDetail?.id)
                        })
                } else {
                    ICC.loginForResult(null as Fragment?, 0)
                }
            }
            findViewById<LinearLayout>(R.id.llNeighborCtr) -> {
                val intent = Intent()
                intent.setClassName(
                    this, RentCC.getClassNameByAction("ACTION_GET_CLASS_NEIGHBOR_DETAIL")
                )
                // A missing neighborhood sends areaId 0.
                intent.putExtra("areaId", houseDetail?.neighborhood?.id ?: 0)
                startActivity(intent)
            }
        }
    }

    /**
     * Sends the current favorite state as "1" or "0" together with the stored count. The callback
     * only dismisses the dialog; the on-screen state changes through updateFavoriteView when a
     * matching favorite event arrives.
     */
    private fun setFavor() {
        this.showNetWaitActivity(true)
        val houseId = houseDetail?.houseId.toString()
        val favorState = if (houseDetail?.isFavorite == true) 1 else 0
        (favorState != 0).booleanToInt()
        // toString() turns a missing count into the text "null".
        val remoteNum = houseDetail?.favoritesNum.toString()
        add(
            RentFavoriteUtil.toggleFavorite(
                this,
                houseId,
                favorState.toString(),
                remoteNum,
                object : Callback<Boolean> {
                    override fun onResult(result: Boolean) {
                        this@RentHouseDetailActivity.dismissNetWaitActivity()
                    }
                },
                false,
                Pair("shareId", getAdviserId())
            )
        )
    }

    /**
     * Restarts this activity for the current listing and closes the old one, so the page loads
     * fresh; used after an edit succeeds and by the "ACT_REOPEN_HOUSE_DETAIL" action.
     */
    private fun reopenHouseDetail() {
        val itemBean = RentItemBean().apply {
            id = getItemId()
            houseId = houseDetail?.houseId.toString()
            mainImg = " ${houseDetail?.mainImg}"
            neighborhoodId = houseDetail?.neighborhood?.id ?: 0
        }
        startActivity(Intent().apply {
            setClass(
                this@RentHouseDetailActivity,
                RentHouseDetailActivity::class.java
            )
            putExtras(
                buildDetailArgs(
                    itemJson = JSON.toJSONString(
                        itemBean
                    )
                )
            )
        })
        finish()
    }

    private fun updateFavoriteView(favoNum: Int, payState: Boolean) {
        // Uses the followed or follow label with the count, for example 关注(3).
        findViewById<TextView>(R.id.btnFav).text = "${if (payState) "已关注" else "关注"}($favoNum)"
        findViewById<FrameLayout>(R.id.vCollect).isSelected = payState
        findViewById<TextView>(R.id.rentFavorNum)?.text = favoNum.toString()
        findViewById<TextView>(R.id.rentFavorNumBlack)?.text = favoNum.toString()
        findViewById<ImageView>(R.id.ivCollect)?.isSelected = payState
        findViewById<ImageView>(R.id.ivCollect2)?.isSelected = payState
        // Writing back to houseDetail keeps setFavor and the note-favorite action working from the
        // state now shown.
        houseDetail?.favoritesNum = favoNum
        houseDetail?.isFavorite = payState
    }

    fun setIntentId(id: String?) {
        intentId = id
    }

    /**
     * Opens the zoom viewer on the listing photos. Each entry is sent as key&&&&&picName, and the
     * start index is the last entry that matches the video URL when one is given, or else the
     * picture key. With no match, the caller's position is kept.
     */
    fun openPhotoGallery(position: Int, pic: String?, videoUrl: String?) {
        val detailPics = detailPhotos ?: return
        if (detailPics.isEmpty() || houseDetail == null) return
        val intent = Intent()

        intent.setClassName(
            this,
            RentCC.getZoomPictureClassName()
        )
        val photosList: ArrayList<String> = ArrayList()
        var index = position
        if (detailPics.size - 1 >= 0) {
            for (i in 0..(detailPics.size - 1)) {
                val picKey = detailPics[i].key
                val picUrl = detailPics[i].videoUrl
                val picName = detailPics[i].picName
                // The video entry carries the first photo's key, so a tap on that photo also
                // matches the video; because the last match wins, the photo's own index is used.
                // Example: video plus photos a, b, with pic a, gives index 1.
                photosList.add(picKey + "&&&&&" + picName)
                val matchedUrl: Boolean = if (NetUtil.isNotBlankText(videoUrl)) {
                    videoUrl == picUrl
                } else {
                    pic != null && pic == picKey
                }
                if (matchedUrl) {
                    index = i
                }
            }
        }
        intent.putExtra(
            "areaName",
            houseDetail?.neighborhood?.name.toString()
        ).putExtra("position", index)
            .putExtra("pic", pic)
            .putExtra("source", "Dfy")
            .putExtra("fromAreaDetail", false)
            .putExtra("businessType", 1)
            .putParcelableArrayListExtra("detailPhotos", detailPhotos)
            .putStringArrayListExtra("photos", photosList)
        startActivityForResult(intent, 0)
    }

    /**
     * Opens the zoom viewer on the neighborhood photos, keyed by photo key only, with
     * fromAreaDetail set to true.
     */
    override fun onPhotoZoom(position: Int, pic: String?) {
        val intent = Intent()
        intent.setClassName(
            this,
            RentCC.getZoomPictureClassName()
        )
        val photosList: ArrayList<String> = ArrayList()
        photoPosition = 0
        if (neighborPhotos != null) {
            for (i in 0..(neighborPhotos!!.size - 1)) {
                photosList.add(neighborPhotos!![i].key)
                val matchedUrl: Boolean = pic != null && pic == neighborPhotos!![i].key
                if (matchedUrl && photoPosition <= 0) {
                    photoPosition = i
                }
            }
        }
        intent.putExtra("areaName", houseDetail?.neighborhood?.name.toString())
            .putExtra("fromAreaDetail", true)
            .putExtra("position", photoPosition)
            .putExtra("pic", pic)
            .putParcelableArrayListExtra("detailPhotos", neighborPhotos)
            .putStringArrayListExtra("photos", photosList)
        startActivityForResult(intent, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so intentId is set before anything the base onCreate starts.
        val extraId = intent?.getStringExtra("id")
        if (extraId != null && NetUtil.isNotBlankText(extraId)) {
            setIntentId(extraId)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the user was logged out at the last load, is logged in now, and the
        // window is attached; a successful reload refreshes isLoggedIn, so it happens once per
        // login.
        if (!isLoggedIn && RentHelper.isOnline() && window.decorView.windowToken != null) {
            loadHouseDetail()
        }
    }

    /**
     * Stores the detail and passes it to every view and child fragment. It builds three photo
     * lists: the listing's decorate, layout and video entries, and the neighborhood photos. It
     * then attaches the fragments and applies the labels. It returns without changes when the
     * response has no data.
     */
    private fun bindHouseDetail(jsonObject: BaseModel<RentHouseDetail>?) {
        val data = jsonObject?.data ?: return
        // Assigned first because the poster URL, the fragment bundles and applyUsualSettings all
        // read the field.
        houseDetail = data
        val photosList: ArrayList<String> = ArrayList()
        val photosParcleList: ArrayList<PhotosEntity> = ArrayList()
        sharePosterEnterView?.let {
            it.dataBind(Bundle().apply {
                putBoolean("visible", true)
                putString("url", ShareBusCommonUtil.buildPosterUrl(houseDetail?.id, BusinessType.RENT.category))
            })
        }
        propertyManagerView?.let {
            it.dataBind(Bundle().apply {
                val neighbor = data.neighborhood
                if (houseDetail != null) {
                    putBoolean("pmProvide", neighbor?.pmProvide ?: false)
                    putString("pmPosterOss", neighbor?.pmPosterOss ?: "")
                    putString("pmShortName", neighbor?.pmShortName ?: "")
                }
            })
        }
        // Decorate photos come first; their dates are passed on as the raw upload time's text.
        data.photos?.let {
            it.decorate?.forEach { dec ->
                photosParcleList.add(PhotosEntity().apply {
                    picTrueName = dec.picName
                    uploadUser = dec.ownerUsername
                    key = dec.pic
                    id = dec.id
                    crtDate = dec.uploadTime.toString()
                    width = dec.width ?: 0
                    height = dec.height ?: 0
                    isCertificate = dec.isFormal == 1
                })
                photosList.add(dec.pic.toString())
            }
        }
        // Layout photos follow; their dates are formatted as days, and a missing time is treated
        // as 0 milliseconds.
        data.photos?.let {
            it.layout?.forEach { lay ->
                photosParcleList.add(PhotosEntity().apply {
                    picTrueName = lay.picName
                    uploadUser = lay.ownerUsername
                    key = lay.pic
                    id = lay.id
                    width = lay.width ?: 0
                    height = lay.height ?: 0
                    isCertificate = lay.isCertificate ?: false
                    crtDate = DateUtil.formatDate(Date(lay.uploadTime ?: 0L), "yyyy-MM-dd")
                })
                photosList.add(lay.pic ?: "")
            }
        }
        data.photos?.videoBean?.let {
            // The video goes to the front and borrows the first photo's key as its image. Example:
            // two decorate and one layout photo plus a video give four entries, with the video at
            // index 0. With no photos, its key is empty.
            photosParcleList.add(0, PhotosEntity().apply {
                picTrueName = it.videoName
                uploadUser = it.ownerUsername
                key = if (photosParcleList.isEmpty()) "" else photosParcleList[0].key
                videoUrl = it.videoUrl
                type = PhotoEntityType.VIDEO.category.toString()
                id = it.id
                width = it.width
                height = it.height
                isCertificate = false
                crtDate = DateUtil.formatDate(Date(it.videoUploadTime), "yyyy-MM-dd")
            })
            photosList.add(0, photosParcleList[0].key)
        }
        photosChildFragment.arguments = Bundle().apply {
            // Sets the activity's gallery list as a side effect of this apply block, while the
            // fragment receives its own copy.
            detailPhotos = photosParcleList
            putParcelableArrayList("photosParcle", ArrayList(photosParcleList))
            putStringArrayList("photos", photosList)
            putInt("businessType", 1)
        }
        // New lists on each bind, so a reload after login does not append the same photos twice.
        neighborPhotos = ArrayList()
        neighborPhotoKeys = ArrayList()
        neighborInfoFragment.arguments = Bundle().apply {
            data.neighborhood?.also {
                putDouble("lat", it.lat ?: 0.0)
                putDouble("lon", it.lon ?: 0.0)
                putString("areaNameInput", it.name.toString())
                putString("loopLine", it.loopLine ?: "")
                putString("address", it.address ?: "")
            }
            putString("plateName", data.plate?.name ?: "")
            putString("districName", data.district?.name ?: "")
            putInt("totalNum", data.pricePerMonth ?: 0)
            putString("manager", "")
            putString("year", data.neighborhood?.years.toString())
            data.photos?.let {
                it.neighborhood?.forEach { nei ->
                    val entity = PhotosEntity()
                    entity.id = nei.id
                    entity.key = nei.pic
                    entity.picName = nei.picName
                    entity.isCertificate = nei.isFormal == 1
                    entity.uploadUser = nei.ownerUsername
                    entity.width = nei.width ?: 0
                    entity.crtDate = nei.uploadTime.toString()
                    entity.height = nei.height ?: 0
                    neighborPhotos?.add(entity)
                }
            }
            // The key list is filled after all entity lists, keeping both lists in the same order.
            neighborPhotos!!.forEach {
                neighborPhotoKeys?.add(it.key)
            }
            putStringArrayList("photos", neighborPhotoKeys!!)
            putParcelableArrayList("photosParcle", neighborPhotos?.let { mn -> ArrayList(mn) })
            putFloat("HWRate", 0.5653333f)
            putBoolean("tabArrowVisible", true)
        }
        // The whole detail is serialized once, and the note and introduce fragments get the same
        // bundle before they refresh.
        val json = JSON.toJSONString(houseDetail)
        if (json != null) {
            val bundle = Bundler.create().put("json", JSON.toJSONString(houseDetail)).build()
            noteChildFragment.arguments = bundle
            noteChildFragment.refresh()
            introduceFragment.arguments = bundle
            introduceFragment.reload()
        }
        // The near-facility lookup uses the plate's coordinates, while the neighborhood supplies
        // the name and id.
        val nearFacilityArg = Bundler.create()
            .put("lat", data.plate?.lat ?: 0.0)
            .put("lon", data.plate?.lon ?: 0.0)
            .put("area", data.neighborhood?.name.toString())
            .put("areaId", data.neighborhood?.id.toString())
            .build()
        nearFacilityFragment.arguments = nearFacilityArg
        messageFragment.arguments = Bundle().apply {
            putString("relationId", houseDetail?.houseId)
            // Editing messages is allowed only for the owner, as judged from the card info.
            putBoolean("canEdit", RentHouseCardUtil.isOwner(houseDetail?.cardInfo))
            putString("orderId", houseDetail?.id)
            putString("name", houseDetail?.neighborhood?.name.toString())
            // Any status other than 1 is sent as -1.
            putInt(
                "status",
                if (houseDetail?.status == 1) 1 else -1
            )
            putInt("relationType", MessageType.RENT.category)
        }
        /* 更新关联 recommendListFragment 列表 */
        val refreshBundle = CCBundle.create("ACTION_REFRESH_LIST")
        // Tells the recommendation list which order to refresh for.
        refreshBundle.putString("KEY_ORDER_ID", data.id)
        CCReactManager.safeInvoke(
            this,
            refreshBundle.build(),
            recommendListFragment
        )
        getImageTimer()?.reset()
        // Binding to the lifecycle lets the timer follow the page's lifecycle.
        getImageTimer()?.bindLifecycle(lifecycle)
        // Runs after every fragment has its arguments, because the transaction then places those
        // fragments.
        attachChildFragments()
        scheduleDelayedUi()
        applyUsualSettings()
    }

    @SuppressLint("SetTextI18n")
    private fun applyUsualSettings() {
        findViewById<FrameLayout>(R.id.vCollect)?.visibility = View.VISIBLE
        updateFavoriteView(
            houseDetail?.favoritesNum ?: 0,
            houseDetail?.isFavorite == true
        )
        val facilityToggleText = findViewById<TextView>(R.id.tvFacility)?.text?.toString() ?: ""
        // The count is appended only while the label still equals its base text, so a second bind
        // does not add it twice. Example: three facilities give "…(3/8)".
        if (facilityToggleText == getResources().getString(R.string.rent_house_facilities)) {
            findViewById<TextView>(R.id.tvFacility)?.let {
                it.text =
                    it.text.toString() + "(" + (getFacilityList()?.size ?: 0) + "/8)"
            }
        }

        // Gathers the children of both facility rows so each one can be matched by its visible
        // text.
        val allTextView = ArrayList<View>()
        val llFacility = findViewById<LinearLayout>(R.id.llFacility)
        for (i in 0..llFacility.childCount - 1) {
            val view = llFacility.getChildAt(i)
            allTextView.add(view)
        }
        val llFacility2 = findViewById<LinearLayout>(R.id.llFacility2)
        for (i in 0..llFacility2.childCount - 1) {
            val view = llFacility2.getChildAt(i)
            allTextView.add(view)
        }
        val list = getFacilityList() ?: ArrayList()
        // A child is selected when its text equals a facility name exactly; names with no matching
        // child are skipped.
        list.forEachIndexed { _, text ->
            doTry {
                allTextView.forEach { view ->
                    if (view is TextView && view.text.toString() == text) {
                        view.isSelected = true
                    }
                }
            }
        }
        updatePriceLabels()
        findViewById<TextView>(R.id.tvTitle)?.text = houseDetail?.neighborhood?.name
        findViewById<TextView>(R.id.tvNeighbor)?.text = houseDetail?.neighborhood?.name
    }

    /**
     * Splits the facility text on the bar character and drops blank pieces. Example: "|WiFi|Bed|"
     * gives [WiFi, Bed]; a null field gives null, which callers treat as empty.
     */
    private fun getFacilityList(): List<String>? {
        return houseDetail?.facilities?.let { facilities ->
            Regex("\\|").split(facilities, 0).filter {
                !NetUtil.isBlankText(it) && it != "|"
            }
        }
    }

    private fun attachChildFragments() {
        // One transaction replaces all four containers; commit schedules it, so the fragment views
        // are created afterwards.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.photosCtr, photosChildFragment)
        transaction.replace(R.id.ftNearFacility, nearFacilityFragment)
        transaction.replace(R.id.ftNeighborInfo, neighborInfoFragment)
        transaction.replace(R.id.ftMsgCtr, messageFragment)
        transaction.commit()
        // For eligible cards, any earlier header label is removed from the back so indexes stay
        // valid, then one new label is added, so repeated binds keep a single label.
        if (RentHouseCardUtil.isEligibleCard(
                houseDetail?.cardInfo
            )
        ) {
            val photosCtr = findViewById<FrameLayout>(R.id.photosCtr)
            for (i in photosCtr.childCount - 1 downTo 0) {
                if (photosCtr.getChildAt(i) is HouseHeaderLabelView) photosCtr.removeViewAt(i)
            }
            val houseHeaderLabelView = HouseHeaderLabelView(this)
            houseHeaderLabelView.setLabel(houseDetail?.cardInfo?.tag1Text)
            photosCtr.addView(houseHeaderLabelView)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results act. 4098 comes from the editor and reopens the page, and 4099
        // comes from the message-board login. Request code 0, used by the photo viewers and the
        // other logins, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                4098 -> {
                    reopenHouseDetail()
                }
                4099 -> {
                    navigateMessageBoard()
                }
            }
        }
    }
}
