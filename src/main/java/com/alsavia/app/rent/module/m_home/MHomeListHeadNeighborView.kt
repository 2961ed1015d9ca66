/*
 * Shows one neighborhood row with a name, a unit price and a favorite control, all filled from an
 * MHomeItemBean. dataBind stores the bean and builds a click listener that opens the activity
 * class resolved through ICC. It also sets the price text and then applies a style based on the
 * cached business type and sub-type. action() applies that style again when the sub-type changes.
 * parseFavEvent updates the favorite state and count when the neighborhood id matches.
 * setNeighborStyle is the only place that attaches the click listener, so dataBind must build the
 * listener before it calls that method.
 */
package com.alsavia.app.rent.module.m_home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.android.lib.utils.Numb
import com.alsavia.app.rent.R
import com.alsavia.app.rent.databinding.MHomeNeighborInfoBinding
import com.alsavia.littlebusiness.common.formatDecimal
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.IntentUtil
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.setDebouncedClick

class MHomeListHeadNeighborView : KKView, CCReactCall<Any> {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // The context must be non-null, because it is dereferenced here and a null would throw
        // before inflation.
        val inflateContext = context!!
        var inflated: MHomeNeighborInfoBinding? = null
        doTry {
            inflated = MHomeNeighborInfoBinding.inflate(LayoutInflater.from(inflateContext), this, true)
        }
        binding = inflated!!
    }

    private var itemBean: MHomeItemBean? = null

    private var clickListener: OnClickListener? = null

    /**
     * The layout comes from the binding, which the constructor inflates and attaches to this view.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    private var binding: MHomeNeighborInfoBinding? = null

    override fun action(action: String?, args: Bundle?): Any? {
        if (action == "ACTION_BUS_SUB_TYPE_CHANGE") {
            // The business type is read again from MGlobalCache, so only the sub-type comes from
            // the event. Null args give -1, while args without a "subType" key give 0 through
            // Bundle.getInt.
            var subType = args?.getInt("subType") ?: -1
            setNeighborStyle(MGlobalCache.busType == BusinessType.SELL.category, subType)
        }
        return null
    }

    override fun getBean(): KKBean? {
        return itemBean
    }

    fun parseFavEvent(neighborId: Int, status: Boolean) {
        itemBean?.run {
            // The lock is the bean itself, so two favorite events cannot interleave the status and
            // count updates on the same item.
            synchronized(this) {
                if (neighborId == itemBean!!.neighborhoodId
                ) {
                    itemBean!!.collectStatus = status.booleanToInt()
                    // For example, a count of 5 becomes 6 when status is true and 4 when it is
                    // false, using the value that NetUtil.choose picks.
                    itemBean!!.favoritesNum += NetUtil.choose(status, 1, -1)

                    binding?.neighborFav?.dataBind(itemBean)
                }
            }
        }
    }

    override fun dataBind(bean: KKBean?) {
        val item = bean as MHomeItemBean?
        if (item == null) {
            return
        }
        itemBean = item
        binding?.neighborNameText?.text = itemBean?.neighborhoodName
        // The listener reads itemBean when it is clicked, so the "areaId" extra carries the id of
        // the bean bound most recently.
        clickListener = OnClickListener {
            var want: String = ICC.getWant(KKComponent.Constant.key.toString(), "CLZ_ATY_NEIGHBOR", true) as String

            var intent = Intent()
            intent.setClassName(context, want)
            intent.putExtra("areaId", itemBean!!.neighborhoodId)
            IntentUtil.jump(intent, context)
        }

        // For example, an averagePrice of 25000 becomes 2.5 before formatDecimal, and the
        // sell_unit_price string is appended after it.
        val w = Numb.toFloat(itemBean?.averagePrice) / 10000
        binding?.unitPriceText?.text = formatDecimal(w.toString()) + R.string.sell_unit_price.getAppString()

        binding?.neighborFav?.dataBind(itemBean)

        val globalCache = MGlobalCache
        // The filter cache is looked up by the saved location and the current business type. If
        // there is no cache, the sub-type falls back to ALL.
        val businessFilterCache = globalCache.getBusinessFilterCache(globalCache.loadBusLocation(), globalCache.busType)
        val isSell = globalCache.busType == BusinessType.SELL.category
        var subType = businessFilterCache?.busSubTypePos ?: BusinessSellSubType.ALL.category
        setNeighborStyle(isSell, subType)
    }

    /**
     * Only sell mode combined with the FIRST_HAND sub-type removes the name's click and hides the
     * price. Every other combination restores both and wraps the stored listener in a 300 ms
     * debounced click.
     */
    private fun setNeighborStyle(isSell: Boolean, subType: Int) {
        //首页一手房 取消点击事件,文字颜色变化，隐藏单价
        if (isSell && subType == BusinessSellSubType.FIRST_HAND.category
        ) {
            binding?.neighborNameText?.setOnClickListener(null)
            binding?.unitPriceText?.visibility = View.GONE
            binding?.neighborNameText?.setTextColor(R.color.font_black_333.getAppColor())
        } else {
            binding?.unitPriceText?.visibility = View.VISIBLE
            binding?.neighborNameText?.setTextColor(R.color.font_blue.getAppColor())
            binding?.neighborNameText?.setDebouncedClick(300L) {
                clickListener?.onClick(it)
            }
        }
    }

    companion object

}
