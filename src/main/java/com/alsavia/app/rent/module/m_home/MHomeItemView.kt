/*
 * Renders one list item card. The constructor inflates the binding and gives the favorite view a
 * blank card. Each dataBind resizes the images, loads the rounded cover, fills up to three tags
 * from getTagTexts and binds a new FavHouseCard and the bottom description view. The tag row and
 * bottom view are created on the first bind, added to the root and reused later, so rebinds only
 * change their text, visibility and bound data.
 */
package com.alsavia.app.rent.module.m_home

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.aliyun.player.alivcplayerexpand.view.image.GlideRoundedCornersTransform
import com.alsavia.app.rent.R
import com.alsavia.app.rent.databinding.ItemviewMHomeBinding
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.item.bean.SellFirstHandItemBean
import com.alsavia.littlebusiness.model.FavHouseCard
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.FirstHandDeliverType
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.toVisibility
import com.alsavia.ui.tools.KKLytParams
import com.alsavia.ui.tools.ViewUtils
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.orEmpty

open class MHomeItemView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : KKView(context, attrs) {

    private lateinit var binding: ItemviewMHomeBinding

    private var bean: MHomeItemBean? = null

    private var tagContainer: LinearLayout? = null

    private var tag1View: TextView? = null
    private var tag2View: TextView? = null
    private var tag3View: TextView? = null

    private var bottomDescView: MHomeItemViewBottomDescView? = null

    /**
     * The favorite view is bound to an empty FavHouseCard here, so it already holds a card before
     * the first dataBind supplies real values.
     */
    init {
        val inflateContext = context!!
        var inflated: ItemviewMHomeBinding? = null
        doTry {
            inflated = ItemviewMHomeBinding.inflate(LayoutInflater.from(inflateContext), this, true)
        }
        binding = inflated!!
        binding.favOptView.visibility = VISIBLE
        CardViewHelper.bindHouseCard(binding.favOptView, FavHouseCard())
    }

    /**
     * Swapping the binding through this setter does not inflate or attach anything. Later binds
     * write into whatever binding was assigned.
     */
    var vBind: ItemviewMHomeBinding
        get() = binding
        set(value) {
            binding = value
        }

    override fun getBean(): KKBean? {
        return bean
    }

    override fun getLayoutId(): Int {
        return R.layout.itemview_m_home
    }

    /**
     * A non-null bean that is not an MHomeItemBean makes the cast throw. A null bean still resizes
     * the images but skips the apply block, so the previous tags, card and bottom text stay on
     * screen.
     */
    override fun dataBind(bean: KKBean?) {
        this.bean = bean as MHomeItemBean?

        ViewUtils.applyScreenRatioHeight(
            binding.shadowImage, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 28f)
        )

        ViewUtils.applyScreenRatioHeight(
            binding.coverImage, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 28f)
        )

        this.bean?.apply {

            ImageLoader.loadTransformedThumbnail(mainImg.orEmpty(),
                vBind.coverImage,
                GlideRoundedCornersTransform(
                    context, 12f, GlideRoundedCornersTransform.CornerType.ALL
                ),
                R.drawable.house_default
            )

            // The container is created and attached only once. addTagViews adds only the tag views
            // that are still null, so repeated binds never stack duplicate tags.
            if (tagContainer == null) {
                tagContainer = LinearLayout(context)
                binding.root.addView(tagContainer)
            }
            addTagViews()

            // A three-entry array shows each tag only when its text is not blank. Any other size
            // hides all three.
            val texts: Array<String> = getTagTexts(this@MHomeItemView.bean)

            if (texts.size == 3) {
                tag1View?.text = texts[0]
                tag1View?.visibility = toVisibility(NetUtil.isNotBlankText(texts[0]))
                tag2View?.text = texts[1]
                tag2View?.visibility = toVisibility(NetUtil.isNotBlankText(texts[1]))
                tag3View?.text = texts[2]
                tag3View?.visibility = toVisibility(NetUtil.isNotBlankText(texts[2]))
            } else {
                tag1View?.visibility = GONE
                tag2View?.visibility = GONE
                tag3View?.visibility = GONE
            }
            // A new card is built on every bind, so no favorite state from the previous bean is
            // carried over. Ids and counts are passed as strings.
            val houseCard = FavHouseCard()
            houseCard.houseId = houseId
            houseCard.businessType = businessType
            houseCard.neighborhoodName = neighborhoodName
            houseCard.neighborhoodId = neighborhoodId.toString()
            houseCard.favoritesNum = favoritesNum.toString()
            houseCard.collectStatus = collectStatus.toString()
            vBind.favOptView.bindCard(houseCard)

            // The bottom view fills the width, wraps its height and sits at the bottom of the root
            // with 8dp side margins and a 5.5dp bottom margin. On the first bind it is bound here
            // and again just below.
            if (bottomDescView == null) {
                bottomDescView = MHomeItemViewBottomDescView(context)
                bottomDescView?.dataBind(this@MHomeItemView.bean)
                val width = KKLytParams.matchParent
                val height = KKLytParams.wrapContent
                var createdParams: FrameLayout.LayoutParams? = null
                KKLytParams.useSafely("LayoutParamsExtension") {
                    createdParams = FrameLayout.LayoutParams(width, height)
                }
                val params = createdParams!!
                params.gravity = Gravity.BOTTOM
                params.leftMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f)
                params.rightMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f)
                params.bottomMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 5.5f)
                bottomDescView?.layoutParams = params
                binding.root.addView(bottomDescView)
            }
            bottomDescView?.dataBind(this)

        }
    }

    /**
     * A LinearLayout defaults to horizontal orientation, so the order of these adds is the
     * left-to-right order of the tags. Only the first tag gets explicit color arguments.
     */
    private fun addTagViews() {
        if (tag1View == null) {
            tag1View = CardViewHelper.createTextView(
                context,
                "",
                R.color.white.getAppColor(),
                R.color.font_black_333.getAppColor()
            )
            tagContainer?.addView(tag1View)
        }
        if (tag2View == null) {
            tag2View = CardViewHelper.createTextView(
                context, ""
            )
            tagContainer?.addView(tag2View)
        }
        if (tag3View == null) {
            tag3View = CardViewHelper.createTextView(
                context, ""
            )
            tagContainer?.addView(tag3View)
        }
    }

    /**
     * Slot 0 holds the source label, slot 1 the status and slot 2 the delivery stage. A null bean
     * gives an empty array, and unmatched slots stay blank.
     */
    private fun getTagTexts(bean: MHomeItemBean?): Array<String> {
        bean ?: return arrayOf<String>()
        val texts = arrayOf("", "", "")
        if (RentHelper.isTag0TypeOne(bean)) {
            //独家房源
            texts[0] = R.string.bus_house_type_internal.getAppString()
        } else if (RentHelper.isTag0TypeZero(bean)) {
            //网络房源
            texts[0] = R.string.bus_house_type_network.getAppString()
        }
        // The checks go in priority order: visible tag1 text comes first, then offline, then sold
        // or rented out. For the last case, SELL business picks the sold string and any other type
        // picks the rented-out string.
        if (RentHelper.isTag1Visible(bean)) {
            texts[1] = bean.tag1Text.toString()
        } else if (RentHelper.isFormalIdle(bean)) {
            // 房源下架
            texts[1] = R.string.common_key_offline.getAppString()
        } else if (RentHelper.isStatusZeroTag2One(bean)) {
            //已售 / 已出租
            texts[1] = NetUtil.choose(
                bean.businessType == BusinessType.SELL.category,
                R.string.common_key_sold.getAppString(),
                R.string.common_key_rent_out.getAppString()
            )
        } else {
            texts[1] = ""
        }
        //新房处理
        if (bean.businessType == BusinessType.SELL.category &&
            BusinessSellSubType.FIRST_HAND.category.toString() == bean.busUseType
        ) {
            // Only a SellFirstHandItemBean carries a delivery type. Other classes that pass the
            // first-hand check get a blank slot 2.
            val deliverType: Int? = if (bean is SellFirstHandItemBean) {
                bean.deliverType
            } else {
                null
            }
            // Example: a SELL bean whose busUseType equals the FIRST_HAND category string and
            // whose deliverType equals the BUILDING_WAITING category gets that type's desc in slot
            // 2. Any other value leaves it empty.
            if (deliverType != null &&
                FirstHandDeliverType.BUILDING_FINISHED.category == deliverType
            ) {
                texts[2] = FirstHandDeliverType.BUILDING_FINISHED.desc
            } else if (deliverType != null &&
                FirstHandDeliverType.BUILDING_WAITING.category == deliverType
            ) {
                texts[2] = FirstHandDeliverType.BUILDING_WAITING.desc

            } else {
                texts[2] = ""
            }
        }
        return texts
    }
}
