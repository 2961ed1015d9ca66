/*
 * Shows one recharge package in a list row, with bind storing the package and choosing one of two
 * paths. A normal package gets a price line and then a discount section. The price line has a
 * deposit or service fee label, the price, and a viewing count read from the package's JSON
 * content. The discount section has a countdown, a struck-through original price and a discount
 * label. A credit package instead gets a fixed verification prompt and notice.
 * setBottomSaleVisible serves both paths: hiding the sale bar stretches tvPgTips to fill its
 * parent and remembers the earlier height, so showing the bar can put it back.
 */
package com.alsavia.main.component.item.order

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
import com.zenmetor.component.detail.R
import kotlinx.android.synthetic.main.itemview_charge_package.view.*

class RechargePkgItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.itemview_charge_package, this)
    }

    private var bindBean: CgListBean? = null
    private var tipsHeight: Int? = null

    fun getBindBean(): CgListBean? {
        return bindBean
    }

    // Expects tvPgTips' layout params to be RelativeLayout params, since they are cast when
    // hiding; showing the bar before any hide leaves the height untouched.
    fun setBottomSaleVisible(visible: Int) {
        bottomSaleInfoLl?.apply {
            this.visibility = visible
        }

        if (visible == View.GONE) {
            tvPgTips.layoutParams = tvPgTips.layoutParams.apply {
                // The height is saved only once, so a second hide doesn't record MATCH_PARENT as
                // the height to restore later.
                if (tipsHeight == null) tipsHeight = height
                (this as RelativeLayout.LayoutParams).height = RelativeLayout.LayoutParams.MATCH_PARENT
            }
        } else {
            // Showing the sale bar again restores the earlier height.
            tipsHeight?.let { tvPgTips.layoutParams = tvPgTips.layoutParams.apply { height = it } }
        }
    }


    fun setOnClick(click: OnClickListener) {
        rootView.setOnClickListener(click)
    }

    /**
     * 折扣信息
     */
    private fun updateDiscountInfo(bean: CgListBean, alreadyDiscount: Boolean) {
        val discountEndTimeStamp = Numb.e(bean.discount_end_time)

        // The end time is compared with System.currentTimeMillis(), so it is read as epoch
        // milliseconds. Once it has passed, tvPgInfo is cleared.
        val remainTime = discountEndTimeStamp - System.currentTimeMillis()

        if (remainTime > 0) {
            // Example: 5,400,000 ms left gives 90 minutes, so 1 hour and 30 minutes: "1小时30分钟后结束".
            // Under one hour only the minutes show, and a whole hour shows "1" minutes.
            val minute = (remainTime / 1000 / 60)
            val hour = minute / 60
            val minuteRemain = minute % 60
            tvPgInfo.text = Html.fromHtml(if (hour > 0) {
                "$hour" + "小时" + "${if (minuteRemain > 0) "$minuteRemain" else "1"}" + "分钟后结束"
            } else {
                "${if (minuteRemain > 0) "$minuteRemain" else "1"}" + "分钟后结束"
            })
        } else {
            tvPgInfo.text = ""
        }
        // Hides the credit notice that setCreditAliInfo may have shown, so a view rebound from a
        // credit package to a normal one doesn't keep it.
        tvCreditTips.visibility = View.GONE;
        // Without a discount price the sale bar is hidden, but the countdown already written to
        // tvPgInfo stays.
        if (!alreadyDiscount) {
            setBottomSaleVisible(View.GONE)
        } else {
            setBottomSaleVisible(View.VISIBLE)
            val discountStr = "限时特惠" + "${bean.discount_percentage}折"
            val originPriceStr = "<strike>" + "原价: " + Numb.f("${bean.price}") + " 元</strike>"
            tvOriginalPrice.text = Html.fromHtml(originPriceStr)
            tvOriginalPrice.paint.apply {
                isAntiAlias = true
                // The strike-through is set on the paint as well as by the strike tag in the text.
                flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
            tvDiscount.text = discountStr
        }
    }

    private fun setCreditAliInfo(bindBean: CgListBean) {
        if (bindBean.isAliCredit) {
            setBottomSaleVisible(View.GONE)
            tvCreditTips.visibility = View.VISIBLE;
            val builder = StringBuilder()
            builder.append("验证").append("  ")
                    .append("<big>").append("[#484848]")
                    .append("芝麻信用免费获得更多带看服务")
                    .append("[#GGGGGG]").append("</big>")
            // Both texts are fixed; apart from isAliCredit nothing from the bean is shown on this
            // path.
            tvCreditTips.text = Html.fromHtml("验证界面会显示“先享后付”，<font color='#f25824'>实际无“后付”，放心下单即可</font>");
            tvPgTips.text = Html.fromHtml(TextTool.b(builder.toString()))
        }
    }

    // A null bean is stored but leaves the view showing whatever it last displayed. setPriceInfo
    // runs before updateDiscountInfo and reads this.bindBean, so the field must be assigned first.
    fun bind(bindBean: CgListBean?, refundable: Boolean) {
        this.bindBean = bindBean
        bindBean?.apply {
            if (!bindBean.isAliCredit) {
                // A null or empty discount_price counts as no discount.
                val alreadyDiscount = !TextUtils.isEmpty(bindBean.discount_price)
                setPriceInfo(bindBean, alreadyDiscount, refundable)
                updateDiscountInfo(bindBean, alreadyDiscount)
            } else {
                setCreditAliInfo(bindBean)
            }
        }
    }


    private fun setPriceInfo(bindBean: CgListBean, alreadyDiscount: Boolean, refundable: Boolean) {
        val fontStyle = if (refundable) {
            //可退
            "押金"
        } else {
            //不退
            "服务费"
        }
        val builder = StringBuilder()
        builder.append(String.format("%s   ", fontStyle).toLowerCase())

        if (alreadyDiscount) {
            builder.append("<big>")
                    .append("[#f25824]")
                    .append("¥").append(Numb.f(bindBean.discount_price))
                    .append("[#GGGGGG]")
                    .append("</big>")
        } else {
            // The regular price is wrapped in two big tags, so it renders larger than a discounted
            // price.
            builder.append("<big>").append("<big>")
                    .append("[#f25824]")
                    .append("¥").append(Numb.c(bindBean.price))
                    .append("[#GGGGGG]")
                    .append("</big>").append("</big>")
        }
        val parser = JsonParser()
        // Relies on bind having set this.bindBean; content must be a JSON object with an integer
        // "number", or this throws.
        val date = parser.parse(this.bindBean!!.content) as JsonObject
        val contentString = date.get("number").asInt
        builder.append("<big>").append("[#484848]").append(" ").append(Numb.a(contentString)).append("次预约带看服务").append("[#GGGGGG]").append("</big>")
        tvPgTips.text = Html.fromHtml(TextTool.b(builder.toString()))
    }

}
