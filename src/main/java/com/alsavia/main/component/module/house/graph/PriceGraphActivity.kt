/*
 * Shows a landscape price-trend chart for a house or neighborhood and lets the user switch between
 * three time ranges. dataSetting reads the intent extras, picks the starting tab and asks the
 * presenter to load the graph. The presenter answers through showHousePrice, and the old-graph
 * presenter then splits that data into district, plant and neighbor series plus house, deal and
 * market points, which bindChartData pushes into the PriceGraphView. Touching the chart reports
 * back through onRefreshDetail, which fills the shared areaInfo bean and the month label.
 * typeIndex is saved across recreation and restored in onCreate.
 */
package com.alsavia.main.component.module.house.graph

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.support.v4.app.Fragment
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.android.lib.utils.Numb
import com.android.lib.view.price.PriceGraphView
import com.alsavia.littlebusiness.module.house.detail.SellHouseDetailPst
import com.alsavia.littlebusiness.module.property.inquiry.PropertyEnterPst
import com.alsavia.littlebusiness.module.property.inquiry.PropertyInquiryModel
import com.alsavia.littlebusiness.module.property.inquiry.PropertyTransactionInquireFragment
import com.alsavia.main.component.model.PriceTrendCalModel
import com.alsavia.main.component.modelv3.HousePrice
import com.alsavia.main.component.mvp.MainMvp
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.ui.WrapActivity
import com.alsavia.ui.widget.text.CustomClickableSpan
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainActivityPriceGraphBinding
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.mgr.UI
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.getClassName
import com.zenmetor.ui.listSize
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.orDash
import com.zenmetor.ui.parseIntOrZero
import org.jetbrains.anko.append
import kotlin.math.max

/**
 * Acts as the price-graph view for its presenter and as the click listener for the close button,
 * which is registered through listenClicks.
 */
class PriceGraphActivity : CommonMVPActivity<MainMvp.IPriceGraphView, PriceGraphPst<MainMvp.IPriceGraphView>>(),
    MainMvp.IPriceGraphView, View.OnClickListener {
    private val tag = "PriceGraphActivity"
    private lateinit var vBind: MainActivityPriceGraphBinding

    private var inquiryModel: PropertyInquiryModel? = null
    /**
     * Starts at the screen height and is only recomputed when a tab is selected in onTabSelected.
     */
    private var graphWidth: Int = AppConfig.INSTANT.screenHeight
    private var relationId: String? = null
    /**
     * Index of the selected range tab; it selects an entry from rangeOptions and is the value
     * saved and restored across recreation.
     */
    private var typeIndex = 0
    /**
     * Duration code from the intent. dataSetting maps 1, 4 and 8 to tabs 0, 1 and 2.
     */
    private var durationType = 1
    private var graphType: String = "house"

    /**
     * Pixel sizes worked out from dp when the activity is constructed, so AppConfig.INSTANT.app
     * must already be set or the !! throws.
     */
    private val commonSizeSmall = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10f).toFloat()
    private val commonSizeLarge = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 11f).toFloat()

    /**
     * One bean shared by bindChartData, which fills in the names and this house's price, and
     * onRefreshDetail, which fills in the three prices and the month; both rebind it to
     * graphAreaInfo.
     */
    private var areaInfo = GraphAreaInfoItemBean()
    /**
     * Indexed by tab position and passed to presenter.setDistant, so tab 2 uses 96.
     */
    private val rangeOptions = arrayOf(12, 48, 96)

    override fun uiSetting() {
        vBind.tvTitle?.also { tvTitle ->
            val nPossessionBrief = SpannableStringBuilder()
            nPossessionBrief.append(Html.fromHtml("价格走势&#8197;"))
            // AbsoluteSizeSpan takes pixels, so the 13dp size is converted first, and the
            // unit-price suffix is drawn smaller and grey after the main title.
            nPossessionBrief.append(
                R.string.sell_unit_price.getAppString().toString(),
                ForegroundColorSpan(Color.parseColor("#888888")),
                AbsoluteSizeSpan(DensityUtils.dp2px(AppConfig.INSTANT.app!!, 13f))
            )
            tvTitle.text = nPossessionBrief
        }
        vBind.areaBrief?.also { areaBrief ->
            areaBrief.highlightColor = Color.TRANSPARENT
            // LinkMovementMethod is what lets the CustomClickableSpan below receive taps, and the
            // transparent highlight stops the tapped text from being tinted.
            areaBrief.movementMethod = LinkMovementMethod.getInstance()
        }
        vBind.areaBrief?.also { areaBrief ->
            val nPossessionBrief = SpannableStringBuilder()
            nPossessionBrief.append(intent?.getStringExtra("KEY_NHB_NAME"))
            nPossessionBrief.append("\n")
            val roomInfo = intent?.getStringExtra("KEY_ROOM_INFO") ?: ""
            nPossessionBrief.append(roomInfo, AbsoluteSizeSpan(DensityUtils.sp2px(AppConfig.INSTANT.app!!, 10f)))
            nPossessionBrief.append("\n")
            val model = inquiryModel
            val action = PropertyEnterPst.getInstance()
            nPossessionBrief.append(
                action.getActionLabel(model),
                CustomClickableSpan(R.color.font_blue.getAppColor(), 12f, true) {
                    // Checks super permission first and stores the result on the model, then
                    // fetches the inquiry URL and opens it in WrapActivity as a
                    // PropertyTransactionInquireFragment titled by the bundle.
                    val pass: () -> Unit = {
                        add(SellHouseDetailPst.getInstance().checkSuperPermission(true) { isSuper ->
                            model?.isSupper = isSuper
                            action.fetchInquiryUrl(model) { url ->
                                val bundle = Bundle()
                                bundle.putString("KEY_FRAGMENT_TITLE", "示例网查成交")
                                bundle.putString("KEY_MAIN_URL", url)
                                bundle.putString("KEY_FRAGMENT_NAME", PropertyTransactionInquireFragment::class.getClassName())
                                UI.instance.startActivity(this@PriceGraphActivity, WrapActivity::class.java, bundle)
                            }
                        })
                    }
                    // Logged-in users go straight to the inquiry, others are asked to log in first
                    if (UserStore.isLogin()) {
                        pass.invoke()
                    } else {
                        ICC.loginForResult(nPossessionBrief as? Fragment, 0)
                    }
                }
            )
            areaBrief.text = nPossessionBrief
        }
        ResUtil.getDrawable2(R.drawable.icon_graph_circle_fix).also {
            val app = AppConfig.INSTANT.app!!
            // The circle icon is 15.2dp wide and runs from 2dp to 29.2dp vertically, so it is
            // 27.2dp tall and shifted 2dp down next to the text.
            it.setBounds(0, DensityUtils.dp2px(app, 2f), DensityUtils.dp2px(app, 15.2f), DensityUtils.dp2px(app, 29.2f))
            vBind.areaBrief?.setCompoundDrawables(it, null, null, null)
        }

        listenClicks(R.id.tvClose)
        // Tints the close arrow with the blue font colour and sizes it to an 11dp square for the
        // right side of tvClose.
        val drawable = ResUtil.getTintedDrawable(R.drawable.arrow_white_close, R.color.font_blue)
        drawable.setBounds(
            0, 0, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 11f), DensityUtils.dp2px(AppConfig.INSTANT.app!!, 11f)
        )
        vBind.tvClose?.also {
            it.setCompoundDrawables(null, null, drawable, null)
        }

        // Applies the current graphWidth before any tab change, so the first layout uses the
        // screen height.
        vBind.priceView?.layoutParams?.also { it.width = graphWidth }
        vBind.tabNavigate?.setSelected(typeIndex)
        vBind.tabNavigate?.setSelectedListener { parent, view, position -> onTabSelected(parent, view, position) }
        vBind.graphAreaInfo?.setCommonSizes(commonSizeSmall, commonSizeLarge)
        vBind.priceView?.setRefreshInf(object : PriceGraphView.AbsRefreshPrice() {
            override fun onRefreshDetail(forecast: Boolean, grayText: String?, yellowText: String?, blueText: String?, time: String?) {
                // The gray, yellow and blue texts become price1, price2 and price3; price1 lines
                // up with name_1 (the district title), which bindChartData draws as the grey
                // series.
                areaInfo.price1 = presenter.formatPrice(grayText.toString(), false)
                areaInfo.price2 = presenter.formatPrice(yellowText.toString(), false)
                areaInfo.price3 = presenter.formatPrice(blueText.toString(), false)
                // The presenter splits the touched time into a year and month pair, and the same
                // pair is used for both the info bean and the month label.
                val yearMonth = presenter.getYearMonth(time)
                areaInfo.year = yearMonth.first
                areaInfo.month = yearMonth.second
                areaInfo.isForeCast = forecast
                vBind.graphAreaInfo?.dataBind(areaInfo)
                vBind.tvSelectedMonth?.text = "${yearMonth.first}年${yearMonth.second}月"
            }
        })
        vBind.priceView?.setForecastClickCall { view -> onLoginClick(view) }
        vBind.priceView?.setTrianglePopupClickCall { view -> onTrianglePopupClick(view) }

        // compoundDrawables returns null when there is no start drawable, so firstOrNull then
        // passes null on to setCompoundDrawables; otherwise the drawable is set back with its new
        // 14x10dp bounds.
        findViewById<TextView>(R.id.tvSameNeighborhoodPrice)?.also { view ->
            view.compoundDrawables.firstOrNull()?.also { drawable ->
                val iconWidth = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 14f)
                val iconHeight = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10f)
                drawable.setBounds(0, 0, iconWidth, iconHeight)
            }.also {
                view.setCompoundDrawables(it, null, null, null)
            }
        }
        findViewById<TextView>(R.id.tvOtherHousePrice)?.also { view ->
            val dimens = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f)
            view.compoundDrawables.firstOrNull()?.also { drawable ->
                drawable.setBounds(0, 0, dimens, dimens)
            }.also {
                view.setCompoundDrawables(it, null, null, null)
            }
            if (graphType == "nbh") {
                view.text = "小区房源单价"
            }
            view.setTextIfNeighborhood(graphType, "小区房源单价")
        }
        findViewById<TextView>(R.id.tvThisHousePrice)?.also { view ->
            val dimens = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f)
            view.compoundDrawables.firstOrNull()?.also { drawable ->
                drawable.setBounds(0, 0, dimens, dimens)
            }.also {
                view.setCompoundDrawables(it, null, null, null)
            }
            // The legend text includes a grey small note set through inline HTML; for the nbh
            // graph type this legend entry is hidden.
            view.text = Html.fromHtml("本房挂牌单价<font color='#888888'><small>(房东挂牌或改价的当月价格)</small></font>")
            view.hideIfNeighborhood(graphType)
        }
    }

    private fun onTrianglePopupClick(view: View) {
        // The chart puts the selected point's ids in a Bundle on the view tag; if the tag or a key
        // is missing, an empty string is sent instead.
        val bundle = view.tag as? Bundle
        val pid = bundle?.getString("selected_point_id") ?: ""
        val nid = bundle?.getString("selected_ngh_id") ?: ""
        presenter.requestGraph(pid, nid, null, null)
    }

    private fun onLoginClick(view: View) {
        ICC.loginWithType(this, "LOGIN")
    }

    /**
     * Only the "nbh" graph type changes the text; any other type keeps the layout text.
     */
    private fun TextView.setTextIfNeighborhood(type: String, value: String) {
        if (type == "nbh") {
            text = value
        }
    }

    private fun View.hideIfNeighborhood(type: String) {
        if (type == "nbh") {
            visibility = View.GONE
        }
    }

    private fun onTabSelected(
        parent: ViewGroup, view: View, position: Int
    ) {
        // Uses the larger screen side, so the result is the same in either orientation. Tabs 0 and
        // 1 use that width and tab 2 uses 1.4 times it: for example, 2340 gives 3276.
        val max =
            max(AppConfig.INSTANT.screenWidth, AppConfig.INSTANT.screenHeight)
        graphWidth = NetUtil.choose(position < 2, max, (max * 1.4f).toInt())
        vBind.priceView?.layoutParams?.also {
            it.width = graphWidth
        }
        vBind.priceView?.invalidate()

        // The tab index is stored before the range is set and the graph is reloaded, so a save
        // during the load keeps the new tab.
        typeIndex = position
        presenter.setDistant(rangeOptions[position])
        loadPriceGraph(graphType, relationId.toString())
    }

    override fun showHousePrice(price: HousePrice?) {
        vBind.waiting?.visibility = View.GONE
        // A null price only hides the loading indicator and leaves the current chart as it is.
        price?.also(::bindPriceData)
    }

    private fun bindPriceData(it: HousePrice) {
        // fillGraph converts the HousePrice into chart series and hands them, with the y bounds
        // and interval titles, to the callback.
        presenter.getOldGraphPst<PriceGraphOldPst>().fillGraph(it, false, true) { district, plant, neighbor, hsSellingPoints,
                                                                dealPricePoints, marketPricePoints, intervalTitles,
                                                                yMin, yMax ->
            bindChartData(
                it, district, plant, neighbor, hsSellingPoints, dealPricePoints, marketPricePoints,
                intervalTitles, yMin, yMax
            )
        }
    }

    private fun bindChartData(
        it: HousePrice,
        district: PriceTrendCalModel,
        plant: PriceTrendCalModel,
        neighbor: PriceTrendCalModel,
        hsSellingPoints: List<PriceGraphView.MPoint>,
        dealPricePoints: List<PriceGraphView.MPoint>,
        marketPricePoints: List<PriceGraphView.MPoint>,
        intervalTitles: List<String>,
        yMin: Int,
        yMax: Int
    ) {
        // The plant series is drawn blue, the neighbor series red and the district series grey.
        vBind.priceView?.setBlueTitle(plant.title)
        vBind.priceView?.setBluePoints(plant.points)
        vBind.priceView?.setTitle1(neighbor.title)
        vBind.priceView?.setRedPoints(neighbor.points)
        vBind.priceView?.setTitle2(district.title)
        vBind.priceView?.setGreyPoints(district.points)
        areaInfo.name_1 = district.title.orDash()
        areaInfo.name_2 = plant.title.orDash()
        areaInfo.name_3 = neighbor.title.orDash()
        areaInfo.name_4 = "本房"
        // Uses the newest selling point whose price parses above zero. For example, prices "0",
        // "35000", "0" give "35000". If no point qualifies, the price is "0".
        areaInfo.price4 = hsSellingPoints.filter { point ->
            Numb.toInt(point.price) > 0
        }.lastOrNull()?.price ?: "0"
        vBind.graphAreaInfo?.dataBind(areaInfo)
        // Each marker set is only passed to the chart when it has points, so an empty list leaves
        // whatever the view already holds.
        if (hsSellingPoints.listSize() > 0) {
            vBind.priceView?.setHouseMark(hsSellingPoints)
        }
        if (dealPricePoints.listSize() > 0) {
            vBind.priceView?.setDealPricePoints(dealPricePoints)
        }
        if (marketPricePoints.listSize() > 0) {
            vBind.priceView?.setMarketsPricePoints(marketPricePoints)
        }
        val mutableListOf = mutableListOf<String>()
        // Row titles are cag followed by ctg2. cag must be non-null here or the unwrap throws; a
        // null ctg2 adds nothing.
        mutableListOf.addAll(it.cag!!)
        it.ctg2?.let { ctg2 -> mutableListOf.addAll(ctg2) }
        vBind.priceView?.setRowTitle(mutableListOf)
        vBind.priceView?.setPriceRange(yMin, yMax, intervalTitles)
        // Passes how many of the row titles at the end came from ctg2.
        vBind.priceView?.setHideXRSize(it.ctg2.listSize())
        // The login state is passed with the data so the chart can decide how to show the forecast
        // part, whose click leads to onLoginClick.
        vBind.priceView?.setLogin(UserStore.isLogin())
        vBind.priceView?.invalidate()
    }

    /**
     * The content view is set from the binding in dataSetting.
     */
    override fun layout(): Int = 0

    private fun loadPriceGraph(type: String, relationId: String) {
        // The loading indicator is shown for each load and hidden again in showHousePrice.
        vBind.waiting?.visibility = View.VISIBLE
        presenter.loadGraph(type, relationId)
    }

    override fun showPriceError(rt: Int, id: String?) {
        // The range type picks the target: a house opens the sell-house detail with the id as a
        // string under "id", and a neighbor opens the neighbor page with the id parsed to an int
        // under "areaId". Any other type does nothing.
        if (rt == AreaRangeType.HOUSE.mt) {
            val viewHouseIntent = Intent()
            viewHouseIntent.setClassName(
                this@PriceGraphActivity,
                DetailCC.getMainClazzName(KKComponent.Sell.toString(), "GET_SELL_HOUSE_DETAIL_CLAZZ")
            )
            viewHouseIntent.putExtra("id", id)
            startActivity(viewHouseIntent)
        } else if (rt == AreaRangeType.NEIGHBOR.mt) {
            val viewHouseIntent = Intent()
            viewHouseIntent.setClassName(
                this@PriceGraphActivity,
                DetailCC.getMainClazzName(KKComponent.Sell.toString(), "GET_SELL_NEIGHBOR_CLAZZ")
            )
            viewHouseIntent.putExtra("areaId", id.toString().parseIntOrZero())
            startActivity(viewHouseIntent)
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tvClose) {
            finish()
        }
    }

    override fun dataSetting() {
        // uiSetting reads vBind, which is lateinit, so the binding has to be inflated and set as
        // content here first.
        vBind = MainActivityPriceGraphBinding.inflate(LayoutInflater.from(this))
        setContentView(vBind.root)

        inquiryModel = intent?.getParcelableExtra("EXTRA_SUPER_PERMISSION")

        JSON.toJSONString(inquiryModel)

        relationId = intent?.getStringExtra("relationId")
        graphType = intent?.getStringExtra("graphType") ?: graphType
        durationType = intent?.getIntExtra("durationType", durationType) ?: durationType

        // For example, durationType 4 gives index 1 and therefore range 48.
        val durationIndex = arrayOf(1, 4, 8).indexOf(durationType)
        // A tab index above zero that was restored in onCreate wins over the duration from the
        // intent.
        typeIndex = NetUtil.choose(typeIndex > 0, typeIndex, durationIndex)
        presenter.setDistant(rangeOptions[typeIndex])
        loadPriceGraph(graphType, relationId.toString())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape is requested again after every configuration change.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is requested before the base onCreate builds the views.
        setKKRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
        savedInstanceState?.also {
            // Only the tab index is restored, before the base onCreate runs dataSetting and
            // uiSetting; the duration from the intent is read again in dataSetting.
            typeIndex = it.getInt("typeIndex")
        }
        super.onCreate(savedInstanceState)

    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Both overloads store typeIndex under the same key, and onCreate reads that key back.
        outState.putInt("typeIndex", typeIndex)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("typeIndex", typeIndex)
    }

    override fun providePresenter(): PriceGraphPst<MainMvp.IPriceGraphView> = PriceGraphPst()

    companion object
}
