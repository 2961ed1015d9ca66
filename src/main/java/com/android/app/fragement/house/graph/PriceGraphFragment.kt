/*
 * Shows a price-trend chart for a house or a neighborhood, chosen by the graphType argument.
 * onFragmentCreated reads the arguments and calls initViews, which wires the chart callbacks and
 * starts the first load through applyPriceState and loadPrice. The presenter answers through
 * showHousePrice, and renderPrice fills the chart through the old-graph presenter's fillGraph
 * callback. The loading flag is set before each request and cleared in showHousePrice, so only one
 * request runs at a time. Clicks on the header or title go through navigateDetail, which checks
 * login and permission before opening the full-screen graph activity.
 */
package com.android.app.fragement.house.graph

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.ListPopupWindow
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.android.app.R
import com.android.app.activity.house.area.NeighborDetailActivity
import com.android.app.databinding.FragementPriceGraphBinding
import com.android.app.provider.login.MainLoginCC
import com.android.lib.utils.Numb
import com.android.lib.view.price.PriceGraphView
import com.alsavia.littlebusiness.common.bindDetailTitle
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.littlebusiness.helper.VipInterceptor
import com.alsavia.littlebusiness.module.property.inquiry.PropertyInquiryModel
import com.alsavia.main.component.modelv3.HousePrice
import com.alsavia.main.component.module.house.graph.GraphAreaInfoItemBean
import com.alsavia.main.component.module.house.graph.PriceGraphActivity
import com.alsavia.main.component.module.house.graph.PriceGraphOldPst
import com.alsavia.main.component.module.house.graph.PriceGraphPst
import com.alsavia.main.component.mvp.MainMvp
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.alsavia.ui.toVisibility
import com.braledex.network.store.UserStore
import com.zenmetor.ui.CommonMVPFragment
import com.zenmetor.ui.getClassName
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.listSize
import com.zenmetor.ui.orDash
import com.zenmetor.ui.toSafeInt
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 价格走势.
 *
 * 功能 : 根据type将相应id传递,拉取数据后显示.
 */

class PriceGraphFragment : CommonMVPFragment<MainMvp.IPriceGraphView, PriceGraphPst<MainMvp.IPriceGraphView>>(),
    MainMvp.IPriceGraphView {

    private lateinit var vBind: FragementPriceGraphBinding
    private lateinit var vHeader: IncludeDetailModuleTitleBinding

    /**
     * Read from the arguments in onFragmentCreated and passed on to loadPrice and gotoActivity;
     * unset until then.
     */
    private var relationId: String? = null
    /**
     * Passed to fillGraph as its owner flag.
     */
    private var owner: Boolean = false
    //切换价格走势类型, 拉取所需要资源, house顺路房 nbh小区.
    private var graphType: String = "house"
    /**
     * Set by loadPrice and cleared by showHousePrice whether or not data arrived, so a later load
     * can start.
     */
    private val loading: AtomicBoolean = AtomicBoolean(false)
    private var yearOptions = arrayOf("一年", "四年", "八年")
    /**
     * Worked out when the fragment object is built, so the application in AppConfig.INSTANT must
     * already be set; 16dp as pixels, handed to the chart in initViews.
     */
    private val padding = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 16f).toFloat()
    /**
     * Shared by the chart's refresh callback (prices 1-3, year, month, forecast flag) and
     * renderPrice (names, price4); each one rebinds areaInfoView, so fields set by the other stay
     * in place.
     */
    private val graphAreaInfo = GraphAreaInfoItemBean()
    private val priceTitleFormat =
        "价格走势<font color='#888888'><small><small>&#8197;(%s)</small></small></font>"
    /**
     * Read as a Parcelable and only passed on to the next activity.
     */
    private var permission: PropertyInquiryModel? = null

    /**
     * Needs vBind and vHeader from onCreateView and the argument fields from onFragmentCreated, so
     * it must run after both.
     */
    fun initViews() {
        if (arguments != null) {
            if ("非住宅" == getArgs().getString("useType")) {
                vHeader.tvH1title.text = Html.fromHtml(
                    String.format(priceTitleFormat, "非住宅&#8197;${R.string.gos.getAppString()}")
                )
            }
            // The source is compared ignoring case, so any spelling of Dfy keeps the bottom tips;
            // a missing source hides them.
            if (!"Dfy".equals(getArgs().getString("source"), true)) {
                vBind.priceGraphBottomTipsTextView.visibility = View.GONE
            }
        }

        // Hidden for neighborhood graphs; otherwise the refresh callback writes the selected year
        // and month into it.
        val tvYearMonth = view?.findViewById<TextView>(R.id.tvHouse挂牌Price)
        if (tvYearMonth != null) {
            setVisibilityByType(tvYearMonth, graphType)
        }
        val tvMore = view?.findViewById<TextView>(R.id.tv_more)
        tvMore?.setOnClickListener(::onTitleClick)
        if (tvMore != null) {
            // Index 2 of compoundDrawables is the right-hand drawable; setCompoundDrawables uses
            // the bounds as given, so setting them to 12dp fixes the icon size.
            val drawable = tvMore.compoundDrawables[2]
            val size = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f)
            drawable?.setBounds(0, 0, size, size)
            tvMore.setCompoundDrawables(null, null, drawable, null)
        }

        vBind.priceGraphView.setSupperParentPadding(padding)

        vBind.priceGraphView.setRefreshInf { isForeCast, gray, blue, red ->
        }

        vBind.priceGraphView.setRefreshInf(object : PriceGraphView.AbsRefreshPrice() {
            override fun onRefreshDetail(
                isForeCast: Boolean,
                gray: String?,
                blue: String?,
                red: String?,
                title: String?
            ) {
                graphAreaInfo.price1 = formatPrice(gray.toString(), false)
                graphAreaInfo.price2 = formatPrice(blue.toString(), false)
                graphAreaInfo.price3 = formatPrice(red.toString(), false)
                // The presenter splits the point's title into a year and a month pair, used both
                // for the info view and for the label such as 2023年5月.
                val yearMonth = presenter.getYearMonth(title)
                graphAreaInfo.year = yearMonth.first
                graphAreaInfo.month = yearMonth.second
                graphAreaInfo.isForeCast = isForeCast
                vBind.areaInfoView.dataBind(graphAreaInfo)
                tvYearMonth?.text = String.format("%s年%s月", yearMonth.first, yearMonth.second)
            }
        })

        //强引导价格预测, root Login Click.
        vBind.priceGraphView.setForecastClickCall(::onLoginClick)

        //图形下方招领像点击获取相应价格数据进行相应渲染.
        vBind.priceGraphView.setTrianglePopupClickCall(::onPointClick)

        val adapter = ArrayAdapter(context!!, R.layout.array_adapter_list_item, yearOptions)
        val listPopupWindow = ListPopupWindow(context!!)
        listPopupWindow.setAdapter(adapter)
        listPopupWindow.setModal(true)
        listPopupWindow.width = ListPopupWindow.WRAP_CONTENT
        listPopupWindow.height = ListPopupWindow.WRAP_CONTENT
        val subtitle: View = vHeader.subtitle
        // The first call finds no tag on the subtitle, so it starts the first load and tags it
        // with 2; the null triangle means no color is set.
        applyPriceState(subtitle, null, 2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Throws if the base class returns no view; vHeader must be assigned here before initViews
        // or the header setup uses it.
        vBind = FragementPriceGraphBinding.bind(v!!)
        vHeader = vBind.headerBinding
        // The %s is filled with a string resource, so the title renders as the main text followed
        // by the same text in small gray type.
        val title = String.format(priceTitleFormat, R.string.gos.getAppString())
        bindDetailTitle(vHeader, Html.fromHtml(title),
            "查看小区8年挂牌价及历史成交价",
            true, ::onHeaverClick)
        val params = vHeader.icArrow.layoutParams
        params.width = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f)
        params.height = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f)
        vHeader.icArrow.setImageResource(R.drawable.arrow_r_12_1)
        vHeader.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            DensityUtils.sp2px(AppConfig.INSTANT.app!!, 12f).toFloat())
        (vHeader.subtitle.layoutParams as LinearLayout.LayoutParams).rightMargin = 0
        return v
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        relationId = getArgs().getString("relationId")
        // The elvis keeps the default "house" when the argument is missing.
        graphType = getArgs().getString("graphType") ?: graphType
        owner = getArgs().getBoolean("isOwner", owner)
        permission = getArgs().getParcelable("EXTRA_SUPER_PERMISSION")
        // These labels replace the field's defaults before initViews runs; 12, 48 and 96 months
        // become 1, 4 and 8 years.
        yearOptions = arrayOf(
            toChineseYears(12) + "年",
            toChineseYears(48) + "年",
            toChineseYears(96) + "年")
        initViews()
    }

    private fun formatPrice(str: String, showUnit: Boolean): String {
        return "" + Numb.toDouble(str)
    }

    override fun showPriceError(type: Int, id: String?) {
        // Any type other than HOUSE or NEIGHBOR opens nothing.
        if (type == AreaRangeType.HOUSE.mt) {
            //跳转房源详情页.
            val it = Intent()
            it.setClassName(context!!, HouseDetailActivity::class.getClassName())
            it.putExtra("id", id)
            startActivity(it)
        } else if (type == AreaRangeType.NEIGHBOR.mt) {
            //跳转小区详情页.
            val it = Intent()
            it.setClassName(context!!, NeighborDetailActivity::class.getClassName())
            // The neighborhood screen takes the id as an Int under areaId, while the house screen
            // takes the raw string under id.
            it.putExtra("areaId", id.toString().toSafeInt())
            startActivity(it)
        }
    }

    private fun gotoActivity() {
        val intent = Intent(context, PriceGraphActivity::class.java)
        intent.putExtra("graphType", graphType)
        intent.putExtra("relationId", relationId)
        intent.putExtra("EXTRA_SUPER_PERMISSION", permission)
        // The full-screen graph always opens with duration type 8, whatever duration is loaded
        // here.
        intent.putExtra("durationType", 8)
        intent.putExtra("KEY_NHB_NAME", getArgs().getString("name"))
        intent.putExtra("KEY_ROOM_INFO", getArgs().getString("KEY_ROOM_INFO"))
        startActivity(intent)
    }

    /**
     * Read from the arguments on each access, with false when the key is absent.
     */
    private val isSensitive: Boolean
        private get() = getArgs().getBoolean("sensitive", false)

    /**
     * A logged-out user gets the login screen with request code 1001 instead; a sensitive graph
     * opens only when the permission dialog reports both result and state as true.
     */
    private fun navigateDetail() {
        if (UserStore.isLogin()) {
            if (isSensitive) {
                VipInterceptor.elevationPermissionDialog("查看历年价格走势。",
                    resources,
                    this@PriceGraphFragment.childFragmentManager,
                    object : VipInterceptor.UserPermissionsCheckCallback {
                        override fun checkResult(result: Boolean, state: Boolean) {
                            if (result && state) {
                                // This static flag is set before the activity is started.
                                HouseDetailActivity.initFragments = true
                                gotoActivity()
                            }
                        }
                    })
            } else {
                gotoActivity()
            }
        } else {
            ICC.loginForResult(this, 1001)
        }
    }

    override fun providePresenter(): PriceGraphPst<MainMvp.IPriceGraphView> {
        return PriceGraphPst()
    }

    /**
     * Integer division turns months into whole years: 48 gives 4, and 18 gives 1 before the
     * Chinese numeral is made.
     */
    private fun toChineseYears(duration: Int): String {
        return Numb.toChineseNumber(duration / 12)
    }

    private fun setVisibilityByType(view: View, str: String) {
        view.visibility = toVisibility(str != "nbh")
    }

    /**
     * The trigger's tag holds the last duration type loaded, so a repeat call with the same type
     * returns early and sends no request.
     */
    private fun applyPriceState(trigger: View, triangle: View?,
                                durationType: Int) {
        if ((loading.get())) {
            val now = trigger.tag
            if (now != null && !loading.get()) {
                applyPriceState(trigger, triangle, now as Int)
            }
        } else {
            if (trigger.tag != null && trigger.tag == durationType) {
                // 已加载的不用再次加载.
                return
            }
            // The id goes through toString, so a null relationId is sent as the text "null".
            loadPrice((graphType == "nbh"), relationId.toString())
            trigger.tag = durationType
        }
        (triangle as? TextView)?.setTextColor(ResUtil.getColor2(R.color.ffffffff))
    }

    private fun renderPrice(price: HousePrice) {
        // The response may arrive after the view is gone; isSafe guards every use of vBind below.
        if (!isSafe()) return
        vBind.priceWaitLayout.visibility = View.GONE

        // fillGraph splits the response into district, plant and neighbor series and works out the
        // Y range and ticks, then hands them to this lambda.
        presenter.getOldGraphPst<PriceGraphOldPst>()
            .fillGraph(price, true, owner) {
            district, plant, neighbor, hsSellingPoints, dealPricePoints, marketPricePoints, tickValues, minValue, maxValue ->
                val graphView = vBind.priceGraphView
                graphView.setTitle1(neighbor.title)
                graphView.setRedPoints(neighbor.points)
                graphView.setBlueTitle(plant.title)
                graphView.setBluePoints(plant.points)
                graphView.setTitle2(district.title)
                graphView.setGreyPoints(district.points)
                graphAreaInfo.name_1 = district.title.orDash()
                graphAreaInfo.name_2 = plant.title.orDash()
                graphAreaInfo.name_3 = neighbor.title.orDash()
                graphAreaInfo.name_4 = "本房"
                //房源标记显示的参数.
                graphAreaInfo.price4 = hsSellingPoints.lastOrNull {
                    Numb.toInt(it.price) > 0
                }?.price ?: "0"
                vBind.areaInfoView.dataBind(graphAreaInfo)
                // The house marker is drawn only when there are listing points.
                if (hsSellingPoints.listSize() > 0) (vBind.priceGraphView.setHouseMark(hsSellingPoints))
                // With no deal points the more link's text reads 放大查看.
                if (dealPricePoints.isEmpty()) {
                    view?.findViewById<TextView>(R.id.tv_more)?.text = "放大查看"
                }

                val rowTitles = ArrayList<String>()
                // Row titles are cag followed by ctg2; cag must be non-null here or this throws,
                // and a null ctg2 adds nothing.
                rowTitles.addAll(price.cag!!)
                price.ctg2?.let { rowTitles.addAll(it) }
                // For example, 5 cag labels and 2 ctg2 labels give 7 row titles, and setHideXRSize
                // below gets 2.
                vBind.priceGraphView.setRowTitle(rowTitles)
                vBind.priceGraphView.setPriceRange(minValue, maxValue, tickValues)
                vBind.priceGraphView.setHideXRSize(price.ctg2.listSize())
                // The chart gets the current login state on each render, for the forecast click
                // handled by onLoginClick.
                vBind.priceGraphView.setLogin(UserStore.isLogin())
                // Redraws once, after all series, titles and the range are set.
                vBind.priceGraphView.invalidate()
            }
    }

    private fun loadPrice(isNhb: Boolean, id: String) {
        // A second call while a request is running is ignored, and the wait layout stays up until
        // showHousePrice clears it.
        if (loading.get()) return
        loading.set(true)
        vBind.priceWaitLayout.visibility = View.VISIBLE
        presenter.loadGraph(graphType, id)
    }

    private fun onHeaverClick(view: View?) {
        navigateDetail()
    }

    private fun onTitleClick(view: View?) {
        navigateDetail()
    }

    private fun onLoginClick(view: View?) {
        MainLoginCC.login()
    }

    /**
     * The tapped widget's tag is read as a Bundle; if it is missing or another type, both ids are
     * empty strings and the request still goes out.
     */
    private fun onPointClick(widget: View) {
        val pair = widget.tag as? Bundle
        //房源id
        val roomId = pair?.getString("selected_point_id").orEmpty()
        //小区id.
        val nhbId = pair?.getString("selected_ngh_id").orEmpty()
        presenter.requestGraph(roomId, nhbId, null, null)
    }

    /**
     * Called by the presenter when a load ends; a null result only hides the wait layout, and only
     * while the view is usable.
     */
    override fun showHousePrice(housePrice: HousePrice?) {
        if (housePrice != null) {
            renderPrice(housePrice)
        } else if (isSafe()) {
            vBind.priceWaitLayout.visibility = View.GONE
        }
        loading.set(false)
    }

    /**
     * The layout that onCreateView binds to FragementPriceGraphBinding.
     */
    override fun fragmentLayout(): Int {
        return R.layout.fragement_price_graph
    }
}
