/*
 * Shows one house-sharing record as a list item that has a house summary on the left and share
 * counts plus a bonus section on the right. The constructor inflates the layout into this view and
 * saves the bonus card's starting background and top margin. dataBind then fills every field from
 * an AdviserSharedHouseRecordItemBean and wires two debounced clicks. Each click posts an action
 * key together with the bean serialized to JSON. bonusStatus drives the colors, texts, card style
 * and cover opacity, and dataBind sets all of them on each call, so a view bound again keeps
 * nothing from its previous bean.
 */
package com.android.app.module.share.adviser

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.aliyun.player.alivcplayerexpand.view.image.GlideRoundedCornersTransform
import com.android.app.R
import com.android.app.databinding.ItemViewAdviserSharedHouseRecordBinding
import com.android.app.databinding.ItemViewAdviserSharedHouseRecordRightBinding
import com.android.lib.utils.Numb
import com.android.lib.utils.TimeUtils
import com.alsavia.nonui.base.AppConfig
import com.zenmetor.ui.setBeanUiAction
import com.zenmetor.ui.setDebouncedClick
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.net.NetUtil
import java.util.Date

class AdviserSharedHouseRecordItemView : KKView {
    /**
     * Set by dataBind. It is null when the bean passed in is not an
     * AdviserSharedHouseRecordItemBean, and in that case dataBind changes none of the views.
     */
    private var itemBean: AdviserSharedHouseRecordItemBean? = null
    private lateinit var mainBinding: ItemViewAdviserSharedHouseRecordBinding
    private lateinit var rightBinding: ItemViewAdviserSharedHouseRecordRightBinding
    /**
     * Read once in the constructor, before any binding changes the card, so that status 40 can put
     * back the layout's own style after another status turned it gray.
     */
    private var defaultCardBackground: ColorStateList? = null
    private var defaultCardTopMargin: Int = 0

    override fun getBean(): KKBean? {
        return itemBean
    }

    override fun getLayoutId(): Int {
        return 0
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).apply {
            // Passing true attaches the inflated views as children of this view.
            mainBinding = ItemViewAdviserSharedHouseRecordBinding.inflate(this,
                this@AdviserSharedHouseRecordItemView, true)
            rightBinding = mainBinding.includeRight
            defaultCardBackground = rightBinding.bonusStateCard.cardBackgroundColor
            // Falls back to 0 when the card's layout params carry no margins.
            defaultCardTopMargin = (rightBinding.bonusStateCard.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        }
    }

    override fun dataBind(bean: KKBean?) {
        itemBean = bean as? AdviserSharedHouseRecordItemBean
        itemBean?.apply {
            // Only position 0 shows the latest-deal label. INVISIBLE rather than GONE keeps its
            // space, so every row lines up.
            mainBinding.tvLatestDeal.visibility = NetUtil.choose(position == 0, View.VISIBLE, View.INVISIBLE)
            val cardInfo = cardInfo
            // Null price or area values show as a formatted 0 instead of failing.
            mainBinding.tvAmount.text = "${Numb.trimDecimalZeros(Numb.formatTwoDecimals(cardInfo?.totalPrice ?: 0.0))}万"
            mainBinding.tvHouseFav.text = (cardInfo?.favoritesNum ?: 0).toString()
            mainBinding.tvHouseShare.text = (cardInfo?.shareNumCount ?: 0).toString()

            mainBinding.tvNeighborName.text = (cardInfo?.nbhName ?: "").toString()

            // Each null room count prints as 0, so a bean with no cardInfo reads 0室0厅0卫 followed
            // by a zero area.
            mainBinding.tvRoomInfo.text = "${cardInfo?.bedroomNum ?: 0}室${cardInfo?.parlorNum ?: 0}厅${cardInfo?.toiletNum ?: 0}卫 | ${Numb.trimDecimalZeros(Numb.formatTwoDecimals(cardInfo?.totalArea ?: 0.0))}㎡"

            // The lambdas read the itemBean field when clicked, so they send whichever bean was
            // bound last. A second click within 1000 ms is dropped.
            rightBinding.tvSelfShareInfo.setDebouncedClick(1000L) {
                this@AdviserSharedHouseRecordItemView.setBeanUiAction("ACTION_SHARE_RECORD", JSON.toJSONString(itemBean))
            }
            mainBinding.llShareRecordLeftCtr.setDebouncedClick(1000L) {
                this@AdviserSharedHouseRecordItemView.setBeanUiAction("ACTION_HOUSE_DETAIL", JSON.toJSONString(itemBean))
            }

            rightBinding.tvSelfShareInfo.text = "我分享/转发${itemBean?.shareNum}次"
            // A null updateDate becomes Date(0), the epoch, before the relative description is
            // made.
            rightBinding.tvLastShareTime.text = "最近转发${TimeUtils.describeRelative(Date(itemBean?.updateDate ?: 0L))}"
            rightBinding.tvRewardBrowse.text = "${itemBean?.liuLanTotal}\n浏览"
            rightBinding.tvRewardCollect.text = "${itemBean?.guanZhuTotal}\n关注"
            rightBinding.tvRewardInspect.text = "${itemBean?.yuYueTotal}\n约看"

            val bonusStatus = itemBean?.bonusStatus
            rightBinding.tvBonusAmount.let { textView ->
                textView.setTextColor((when (bonusStatus) {
                    40 -> R.color.colorGreenA
                    200 -> R.color.colorGrayB
                    else -> R.color.colorOrange
                }).getAppColor())
                // The small tag makes the ¥ sign smaller than the amount.
                textView.text = Html.fromHtml("<small>¥</small>${Numb.trimDecimalZeros(Numb.formatTwoDecimals(actualBonusAmount))}")
            }

            // Status 40 keeps the layout's own card background and top margin; every other status
            // gets the gray card background and a 2dp top margin.
            if (bonusStatus != 40) {
                val bonusStateCard = rightBinding.bonusStateCard
                bonusStateCard.setCardBackgroundColor(R.color.colorGrayF6.getAppColor())
                (bonusStateCard.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 2f)
            } else {
                val bonusStateCard = rightBinding.bonusStateCard
                // The saved defaults are applied back explicitly, because a previous bind with
                // another status may have changed this card.
                defaultCardBackground?.let { bonusStateCard.setCardBackgroundColor(it) }
                (bonusStateCard.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = defaultCardTopMargin
            }

            // Statuses 1000 and 3000 share the same texts. Any status not listed, null included,
            // clears both text views.
            rightBinding.tvBonusExplain.text = when (bonusStatus) {
                40 -> "房源推广奖金(兑现)"
                200 -> "失效(即将自动清除)"
                1000, 3000 -> "房源推广奖金(预期)"
                else -> ""
            }
            rightBinding.tvBonusStateTips.text = when (bonusStatus) {
                40 -> "本房已在大房鸭平台成交"
                200 -> "本房已下线/未在大房鸭成交"
                1000, 3000 -> "大房鸭成交后可提现"
                else -> ""
            }
            // Only status 40 uses the fixed gold color. Every other status uses gray.
            rightBinding.tvBonusStateTips.setTextColor(if (bonusStatus != 40) R.color.colorGrayB.getAppColor() else Color.parseColor("#A69853"))

            val mainImg = cardInfo?.mainImg.toString()
            val imageView = mainBinding.ivCover
            // The corner radius is 2dp converted to pixels through the application context, which
            // is asserted non-null here.
            val transform = GlideRoundedCornersTransform(context, DensityUtils.dip2px(AppConfig.INSTANT.app!!, 2f).toFloat(),
                GlideRoundedCornersTransform.CornerType.ALL)
            ImageLoader.loadTransformedThumbnail(mainImg, imageView, transform, R.drawable.bg_shape_default_f5f5f5_2)
            // Status 200 draws the cover at half opacity. Every other status resets it to full
            // opacity.
            imageView.alpha = NetUtil.choose(bonusStatus == 200, .5f, 1f)
        }
    }

    companion object
}
