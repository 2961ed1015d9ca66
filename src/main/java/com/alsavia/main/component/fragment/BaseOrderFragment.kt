/*
 * Shows one tab of a paginated order list inside a pull-to-refresh layout, with a banner image
 * added as a list footer. Pull-to-refresh and load-more both call loadHouseTour, which posts the
 * tab index, page size and page to the service and passes the parsed response through
 * handleResponse into setData, an empty hook for subclasses. The list adapter calls back into
 * action(), once onActivityCreated sets it as the adapter's reactCall, to open complaint or
 * evaluation web pages, toggle a house favorite or start payment. Results come back through
 * onActivityResult or web-result listeners keyed by request code, and EventBus events deliver the
 * banner, favorite changes and refresh requests.
 */
package com.alsavia.main.component.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AbsListView
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.alibaba.fastjson.JSON
import com.android.lib.fragment.BaseFragment
import com.android.lib.toast.UI
import com.android.lib.utils.ListIndicator
import com.android.lib.utils.Numb
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.littlebusiness.helper.FavoritePermissionHelper
import com.alsavia.littlebusiness.model.BuildingEntityType
import com.alsavia.littlebusiness.model.FavHouseCard
import com.alsavia.littlebusiness.module.customer.timeline.CustomerTimelineOption
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.main.component.activity.PayRentOrderServiceActivity
import com.alsavia.main.component.adapter.BaseOrderAdapter
import com.alsavia.main.component.adapter.CustomerTimelineStateImpl
import com.alsavia.main.component.business.ReserveTipChangeRequest
import com.alsavia.main.component.helper.BannerOpUtil
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.mainInterface.TabOrderInterface
import com.android.app.provider.modelv3.BaseModelV3
import com.alsavia.main.component.model.ReserveOrderCard
import com.alsavia.main.component.model.TabOrderResp
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.URLParam
import com.alsavia.ui.base.IntentResultFragment
import com.alsavia.ui.base.UIUtils
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.findViewById
import com.zenmetor.ui.helper.getStringFromContext
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.scaleByDensity
import com.zenmetor.ui.widgets.applyIoMainSchedulers
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import com.zenmetor.ui.widgets.showNetWaitActivity
import com.zenmetor.ui.widgets.showNetWaitFragment

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

open class BaseOrderFragment : BaseFragment(), BGARefreshLayout.BGARefreshLayoutDelegate, CCReactCall<Any> {
    /**
     * Chooses which empty-list sentence showTipText writes into tipsView.
     */
    enum class TipType {
        WAIT, RESERVE, FINISH
    }

    /**
     * Taken from the parent fragment in onCreateView. While it is null, loadHouseTour sends
     * nothing and the find button does nothing.
     */
    open var tabOrderInterface: TabOrderInterface? = null
    open var listView: ListView? = null
    open var refreshLayout: BGARefreshLayout? = null

    //无网络区域
    open var noNetButton: TextView? = null
    open var noNetView: View? = null
    open var emptyView: View? = null
    open var tipsView: TextView? = null
    open var bannerView: ImageView? = null
    open var bannerUrl: String? = null
    /**
     * Sent as the "tab" form parameter on every list request.
     */
    @JvmField
    var tabIndex: Int = 0
    /**
     * Set only once, from the inflater's context, even if the view is created again.
     */
    private var contextRef: WeakReference<Context>? = null

    private val tag = "BaseOrderFragment"

    /**
     * Page cursor for the list requests. It is reset on pull-to-refresh, and its count is sent as
     * "page".
     */
    open var listIndicator: ListIndicator = ListIndicator.create()

    //banner 区域
    private val bannerArray = arrayListOf("", "")//图片URL，点击链接

    /**
     * Adding a footer makes the ListView wrap its adapter in a HeaderViewListAdapter, which is why
     * the adapter is unwrapped elsewhere in this class. The footer spans the screen width and
     * starts 80 units tall, scaled by density. bannerMsg later resizes it to fit the image.
     */
    private fun initHeaderFooter() {
        val ivBanner = ImageView(context)
        bannerView = ivBanner
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        val width = AppConfig.INSTANT.screenWidth
        val height = 80f.run { scaleByDensity(this, context!!) }
        container.layoutParams = AbsListView.LayoutParams(width, height.toInt())
        listView?.addFooterView(container)
        container.addView(ivBanner)
        // Clicks are throttled so a quick double tap opens the banner link only once.
        UIUtils.throttleClicks(ivBanner).subscribe { onBannerClick(it) }
        // The fetched banner does not come back as a return value; it arrives later as an EventBus
        // event handled by bannerMsg.
        BannerOpUtil.instance.fetchBanner()
    }

    /**
     * timelineOption judges whether a returned web page reported success. position keeps the row
     * index across the web round trip and stays -1 until a web action runs.
     */
    private var timelineOption = CustomerTimelineOption()
    private var position = -1

    /**
     * Dispatches the string actions sent by the adapter. Every branch returns null, and unknown
     * actions are ignored.
     */
    override fun action(action: String?, argument: Bundle?): Any? {
        if (action != null) {
            when (action) {
                "ACTION_NAVIGATE_JS_WEBVIEW" -> {
                    (listView?.adapter as? HeaderViewListAdapter)?.wrappedAdapter.let { adapter ->
                        adapter as? BaseOrderAdapter
                    }?.apply {
                        // Only runs when the unwrapped adapter has data and the fragment is
                        // attached to a context.
                        if (this.data != null && this@BaseOrderFragment.context != null) {
                            // This action requires an argument bundle carrying "position" and
                            // "orderType".
                            val position: Int = argument!!.getInt("position")
                            val orderType : Int = argument.getInt("orderType");
                            val timelineHelper: CustomerTimelineStateImpl = CustomerTimelineStateImpl()
                            // An out-of-range row stops the action without navigating. For
                            // example, with 3 rows, position 3 returns null.
                            if (position >= (data?.size ?: 0)) {
                                return null
                            }
                            // Stored in the field because the result listener runs later and must
                            // find the same row.
                            this@BaseOrderFragment.position = position
                            timelineHelper.bind(orderType, this.data[position])
                            val listener: IntentResultFragment.IntentResultListener = object : IntentResultFragment.IntentResultListener {
                                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                                    when (requestCode) {
                                        // This request code is the one used for the complaint page
                                        // opened below. On success the row is marked
                                        // reportNotCompleted = 1 and the list redraws.
                                        36866 -> {
                                            if (timelineOption.isWebFunctionSuccess(data)) {
                                                //投诉成功，刷新页面
                                                if (listView?.adapter is HeaderViewListAdapter) {
                                                    (((listView?.adapter) as HeaderViewListAdapter).wrappedAdapter as? BaseOrderAdapter)?.apply {
                                                        this@apply.data?.get(this@BaseOrderFragment.position)?.reportNotCompleted = 1
                                                        this@apply.notifyDataSetChanged()
                                                    }
                                                }
                                            }
                                        }
                                        // This request code belongs to the evaluation page. On
                                        // success both the evaluate flags are set to 1 on the
                                        // stored row.
                                        36867 -> {
                                            if (timelineOption.isWebFunctionSuccess(data)) {
                                                //评价成功
                                                if (listView?.adapter is HeaderViewListAdapter) {
                                                    (((listView?.adapter) as HeaderViewListAdapter).wrappedAdapter as? BaseOrderAdapter)?.apply {
                                                        this@apply.data?.get(this@BaseOrderFragment.position)?.evaluateBtn = 1
                                                        this@apply.data?.get(this@BaseOrderFragment.position)?.evaluateCompleted = 1
                                                        this@apply.notifyDataSetChanged()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Complaint takes precedence over evaluation. If the timeline allows
                            // neither, nothing is opened.
                            if (timelineHelper.canComplain()) {
                                val url: String = URL.H5_ADVISER_REPORT.toH5()
                                val urlParam: URLParam = URLParam.fromUrl(url)
                                // The phone and adviser id are added as query parameters only when
                                // they are non-empty.
                                if (CheckUtil.isNotEmpty(UserStore.getPhone())) {
                                    urlParam.addParam("tel", UserStore.getPhone())
                                }
                                if (CheckUtil.isNotEmpty(data[position]?.adviserId)) {
                                    urlParam.addParam("id", data[position]?.adviserId)
                                }
                                val map: HashMap<String, String> = HashMap<String, String>()
                                map.put("url", H5TokenSynTools.buildSynUrlWithTokens(urlParam.build()))
                                map.put("title", ResUtil.getString(R.string.main_complain))
                                WebUtils.navigateJsWebViewForResult(this@BaseOrderFragment, 36866, map, listener )
                            } else if (timelineHelper.canEvaluate()) {
                                // The H5_EVALUATE URL is used as a format string, and the row's
                                // order id fills its placeholder.
                                val url: String = String.format(URL.H5_EVALUATE.toH5(), data[position]?.id)
                                val map: HashMap<String, String> = HashMap<String, String>()
                                map.put("url", H5TokenSynTools.buildSynUrlWithTokens(url))
                                map.put("title", ResUtil.getString(R.string.business_record_visit_list))
                                WebUtils.navigateJsWebViewForResult(this@BaseOrderFragment, 36867, map, listener)
                            }
                        }
                    }
                }
                "action_fav_house" -> {
                    argument?.apply {
                        val card = getParcelable<FavHouseCard>("card")
                        if (card != null) {
                            // Runs after the favorite request. On success it reads the stored
                            // response's data object and hands its "chcbn" and "cns" values to
                            // FavBusinessUtil. The first argument is true when the card was not
                            // collected before the request, meaning the request was an add.
                            val holder = object : Callback<Boolean> {
                                // Callback 的实现类是 Boolean.class
                                override fun onResult(resultJSON: Boolean) {
                                    onCollectResult(resultJSON)
                                }
                                private fun onCollectResult(success: Boolean) {
                                    if (!success || NetUtil.isBlankText(card.favResultJSON)) {
                                        return
                                    }
                                    doTry {
                                        val json = JSON.parseObject(card.favResultJSON)
                                        json?.getJSONObject("data")?.apply {
                                            val collectedHouseNumb = getInteger("chcbn")
                                            val areCollectedFlag = getInteger("cns")
                                            val args =
                                                FavBusinessUtil.buildCollectArgs(Numb.toInt(card.collectStatus)!=1,card.neighborhoodName,
                                                    card.neighborhoodId,collectedHouseNumb,areCollectedFlag)
                                            activity?.let { FavBusinessUtil.onHouseCollected(args, it) }
                                        }
                                    }
                                }
                            }
                            // An empty house id sends no request, and the subscription passed to
                            // add is null.
                            val houseId = card.houseId.orEmpty()
                            val host: Any = this@BaseOrderFragment
                            val subscribe = if (CheckUtil.isEmpty(houseId)) null else {
                                val entity = HashMap<String, String?>()
                                entity["entityId"] = houseId
                                entity["orderType"] = card.businessType.toString()
                                entity["entityType"] = BuildingEntityType.HOUSE.category.toString()
                                // A collectStatus of 1 means the house is already collected, so
                                // the request removes it; any other value adds it.
                                val post = if (Numb.toInt(card.collectStatus) == 1) {
                                    LittleService.service.postForm(entity, LittleService.URL.FAV_REMOVE.toUrl())
                                } else {
                                    LittleService.service.postForm(entity, LittleService.URL.FAV_ADD.toUrl())
                                }
                                // The wait indicator is shown before subscribing. onFavResponse or
                                // responseErr then dismisses it.
                                this@BaseOrderFragment.showNetWaitFragment(true)
                                (host as? AppCompatActivity)?.showNetWaitActivity(true)
                                applyIoMainSchedulers(post)?.subscribe({
                                    onFavResponse(it, holder, card, houseId, true, host)
                                }) { responseErr(it, host, true, holder) }
                            }
                            add(subscribe)
                        }
                    }
                }
                "action_pay" -> {
                    // Opens the payment screen with the order id. onActivityResult refreshes the
                    // list when it returns RESULT_OK.
                    argument?.apply {
                        val intent = Intent()
                        intent.putExtra("id",getString("id"))
                        intent.setClass(context!!, PayRentOrderServiceActivity::class.java)
                        startActivityForResult(intent, 36865)
                    }
                }
            }
        }
        return null
    }

    /**
     * Receives every EventBusJsonObject, the same type onReceiveFavAction subscribes to.
     * BannerOpUtil decides whether the event carries a banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bannerMsg(eventBusJsonObject: EventBusJsonObject) {
        BannerOpUtil.instance.deliverBanner(eventBusJsonObject, object : BannerOpUtil.OnReceiveBanner {
            override fun onBannerReceived(link: String, url: String) {
                // Banners are ignored before the footer exists or when the image URL is empty.
                if (bannerView == null || CheckUtil.isEmpty(url)) {
                    return
                }
                // Index 0 holds the image URL and index 1 holds the click link read by
                // onBannerClick.
                bannerArray[0] = url.orEmpty()
                bannerArray[1] = link.orEmpty()
                bannerView?.apply {
                    val fragment = this@BaseOrderFragment
                    Glide.with(fragment).asBitmap().addListener(
                        object : RequestListener<Bitmap> {
                            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                val bmpWidth = resource?.getWidth() ?: 0
                                val bmpHeight = resource?.getHeight() ?: 0
                                if (bmpWidth > 0 && bmpHeight > 0) {
                                    // Keeps the image's aspect ratio at full screen width. A
                                    // 750×200 bitmap on a 1080-wide screen gives 200×1080/750 =
                                    // 288. The footer container is set to the same height.
                                    val scaledHeight = (bmpHeight.toFloat() * AppConfig.INSTANT.screenWidth / bmpWidth).toInt()
                                    bannerView?.layoutParams?.height = scaledHeight
                                    (bannerView?.parent as? View)?.layoutParams?.height = scaledHeight
                                }
                                // Returning false lets Glide go on and put the bitmap into the
                                // ImageView.
                                return false
                            }

                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                                Timber.e("%s::%s", tag, e?.message)
                                return false
                            }
                        }
                    ).load(url).into(this)
                }
            }
        })
    }

    /**
     * Subclasses override this to bind the response. Failures and non-ok responses pass an empty
     * TabOrderResp instead of null.
     */
    open fun setData(resp: TabOrderResp?) {}

    /**
     * Stops both indicators because this method cannot tell whether a refresh or a load-more
     * started the request.
     */
    fun endRefreshing() {
        refreshLayout?.apply {
            endRefreshing()
            endLoadingMore()
        }
    }

    fun beginRefreshing() {
        if (refreshLayout != null) {
            refreshLayout!!.beginRefreshing()
        }
    }

    /**
     * The first load runs through the refresh layout, which calls
     * onBGARefreshLayoutBeginRefreshing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        beginRefreshing()
    }

    /**
     * The cursor is reset before loading so pull-to-refresh requests the first page. The banner is
     * fetched again as well.
     */
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
        BannerOpUtil.instance.fetchBanner()
        listIndicator.reset()
        loadHouseTour()
    }

    /**
     * Only a RESULT_OK for the payment request code triggers a refresh, and only while isSafe
     * holds.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode){
            Activity.RESULT_OK -> {
                when(requestCode){
                    36865 -> {
                        if (isSafe) {
                            refreshLayout?.beginRefreshing()
                        }
                    }
                }
            }
        }

    }

    /**
     * Returning true tells the layout that loading more has started. It stays in that state until
     * endRefreshing is called.
     */
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
        loadHouseTour()
        return true
    }

    /**
     * Requests a page of 16 orders for this tab at the current cursor. Success goes to
     * onTabOrderJson and failure goes to onTabOrderError.
     */
    fun loadHouseTour() {
        if (tabOrderInterface != null) {
            val map = HashMap<String, String>()
            map["tab"] = tabIndex.toString()
            map["size"] = "16"
            map["page"] = listIndicator.getCount().toString()
            add(DetailService.create().postFormUrl(map, DetailService.URL.LOOK_HOUSE_TOUR.toUrl()),
                {
                    onTabOrderJson(it)
                },
                {
                    onTabOrderError(it)
                }
            )
        }
    }

    private fun onTabOrderJson(json: String) {
        // A null parse result is dropped, so setData is not called for it.
        val resp = JSON.parseObject(json, TabOrderResp::class.java)
        if (resp != null) {
            handleResponse(resp)
        }
    }

    private fun onTabOrderError(e: Throwable) {
        onRequestFailed()
    }

    /**
     * Shows a failure toast, then passes an empty response so subclasses still receive a call.
     */
    open fun onRequestFailed() {
        UI.showToast(R.string.net_request_failure.getStringFromContext(context))
        setData(TabOrderResp())
    }

    open fun handleResponse(resp: TabOrderResp?) {
        // A response that BaseModelV3.respOk rejects is replaced by an empty TabOrderResp, so
        // setData never receives null from here.
        val data = if (!BaseModelV3.respOk(resp)) {
            TabOrderResp()
        }else{
            resp
        }
        setData(data)
    }

    private fun onFindClicked(obj: Any?) {
        if (tabOrderInterface != null) {
            tabOrderInterface!!.refreshOrders()
        }
    }

    /**
     * A null type leaves the current text unchanged.
     */
    fun showTipText(type: TipType?) {
        when (type) {
            TipType.WAIT -> tipsView!!.setText("你目前没有等待上门的房子")
            TipType.RESERVE -> tipsView!!.setText("你目前没有预约中的房子")
            TipType.FINISH -> tipsView!!.setText("你目前没有已结束的房子")
            null -> {}
        }
    }

    //设置异常状态下消息通知
    protected fun updateEmptyState(adapter: BaseOrderAdapter) {
        // A ViewStub can be inflated only once, so the first empty list inflates it and caches the
        // no-network views. Later empty lists just show the cached view again, and non-empty lists
        // hide it. emptyView is hidden in every case.
        if (adapter.data.size == 0) {
            if (noNetView == null) {
                val view = this@BaseOrderFragment.view
                val inflate = view!!.findViewById<ViewStub>(R.id.no_net_viewstub).inflate()
                if (inflate != null) {
                    noNetView = inflate.findViewById(R.id.no_net_view)
                    noNetButton = inflate.findViewById(R.id.no_net_button)
                    if (noNetButton != null) {
                        noNetButton!!.setOnClickListener { onNoNetRetry(it) }
                    }
                }
            } else if (noNetView != null) {
                noNetView!!.visibility = View.VISIBLE
            }
        } else {
            if (noNetView != null) {
                noNetView!!.visibility = View.GONE
            }
        }

        if (emptyView != null) {
            emptyView!!.visibility = View.GONE
        }
    }

    private fun onNoNetRetry(view: View?) {
        loadHouseTour()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered from onCreate to onDestroy, which spans times when no view exists. The
        // subscribers therefore check listView or bannerView before using them.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_base_order, container, false)
        listView = view.findViewById(R.id.listView)
        if (contextRef == null) {
            contextRef = WeakReference(inflater.context)
        }
        // Must run after listView is found, because the banner footer is added to it.
        initHeaderFooter()
        refreshLayout = view.findViewById(R.id.layout_list)
        if (refreshLayout != null) {
            refreshLayout!!.setDelegate(this)
        }
        val holder = BGANormalRefreshViewHolder(context, true)
        if (refreshLayout != null) {
            refreshLayout!!.setRefreshViewHolder(holder)
        }

        emptyView = view.findViewById(R.id.lyEmpty)
        // A new view hierarchy has an uninflated ViewStub, so the cached no-network views are
        // cleared and updateEmptyState will inflate them again.
        noNetView = null
        noNetButton = null
        tipsView = view.findViewById(R.id.tvOrderTips)
        // The parent fragment must implement TabOrderInterface or be null. Any other parent type
        // makes this cast throw.
        tabOrderInterface =this.parentFragment as  TabOrderInterface?

        R.id.btnFind.findViewById<View>(view)?.let { UIUtils.throttleClicks(it).subscribe { onFindClicked(it) } }

        return view
    }

    /**
     * Finds the BaseOrderAdapter, whether it is set directly or wrapped because of the footer, and
     * makes this fragment its reactCall so the adapter's actions reach action(). If no adapter is
     * set yet, nothing is linked.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var adapter: BaseOrderAdapter? = listView?.adapter as? BaseOrderAdapter
        var headerAdapter = listView?.adapter
        if (headerAdapter is HeaderViewListAdapter) {
            headerAdapter?.let { adapterw ->
                if (adapterw.wrappedAdapter is BaseOrderAdapter) {
                    adapter = adapterw!!.wrappedAdapter as BaseOrderAdapter
                }
            }
        }
        adapter?.reactCall = this
    }

    /**
     * Reloads using the current cursor, without resetting listIndicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareRefresh(request: ReserveTipChangeRequest) {
        loadHouseTour()
    }


    /**
     * Updates favorite status and count on matching rows, including the change that onFavResponse
     * itself posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFavAction(event: EventBusJsonObject) {
        FavBusinessUtil.dispatchFavorHouseEvent(event, object : FavBusinessUtil.OnFavoriteReceiver {
            override fun onHouseFavorChanged(houseId: String?, favorNum: Int, isCollect: Boolean) {
                if (listView?.adapter == null) return
                val adapter = listView!!.adapter.let {
                    when (it) {
                        is BaseOrderAdapter -> it
                        is HeaderViewListAdapter -> it.wrappedAdapter as? BaseOrderAdapter ?: return
                        else -> return
                    }
                }
                if (TextUtils.isEmpty(houseId)) return
                adapter.data.forEach {
                    // House ids are compared case-sensitively. Each matching row gets
                    // collectStatus "1" or "0" and the new count as a string, and the list redraws
                    // only while the fragment is added and not being removed.
                    if (houseId.equals(it.houseCardInfo!!.houseId, ignoreCase = false)) {
                        it.houseCardInfo?.collectStatus = (if (isCollect) 1 else 0).toString() + ""
                        it.houseCardInfo?.favoritesNum = favorNum.toString() + ""
                        if (isAdded && !isRemoving) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    /**
     * Opens the click link stored by bannerMsg, with tokens added. Nothing happens if no link has
     * been received.
     */
    private fun onBannerClick(obj: Any?) {
        val url = bannerArray[1]
        if (CheckUtil.isEmpty(url)) {
            return
        }
        val tokenUrl = H5TokenSynTools.buildSynUrlWithTokens( bannerArray[1])
        DetailCC.navigateWeb(tokenUrl, "", "navigate_js_web_view")
    }

    /**
     * 收藏或取消收藏请求成功
     */
    private fun onFavResponse(json: String, callback: Callback<Boolean>, card: FavHouseCard, houseId: String, showWait: Boolean, host: Any) {
        // The membership dialog is shown whenever the response asks for it, whether or not the
        // request succeeded.
        val jsonObject = JSON.parseObject(json)
        if (FavoritePermissionHelper.isVipRequired(jsonObject)) {
            FavoritePermissionHelper.showVipDialog("关注更多房源。")
        }
        val isSuccess = FavoritePermissionHelper.isSuccess(jsonObject)
        if (!isSuccess) {
            if (showWait) {
                (host as? Fragment)?.dismissNetWaitFragment()
                (host as? AppCompatActivity)?.dismissNetWaitActivity()
            }
            callback.onResult(false)
            return
        }
        val next = BaseModel.getNextModel(json)
        // The new count is derived from the card's old state. A collected card with 5 becomes 4, a
        // collected card with 0 stays at 0, and an uncollected card with 5 becomes 6. The change
        // is broadcast to onReceiveFavAction.
        if (next.isSuccess()) {
            val collected = card.collectStatus == "1"
            val favoritesNum = Numb.toInt(card.favoritesNum)
            val count = if (collected) (favoritesNum - 1).coerceAtLeast(0) else favoritesNum + 1
            FavBusinessUtil.postFavorHouseChange(houseId, count, !collected)
        }
        // The response is stored on the card before the callback runs.
        card.favResultJSON = json
        callback.onResult(true)
        if (showWait) {
            (host as? Fragment)?.dismissNetWaitFragment()
            (host as? AppCompatActivity)?.dismissNetWaitActivity()
        }
    }

    /**
     * 收藏或取消收藏请求失败
     */
    private fun responseErr(err: Throwable, host: Any, showWait: Boolean, callback: Callback<Boolean>) {
        // Dismisses the wait indicator, reports failure to the callback (which then returns
        // early), and shows the error text from the throwable as a toast.
        if (showWait) {
            (host as? Fragment)?.dismissNetWaitFragment()
            (host as? AppCompatActivity)?.dismissNetWaitActivity()
        }
        callback.onResult(false)
        val errors = BaseModel.getErrorModel(err).errors
        (host as? Fragment)?.let { Toast.makeText(it.requireActivity(), errors, Toast.LENGTH_SHORT).show() }
        (host as? AppCompatActivity)?.let { Toast.makeText(it, errors, Toast.LENGTH_SHORT).show() }
    }

}
