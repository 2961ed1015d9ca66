/*
 * Shows the detail page for one residential area, identified by the "areaId" intent extra.
 * onCreate creates the embedded fragments and starts the detail request. A successful response
 * fills each fragment's arguments, commits them all in one transaction, and starts a timer that
 * turns the photo pager every 5 seconds. Scroll events fade the header between its two icon sets
 * and keep ScrollerTabImpl's tabs in step with the sections. The favorite state comes from the
 * presenter and is toggled by a request that also updates a local count. binding is assigned in
 * uiSetting and must be set before onCreate's body runs. releaseResources stops the timer, drops
 * the fragment references and finishes the screen 400 ms later.
 */
package com.android.app.activity.house.area

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.app.R
import com.android.app.activity.house.PhotosZoomShowActivity
import com.android.app.activity.house.areatype.NeighborApartLayoutFragment
import com.android.app.activity.house.reserve.connect.ConnectOwnerServiceActivity
import com.android.app.activity.message.MessageBoardActivity
import com.android.app.activity.publish.enter.PublishHouseEnterActivity
import com.android.app.activity.set.web.WebActivity
import com.android.app.activity.share.ShareActivity
import com.android.app.databinding.ActivityNeighborDetailBinding
import com.android.app.eventbusobject.FavoriteOpUtil
import com.android.app.eventbusobject.FavoritePermissionHelper
import com.android.app.fragement.NeighborEmbedAdvisersFragment
import com.android.app.fragement.house.AreaIntroduceFragment
import com.android.app.fragement.house.EmbedNeighborHsyRecordFragment
import com.android.app.fragement.house.HouseAreaEmbedFragment
import com.android.app.fragement.house.MsgBoardFragment
import com.android.app.fragement.house.facility.NearFacilityFragment
import com.android.app.fragement.house.graph.PriceGraphFragment
import com.android.app.fragement.house.summary.pagers.HouseSummaryPagersFragment
import com.android.app.module.detail.album.neighbor.NeightborPhotoPagersFragment
import com.android.app.presenter.AreaPresenter
import com.android.app.provider.login.MainLoginCC
import com.android.app.util.FitSystemWindowExtensions
import com.braledex.network.tools.DateUtil
import com.android.lib.utils.Numb
import com.android.lib.view.ListenerScrollView
import com.android.lib.view.NavigateBar
import com.android.lib2.helper.Bundler
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.common.MessageType
import com.alsavia.littlebusiness.databinding.BusinessFrameHouseDetailBottomRaidersBinding
import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding
import com.alsavia.littlebusiness.model.common.NeighborDetail
import com.alsavia.littlebusiness.module.house.detail.shortcut.DetailShortCutParentView
import com.alsavia.littlebusiness.module.neighbor.NeighborMarketEnterView
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.model.NeighborhoodsFavoriteModel
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.base.KnifeTabSelectListener
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.PhotoZoomInterface
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.PhotosEntity
import com.alsavia.nonui.util.URLParam
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.base.UIUtils
import com.alsavia.ui.tab.ScrollerTabImpl
import com.alsavia.ui.tools.CommonCardUtil
import com.alsavia.ui.tools.ViewUtils
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.SetAreaFavouriteRequest
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.thirtydegreesray.dataautoaccess.DataAutoAccess
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.isListNotEmpty
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.resString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Acts as the MVP view for AreaDetailActivityPresenter and receives scroll callbacks from the
 * ListenerScrollView. It gets photo-zoom taps through PhotoZoomInterface and string-keyed commands
 * from other components through action().
 */
class NeighborDetailActivity : CommonMVPActivity<AreaDetailActivityMvp.View, AreaDetailActivityPresenter>(),
    ListenerScrollView.OnScrollChangedListener,
    PhotoZoomInterface,
    AreaDetailActivityMvp.View, CCReactCall<Any?> {
    /**
     * Stays null until a detail request succeeds, so the share, publish and message-board actions
     * check it before reading fields.
     */
    var detail: NeighborDetail? = null
    /**
     * The fragment fields below are created together in onCreate, and only when an intent is
     * present. getNeihgborDetail gives each one its arguments before the single commit.
     * releaseResources sets all of them back to null except advisersFragment and embedFragment.
     */
    var msgBoardFragment: MsgBoardFragment? = null
        private set
    var priceGraphFragment: PriceGraphFragment? = null
        private set
    var photoPagersFragment: NeightborPhotoPagersFragment? = null
        private set
    var nearFacilityFragment: NearFacilityFragment? = null
        private set
    var introduceFragment: AreaIntroduceFragment? = null
        private set
    var embedFragment: HouseAreaEmbedFragment? = null
        private set
    var hsyRecordFragment: EmbedNeighborHsyRecordFragment? = null
        private set

    /**
     * 服务管家
     */
    var advisersFragment: NeighborEmbedAdvisersFragment? = null
        private set
    var summaryFragment: HouseSummaryPagersFragment? = null
        private set
    var apartLayoutFragment: NeighborApartLayoutFragment? = null
        private set

    /**
     * Passed back into NetWaitDialog.create… each time, so the favorite toggle and the delayed
     * scrolls reuse one dialog slot.
     */
    var dialog: NetWaitDialog? = null
    /**
     * The retry layout from the layNavigate ViewStub. It is set on the first failure, and later
     * failures only make it visible again.
     */
    private var inflatedView: View? = null
    /**
     * Handle of the 5-second photo timer started after a successful load. releaseResources cancels
     * it and sets it to null.
     */
    private var scrollFuture: ScheduledFuture<*>? = null
    /**
     * Shared AreaPresenter instance. It holds the loaded detail for openReserveConnect and
     * onPhotoZoom, and releaseResources clears it.
     */
    private var areaPresenter: AreaPresenter? = null
    /**
     * 小区收藏总数
     */
    private var favoriteCount = 0
    /**
     * Read from the intent with a default of 0. A value of 0 makes the favorite click return
     * without sending a request.
     */
    var areaId = 0
        private set
    /**
     * Copy of the detail's photo list with each crtDate reformatted. It supplies the share image
     * and the zoom screen's key list.
     */
    private var photos: ArrayList<PhotosEntity>? = null
    /**
     * Lives inside the inflated error layout, so it stays null until a load has failed at least
     * once.
     */
    var navigateBar: NavigateBar? = null
        private set
    private var shortCutView: DetailShortCutParentView? = null
    private var marketEnterView: NeighborMarketEnterView? = null
    private lateinit var headerBinding: IncludeHouseAreaDetailHeaderBinding
    private lateinit var binding: ActivityNeighborDetailBinding
    private lateinit var raidersBinding: BusinessFrameHouseDetailBottomRaidersBinding
    /**
     * 最后touch时间点 + 3秒
     */
    private var lastTouchTime: Long = 0
    /**
     * Starts false, so the first onScrollChanged call only arms it and does not change the status
     * bar mode.
     */
    private var touchActive = false
    private val tag = "NeighborDetailActivity"
    /**
     * Maps each tab to a section container and follows the scroll position. setupTabs registers
     * the sections.
     */
    private var scrollerTab = ScrollerTabImpl()
    /**
     * Fixed at true. refreshPhotos checks it as one of its gates before turning a page.
     */
    private val scrollEnabled = true

    /**
     * Filled by DataAutoAccess.getData in onCreate and saved again in onSaveInstanceState. After a
     * load, "bottom" scrolls to the message board and "sellingHouses" scrolls to the house
     * summary.
     */
    @JvmField
    @AutoAccess
    var scroll: String? = null

    /**
     * Swaps between two sets of header icons depending on whether the role string contains
     * "ROLE_SPECIALIST;", including the semicolon. The role spacer becomes INVISIBLE in the first
     * case, so it keeps its space, and GONE in the second, so it collapses.
     */
    fun updateRoleVisibility() {
        val roles: String = UserStore.getRoles()
        if (roles.contains("ROLE_SPECIALIST;")) {
            headerBinding.exclusive?.visibility = View.VISIBLE
            headerBinding.exclusive1?.visibility = View.VISIBLE
            headerBinding.ishare?.visibility = View.GONE
            headerBinding.ishare2?.visibility = View.GONE
            findViewById<View>(R.id.layout_role_space).visibility = View.INVISIBLE
        } else {
            headerBinding.exclusive1?.visibility = View.GONE
            headerBinding.exclusive?.visibility = View.GONE
            headerBinding.ishare?.visibility = View.VISIBLE
            headerBinding.ishare2?.visibility = View.VISIBLE
            findViewById<View>(R.id.layout_role_space).visibility = View.GONE
        }
    }

    /**
     * 定时图片刷新线程池
     */
    private val executor = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "areaSingle")
    }

    /**
     * 定时图片刷新
     */
    private var scrollRunnable: Runnable? = Runnable {
        refreshPhotos(this)
    }

    /**
     * Inflates the page binding against the window's content frame and keeps its two included
     * layouts. onCreate, onAttachedToWindow and every click handler use these lateinit bindings,
     * so this must run first.
     */
    override fun uiSetting() {
        FitSystemWindowExtensions.setTranslucentStatusBar(this)
        binding = ActivityNeighborDetailBinding.inflate(layoutInflater, (findViewById<View>(android.R.id.content) as? ViewGroup)!!)
        headerBinding = binding.includeHeader
        raidersBinding = binding.includeSellRaiders
        // 隐藏攻略brick
        if (raidersBinding.root.findViewById<View>(R.id.rl_radier_frame).parent is View) {
            (raidersBinding.root.findViewById<View>(R.id.rl_radier_frame).parent as View).visibility = View.GONE
        }
        // Clicks on these ids are routed to onClick.
        listenClicks(R.id.llayout_parent,
            R.id.tvCollected,
            R.id.imgFavorite,
            R.id.btn_message_board,
            R.id.btn_reserve_for_deal,
            R.id.btn_publish_for_rent,
            R.id.include_bottombar_share)
    }

    /**
     * statusTop is sized to the status bar height once the window exists.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FitSystemWindowExtensions.fitStatusBarHeight(headerBinding.statusTop)
    }

    /**
     * ViewStub.inflate works only once, because the stub removes itself from its parent. The first
     * failure therefore inflates the stub and wires the retry button to repeat the detail request.
     * Later failures only show the saved layout again. The bar's top margin is applied in a post,
     * after layout, so it can read the window's visible frame.
     */
    private fun setupNavigateBar() {
        if (inflatedView == null) {
            val inflateViewGroup = (findViewById<View>(R.id.layNavigate) as ViewStub).inflate()
            if (inflateViewGroup != null) {
                inflatedView = inflateViewGroup.findViewById(R.id.layoutParent)
                val retryAgain = inflateViewGroup.findViewById<View>(R.id.retryAgain)
                retryAgain?.setOnClickListener { getNeihgborDetail(areaId) }
                navigateBar = inflateViewGroup.findViewById(R.id.navigateBar)
                navigateBar?.visibility = View.VISIBLE
                navigateBar?.post { applyWindowTopMargin(this) }
            }
        } else {
            inflatedView?.visibility = View.VISIBLE
        }
    }

    /**
     * On the back key, resources are released before the key is passed on. releaseResources also
     * posts its own finish 400 ms later.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releaseResources()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 初始化Tab栏等
     */
    private fun setupTabs() {
        headerBinding.tabLayout?.tabMode = TabLayout.MODE_SCROLLABLE
        headerBinding.tabLayout?.visibility = View.VISIBLE
        headerBinding.tabLayout?.setSelectedTabIndicatorColor(ResUtil.getColor(R.color.color_FF9900))
        headerBinding.tabLayout?.setTabRippleColor(ColorStateList.valueOf(ResUtil.getColor(R.color.color_FF9900)))
        headerBinding.tabLayout?.setBackgroundColor(ResUtil.getColor(R.color.color_FFFFFF))
        headerBinding.tabLayout?.setTabTextColors(
            ResUtil.getColor(R.color.color_333333),
            ResUtil.getColor(R.color.color_666666)
        )
        headerBinding.tabLayout?.addOnTabSelectedListener(
            object : KnifeTabSelectListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    selectTab(this@NeighborDetailActivity, tab!!.position)
                }
            }
        )
        // At this point the tab strip may hold no tabs, and setSelectTab does nothing when the
        // count is 0.
        setSelectTab(0)
        // Tab滑动处理
        val offset = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 5f)
        scrollerTab.setScrollThreshold(offset)
        scrollerTab.bindViews(binding.scrollView, headerBinding.tabLayout)
        scrollerTab.addTab("", R.id.layout_intro_adviser)
        scrollerTab.addTab("", R.id.layout_advisers)
        scrollerTab.addTab("", R.id.layout_hsy_records)
        scrollerTab.addTab("", R.id.layout_area_embed)
        scrollerTab.addTab("", R.id.layout_apart_layout)
        scrollerTab.addTab("", R.id.layout_trade_offer)
        scrollerTab.addTab("", R.id.layout_near_facilities)
        scrollerTab.addTab("", R.id.layout_house_summary)
        scrollerTab.addTab("", R.id.layout_messagegoard)
    }

    /**
     * The order of these steps matters. Saved fields are restored first. The scroll view's
     * grandparent blocks descendant focus for the first 4 seconds. The tabs and scroll listener
     * are attached before the fragments are created, and the detail and favorite requests start
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataAutoAccess.getData(this, savedInstanceState)
        ViewUtils.blockDescendantFocus(binding.scrollView.parent.parent as ViewGroup)
        binding.scrollView.postDelayed({ adjustParentView(this) }, 4000)
        setupTabs()
        binding.scrollView!!.setOnScrollListener(this)
        areaPresenter = AreaPresenter.getInstance()
        headerBinding.white.visibility = View.VISIBLE
        headerBinding.black.visibility = View.VISIBLE
        updateRoleVisibility()
        if (intent != null) {
            msgBoardFragment = MsgBoardFragment()
            priceGraphFragment = PriceGraphFragment()
            photoPagersFragment = NeightborPhotoPagersFragment()
            nearFacilityFragment = NearFacilityFragment()
            introduceFragment = AreaIntroduceFragment()
            embedFragment = HouseAreaEmbedFragment()
            hsyRecordFragment = EmbedNeighborHsyRecordFragment()
            advisersFragment = NeighborEmbedAdvisersFragment()
            summaryFragment = HouseSummaryPagersFragment()
            apartLayoutFragment = NeighborApartLayoutFragment()
            // A missing extra gives 0. The detail request still runs with that id, but favorite
            // clicks are ignored.
            areaId = intent.getIntExtra("areaId", 0)
            getNeihgborDetail(areaId)
            presenter.loadFavoriteInfo(areaId)
        }
        // 触摸图片后3秒内暂停自动翻页
        photoPagersFragment?.setTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                lastTouchTime = System.currentTimeMillis() + 3000
            } else if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }
            false
        }

        // The market entry is 59 dp wide, placed inside the shortcut container and attached to the
        // activity's delegate. Tapping it goes through onNeighborMarketClick, which asks for login
        // first if needed.
        shortCutView = DetailShortCutParentView(this)
        val enterView = NeighborMarketEnterView(this)
        marketEnterView = enterView
        enterView.addOnClickListener { view -> onNeighborMarketClick(this, view) }
        val params = FrameLayout.LayoutParams(DensityUtils.dp2px(AppConfig.INSTANT.app!!, 59f), FrameLayout.LayoutParams.WRAP_CONTENT)
        shortCutView?.addKKView(marketEnterView, params)
        shortCutView?.attachParentView(getDelegate())

        // Each entry gets a new Bundler because bindRaidersClick adds share fields to the bundle
        // it receives and keeps it for later clicks.
        var raidersParams = Bundler.create()
        raidersParams.putString("title", "青橙买房攻略")
        raidersParams.putString("content", "青橙买房攻略")
        raidersParams.putString("navTitle", "青橙买房攻略")
        bindRaidersClick(findViewById<View>(R.id.llRaidersBuy), raidersParams.build(),
            URL.H5_BLOG_ID_HOUSE_RAIDERS.idToH5Blog()
        )

        raidersParams = Bundler.create()
        raidersParams.putString("title", "青橙卖房攻略")
        raidersParams.putString("content", "谁说卖房一定要找中介")
        raidersParams.putString("navTitle", "青橙卖房攻略")
        bindRaidersClick(findViewById<View>(R.id.llRaidersSell), raidersParams.build(),
            URL.H5_BLOG_ID_HOUSE_RAIDERS_SELL.idToH5Blog())

        raidersParams = Bundler.create()
        raidersParams.putString("title", "青橙交易流程")
        raidersParams.putString("content", "青橙交易流程")
        raidersParams.putString("navTitle", "青橙交易流程")
        bindRaidersClick(findViewById<View>(R.id.llRaidersTrade), raidersParams.build(),
            URL.H5_BLOG_ID_HOUSE_RAIDERS_TRADE.idToH5Blog()
        )
    }

    /**
     * Only the first neighborhood in the result is used, and a status of 1 means the user has
     * favorited it. A null or empty list leaves the count and icons unchanged.
     */
    override fun showNeighborhoodFavorite(resultModel: NeighborhoodsFavoriteModel) {
        if (resultModel.neighborhoods != null && resultModel.neighborhoods!!.isNotEmpty()) {
            val bean = resultModel.neighborhoods!![0]
            favoriteCount = bean.favoritesNum
            updateFavoriteViews(bean.userFavoriteStatus == 1, favoriteCount)
        }
    }

    /**
     * The two header icons and the bottom button share one selected state. onClick reads
     * ivCollect's state as the current favorite flag, so all three must be updated together.
     */
    private fun updateFavoriteViews(isFavored: Boolean, count: Int) {
        headerBinding.ivCollect?.isSelected = isFavored
        headerBinding.ivCollect2?.isSelected = isFavored
        binding.btnCollect?.isSelected = isFavored
        val spanned = CommonCardUtil.formatCountText(count)
        headerBinding.favorNum?.text = spanned
        headerBinding.favorNumBlack?.text = spanned
        binding.btnCollect?.text = if (binding.btnCollect?.isSelected == true) "" else ""
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the parent layout closes the page the same way the back key does.
            R.id.llayout_parent -> {
                releaseResources()
            }

            R.id.tvCollected,
            R.id.imgFavorite -> {
                if (areaId == 0) {
                    return
                }
                if (UserStore.isLogin()) {
                    dialog = NetWaitDialog.createCancelableInActivity(dialog, this)
                    val request = SetAreaFavouriteRequest()
                    // The request asks for the opposite of what ivCollect currently shows, so each
                    // click is a toggle.
                    request.setFlag(!headerBinding.ivCollect!!.isSelected)
                    request.setEntityId(areaId)
                    request.setEntityType(1)
                    ServiceUtils.requestWithParams(request, JsonObject::class.java, object : ResponseListener<JsonObject?> {
                                override fun onSuccessResponse(o: JsonObject?) {
                                    NetWaitDialog.dismissSafely(dialog)
                                    // A bind conflict only shows a tip. The isSuccess check after
                                    // it still decides whether anything changes.
                                    if (FavoritePermissionHelper.isBindConflict(o)) {
                                        FavoritePermissionHelper.showVipTip("关注更多小区。")
                                    }
                                    if (!FavoritePermissionHelper.isSuccess(o)) {
                                        return
                                    }
                                    // ivCollect has not been updated yet, so this matches the flag
                                    // that was sent. For example, unselected with a count of 12
                                    // becomes selected with 13. Unfavoring at a count of 0 leaves
                                    // it at 0.
                                    val isFavoredArea = !headerBinding.ivCollect!!.isSelected
                                    // A local copy of the field that is written back before the
                                    // views update.
                                    var favoriteCount = favoriteCount
                                    if (isFavoredArea) {
                                        favoriteCount++
                                    } else {
                                        if (favoriteCount > 0) {
                                            favoriteCount -= 1
                                        } else {
                                            favoriteCount = 0
                                        }
                                    }
                                    this@NeighborDetailActivity.favoriteCount = favoriteCount
                                    updateFavoriteViews(isFavoredArea, favoriteCount)
                                    // The message reads btnCollect after updateFavoriteViews has
                                    // set it to the new state.
                                    UI.show(if (binding.btnCollect!!.isSelected) "已成功添加关注" else "已成功取消关注")
                                    // Sends the new state and count so other screens can update.
                                    FavoriteOpUtil.sendAreaCollectedMsg(areaId, headerBinding.ivCollect!!.isSelected, favoriteCount)
                                    // The WX bind check runs only after favoriting, not after
                                    // unfavoring.
                                    if (headerBinding.ivCollect!!.isSelected && !UserStore.isIgnoreWXCheck()) {
                                        FavoriteOpUtil.checkWXBind(this@NeighborDetailActivity)
                                    }
                                }

                                override fun onErrorResponse(error: VolleyError) {
                                    NetWaitDialog.dismissSafely(dialog)
                                }
                            })
                } else {
                    // When the user is not logged in, the login screen is opened and the toggle is
                    // not repeated here.
                    MainLoginCC.loginForResult(null, 1001)
                }
            }

            R.id.btn_message_board -> openMessageBoard()
            R.id.btn_reserve_for_deal -> openReserveConnect()
            // Publishing passes the area's id, name and address, and does nothing before the
            // detail has loaded.
            R.id.btn_publish_for_rent -> if (detail != null) {
                val bundle = Bundler.create()
                bundle.putString("neighborId", detail!!.id.toString())
                bundle.putString("areaName", detail!!.name)
                bundle.putString("areaAddress", detail!!.address)
                UI.startActivity(PublishHouseEnterActivity::class.java, bundle.build())
            }

            // The share screen opens even when nothing has loaded. The first photo's key becomes
            // the image, and the title and text are added only when detail is present.
            R.id.include_bottombar_share -> {
                val intent = Intent(this, ShareActivity::class.java)
                if (photos.isListNotEmpty()) {
                    intent.putExtra("image", photos!![0].key)
                }
                if (detail != null) {
                    intent.putExtra("title", String.format(ResUtil.getString(R.string.neighbor_share_title_format), detail!!.name, detail!!.district?.name, detail!!.plate?.name))
                    // The H5 share template is filled with the area id to build the link.
                    val share = URL.H5_NEIGHBOR_SHARE.toH5()
                    val bodyFormat = String.format(share, detail!!.id)
                    var content = detail!!.introduction.toString().replace("".toRegex(), "")
                    intent.putExtra("content", content)
                    intent.putExtra("share", bodyFormat)
                    // 分享者为管家时标记上.
                    if (UserStore.isAdviser()) {
                        content = "$content"
                        intent.putExtra("content", content)
                        intent.putExtra("isHouse", 1)
                        // 添加管家分享标记
                        val param: URLParam = URLParam.fromUrl(bodyFormat)
                        param.addParam("adviserId", UserStore.getId())
                        intent.putExtra("share", param.build())
                    }
                }
                startActivity(intent)
                overridePendingTransition(R.anim.activity_pull_from_bottom, 0)
            }
        }
    }

    /**
     * 问业主
     */
    fun openReserveConnect() {
        val detail = areaPresenter!!.getNeighborDetail()
        if (detail != null) {
            val params = Bundler.create()
            params.putString("house_reserve_from", "from_area_detail")
            params.putInt("areaId_from_areaId", detail.id)
            params.putString("areaName_from_areaDetail", detail.name)
            val bundle = params.build()
            UI.startActivity(ConnectOwnerServiceActivity::class.java, bundle)
            overridePendingTransition(R.anim.activity_pull_from_bottom, 0)
        }
    }

    /**
     * Runs 4 seconds after onCreate to undo the focus block set there.
     */
    private fun adjustParentView(activity: NeighborDetailActivity) {
        ViewUtils.setFocusBeforeDescendants(activity.binding.scrollView.parent.parent as ViewGroup)
    }

    /**
     * Used by scrollToBottomIfRequested after its 300 ms delay.
     */
    private fun scrollToBottom(activity: NeighborDetailActivity) {
        activity.binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Asks the scroll view to show a rectangle the size of the measured view, adding the height of
     * a 16:9 cover when the view is shorter than that. For example, a 1080-pixel-wide screen gives
     * 607. A 400-pixel view then requests 1007 pixels, and an 800-pixel view keeps 800. The final
     * true makes the scroll immediate instead of animated.
     */
    private fun scrollViewToView(view: View?) {
        if (null != view) {
            val rect = Rect()
            rect.right = view.measuredWidth
            rect.bottom = view.measuredHeight
            // 加上按 16:9 计算的封面高度
            val width = DensityUtils.getScreenWidth(this)
            val height = width * 9 / 16
            rect.bottom = if (rect.bottom < height) rect.bottom + height else rect.bottom
            binding.scrollView?.requestChildRectangleOnScreen(view, rect, true)
        }
    }

    /**
     * Called from the executor thread. A tick is skipped when there is no pager, auto-scroll is
     * off, the 3-second touch pause has not ended, or the activity is no longer active. Otherwise
     * the page turn is posted to the main thread because it changes views.
     */
    private fun refreshPhotos(activity: NeighborDetailActivity) {
        val touchPauseOver = System.currentTimeMillis() > activity.lastTouchTime

        if (activity.photoPagersFragment == null || !activity.scrollEnabled || !touchPauseOver || !activity.isActiveState()) {
            return
        }
        // 调用 Handler 在主队列执行更新UI操作
        Handler(activity.mainLooper).post {
            refreshPhotoFragment(activity)
        }
    }

    /**
     * Any exception from showNextPhoto is logged instead of escaping the main-thread message.
     */
    private fun refreshPhotoFragment(activity: NeighborDetailActivity) {
        try {
            activity.photoPagersFragment!!.showNextPhoto()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Called from the tab listener, which runs in its own scope and reaches the activity through
     * this wrapper.
     */
    private fun selectTab(activity: NeighborDetailActivity, index: Int) {
        activity.setSelectTab(index)
    }

    /**
     * A logged-out user is sent to login, and the market is not opened afterwards.
     */
    private fun onNeighborMarketClick(activity: NeighborDetailActivity, view: View?) {
        if (UserStore.isLogin()) {
            activity.presenter.enterNeighborMarket(activity, view)
        } else {
            ICC.loginForResult(null as Fragment?, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DataAutoAccess.saveData(this, outState)
    }

    /**
     * Loads the area detail from the formatted URL. On success it stores the detail, prepares
     * photos, gives every fragment its arguments, commits them, starts the photo timer and handles
     * the scroll request. On failure it shows the retry layout.
     */
    private fun getNeihgborDetail(areaId: Int) {
        val url = String.format(URL.NEIGHBOR_DETAIL.toString(), areaId)
        ServiceUtils.requestAuto(url, String::class.java, object : ResponseListener<String?> {
            override fun onSuccessResponse(response: String?) {
                val model: BaseModel<NeighborDetail> = JSON.parseObject((response ?: "").toString(),
                    object : TypeReference<BaseModel<NeighborDetail>>() {})
                // The generic data can arrive as a raw JSONObject, so it is parsed again into
                // NeighborDetail.
                if ((model.data as Any?) is JSONObject) {
                    model.data = JSON.parseObject(model.data?.toString() ?: "", NeighborDetail::class.java)
                }
                // A response that arrives after the screen is no longer active is dropped.
                if (!isActiveState()) {
                    return
                }
                // A server-side failure shows the retry layout along with the server's errors.
                if (!model.isSuccess()) {
                    setupNavigateBar()
                    UI.show(this@NeighborDetailActivity, model.errors)
                    return
                }
                this@NeighborDetailActivity.detail = model.data
                // Other components read the detail from the presenter, for example
                // openReserveConnect and onPhotoZoom.
                areaPresenter!!.setNeighborDetail(this@NeighborDetailActivity.detail)
                // Each crtDate is read as epoch milliseconds and rewritten as yyyy-MM-dd. The map
                // returns the same entity objects, so detail.photoList, which the pager also
                // receives, gets the rewritten dates too. blockingGet holds the calling thread
                // until every entry is done.
                if (detail?.photoList != null) {
                    val list = Observable.fromIterable(detail!!.photoList)
                        .observeOn(Schedulers.io())
                        .map { entity ->
                            val number: Number = Numb.toLong(entity.crtDate)
                            entity.crtDate = DateUtil.formatDate(Date(number.toLong()), "yyyy-MM-dd")
                            entity
                        }.toList().blockingGet()
                    photos = ArrayList()
                    photos?.addAll(list)
                }
                // The adviser placeholder is hidden half a second after the data arrives.
                val adviserView = findViewById<View>(R.id.layout_get_adviser)
                adviserView?.postDelayed({ adviserView.visibility = View.GONE }, 500)
                if (headerBinding.tvTitle != null) {
                    headerBinding.tvTitle?.text = detail!!.name
                }

                // set param
                run {
                    val args = Bundle()
                    args.putDouble("lat", detail!!.lat)
                    args.putDouble("lon", detail!!.lon)
                    args.putString("areaNameInput", detail!!.name)
                    args.putString("plateName", detail!!.plate?.name)
                    args.putString("districName", detail!!.district?.name)
                    args.putString("loopLine", detail!!.loopLine)
                    args.putString("address", buildAddress())
                    args.putInt("totalNum", Numb.toDouble(detail!!.residenters).toInt())
                    args.putString("manager", detail!!.propertyManager)
                    args.putString("year", detail!!.years.toString())
                    args.putString("type", detail!!.propertyType.toString())
                    val photoKeys = ArrayList<String>()
                    for (photo in detail!!.photoList.orEmpty()) {
                        photoKeys.add(photo.key)
                    }
                    args.putStringArrayList("photos", photoKeys)
                    args.putParcelableArrayList("photosParcle", detail!!.photoList)
                    photoPagersFragment!!.arguments = args
                }
                // set param
                run {
                    val param = Bundler.create()
                    param.putString("", detail!!.id.toString())
                    param.putString("PROCESS_FROM", EmbedNeighborHsyRecordFragment.Type.COMPONENT.toString())
                    val params = param.build()
                    hsyRecordFragment!!.arguments = params
                }
                // set param
                run {
                    val param = Bundler.create()
                    param.putInt("KEY_NEIGHBOR_ID", areaId)
                    param.putBoolean("KEY_EXTEND_FLAG", true)
                    val params = param.build()
                    advisersFragment!!.arguments = params
                }

                // set param
                run {
                    val params = Bundle()
                    params.putInt("totalNum", Numb.toDouble(detail!!.residenters).toInt())
                    params.putString("manager", detail!!.propertyManager)
                    params.putString("year", detail!!.years.toString())
                    params.putString("areaName", detail!!.name)
                    params.putString("plateName", detail!!.plate?.name)
                    params.putString("districName", detail!!.district?.name)
                    params.putString("description", detail!!.introduction)
                    params.putString("loopline", detail!!.loopLine)
                    params.putString("address", buildAddress())
                    params.putInt("", detail!!.id)
                    introduceFragment!!.arguments = params
                }
                // set param
                run {
                    val params = Bundle()
                    params.putDouble("lat", detail!!.lat)
                    params.putDouble("lon", detail!!.lon)
                    params.putString("area", detail!!.name)
                    params.putString("areaId", "" + detail!!.id)
                    nearFacilityFragment!!.arguments = params
                }
                // set param
                embedFragment!!.arguments = Bundler.create().apply {
                    putString("areName", detail!!.name)
                    putInt("areaId", detail!!.id)
                }.build()

                // set param
                run {
                    val params = Bundle()
                    params.putString("name", detail!!.name)
                    params.putString("relationId", detail!!.id.toString())
                    params.putString("graphType", "")
                    params.putInt("durationType", 8)
                    priceGraphFragment!!.arguments = params
                }
                // set summary fragment
                run {
                    val arguments = Bundle()
                    arguments.putInt("areaId", detail!!.id)
                    arguments.putBoolean("areaType", true)
                    arguments.putInt("type", 1)
                    summaryFragment!!.arguments = arguments
                }
                // set apart layout fragment
                run {
                    val tempBundle = Bundler.create().apply {
                        putInt("bundle_key_nbhId", detail!!.id)
                    }.build()
                    apartLayoutFragment!!.arguments = tempBundle
                }

                // The message board is linked to this area through the neighbor message category.
                run {
                    val params = Bundle()
                    params.putString("relationId", detail!!.id.toString())
                    params.putInt("relationType", MessageType.NEIGHBOR.category)
                    msgBoardFragment!!.arguments = params
                }

                // One transaction fills all ten containers, so every fragment has its arguments
                // before it is attached. The photo pager goes into layout_group_items, which is
                // not a registered tab section.
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.layout_messagegoard, msgBoardFragment!!)
                transaction.replace(R.id.layout_trade_offer, priceGraphFragment!!)
                transaction.replace(R.id.layout_house_summary, summaryFragment!!)
                transaction.replace(R.id.layout_group_items, photoPagersFragment!!)
                transaction.replace(R.id.layout_intro_adviser, introduceFragment!!)
                transaction.replace(R.id.layout_advisers, advisersFragment!!)
                transaction.replace(R.id.layout_apart_layout, apartLayoutFragment!!)
                transaction.replace(R.id.layout_area_embed, embedFragment!!)
                transaction.replace(R.id.layout_near_facilities, nearFacilityFragment!!)
                transaction.replace(R.id.layout_hsy_records, hsyRecordFragment!!)
                transaction.commit()
                // The first page turn comes 5 seconds after a successful load, then one every 5
                // seconds.
                scrollFuture = executor.scheduleAtFixedRate(scrollRunnable, 5, 5, TimeUnit.SECONDS)
                // Hides the retry layout if an earlier failure had shown it.
                inflatedView?.visibility = View.GONE
                raidersBinding.root.visibility = View.VISIBLE
                // A non-cancelable wait dialog covers 3 seconds while the fragments fill in, then
                // the page scrolls to the requested section. Other values are ignored.
                if (scroll != null) {
                    if ("bottom" == scroll) {
                        dialog = NetWaitDialog.createNonCancelableInActivity(dialog, this@NeighborDetailActivity)
                        binding.scrollView.postDelayed({
                            NetWaitDialog.dismissSafely(dialog)
                            scrollViewToView(findViewById(R.id.layout_messagegoard))
                        }, 3000)
                    } else if ("sellingHouses" == scroll) {
                        dialog = NetWaitDialog.createNonCancelableInActivity(dialog, this@NeighborDetailActivity)
                        binding.scrollView.postDelayed({
                            NetWaitDialog.dismissSafely(dialog)
                            scrollViewToView(findViewById(R.id.layout_house_summary))
                        }, 3000)
                    }
                }
            }

            // A network failure shows a message and the retry layout, unless the screen is already
            // inactive.
            override fun onErrorResponse(error: VolleyError) {
                if (!isActiveState()) {
                    return
                }
                UI.show(this@NeighborDetailActivity, getString(R.string.resource_load_failure))

                setupNavigateBar()
            }
        })
    }

    /**
     * Appends district and plate only when they are not blank, each after a slash. For example,
     * address A with district B and a blank plate gives A/B.
     */
    private fun buildAddress(): String {
        val builder = StringBuffer()
        builder.append(detail?.address)
        if (NetUtil.isNotBlankText(detail?.district?.name)) {
            builder.append("/").append(detail?.district?.name)
        }
        if (NetUtil.isNotBlankText(detail?.plate?.name)) {
            builder.append("/").append(detail?.plate?.name)
        }
        return builder.toString()
    }

    /**
     * Marks only the custom view at index as selected. Tabs without a custom view are skipped.
     */
    private fun setSelectTab(index: Int) {
        val size = headerBinding.tabLayout.tabCount
        if (size > 0) {
            for (i in 0 until size) {
                val tab = headerBinding.tabLayout?.getTabAt(i)
                useSafely {
                    tab?.customView?.isSelected = i == index
                }
            }
        }
    }

    /**
     * Handles commands sent from other components by name and always returns null. Unknown names
     * and a null name do nothing.
     */
    override fun action(s: String?, bundle: Bundle?): Any? {
        s?.let {
            when (s) {
                "loadMsgBoardFinish" -> {
                    scrollToBottomIfRequested()
                }

                "scrollBottom" -> {
                    when (bundle?.getString("actionType") ?: "") {
                        "tvMessageNumb" -> scrollViewToView(findViewById(R.id.layout_messagegoard))
                        "nowSelling" -> scrollViewToView(findViewById(R.id.layout_house_summary))
                        else -> {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                }

                "METHOD_MESSAGE_NUMB" -> {
                    // The count defaults to 0 without a bundle, and a count of 0 or less shows
                    // only the label. Nothing changes if the button is missing.
                    val numb = bundle?.getInt("numb") ?: 0
                    binding.btnMsg ?: return null
                    binding.btnMsg?.text = Html.fromHtml(
                        resString(R.string.label_messagebord_has) +
                                NetUtil.choose(
                                    numb > 0,
                                    "" + numb + "",
                                    ""
                                )
                    )
                }

                "NAVIGATE_MESSAGE_BOARD" -> {
                    openMessageBoard()
                }

                "setHouseSummary" -> {
                    updateSummary(s, bundle)
                }

                else -> {

                }
            }
        }
        return null
    }

    /**
     * Scrolls to the bottom 300 ms after the call, but only when the intent has scrollBottom set
     * to true.
     */
    fun scrollToBottomIfRequested() {
        if (intent != null && isValid()) {
            val requestScrollBottom = intent.getBooleanExtra("scrollBottom", false)
            if (requestScrollBottom) {
                Handler().postDelayed({ scrollToBottom(this@NeighborDetailActivity) }, 300)
            }
        }
    }

    /**
     * Opens the full message board for the loaded area and does nothing before detail is set.
     */
    fun openMessageBoard() {
        detail ?: return
        val id = detail!!.id.toString()
        if (detail != null && !TextUtils.isEmpty(id)) {
            val intent = Intent(this, MessageBoardActivity::class.java)
            intent.putExtras(MessageBoardActivity.newBundle(id, 2, null))
            startActivity(intent)
        }
    }

    /**
     * 按在售房源数量显示或隐藏房源摘要
     */
    private fun updateSummary(action: String?, bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        // A missing count reads as -1 and is treated like 0. Once hidden, the section's tab is
        // removed, and a later positive count shows the section but does not add the tab back.
        val count = bundle.getInt("count", -1)
        if (count <= 0) {
            findViewById<View>(R.id.layout_house_summary_sign).visibility = View.GONE
            findViewById<View>(R.id.layout_house_summary).visibility = View.GONE
            scrollerTab.removeTab(R.id.layout_house_summary)
        } else {
            findViewById<View>(R.id.layout_house_summary_sign).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_house_summary).visibility = View.VISIBLE
        }
    }

    /**
     * The photo pager's height is the fade distance. For example, with a 600-pixel pager, scrollY
     * 300 gives alpha 0.5, and the status bar turns dark once scrollY passes 450. The tab strip
     * stays hidden until the page has scrolled more than 10 dp.
     */
    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        scrollerTab.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY) // 标签跟随滚动

        // Before the pager has a view, the header is left as it is.
        photoPagersFragment?.let {
            if (it.view == null) {
                return@let
            }
            val height = it.view!!.height
            val currentStateBar = scrollY > height * 3 / 4

            // 导航渐变
            if (touchActive) {
                FitSystemWindowExtensions.setStatusBarDarkMode(this, currentStateBar)
            }

            touchActive = true
            headerBinding.tabLayout?.visibility = NetUtil.choose(scrollY <= DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10f), View.GONE, View.VISIBLE)
            if (scrollY <= height) {
                val alpha = scrollY * 1f / height
                headerBinding.tvTitle?.alpha = alpha
                headerBinding.headerLine?.alpha = alpha
                headerBinding.statusTop?.alpha = alpha
                headerBinding.tabLayout?.alpha = alpha
                headerBinding.white?.alpha = 1 - alpha
                headerBinding.black?.alpha = alpha
                headerBinding.ivCollect?.alpha = alpha
                headerBinding.ivCollect2?.alpha = 1 - alpha
                headerBinding.favorNum?.alpha = 1 - alpha
                headerBinding.favorNumBlack?.alpha = alpha
                headerBinding.ishare?.alpha = alpha
                headerBinding.ishare2?.alpha = 1 - alpha
                headerBinding.exclusive?.alpha = alpha
                headerBinding.exclusive1?.alpha = 1 - alpha
            } else {
                // Past the pager's height, the fade is finished. The alpha checks keep these views
                // from being set again on every later scroll event.
                if (headerBinding.tvTitle?.alpha != 1.0f) {
                    headerBinding.tvTitle?.alpha = 1.0f
                    headerBinding.headerLine?.alpha = 1.0f
                    headerBinding.statusTop?.alpha = 1.0f
                    headerBinding.tabLayout?.alpha = 1.0f
                    headerBinding.black?.alpha = 1.0f
                    headerBinding.favorNumBlack?.alpha = 1.0f
                    headerBinding.ishare?.alpha = 1.0f
                    headerBinding.exclusive?.alpha = 1.0f
                }
                if (headerBinding.white?.alpha != 0.0f) {
                    headerBinding.white?.alpha = 0.0f
                    headerBinding.favorNum?.alpha = 0.0f
                    headerBinding.ishare2?.alpha = 0.0f
                    headerBinding.exclusive1?.alpha = 0.0f
                }
            }
        }
    }

    /**
     * The index starts at the given position and moves to the last photo whose key equals pic. For
     * example, keys a, b, c with pic b and position 0 give index 1. The 8209 request code is the
     * one onActivityResult checks.
     */
    override fun onPhotoZoom(position: Int, pic: String) {
        if (photos.isListNotEmpty()) {
            val i = Intent(this, PhotosZoomShowActivity::class.java)
            var index = position
            val photosUrls = ArrayList<String>()
            for (i1 in 0 until photos!!.size) {
                photosUrls.add(photos!![i1].key)
                if (pic == photosUrls[i1]) {
                    index = i1
                }
            }
            i.putExtra("fromAreaDetail", true)
            i.putExtra("position", index)
            i.putExtra("", pic)
            i.putStringArrayListExtra("photos", photosUrls)
            i.putParcelableArrayListExtra("detailPhotos", photos)
            // The area name is added only when the presenter still holds a detail with a non-empty
            // name.
            val areaName = if (areaPresenter!!.getNeighborDetail() == null) "" else areaPresenter!!.getNeighborDetail().name

            if (CheckUtil.isNotEmpty(areaName)) {
                i.putExtra("areaName", areaName)
            }
            startActivityForResult(i, 8209)
        }
    }

    /**
     * When the zoom screen returns, the pager moves to the position it reports, or 0 when none is
     * given.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8209) {
            if (photoPagersFragment != null && data != null) {
                photoPagersFragment!!.setCurrentPage(data.getIntExtra("position", 0))
            }
        }
    }

    /**
     * Stops any nested scroll in progress and cancels the timer, interrupting a running tick. It
     * shuts down the executor, drops the runnable and most fragment references, and clears the
     * presenter's detail. The finish is posted 400 ms later.
     */
    private fun releaseResources() {
        if (binding.scrollView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.scrollView?.stopNestedScroll()
            } else {
                binding.scrollView?.requestDisallowInterceptTouchEvent(true)
            }
        }
        if (scrollFuture != null) {
            scrollFuture?.cancel(true)
        }
        scrollFuture = null
        executor.shutdownNow()
        scrollRunnable = null
        photoPagersFragment = null
        priceGraphFragment = null
        introduceFragment = null
        nearFacilityFragment = null
        summaryFragment = null
        hsyRecordFragment = null
        apartLayoutFragment = null
        msgBoardFragment = null
        areaPresenter?.clearNeighborDetail()
        Handler(mainLooper).postDelayed({ finishSelf(this@NeighborDetailActivity) }, 400)
    }

    override fun onDestroy() {
        // releaseResources shuts the photo timer down only on the back key and the parent click;
        // a screen ended any other way (recreated, finished elsewhere) shuts it down here.
        executor.shutdownNow()
        super.onDestroy()
    }

    /**
     * Adds the share flag, the share URL and the image to args, then opens the web page on
     * throttled clicks of the view.
     */
    @SuppressLint("CheckResult")
    fun bindRaidersClick(view: View, args: Bundle, url: String?) {
        args.putString("isShare", "1")
        args.putString("share", url)
        args.putString("image", "about_icon.png")
        UIUtils.throttleClicks(view).subscribe { openRaidersWeb(url, this, args) }
    }

    /**
     * The URL is rebuilt through H5TokenSynTools before it is loaded. The raiders args are passed
     * along as extras for the web screen.
     */
    private fun openRaidersWeb(url: String?, activity: NeighborDetailActivity, args: Bundle) {
        val webUrl = H5TokenSynTools.buildSynUrlWithTokens(url.toString())
        val intent = Intent()
        intent.setClass(activity, WebActivity::class.java)
        intent.putExtra("url", webUrl)
        intent.putExtras(args)
        activity.startActivity(intent)
    }

    override fun providePresenter(): AreaDetailActivityPresenter {
        return AreaDetailActivityPresenter()
    }

    override fun layout(): Int {
        return 0
    }

    companion object
}

/**
 * The top of the window's visible frame becomes the bar's top margin. The bar's layout params must
 * be LinearLayout.LayoutParams for the cast to succeed.
 */
private fun applyWindowTopMargin(activity: NeighborDetailActivity) {
    val rect = Rect()
    activity.window!!.decorView.getWindowVisibleDisplayFrame(rect)
    val navigateBar = activity.navigateBar
    if (null != navigateBar) {
        val top = rect.top
        val layoutParams = navigateBar.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, top, 0, 0)
        navigateBar.layoutParams = layoutParams
    }
}

/**
 * Posted by releaseResources so the finish runs 400 ms after cleanup.
 */
private fun finishSelf(activity: NeighborDetailActivity) {
    activity.finish()
}
