/*
 * Builds the price and area panel of the sell filter from two DoubleSeekBars, keeping their
 * positions in two SeekBarModel caches and writing them into SellFilterData only on confirm.
 * instantiate must run first: it finds the bars, detaches the panel from its layout parent and
 * gives it new margins. onCreate then sets up the price bar, seeds both caches from the filter
 * data, attaches listeners that keep the caches current and pushes the values into the bars. reset
 * restores the caches to defaults, and update redraws the bars from the given data.
 */
package com.alsavia.sell.module.filter.processor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.android.lib.view.DoubleSeekBar
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.buslocation.BusProcessBarHelper
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.filter.SeekBarData
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.useSafely
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.R
import com.alsavia.ui.FilterFlowLayout
import com.alsavia.ui.tools.KKLytParams
import com.zenmetor.ui.findView
import com.zenmetor.ui.helper.DensityUtils

/**
 * describe:  价格面积
 */
class PriceAreaHouseProc: BaseFilterProcessor(){
    /**
     * Assigned in instantiate, so reading either bar before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sbSalePrice: DoubleSeekBar
    lateinit var sbSaleSize: DoubleSeekBar

    /**
     * The seek bar listeners overwrite these on every change, so confirm reads the last chosen
     * values instead of querying the bars. They are created in onCreate, so calling confirm or
     * reset earlier throws.
     */
    private lateinit var areaSeekbarCached: SeekBarModel
    private lateinit var priceSeekbarCached: SeekBarModel

    /**
     * Data that is not SellFilterData is ignored. start is taken from maxValue and end from
     * minValue, which reverses how onCreate fills the caches.
     */
    override fun confirm(data: IFilterData) {
        val sellFilterData = data as? SellFilterData ?: return
        sellFilterData.price.end = priceSeekbarCached.minValue
        sellFilterData.price.start = priceSeekbarCached.maxValue
        sellFilterData.price.total = priceSeekbarCached.value
        sellFilterData.areaSize.end = areaSeekbarCached.minValue
        sellFilterData.areaSize.start = areaSeekbarCached.maxValue
        sellFilterData.areaSize.total = areaSeekbarCached.value
    }

    override fun getBottomSpaceFlag() = false

    override fun onFilterItemClick(v: View?, position: Int, groupTag: String?, parent: FilterFlowLayout) {

    }

    override fun <T> getResult(): T? {
        return null
    }

    override fun getFilteringCount(): Int {
        return 0
    }

    override fun instantiate(context: Context, filterWrapper: View): View {
        // The panel is looked up in the parent of filterWrapper, not in the wrapper itself. If
        // either bar is missing, the !! calls throw.
        val ll = findView<LinearLayout>(R.id.llPriceArea, filterWrapper.parent as View)
        sbSaleSize = findView<DoubleSeekBar>(R.id.sbSaleSize, ll)!!
        sbSalePrice = findView<DoubleSeekBar>(R.id.sbSalePrice, ll)!!
        findView<TextView>(R.id.tvAreaTitle, ll)?.paint?.isFakeBoldText=true
        findView<TextView>(R.id.tvPriceTitle, ll)?.paint?.isFakeBoldText=true
        ll?.visibility = View.VISIBLE
        // A view that still has a parent cannot be added to another layout, so the panel is
        // detached here before it is returned.
        val parent = ll?.parent as ViewGroup
        parent.removeView(ll)
        val lytParams = KKLytParams.instance
        val width = lytParams.matchParent
        val height = lytParams.wrapContent
        var layoutParams: LinearLayout.LayoutParams? = null
        // 反射创建 LayoutParams，失败时为 null
        lytParams.useSafely("LayoutParamsExtension") {
            layoutParams = LinearLayout.LayoutParams::class.java
                .getConstructor(Int::class.java, Int::class.java)
                .newInstance(width, height)
        }
        // Sets a 10dp top margin and 16dp margins on both sides, converted to pixels. These are
        // skipped when the reflective creation left layoutParams null.
        layoutParams?.topMargin = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 10f)
        layoutParams?.marginEnd = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 16f)
        layoutParams?.marginStart = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 16f)
        ll!!.layoutParams = layoutParams
        return ll
    }

    override fun onCreate(data: IFilterData?) {
        super.onCreate(data)
        // Falls back to the globally cached filter data when data is null or of another type.
        val sellFilterData = data as? SellFilterData ?: GlobalCache.sellFilterData()
        // Only the price bar gets the bus location, business type and price bar setup. The area
        // bar keeps its own configuration.
        sbSalePrice.setBusLocationType(MGlobalCache.instance.loadBusLocation())
        sbSalePrice.setBusinessType(MGlobalCache.instance.busType)
        sbSalePrice.setPriceBar(BusProcessBarHelper.instance.getPriceBar(MGlobalCache.instance.loadBusLocation()))
        // 缓存 用来与listener 联动
        areaSeekbarCached = SeekBarModel().apply {
            maxValue = sellFilterData.areaSize.start
            minValue = sellFilterData.areaSize.end
            value = sellFilterData.areaSize.total
        }
        priceSeekbarCached = SeekBarModel().apply {
            maxValue = sellFilterData.price.start
            minValue = sellFilterData.price.end
            value = sellFilterData.price.total
        }
        // The lambda receives the max value first and copies all three values into the price
        // cache.
        sbSalePrice.setSeekBarChangedListener { maxValue, minValue, value ->
            priceSeekbarCached.minValue = minValue
            priceSeekbarCached.maxValue = maxValue
            priceSeekbarCached.value = value
        }
        sbSaleSize.setSeekBarChangedListener { maxValue, minValue, value ->
            areaSeekbarCached.minValue = minValue
            areaSeekbarCached.maxValue = maxValue
            areaSeekbarCached.value = value
        }
        // The bars start from the same start, end and total values that seeded the caches.
        sbSalePrice.setValues(
            sellFilterData.price.start,
            sellFilterData.price.end,
            sellFilterData.price.total
        )
        sbSaleSize.setValues(
            sellFilterData.areaSize.start,
            sellFilterData.areaSize.end,
            sellFilterData.areaSize.total
        )
    }

    override fun reset(data: IFilterData, notify: Boolean) {
       // Price defaults come from createDefault on the global filter data.
       val filterData = GlobalCache.sellFilterData().createDefault()
        priceSeekbarCached.maxValue = filterData.getPriceData().start
        priceSeekbarCached.minValue = filterData.getPriceData().end
        priceSeekbarCached.value = filterData.getPriceData().total

        // 面积使用单独的默认值
        val defaultAreaData =SeekBarData(0,520, 520)
        areaSeekbarCached.maxValue = defaultAreaData.start
        areaSeekbarCached.minValue = defaultAreaData.end
        areaSeekbarCached.value = defaultAreaData.total

        // When notify is false, only the caches are reset and the bars keep showing their old
        // positions.
        if(!notify)return
        // update redraws the bars from data, not from the caches that were just reset.
        update(data)
    }

    override fun update(data: IFilterData) {
       val  sellFilterData  = data as? SellFilterData ?: return
        sbSalePrice.setValues(
            sellFilterData.price.start,
            sellFilterData.price.end,
            sellFilterData.price.total
        )
        sbSaleSize.setValues(
            sellFilterData.areaSize.start,
            sellFilterData.areaSize.end,
            sellFilterData.areaSize.total
        )
    }

    /**
     * maxValue holds a range's start and minValue its end, matching how onCreate fills them.
     */
    private inner class SeekBarModel {
         var maxValue = 0
         var minValue = 0
         var value = 0
    }
}
