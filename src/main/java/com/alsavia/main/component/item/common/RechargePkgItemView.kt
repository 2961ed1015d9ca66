/*
 * Renders one recharge package row from a CgListBean. bind stores the bean and then takes one of
 * two paths. A credit bean goes to setCreditAliInfo. Any other bean goes through setPriceInfo,
 * which writes the price line into pgTipsText, and then through showDiscountInfo, which writes the
 * countdown and shows or hides the sale area. Both paths can call setBottomSaleVisible. That
 * method shares tipsTextHeight, so pgTipsText's original height survives being stretched and
 * restored any number of times.
 */
package com.alsavia.main.component.item.common

import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.braledex.network.service.response.InspectVipInfoResp.DataBean.CgListBean
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenmetor.component.detail.databinding.ItemviewChargePackageBinding

class RechargePkgItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's root becomes this frame's child.
     */
    private var binding: ItemviewChargePackageBinding = ItemviewChargePackageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the last value passed to bind, null included; only bind sets it.
     */
    var bindBean: CgListBean? = null
        private set

    /**
     * Stays null until the sale area is first hidden, then keeps pgTipsText's height from before
     * it was stretched.
     */
    private var tipsTextHeight: Int? = null

    private fun showDiscountInfo(bean: CgListBean, hasDiscountInfo: Boolean) {
        val endTime = Numb.toLong(bean.discount_end_time)
        // discount_end_time is epoch milliseconds. If the time has passed, pgInfoText is
        // cleared.
        var time = endTime - System.currentTimeMillis()
        if (time > 0) {
            // Integer division truncates to whole minutes, e.g. 5,430,000 ms becomes 90, so hour 1
            // and minute 30 give "1小时30分钟后结束".
            time /= 60000
            val hour = (time / 60).toInt()
            val minute = (time % 60).toInt()
            var text = ""
            if (hour > 0) {
                // A zero minute part is shown as 1, so the text never reads "0分钟". With under an
                // hour left, only the minutes show.
                text = hour.toString() + "小时" + if (minute <= 0) 1 else minute
                text += "分钟后结束"
            } else {
                // With 59,999 ms left, time truncates to 0 and the text still reads "1分钟后结束".
                text = (if (minute <= 0) 1 else minute).toString() + "分钟后结束"
            }
            binding.pgInfoText.setText(Html.fromHtml(text))
        } else {
            binding.pgInfoText.text = ""
        }
        // The credit path shows this text, so the price path hides it again when a view is
        // rebound.
        binding.creditTipsText.visibility = View.GONE
        if (!hasDiscountInfo) {
            setBottomSaleVisible(View.GONE)
        } else {
            setBottomSaleVisible(View.VISIBLE)
            // The percentage is inserted as stored and is not derived from price and
            // discount_price.
            val discountPer =
                "限时特惠" + bean.discount_percentage + "折"
            val originPrice = "原价: " + Numb.trimDecimalZeros(bean.price.toString()) + " 元"
            binding.originalPriceText.setText(Html.fromHtml("<strike>$originPrice</strike>"))
            // Assigning flags replaces every paint flag, anti-aliasing included, so the next line
            // turns anti-aliasing back on.
            binding.originalPriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.originalPriceText.paint.isAntiAlias = true
            binding.discountText.setText(discountPer)
        }
    }

    fun setBottomSaleVisible(visible: Int) {
        // The safe call lets this run when the binding has no saleInfoLayout.
        binding.saleInfoLayout?.visibility = visible
        if (visible == View.GONE) {
            // This cast requires pgTipsText's parent to be a RelativeLayout. Once stretched to
            // MATCH_PARENT, the earlier height is restored when the sale layout is shown again.
            val layoutParams = binding.pgTipsText.layoutParams as RelativeLayout.LayoutParams
            // Captured only once, so later GONE calls don't record MATCH_PARENT as the height to
            // restore.
            if (tipsTextHeight == null) tipsTextHeight = layoutParams.height
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
            binding.pgTipsText.layoutParams = layoutParams
        } else {
            // If the sale area was never hidden, there is no saved height and the layout params
            // stay as they are.
            tipsTextHeight?.let {
                val layoutParams = binding.pgTipsText.layoutParams as RelativeLayout.LayoutParams
                layoutParams.height = it
                binding.pgTipsText.layoutParams = layoutParams
            }
        }
    }

    fun setOnClick(click: View.OnClickListener?) {
        // rootView is the topmost view of the hierarchy that this view sits in, and is this view
        // itself while detached.
        rootView.setOnClickListener(click)
    }

    private fun setPriceInfo(
        bean: CgListBean,
        hasDiscountInfo: Boolean,
        isVipPackage: Boolean
    ) {
        val buffer = StringBuilder()
        // Produces "vip费用" followed by three spaces. The lowercasing only affects the Latin
        // letters.
        buffer.append(String.format("%s   ", "vip费用").lowercase())
        if (hasDiscountInfo) {
            // The discounted price gets one <big> level and the full price gets two. Each segment
            // is wrapped in the [#color]…[#GGGGGG] tags that convertColorTags consumes.
            buffer.append("<big>[#f25824]¥")
                .append(Numb.trimDecimalZeros(bean.discount_price))
                .append("[#GGGGGG]</big>")
        } else {
            buffer.append("<big><big>[#f25824]¥")
                .append(Numb.toTrimmedString(bean.price))
                .append("[#GGGGGG]</big></big>")
        }
        // content must parse to a JSON object with an integer "number". Any other JSON fails the
        // cast and throws.
        val jsonObject = JsonParser().parse(bean.content) as JsonObject
        val describe =
            Numb.toChineseNumber(jsonObject["number"].asInt)
        buffer.append("<big>[#484848] ").append(describe).append("次预约带看服务+vip权益[#GGGGGG]</big>")
        val text = TextTool.convertColorTags(buffer.toString())
        binding.pgTipsText.setText(Html.fromHtml(text))
    }

    fun bind(bean: CgListBean?, isAliCash: Boolean) {
        this.bindBean = bean
        // A null bean is still stored, but the views keep what they showed for the previous bean.
        bean?.let {
            if (it.isAliCredit) {
                setCreditAliInfo(bean)
                // Returning here skips the price and countdown setup entirely.
                return
            }
            // The discount layout is chosen only by a non-empty discount_price, e.g. null or ""
            // show the full price and hide the sale area.
            val hasDiscountInfo = !TextUtils.isEmpty(bean.discount_price)
            setPriceInfo(bean, hasDiscountInfo, isAliCash)
            showDiscountInfo(bean, hasDiscountInfo)
        }
    }

    private fun setCreditAliInfo(bean: CgListBean) {
        if (!bean.isAliCredit){
            return
        }
        // Hiding the sale area also stretches pgTipsText to fill its parent.
        setBottomSaleVisible(View.GONE)
        binding.creditTipsText.visibility = View.VISIBLE
        val buffer = StringBuilder()
        buffer.append("验证  ").append("<big>[#484848]")
            .append("芝麻信用免费获得更多带看服务")
            .append("[#GGGGGG]</big>")
        binding.creditTipsText.setText(Html.fromHtml("验证界面会显示“先享后付”，<font color='#f25824'>实际无“后付”，放心下单即可</font>"))
        val text = TextTool.convertColorTags(buffer.toString())
        binding.pgTipsText.setText(Html.fromHtml(text))
    }
}
