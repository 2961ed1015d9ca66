/*
 * Shows a list of recommended rental houses for an order id, with a title header and a footer.
 * dataSetting reads the order id from the arguments and registers with EventBus; uiSetting builds
 * the list through setupListView, then loads if an id is present. The host can call
 * action("ACTION_REFRESH_LIST") to pass a new order id, header type and title, which reloads and
 * restyles the header. Favorite changes arrive two ways: EventBus events patch matching beans, and
 * the adapter's ACTION_FAV operation starts a toggle request. headerView, headType and
 * recommendTitle are shared by loading and header styling.
 */
package com.alsavia.app.rent.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alsavia.app.rent.R
import com.alsavia.app.rent.RentHouseDetailActivity
import com.alsavia.app.rent.helper.RentFavoriteUtil
import com.alsavia.app.rent.item.bean.RentItemBean
import com.alsavia.app.rent.provider.RentService
import com.alsavia.littlebusiness.module.house.detail.HouseDetailConnectOwnerView
import com.alsavia.littlebusiness.module.house.detail.HouseDetailHtmlDescription
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.braledex.network.net.URL
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.base.list.KKAdapter
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.base.list.uiinter.UiOperate
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.findViewById
import com.zenmetor.ui.helper.getAppDimension
import com.zenmetor.ui.helper.getContextDimension
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.scaleByDensity
import com.zenmetor.ui.widgets.ExtendListView
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import com.zenmetor.ui.widgets.showNetWaitFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.topPadding
import java.lang.ref.WeakReference

/**
 * 租房 - 推荐房源列表
 */
class RentRecommendListFragment : CommonFragment(), CCReactCall<Any?>, UiOperate {

    private var headerView: View? = null
    /**
     * Type 1 gives the styled header (no side lines, padded title, height from font metrics); any
     * other value gets a fixed height when results exist and zero height otherwise.
     */
    private var headType: Int = 0
    /**
     * Holds the title until headerView exists, and is reused by action so a header type change can
     * restyle with the last title.
     */
    private var recommendTitle: String? = null
    private var listView: ExtendListView? = null
    private var adapter: KKAdapter? = null
    private var connectOwnerView: HouseDetailConnectOwnerView? = null
    /**
     * Set only when the host context implements CCReactCall, so every use goes through safe calls
     * and is skipped otherwise; the weak reference keeps the fragment from holding the host alive.
     */
    private var callbackRef: WeakReference<CCReactCall<*>>? = null

    /**
     * Both load paths check this is non-empty before calling loadRecommendHouses.
     */
    private var orderId: String? = null

    override fun getLayoutId(): Int = R.layout.rent_fragment_recommend_list

    override fun dataSetting() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        val args: Bundle = getArgs()
        val orderIdArg = args.getString("KEY_ORDER_ID")
        // A missing key leaves orderId unchanged, which is null on first creation.
        if (orderIdArg != null) {
            orderId = orderIdArg
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CCReactCall<*>) {
            callbackRef = WeakReference(context)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusJsonObject) {
        // Only these two favorite actions are handled; other events are ignored.
        when (EventBusJsonObject.parseAction(event)) {
            "action_house_favorite", "change_favor_house" -> {
                RentFavoriteUtil.dispatchFavoriteEvent(event, object : RentFavoriteUtil.FavCallback {
                    override fun onFavoriteChanged(relationId: String, favoritesNum: Int, collected: Boolean) {
                        // Every bean whose houseId equals relationId is updated, and the adapter
                        // is refreshed once per match. For example, favoritesNum 5 with collected
                        // true sets the count to 5 and collectStatus to 1.
                        adapter?.beans?.forEach { bean ->
                            val rentBean = bean as? RentItemBean
                            if (rentBean != null && rentBean.houseId == relationId) {
                                rentBean.favoritesNum = favoritesNum
                                rentBean.collectStatus = if (collected) 1 else 0
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                })
            }
        }
    }

    override fun uiSetting() {
        view?.visibility = View.GONE
        listView = R.id.recommendList.findViewById(getView()) as ExtendListView?
        setupListView(listView)
        // Without an order id the list stays empty until action supplies one.
        if (CheckUtil.isNotEmpty(orderId)) {
            loadRecommendHouses()
        }
    }

    private fun loadRecommendHouses() {
        val service = RentService.createService()
        val url = RentService.URL.RENT_RECOMMEND_HOUSES.toUrl()
        val params = HashMap<String, String>()
        // Called only after callers check that orderId is not empty.
        params["orderId"] = orderId.toString()
        add(service.getUrl(url, params)) { data ->
            val model = BaseModel.getNextModel(data)
            if (model.isSuccess()) {
                val resObject: JSONObject? = JSON.parseObject("${model.data}")
                val array = resObject?.getJSONArray("recommend_houses")
                val list = JSON.parseArray(array?.toString(), RentItemBean::class.java)
                if (list != null) {
                    val beansTemp = ArrayList<KKBean>()
                    beansTemp.addAll(list)
                    // An empty result leaves the adapter's earlier beans in place.
                    if (beansTemp.isNotEmpty()) {
                        adapter?.setBeans(beansTemp)
                        adapter?.notifyDataSetChanged()
                    }
                    if (beansTemp.isNotEmpty()) {
                        headerView?.visibility = View.VISIBLE
                        if (headType != 1) {
                            // Type 1 keeps the height already computed by updateRecommendTitle.
                            headerView?.layoutParams?.height = 60.getAppDimension().toInt()
                        }
                        // After a non-empty load, the host is told through CCReactManager, with
                        // this fragment's root view id under "id".
                        val ccBundle = CCBundle.create("METHOD_PUBLISH_CARD_DETAIL_REMOVE_TAB")
                        ccBundle.putSerializable("id", view?.id)
                        CCReactManager.safeInvoke(
                            context,
                            ccBundle.build(),
                            callbackRef?.get()
                        )
                    } else {
                        // With no recommendations, the header stays in the list but is hidden, and
                        // headers other than type 1 go back to zero height.
                        headerView?.visibility = View.GONE
                        if (headType != 1) {
                            headerView?.layoutParams?.height = 0
                        }
                    }
                }
            }
        }
    }

    /**
     * Headers and footers are attached here before setAdapter, so this must run before
     * loadRecommendHouses fills the adapter.
     */
    private fun setupListView(listView: ExtendListView?) {
        view?.visibility = View.VISIBLE
        listView?.setExtendState(true)

        // 新增头部
        headerView = LayoutInflater.from(context).inflate(R.layout.rent_recommend_list_header, null)
        // The header starts at zero height and hidden, so it takes no space until a load shows it.
        val params = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            0.getContextDimension(context).toInt()
        )
        headerView?.layoutParams = params
        headerView?.setBackgroundColor(resources.getColor(R.color.bg_global))
        // Applies a title that arrived before the header was inflated.
        updateRecommendTitle(recommendTitle)
        headerView?.visibility = View.GONE
        // Clicks on the header reach the item listener, but it only acts when the clicked view is
        // a KKView with a bean.
        listView?.addHeaderView(headerView, null, true)

        // 尾部
        val connectView = LayoutInflater.from(context).inflate(R.layout.rent_bottom_service_tips, null)
        val ownerView = R.id.rentConnectOwnerView.findViewById(connectView) as HouseDetailConnectOwnerView?
        connectOwnerView = ownerView
        // Hidden here; action binds it with the order id later.
        ownerView?.visibility = View.GONE

        val descriptionView = TextView(context)
        // Leaves bottom padding at zero so the text sits directly above the "no more data" footer.
        val padding = scaleByDensity(16.0f, context!!).toInt()
        descriptionView.setPadding(padding, padding, padding, 0)
        descriptionView.setTextAppearance(context, R.style.style_font_3_sub)
        descriptionView.setBackgroundColor(resources.getColor(R.color.bg_global))
        descriptionView.text = resources.getString(R.string.house_detail_bottom_tips)
        descriptionView.textSizeDimen = R.dimen.font_7
        HouseDetailHtmlDescription().bindDescription(descriptionView, BusinessType.RENT.category)

        val footerView = TextView(context)
        footerView.setBackgroundColor(resources.getColor(R.color.bg_global))
        footerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            40.getContextDimension(context).toInt()
        )
        footerView.text = resources.getString(R.string.list_no_more_data)
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        footerView.gravity = android.view.Gravity.CENTER

        val footerLayout = LinearLayout(context)
        footerLayout.orientation = LinearLayout.VERTICAL
        footerLayout.layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
        // The owner contact view and description text are added only inside
        // RentHouseDetailActivity; elsewhere the footer holds only the end-of-list text.
        if (getActivity() is RentHouseDetailActivity) {
            footerLayout.addView(connectView, createMatchWrapParams())
            footerLayout.addView(descriptionView, createMatchWrapParams())
        }
        footerLayout.addView(footerView)

        listView?.addFooterView(footerLayout)
        listView?.setFooterDividersEnabled(false)

        adapter = KKAdapter(context)
        // Routes item UI operations from the adapter to operate().
        adapter?.setUiOperate(this)
        listView?.setAdapter(adapter)
        listView?.setOnItemClickListener { parent, view, position, id ->
            val kkView = view as? KKView
            val item = kkView?.bean
            if (item != null) {
                val intent = Intent()
                intent.setClass(requireContext(), RentHouseDetailActivity::class.java)
                // The clicked bean is passed to the detail screen as JSON, with the recommend flag
                // set, and the host is then notified of the click.
                val json = JSON.toJSONString(item)
                intent.putExtras(RentHouseDetailActivity.buildDetailArgs(json))
                intent.putExtra("KEY_FLAG_RECOMMEND_DATA", true)
                startActivity(intent)
                callbackRef?.get()?.action("METHOD_RECOMMEND_ITEM_CLICK_DETAIL", null)
            }
        }
    }

    private fun updateRecommendTitle(recommendTitle: String?) {
        // A blank title returns before any styling, so type 1 styling is also skipped until a
        // non-blank title is given.
        if (NetUtil.isBlankText(recommendTitle)) {
            return
        }
        val title = recommendTitle

        // The title is stored only while there is no header; once the header exists it goes
        // straight to the TextView.
        if (headerView == null) {
            this.recommendTitle = title
        } else {
            headerView?.findViewById<TextView>(R.id.tvRecommendTitle)?.text = title
        }

        // Type 1 hides the side lines, left-aligns the title with 16 padding on three sides and
        // gives it the full row weight.
        if (headType == 1) {
            headerView?.findViewById<View>(R.id.vLeftLine)?.visibility = View.GONE
            headerView?.findViewById<View>(R.id.vRightLine)?.visibility = View.GONE

            headerView?.let { headerView ->
                headerView.findViewById<TextView>(R.id.tvRecommendTitle)?.let { textView ->
                    val linearLayout = textView.parent as? LinearLayout
                    linearLayout?.gravity = android.view.Gravity.NO_GRAVITY

                    val context = context!!
                    (textView as View).topPadding = scaleByDensity(16.0f, context).toInt()
                    textView.rightPadding = scaleByDensity(16.0f, context).toInt()
                    (textView as View).leftPadding = scaleByDensity(16.0f, context).toInt()

                    (textView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = 0
                        weight = 100.0f
                        marginEnd = scaleByDensity(0.0f, context).toInt()
                        marginStart = scaleByDensity(0.0f, context).toInt()
                        topMargin = scaleByDensity(10.0f, context).toInt()
                    }

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    textView.measure(0, 0)
                    val fontMetrics = textView.paint.fontMetrics
                    // Header height is one text line plus 42 scaled units. For example, a 22 px
                    // top-to-bottom font span with scaleByDensity(42f) giving 126 makes the header
                    // 148 px tall.
                    val height = (fontMetrics.bottom - fontMetrics.top).toInt() + scaleByDensity(42.0f, context).toInt()

                    headerView.layoutParams?.height = height
                    textView.setBackgroundColor(resources.getColor(R.color.bg_white))
                }
            }

            headerView?.setBackgroundColor(resources.getColor(R.color.bg_global))
        }
    }

    private fun createMatchWrapParams(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Only "ACTION_REFRESH_LIST" is handled, and the result is always null.
     */
    override fun action(t: String?, bundle: Bundle?): Any? {
        when (t) {
            "ACTION_REFRESH_LIST" -> {
                val orderIdArg = bundle?.getString("KEY_ORDER_ID")
                // A bundle that is null or lacks KEY_HEAD_TYPE gives -1, so headType keeps its
                // value.
                val headTypeArg = bundle?.takeIf { it.containsKey("KEY_HEAD_TYPE") }?.getInt("KEY_HEAD_TYPE") ?: -1
                val titleArg = bundle?.getString("RECOMMEND_TITLE")
                // An empty order id skips both the owner view binding and the reload.
                if (CheckUtil.isNotEmpty(orderIdArg)) {
                    orderId = orderIdArg
                    connectOwnerView?.dataBind(Pair(orderId.toString(), URL.H5_BLOG_ID_HOUSE_RAIDERS_RENT.idToH5Blog()))
                    loadRecommendHouses()
                }
                // headType is set in this same call, before updateRecommendTitle styles the
                // header.
                if (headTypeArg >= 0) {
                    headType = headTypeArg
                }
                // A blank title keeps the stored one, and updateRecommendTitle still runs so a new
                // header type can restyle.
                if (!NetUtil.isBlankText(titleArg)) {
                    recommendTitle = titleArg
                }
                updateRecommendTitle(recommendTitle)
            }
        }
        return null
    }

    /**
     * Only Bundle targets whose "ccBundle_action" is "ACTION_FAV" are handled; the bean comes from
     * the bundle's "beanJson" rather than the adapter's list.
     */
    override fun operate(token: UiOperate.Token?, operate: UiOperate.Operate?) {
        (operate?.getTarget() as? Bundle)?.let { bundle ->
            when (bundle.getString("ccBundle_action")) {
                "ACTION_FAV" -> {
                    val beanJson = bundle.getString("beanJson")
                    JSON.parseObject(beanJson, RentItemBean::class.java)?.let { beanPo ->
                        onFavoriteClick(beanPo)
                    }
                }
            }
        }
    }

    /**
     * If showNetWaitFragment returns null, the safe call skips evaluating toggleFavorite, so no
     * request is sent. The current collect status and count are sent as strings, and a missing
     * houseId becomes "".
     */
    private fun onFavoriteClick(beanPo: RentItemBean) {
        val dialog = showNetWaitFragment()
        dialog?.add(
            RentFavoriteUtil.toggleFavorite(
                this@RentRecommendListFragment,
                beanPo.houseId ?: "",
                beanPo.collectStatus.toString(),
                beanPo.favoritesNum.toString(),
                object : Callback<Boolean> {
                    override fun onResult(t: Boolean) {
                        // The dialog is dismissed for both true and false results; in this file,
                        // list beans change only in onReceiveEvent.
                        this@RentRecommendListFragment.dismissNetWaitFragment()
                    }
                },
                false
            )
        )
    }
}
