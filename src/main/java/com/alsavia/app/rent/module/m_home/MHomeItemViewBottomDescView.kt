/*
 * Binds one home-list entry to a row whose views are inflated through a binding object created in
 * the constructor. dataBind stores the bean in item, and the string-building getters and helpers
 * below read item, so they give meaningful text only after a bind. Each text line is an HTML
 * string handed to HtmlButter with an image getter. The location line turns its location and metro
 * tags into icons, and the price and neighbourhood lines turn every img tag into a transparent
 * gap. First-hand sell entries get price and area ranges worked out from buyInPrice and the sorted
 * areas.
 */
package com.alsavia.app.rent.module.m_home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.android.lib.utils.Numb
import com.alsavia.app.rent.R
import com.alsavia.app.rent.databinding.ItemviewMHomeBottomDescBinding
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.item.bean.SellFirstHandItemBean
import com.alsavia.littlebusiness.common.toCappedCountText
import com.alsavia.littlebusiness.common.formatDecimal
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.doTry
import com.alsavia.ui.toVisibility
import com.melnera.htmltext.HtmlButter
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.orDash
import java.math.BigDecimal

class MHomeItemViewBottomDescView : KKView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var inflated: ItemviewMHomeBottomDescBinding? = null
        // the binding's static inflater is looked up by reflection and attached to this view
        doTry {
            val inflateMethod = ItemviewMHomeBottomDescBinding::class.java.getDeclaredMethod(
                "",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            inflateMethod.isAccessible = true
            // The receiver is null because the looked-up method is static, and the final true
            // attaches the inflated layout to this view as its parent.
            inflated = inflateMethod.invoke(null, LayoutInflater.from(context), this, true) as ItemviewMHomeBottomDescBinding
        }
        // If the inflate step leaves inflated null, the !! throws here and construction fails.
        binding = inflated!!
    }

    override fun getLayoutId(): Int = 0

    /**
     * The last bean bound; it feeds mainPriceStr, neighborStr, recommendTagShow and
     * getLocationStr, and is what getBean returns.
     */
    private var item: MHomeItemBean? = null
    override fun dataBind(bean: KKBean?) {
        // A null bean returns before item is replaced, so the views keep whatever the previous
        // bind set.
        val model = bean as MHomeItemBean? ?: return
        item = model

        // The label text and its background share one visibility, so they appear and disappear
        // together.
        val showMeMainLabel = shouldShowMainLabel(model)
        binding?.mainLabelText?.text = ""
        binding?.mainLabelText?.visibility = toVisibility(showMeMainLabel)
        binding?.bgMainLabel?.visibility = toVisibility(showMeMainLabel)

        binding?.houseBriefText?.textScaleX = 1f
        // The image getter answers every img tag with a spacer, so the bare img in the sell price
        // becomes an 8dp gap between total and average price.
        HtmlButter.setHtmlWithImageGetter(
            binding?.houseBriefText,
            mainPriceStr,
            null,
            {
                createSpacerDrawable(it)
            },
            null
        )

        setLocationHtml(false)

        // Only a SellFirstHandItemBean whose tabViewType is 1 counts as first-hand here; any other
        // bean type gives false.
        val isFirstHand = (bean as? SellFirstHandItemBean)?.tabViewType == 1
        val isSellRecommend = recommendTagShow
        // The card and its first child TextView are shown when either condition holds.
        val showSubTagCard = isFirstHand || isSellRecommend
        binding?.subTagCardView?.let { container ->
            val recommendTagView = container.getChildAt(0) as? TextView
            recommendTagView?.text = NetUtil.choose(isFirstHand, "", "") + NetUtil.choose(isSellRecommend, "", "")
            recommendTagView?.visibility = toVisibility(showSubTagCard)
        }
        binding?.subTagCardView?.visibility = toVisibility(showSubTagCard)
        HtmlButter.setHtmlWithImageGetter(
            binding?.subHouseBriefText,
            neighborStr,
            null,
            {
                createSpacerDrawable(it)
            },
            null
        )
    }

    /**
     * Branches are tried in order: rent first, then a first-hand subtype (checked without
     * businessType), then the plain sell format. For example, buyInPrice 35000 yields 35000 /
     * 10000f = 3.5 for the small unit-price text.
     */
    private val mainPriceStr: String
        /**
         * 主要价格(会带上单位相关后缀)
         */
        get() = when {
            item?.businessType == BusinessType.RENT.category -> "${formatDecimal(item?.totalPrice)}${R.string.rent_unit_price_reduce.getAppString()}"
            item?.busSubType == BusinessSellSubType.FIRST_HAND.category -> {
                // A first-hand subtype on a bean that is not a SellFirstHandItemBean makes the
                // whole price string empty.
                val temp = (item as? SellFirstHandItemBean) ?: return ""
                val unit = formatFirstHandPrice(temp, true).first
                "${unit}${R.string.sell_unit.getAppString()}/套<small>&#8197;" +
                        "${formatDecimal((temp.buyInPrice / 10000f).toString())}${R.string.sell_unit_price.getAppString()}</small>"
            }
            else -> "${formatDecimal(item?.totalPrice)}${R.string.sell_unit.getAppString()}<img/>" +
                    "<small>${formatDecimal(item?.averagePrice)}${R.string.sell_unit_price.getAppString()}</small>"
        }

    override fun getBean(): MHomeItemBean? = item

    private val neighborStr: String
        get() {
            val areaStr = if (isSellFirstHand()) {
                // Area text comes from the second part of the first-hand pair, a range such as
                // 89-120 when several areas exist.
                formatFirstHandPrice(item as SellFirstHandItemBean, true).second.orDash()
            } else {
                formatDecimal(item?.totalArea)
            }
            val roomStr = if (isSellFirstHand()) {
                ((item as? SellFirstHandItemBean)?.bedroomNums?.split("|")?.joinToString(",") + "").orDash()
            } else {
                R.string.house_room_info.getAppString().format(
                    item?.bedroomNum.toCappedCountText(),
                    item?.parlorNum.toCappedCountText(),
                    item?.toiletNum.toCappedCountText()
                )
            }
            // Builds the neighbourhood name, then small text holding a spacer, the room text and
            // the area text with the square-metre unit.
            return "${item?.neighborhoodName}<small><img>$roomStr | $areaStr${R.string.unit_square_meter.getAppString()}</small>"
        }

    /**
     * True only for first-hand sell items whose recommendLabel passes RentHelper.isFlagSet.
     */
    private val recommendTagShow: Boolean
        get() = isSellFirstHand() && RentHelper.isFlagSet(item?.recommendLabel)

    private fun setLocationHtml(isSellSub: Boolean) {
        HtmlButter.setHtmlWithImageGetter(
            binding?.locationText,
            getLocationStr(isSellSub),
            null,
            {
                createIconDrawable(it)
            },
            null
        )
    }

    /**
     * Any source other than metro or location returns null.
     */
    private fun createIconDrawable(source: String?): Drawable? {
        return when (source) {
            "metro" -> {
                ResUtil.getDrawable2(R.drawable.ic_spanned_metros).apply {
                    // The negative top lifts the icon 2dp, making it 20dp wide and 14dp tall; the
                    // location icon below is 14.23dp wide and 13dp tall.
                    setBounds(
                        0,
                        -DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f),
                        DensityUtils.dp2px(AppConfig.INSTANT.app!!, 20f),
                        DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f)
                    )
                }
            }

            "location" -> {
                ResUtil.getDrawable2(R.drawable.ic_spanned_location).apply {
                    setBounds(
                        0,
                        -DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f),
                        DensityUtils.dp2px(AppConfig.INSTANT.app!!, 14.23f),
                        DensityUtils.dp2px(AppConfig.INSTANT.app!!, 11f)
                    )
                }
            }

            else -> null
        }
    }

    private fun getLocationStr(isSellSub: Boolean): String {
        var showStr = "".format(
            item?.districtName.orDash(),
            item?.plateName.orDash()
        )
        showStr = "<img src='location'>&#8197;$showStr"
        // The metro segment with its icon is appended only when metroNumbers is not blank.
        if (NetUtil.isNotBlankText(item?.metroNumbers)) {
            showStr += NetUtil.choose(isSellSub, "", "") + "<img src='metro'>&#8197;${item?.metroNumbers}"
        }
        return showStr
    }

    /**
     * Requires both the sell business type and the first-hand subtype.
     */
    private fun isSellFirstHand(): Boolean =
        item?.businessType == BusinessType.SELL.category && item?.busSubType == BusinessSellSubType.FIRST_HAND.category

    private var binding: ItemviewMHomeBottomDescBinding? = null

    // price text and area text of a first-hand listing; several areas give ranges
    private fun formatFirstHandPrice(item: SellFirstHandItemBean, isNeedFormat: Boolean): Pair<String, String> {
        // The per-square-metre value is buyInPrice / 10000, kept to 6 decimals and rounded
        // half-up. For example, 35000 gives 3.500000.
        val unitPrice = Numb.divideWithScale(item.buyInPrice.toString(), 10_000.toString(), 6, BigDecimal.ROUND_HALF_UP)
        val totalAreaPair = parseTotalAreaValues(item)
        // The areas are sorted ascending, so this is the smallest area, or 0 when none parse.
        val firstArea = totalAreaPair.second?.firstOrNull() ?: 0f
        val firstRecord = Numb.multiply2(firstArea.toString(), unitPrice)
        val totalAreaArray = totalAreaPair.second
        // With fewer than two areas, isNeedFormat picks which formatting of the single price to
        // use. The area text is then the raw totalArea string.
        return if (totalAreaArray == null || totalAreaArray.size < 2) {
            val min = NetUtil.choose(isNeedFormat, Numb.roundToIntegerString(firstRecord), formatDecimal(firstRecord))
            min to item.totalArea.toString()
        } else {
            // For areas 120|89 sorted to [89, 120] at unit 3.5, the ends multiply to 311.5 and 420
            // before becoming integer strings, and the area text spans 89 to 120.
            val lastArea = totalAreaArray[totalAreaArray.size - 1]
            val lastPrice = Numb.roundToIntegerString(Numb.multiply2(lastArea.toString(), unitPrice))
            "${Numb.roundToIntegerString(firstRecord)}-$lastPrice" to
                    "${Numb.toTrimmedString(firstArea.toDouble())}-${Numb.toTrimmedString(lastArea.toDouble())}"
        }
    }

    private fun parseTotalAreaValues(item: SellFirstHandItemBean): Pair<Float, Array<Float>?> {
        // Pieces split on "|" are filtered for blanks, converted and sorted ascending. A null
        // totalArea gives a null array, while a blank one gives an empty array; both pair with 0
        // as the minimum.
        val sorted = item.totalArea
            ?.split("|")
            ?.filter { NetUtil.isNotBlankText(it) }
            ?.map { Numb.toFloat(it) }
            ?.sorted()
            ?.toFloatArray()
        return (sorted?.firstOrNull() ?: 0f) to sorted?.toTypedArray()
    }

    /**
     * The recommend flag is required, and then any one of the three RentHelper status checks is
     * enough.
     */
    private fun shouldShowMainLabel(tempItem: MHomeItemBean): Boolean =
        RentHelper.isFlagSet(tempItem.recommendLabel) &&
                (RentHelper.isFormalIdle(tempItem) || RentHelper.isStatusZeroTag2One(tempItem) || RentHelper.isFormalActive(tempItem))

    // transparent gap drawn for the <img> placeholders in the price and neighbourhood text
    private fun createSpacerDrawable(source: String?): Drawable {
        return ColorDrawable(Color.TRANSPARENT).apply {
            // The spacer is 8dp wide and 1px tall, so it adds width without raising the line
            // height.
            setBounds(0, 0, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f), 1)
        }
    }
}
