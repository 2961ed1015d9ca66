/*
 * Shows an embedded community summary card: a header that opens the community detail screen, an
 * optional market-trend link, and price, trend, message, viewing and listing figures loaded from
 * the network. onAttach keeps the host activity when it is a CCReactCall, and onCreateView
 * inflates the layout, runs initViews and then starts getAnalysePrice when the arguments carry a
 * positive areaId. initViews builds a first market URL from the arguments alone, and a successful
 * response replaces it with a fuller one. openMarketPage reads mainUrl at click time, so a click
 * after the response gets the fuller URL. updateColors picks text colours by host type and wires
 * taps that send scroll actions back to the host.
 */
package com.android.app.fragement.house

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.app.R
import com.android.app.activity.house.area.NeighborDetailActivity
import com.android.app.databinding.FragmentHouseEmbedAreaBinding
import com.android.lib.fragment.BaseFragment
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.common.UniConstants
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.littlebusiness.model.common.NeighborDetail
import com.alsavia.littlebusiness.module.neighbor.NeighborMarketFragment
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.util.URLParam
import com.alsavia.nonui.util.useSafely
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.alsavia.ui.WrapActivity
import com.alsavia.ui.tools.CommonCardUtil
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppColor

/**
 * 内嵌小区模块
 */
class HouseAreaEmbedFragment : BaseFragment() {

    /**
     * Label handed to useSafely when the response is handled.
     */
    private val tag = "HouseAreaEmbedFragment"
    /**
     * Stays empty until initViews builds it for non-commerce types or the detail response arrives.
     */
    private var mainUrl = ""

    private lateinit var binding: FragmentHouseEmbedAreaBinding
    private lateinit var headerBinding: IncludeDetailModuleTitleBinding

    /**
     * Stays null when the host is not a CCReactCall, and sendAction passes it on unchanged.
     */
    private var reactCall: CCReactCall<*>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is CCReactCall<*>) {
            reactCall = (activity as CCReactCall<*>)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHouseEmbedAreaBinding.inflate(inflater)
        headerBinding = binding.includeHeader
        initViews()
        // Only a positive id starts the detail request; otherwise the card keeps its layout
        // defaults.
        val areaId = args.getInt("areaId")
        if (areaId > 0) {
            getAnalysePrice(areaId)
        }
        return binding.root
    }

    private fun initViews() {
        headerBinding.tvH1title.text = args.getString("areName")
        val drawable = ResUtil.getDrawable2(R.drawable.icon_arrow_right_c_18)
        // setCompoundDrawables draws with the bounds as given, so the arrow needs an explicit 12dp
        // square here or it would not show.
        drawable.setBounds(0, 0, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f), DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f))
        headerBinding.tvH1title.compoundDrawablePadding = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10f)
        headerBinding.tvH1title.setTextColor(R.color.common_text_color_1.getAppColor())
        headerBinding.tvH1title.setCompoundDrawables(null, null, drawable, null)
        headerBinding.tvH1title.setOnClickListener { view ->
            val intent = Intent(activity, NeighborDetailActivity::class.java)
            intent.putExtra("areaId", args.getInt("areaId"))
            startActivity(intent)
        }

        // Every business type except commerce gets the market link, built at first from only the
        // login state and the area id.
        if (getBusinessType() != BusinessType.COMMERCE.category) {
            headerBinding.subtitle.text = "市场行情"
            headerBinding.llModuleTitleRightCtr.visibility = View.VISIBLE
            val marketPagePath = UniConstants.NEIGHBOR.marketPagePath
            val urlParam = URLParam.create(UniConstants.buildEmbedPagePath(marketPagePath))
            urlParam.addParam("login", UserStore.isLogin())
            urlParam.addParam("id", args.getInt("areaId"))
            mainUrl = urlParam.build()
            headerBinding.llModuleTitleRightCtr.setOnClickListener {
                openMarketPage("市场行情", it)
            }
        }
        // Runs after the market block so that, inside NeighborDetailActivity, the fixed title and
        // the hidden right control override what was set above.
        if (activity != null) {

            if (activity is NeighborDetailActivity) {
                headerBinding.tvH1title.text = "小区情况"
                headerBinding.llModuleTitleRightCtr.visibility = View.GONE
                binding.nowSelling.setTextColor(ResUtil.getColor2(R.color.common_text_color_1))
            }
        }

        updateColors()
    }

    private fun getAnalysePrice(neiId: Int) {
        val baseUrl = URL.NEIGHBOR_DETAIL.toString()
        val url = String.format(baseUrl, neiId)
        ServiceUtils.requestAuto(url, String::class.java, object : ResponseListener<String> {
            override fun onSuccessResponse(json: String) {
                // The reply can arrive after the view is gone, so every write to binding depends
                // on isSafe.
                if (isSafe) {
                    useSafely(tag) {
                        val baseModel = JSON.parseObject(json, object : TypeReference<BaseModel<NeighborDetail>>() {})
                        //JSO 小区数据对象切换
                        if (NeighborDetail::class != JSONObject::class && (baseModel.data as Any?) is JSONObject) {
                            baseModel.data =
                                    JSON.parseObject(
                                    if (null == baseModel.data) "" else baseModel.data.toString(),
                                    NeighborDetail::class.java)
                        }
                        val detail = baseModel.data
                        val overviewDTO = detail?.sellOverviewDTO
                        val priceOverview = overviewDTO?.priceOverview
                        // A missing price becomes 0f and shows as "暂无"; a price of 52000 shows as
                        // "52000.0元/m²" because the Float's own text form is used.
                        val areaAvgPrice = (priceOverview?.currentAveragePrice)?.toFloat() ?: 0f
                        val marketPagePath = UniConstants.NEIGHBOR.marketPagePath
                        val urlParam = URLParam.create(UniConstants.buildEmbedPagePath(marketPagePath))

                        urlParam.addParam("login", UserStore.isLogin())
                        urlParam.addParam("id", detail?.id)
                        urlParam.addParam("ngh", detail?.name)
                        urlParam.addParam("address", detail?.address)
                        urlParam.addParam("collect", detail?.currentUser?.collectStatus==1)
                        // Replaces the first URL with one that also carries name, address and a
                        // collect flag, which is true only when collectStatus equals 1.
                        mainUrl = urlParam.build()
                        val year1PriceTrend = (priceOverview?.oneYearPriceTrend)?.toFloat() ?: 0f
                        val year2PriceTrend = (priceOverview?.doubleYearPriceTrend)?.toFloat() ?: 0f
                        val year3PriceTrend = (priceOverview?.threeYearPriceTrend)?.toFloat() ?: 0f
                        binding.tvAverage.text = if (areaAvgPrice != 0f) "$areaAvgPrice" + "元/m²" else "暂无"
                        binding.tvOneYear.text = formatTrend(year1PriceTrend)
                        binding.tvTwoYear.text = formatTrend(year2PriceTrend)
                        // tvHalfYear receives the three-year trend.
                        binding.tvHalfYear.text = formatTrend(year3PriceTrend)
                        binding.tvMessageNumb.text = (overviewDTO?.messageTotal ?: 0).toString()
                        binding.tvInspecttotal.text = (overviewDTO?.inspectTotal ?: 0).toString()
                        // Missing counts become 0, are formatted by CommonCardUtil, and get "套"
                        // appended.
                        binding.nowSold.text = "${CommonCardUtil.formatCountText(overviewDTO?.offlineCount
                                ?: 0)}套"
                        binding.nowSelling.text = "${CommonCardUtil.formatCountText(overviewDTO?.onlineCount
                                ?: 0)}套"
                    }
                }
            }

            // Failures are ignored, so the views keep whatever the layout set.
            override fun onErrorResponse(volleyError: VolleyError) {}
        })

    }

    /**
     * Turns a percentage into text: 3.5 gives "+3.5%", -2.1 gives "-2.1%", and exactly 0 gives
     * "暂无", the same as missing data.
     */
    private fun formatTrend(trend: Float): String {
        return when {
            trend == 0f -> "暂无"
            trend > 0f -> "+$trend%"
            else -> "$trend%"
        }
    }

    /**
     * Public, so it can be called again; it does nothing while the fragment has no activity.
     */
    fun updateColors() {
        if (activity != null) {

            // Inside the two detail screens these values use the normal text colour, and elsewhere
            // they are red to show they can be tapped.
            val colorId = if (activity is NeighborDetailActivity || activity is HouseDetailActivity) R.color.common_text_color_1 else R.color.common_red
            binding.nowSelling.setTextColor(ResUtil.getColor2(colorId))
            binding.tvMessageNumb.setTextColor(ResUtil.getColor2(colorId))
            binding.nowSelling.setOnClickListener {
                sendAction("nowSelling")
            }
            binding.tvMessageNumb.setOnClickListener {
                sendAction("tvMessageNumb")
            }

        }
    }

    /**
     * Reads mainUrl when the click happens, and the clicked view's context starts WrapActivity
     * with NeighborMarketFragment named as its page.
     */
    private fun openMarketPage(title: String, it: View) {
        UI.startActivity(it.context, WrapActivity::class.java, Bundle().apply {
            putString("KEY_MAIN_URL", mainUrl)
            putString("KEY_FRAGMENT_TITLE", title)
            putBoolean("KEY_FRAGMENT_NAVIGATE_VISIBLE", false)
            putString("KEY_FRAGMENT_NAME", NeighborMarketFragment::class.java.canonicalName)
        })
    }

    /**
     * Tells the host to scroll to the bottom; actionType names which view was tapped, "nowSelling"
     * or "tvMessageNumb".
     */
    private fun sendAction(action: String) {
        val bundle = CCBundle.create("scrollBottom")
        bundle.putString("actionType", action)
        CCReactManager.safeInvoke(this.context, bundle.build(), reactCall)
    }

    /**
     * Compared in initViews with BusinessType.COMMERCE.category to decide whether the market link
     * is shown.
     */
    private fun getBusinessType(): Int {
        return args.getInt("businessTypeSubclass")
    }

}
