/*
 * Shows a list of recommended houses for one order id, with a title header on top and a footer
 * below holding raiders content and a no-more-data line. dataSetting reads the order id and
 * registers for events, uiSetting builds the list through initListView and then fetches rows with
 * requestRecommendList. After that, action() lets the host or the adapter refresh the list, open a
 * house or toggle a favorite. Favorite counts change in two places: action_fav posts a new count
 * after a successful request, and onReceiveEvent patches the matching rows when a favorite event
 * arrives. The host activity is reached only through the weak callRef.
 */
package com.alsavia.sell.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HeaderViewListAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.android.lib.utils.Numb
import com.company.lib.ktextension.doIf
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.littlebusiness.helper.FavoritePermissionHelper
import com.alsavia.littlebusiness.model.BuildingEntityType
import com.alsavia.littlebusiness.model.FavHouseCard
import com.alsavia.littlebusiness.module.house.detail.HouseDetailConnectOwnerView
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.sell.R
import com.alsavia.sell.model.SellItemBean
import com.alsavia.sell.module.recommend.RecommendListAdapter
import com.alsavia.sell.provider.SellCC
import com.alsavia.sell.provider.SellService
import com.braledex.network.net.URL
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.findView
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getContextDimension
import com.zenmetor.ui.isListNotEmpty
import com.zenmetor.ui.listSize
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.scaleByDensity
import com.zenmetor.ui.widgets.ExtendListView
import com.zenmetor.ui.widgets.applyIoMainSchedulers
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import com.zenmetor.ui.widgets.showNetWaitActivity
import com.zenmetor.ui.widgets.showNetWaitFragment

import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.topPadding

class SellRecommendListFragment : CommonFragment(), CCReactCall<Any?> {

    /**
     * Keys read from the Bundle given to ACTION_REFRESH_LIST, plus the action name sent to the
     * host after an item opens a detail screen.
     */
    companion object {
        const val KEY_ORDER_ID = "KEY_ORDER_ID"

        const val KEY_HEAD_TYPE = "KEY_HEAD_TYPE"

        const val RECOMMEND_TITLE = "RECOMMEND_TITLE"

        const val KEY_FLAG_RAIDERS_VISIBLE = "KEY_FLAG_RAIDERS_VISIBLE"

        const val TYPE_ITEM_CLICK_DETAIL = "METHOD_RECOMMEND_ITEM_CLICK_DETAIL"
    }

    /**
     * 关联订单的id
     */
    private var orderId: String? = ""

    /**
     * Built in initListView and null until then, so any earlier use through ?. does nothing.
     */
    private var adapter: RecommendListAdapter? = null

    /**
     * headerView is the title row; footerView is only the raiders layout inside the footer, so
     * hiding it leaves the no-more-data text visible.
     */
    private var headerView: View? = null
    private var footerView: View? = null
    /**
     * Keeps a title that arrived before headerView existed, so initListView can apply it.
     */
    private var recommendTitle: String? = ""

    /**
     * 外部传入的列表类型，为 1 时标题居左显示
     */
    private var headType = -1

    /**
     * 展示列表的ListView
     */
    private var listView: ExtendListView? = null

    /**
     * 弱引用
     */
    private var callRef: WeakReference<CCReactCall<*>>? = null

    /**
     * Found inside footerView; it is rebound with the new order id whenever ACTION_REFRESH_LIST
     * brings one.
     */
    private var connectOwnerView: HouseDetailConnectOwnerView? = null

    override fun dataSetting() {
        // Paired with the unregister in onDestroy; registering the same subscriber twice makes
        // EventBus throw.
        EventBus.getDefault().register(this)
        //提出订单号
        getArgs().getString(KEY_ORDER_ID)?.let {
            // A missing key leaves orderId as "", which stops uiSetting from requesting.
            orderId = it
        }
    }

    /**
     * 界面视图布局
     * sell_fragment_recommend_list
     */
    override fun getLayoutId(): Int {
        return R.layout.sell_fragment_recommend_list
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is CCReactCall<*>) {
            // Kept only when the activity implements CCReactCall; otherwise callRef stays null and
            // every host notification through it is skipped.
            callRef = WeakReference(activity as CCReactCall<*>)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so adapter rows can be edited and redrawn directly. Only the two
     * favorite actions are handled, and FavBusinessUtil calls back with the house id and the
     * favored state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusJsonObject) {
        when (EventBusJsonObject.parseAction(event)) {
            "action_house_favorite", "change_favor_house" -> FavBusinessUtil.dispatchFavorHouseEvent(
                event,
                object : FavBusinessUtil.OnFavoriteReceiver {
                    override fun onHouseFavorChanged(
                        houseId: String?,
                        favoritesNum: Int,
                        isFavored: Boolean
                    ) {
                        adapter?.data?.let {
                            for (one in it) {
                                if (one.house_id == houseId) {
                                    // The row's count is parsed, moved by one and floored at zero:
                                    // "0" with isFavored false stays "0", and "4" with true
                                    // becomes "5".
                                    one.favorites_num =
                                        (Numb.toInt(one.favorites_num) + (if (isFavored) 1 else -1)).coerceAtLeast(0)
                                            .toString()
                                    // Because headers and footers were added, the list's adapter
                                    // is a HeaderViewListAdapter, so it is unwrapped before
                                    // notifyDataSetChanged; this runs once for each matching row.
                                    one.collect_status = (if (isFavored) 1 else 0).toString()
                                    ((listView?.adapter as? HeaderViewListAdapter)?.wrappedAdapter as? RecommendListAdapter)?.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * 页面UI
     */
    override fun uiSetting() {
        // The root starts hidden, and initListView makes it visible again once the header, footer
        // and adapter are in place.
        view?.visibility = View.GONE

        listView = findView<ExtendListView>(R.id.recommendList, view)
        initListView()
        // With no order id yet, the list waits for ACTION_REFRESH_LIST to supply one.
        if (CheckUtil.checkNotEmpty(orderId)) {
            requestRecommendList()
        }
    }

    /**
     * 执行页面操作交互
     */
    override fun action(actionName: String?, map: Bundle?): Any? {
        // Entry point for CCReactCall actions from the host or the adapter; it always returns
        // null, and unknown action names fall through.
        when (actionName) {
            "ACTION_ITEM_CLICK" -> {
                val id = map?.getString("id")
                // Without an id, no detail screen opens and the host gets no notification.
                if (CheckUtil.checkEmpty(id))
                    return null

                var intent = Intent()
                // The detail screen is started by a class name looked up from SellCC, with the
                // house id as its only extra.
                intent.setClassName(
                    requireContext(),
                    SellCC.getClazzName("GET_SELL_HOUSE_DETAIL_CLAZZ")
                )
                intent.putExtra("id", id)
                startActivity(intent)
                // The host hears of the click only after startActivity has been called.
                callRef?.get()?.action(TYPE_ITEM_CLICK_DETAIL, null)
            }
            "ACTION_REFRESH_LIST" -> {
                val orderId = map?.getString(KEY_ORDER_ID)
                // A map that is null or lacks the key gives -1, so headType keeps its value.
                val type = map?.takeIf { it.containsKey(KEY_HEAD_TYPE) }?.getInt(KEY_HEAD_TYPE) ?: -1
                val title = map?.getString(RECOMMEND_TITLE)
                // getBoolean gives false for a missing key, so a refresh without the flag hides
                // the raiders footer.
                val flagVisible = map?.getBoolean(KEY_FLAG_RAIDERS_VISIBLE) ?: false

                //设置房源
                if (CheckUtil.checkNotEmpty(orderId)) {
                    // The new id is bound to the footer view before the request, so both use the
                    // same order.
                    this.orderId = orderId
                    connectOwnerView?.dataBind(
                        Pair(
                            this.orderId.toString(),
                            URL.H5_BLOG_ID_HOUSE_RAIDERS.idToH5Blog()
                        )
                    )
                    //开始请求为你推荐的列表数据
                    requestRecommendList()
                }

                //列表类型
                if (type >= 0)
                    // This is set before setHeaderTitle below, so a type of 1 gets the
                    // start-aligned style in the same call; the header sizing in
                    // requestRecommendList also reads it when the response is handled.
                    headType = type

                //设置推荐的标题
                if (!NetUtil.isBlankText(title)) {
                    recommendTitle = title
                    // A blank title skips this, so the earlier title stays.
                    setHeaderTitle(title)
                }

                //设置攻略是否显示
                footerView?.visibility = NetUtil.choose(flagVisible, View.VISIBLE, View.GONE)
            }
            "action_fav" -> {
                // selected is the inverse of flag and decides both the request and the count
                // change: flag false gives collectStatus "1" and FAV_REMOVE, flag true gives "0"
                // and FAV_ADD.
                map?.let {
                    val card = FavHouseCard()
                    val selected = !map.getBoolean("flag")
                    card.collectStatus = if (selected) 1.toString() else 0.toString()
                    card.houseId = map.getString("houseId") ?: ""

                    // Count and neighborhood data are copied from the row only when position is
                    // inside the list; otherwise the card keeps its defaults.
                    if (map.getInt("position") < adapter?.data.listSize()) {
                        val item = adapter!!.data.get(map.getInt("position")) as SellItemBean
                        card.favoritesNum = item.favorites_num
                        card.neighborhoodId = item.neighborhood_id
                        card.neighborhoodName = item.neighborhood_name
                    }
                    val onResult = { flag: Boolean -> Unit
                    }
                    val callback = object : Callback<Boolean> {
                        override fun onResult(result: Boolean) {
                            onResult.invoke(result)
                        }
                    }
                    val houseId = card.houseId ?: ""
                    // An empty house id stops here, before any wait dialog or request.
                    if (CheckUtil.checkEmpty(houseId))
                        return null
                    val param = HashMap<String, String?>().apply {
                        put("entityId", houseId)
                        put("orderType", card.businessType.toString())
                        put("entityType", BuildingEntityType.HOUSE.category.toString())
                    }
                    val request = if (selected) {
                        LittleService.service.postForm(
                            param,
                            LittleService.URL.FAV_REMOVE.toUrl()
                        )
                    } else {
                        LittleService.service.postForm(
                            param,
                            LittleService.URL.FAV_ADD.toUrl()
                        )
                    }
                    // Shows the wait dialog, which each path in the subscription below dismisses
                    // through dismissNetWaitFragment.
                    this.showNetWaitFragment(true).apply { (this@SellRecommendListFragment as? AppCompatActivity)?.let { it.showNetWaitActivity(true) } }
                    applyIoMainSchedulers(request)?.subscribe({
                        val model = JSON.parseObject(it)
                        // The VIP dialog can show and the handler still goes on to the success
                        // check.
                        if (FavoritePermissionHelper.isVipRequired(model)) {
                            FavoritePermissionHelper.showVipDialog("关注更多房源。")
                        }
                        if (!FavoritePermissionHelper.isSuccess(model)) {
                            (this@SellRecommendListFragment).dismissNetWaitFragment()
                            callback.onResult(false)

                            return@subscribe
                        }
                        // There are two checks: the permission helper's verdict, then the nested
                        // model's success. The count is posted only when both pass, while
                        // callback.onResult(true) runs even if the second fails.
                        val suc = BaseModel.getNextModel(it).isSuccess()
                        if (suc) {
                            val isFavor = card.collectStatus == "1"
                            // Example: flag false with favoritesNum "5" removes the favorite and
                            // posts 4 with favored false; flag true with "0" adds it and posts 1
                            // with favored true.
                            val newCount =
                                Numb.toInt(card.favoritesNum).let { if (isFavor) (it - 1).coerceAtLeast(0) else it + 1 }
                            FavBusinessUtil.postFavorHouseChange(houseId, newCount, !isFavor)
                        }
                        callback.onResult(true)
                        card.favResultJSON = it
                        (this@SellRecommendListFragment).dismissNetWaitFragment()
                        (this@SellRecommendListFragment as? AppCompatActivity)?.let { activity -> activity.dismissNetWaitActivity() }
                    }, {
                        (this@SellRecommendListFragment).dismissNetWaitFragment()
                        (this@SellRecommendListFragment as? AppCompatActivity)?.let { activity -> activity.dismissNetWaitActivity() }
                        callback.onResult(false)
                        // The error text taken from the throwable is shown in a short toast.
                        val errorString = BaseModel.getErrorModel(it).errors
                        Toast.makeText(requireActivity(), errorString, Toast.LENGTH_SHORT).show()
                        (this@SellRecommendListFragment as? AppCompatActivity)?.let { activity ->
                            Toast.makeText(activity, errorString, Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            }
        }
        return null
    }

    /**
     * 请求推荐列表
     */
    private fun requestRecommendList() {
        // Fetches recommend_houses for the current orderId through the fragment's add() helper,
        // then fills the adapter and sizes the header according to headType.
        add(
            SellService.getService().getUrl(
                SellService.URL.SELL_RECOMMEND_HOUSES.toUrl(), hashMapOf(
                    "orderId" to orderId.toString()
                )
            ), Consumer {
                var result = it
                val model = BaseModel.getNextModel(result)
                if (model.isSuccess()) {
                    // The list sits under data.recommend_houses; a failed model leaves the adapter
                    // and header untouched.
                    val objData = JSON.parseObject(model.data.toString())
                    JSON.parseArray(objData?.getJSONArray("recommend_houses")?.toString(), SellItemBean::class.java)
                        ?.let {
                            // refreshData replaces the rows before the emptiness check, so the
                            // check sees the new data.
                            adapter?.refreshData(it)

                            if (adapter?.data.isListNotEmpty()) {
                                headerView?.visibility = View.VISIBLE
                                // Type 1 keeps the height that setHeaderTitle measured; other
                                // types get a fixed 60dp header.
                                doIf(headType != 1) {
                                    headerView?.layoutParams?.let {
                                        it.height = DensityUtils.dp2px(
                                            AppConfig.INSTANT.app!!,
                                            60f
                                        )
                                    }
                                }

                                // This local callRef is a CC bundle carrying the root view's id;
                                // this.callRef below is the field holding the host activity.
                                val callRef = CCBundle.create(
                                    "METHOD_PUBLISH_CARD_DETAIL_REMOVE_TAB"
                                )
                                    .putSerializable(
                                        "id",
                                        view?.id
                                    ).build()
                                // After each non-empty response, the host is told through
                                // CCReactManager which view now has results.
                                CCReactManager.safeInvoke(context, callRef, this.callRef?.get())
                            } else {
                                // An empty result hides the header, which stays in the list for later
                                // results; headers other than type 1 go back to zero height.
                                headerView?.visibility = View.GONE
                                if (headType != 1) {
                                    headerView?.layoutParams?.height = 0
                                }
                            }

                        }
                }
            })
    }

    /**
     * 初始化列表
     */
    private fun initListView() {
        view?.visibility = View.VISIBLE

        listView?.setExtendState(true)

        // Inflated without a parent, so it gets explicit AbsListView params below before being
        // added to the list.
        headerView = LayoutInflater.from(context).inflate(
            R.layout.sell_recommend_list_header, null
        )
        headerView?.visibility = View.GONE
        // Applies any title stored in recommendTitle before the header existed.
        setHeaderTitle(recommendTitle)

        val attrs =
            AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                0.getContextDimension(context).toInt()
            )
        headerView?.layoutParams = attrs
        headerView?.setBackgroundColor(resources.getColor(R.color.bg_global))
        // Header and footer are added before the adapter is set, the order older ListView versions
        // require. This also makes listView.adapter a HeaderViewListAdapter, which onReceiveEvent
        // unwraps.
        listView?.addHeaderView(headerView)
        val linearLayout = LinearLayout(context)
        footerView = LayoutInflater.from(context).inflate(
            R.layout.business_frame_house_detail_bottom_raiders, null
        )
        // The footer's owner view is bound with the order id known at this point, which may still
        // be "".
        findView<HouseDetailConnectOwnerView>(R.id.sellConnectOwnerView, footerView)?.apply {
            connectOwnerView = this
            dataBind(Pair(orderId.toString(), URL.H5_BLOG_ID_HOUSE_RAIDERS.idToH5Blog()) )
        }

        val textView = TextView(context)
        textView.setBackgroundColor(resources.getColor(R.color.bg_global))
        val param = createMatchWrapParams()
        // The text row takes a fixed height from 40 through getContextDimension instead of the
        // wrap height from createMatchWrapParams.
        param.height = 40.getContextDimension(context).toInt()
        textView.layoutParams = param
        textView.text = getString(R.string.list_no_more_data)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.gravity = Gravity.CENTER
        linearLayout.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.WRAP_CONTENT
        )
        linearLayout.orientation = LinearLayout.VERTICAL

        // The raiders view sits above and the no-more-data text below, inside one vertical footer.
        linearLayout.addView(footerView)
        linearLayout.addView(textView)
        listView?.addFooterView(linearLayout)
        listView?.setFooterDividersEnabled(false)
        adapter = RecommendListAdapter(context!!)
        listView?.adapter = adapter
        // The adapter gets this fragment as its callback, which gives it access to action().
        adapter?.setCallback(this)
    }

    /**
     * 设置标题
     */
    private fun setHeaderTitle(title: String?) {
        //如果标题为空
        if (NetUtil.isBlankText(title)) {
            return
        } else {
            // Until initListView runs, the title is only stored; after that it goes straight into
            // the header text.
            if (headerView == null) {
                recommendTitle = title
            } else {
                headerView?.findViewById<TextView>(R.id.tvRecommendTitle)?.text = title
            }

            // The type-1 style hides the side lines, aligns the title to the start with 16 padding
            // on three sides, sets white backgrounds and recomputes the header height from the
            // text.
            if (headType == 1) {
                //隐藏两边的线条
                headerView?.findViewById<View>(R.id.vLeftLine)?.visibility = View.GONE
                headerView?.findViewById<View>(R.id.vRightLine)?.visibility = View.GONE

                headerView?.findViewById<TextView>(R.id.tvRecommendTitle)?.apply {
                    //取消父布局的居中方式
                    (parent as? LinearLayout)?.gravity = Gravity.NO_GRAVITY

                    leftPadding = scaleByDensity(16f, requireContext()).toInt()
                    rightPadding = scaleByDensity(16f, requireContext()).toInt()
                    topPadding = scaleByDensity(16f, requireContext()).toInt()

                    (layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = 0
                        weight = 100f
                        marginEnd =
                            scaleByDensity(0f, requireContext()).toInt()
                        marginStart =
                            scaleByDensity(0f, requireContext()).toInt()
                        topMargin =
                            scaleByDensity(
                                10f,
                                requireContext()
                            ).toInt()
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                    // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the text's
                    // natural height with the padding, margins and size set above.
                    measure(0, 0)

                    with(measuredHeight) {
                        headerView?.layoutParams?.apply {
                            // The header height is that height plus 46 scaled by density; a 50 px
                            // text height gives 50 plus the scaled 46.
                            height = this@with + scaleByDensity(46f, requireContext()).toInt()
                        }
                    }
                    setBackgroundColor(this@SellRecommendListFragment.resources.getColor(R.color.bg_white))
                }

                headerView?.setBackgroundColor(resources.getColor(R.color.bg_white))
            }
        }
    }

    /**
     * Used only for the no-more-data text, whose height is then overwritten.
     */
    private fun createMatchWrapParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
