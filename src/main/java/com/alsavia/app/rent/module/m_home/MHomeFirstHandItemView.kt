/*
 * Fills a home-list card with a first-hand property listing: a cover image, a title, an offline
 * label, a row of tag chips and a bottom description view. The binding is inflated in init.
 * dataBind creates the title, offline label, tag row and bottom view on its first call and adds
 * them to the binding root, then reuses them on later calls. Each call empties the tag row and
 * refills it with deliver-type, use-type, building-type and feature chips. The last two are built
 * by mapping pipe-separated index strings into string arrays loaded at construction.
 */
package com.alsavia.app.rent.module.m_home

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.aliyun.player.alivcplayerexpand.view.image.GlideRoundedCornersTransform
import com.android.lib.utils.Numb
import com.alsavia.app.rent.R
import com.alsavia.app.rent.databinding.ItemviewMHomeBinding
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.item.bean.SellFirstHandItemBean
import com.alsavia.littlebusiness.model.FavHouseCard
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.FirstHandDeliverType
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.tools.KKLytParams
import com.alsavia.ui.tools.ViewUtils
import com.alsavia.ui.toVisibility
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.parseIntOrZero

class MHomeFirstHandItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MHomeItemView(context, attrs) {


    //  ViewBinding
    private val binding2: ItemviewMHomeBinding
    /**
     * Created and added to the root on the first dataBind, so it stays null until then.
     */
    private var titleView: TextView? = null
    private var tagLayout: LinearLayout? = null


    /**
     * Holds the last bound bean, which getBean returns to the base class.
     */
    private var firstHandBean: SellFirstHandItemBean? = null


    /**
     * Feature names looked up by the numbers in the bean's feature string; loaded once in init.
     */
    private lateinit var labelsDesc: Array<String>
    /**
     * Building-type names looked up by the numbers in the bean's buildingType string.
     */
    private lateinit var buildingType: Array<String>
    private var bottomDescView2: MHomeItemViewBottomDescView? = null
    /**
     * Added to the root on the first dataBind; its visibility and text follow
     * RentHelper.isSellFirstHandAvailable on each bind.
     */
    private var offlineView: TextView? = null
    override fun getBean(): KKBean? {
        return firstHandBean
    }


    override fun getLayoutId(): Int {
        return R.layout.itemview_m_home
    }

    init {
        var inflated: ItemviewMHomeBinding? = null
        doTry {
            inflated = ItemviewMHomeBinding.inflate(LayoutInflater.from(context), this, true)
        }
        // If doTry leaves inflated null, this !! throws, so construction fails instead of leaving
        // binding2 unassigned.
        binding2 = inflated!!
        // Both arrays must be loaded before any dataBind, because buildFeatureText and
        // formatBuildingTypes index into them.
        labelsDesc = ResUtil.getStringArray(R.array.feature_loupan)
        buildingType = ResUtil.getStringArray(R.array.building_type_loupan)
    }

    /**
     * Init blocks run in declaration order, so binding2 is already assigned when this runs.
     */
    init {
        CardViewHelper.bindHouseCard(binding2.favOptView, FavHouseCard())
    }


    override fun dataBind(bean: KKBean?) {

        // Unchecked cast: a null bean or any other KKBean type throws here.
        firstHandBean = bean as SellFirstHandItemBean
        ViewUtils.applyScreenRatioHeight(binding2.shadowImage, DensityUtils.dip2px(AppConfig.INSTANT.app!!, 32f))
        ViewUtils.applyScreenRatioHeight(binding2.coverImage, DensityUtils.dip2px(AppConfig.INSTANT.app!!, 32f))
        // One offline label per view instance; a recycled card reuses it rather than adding
        // another.
        if (offlineView == null) {

            offlineView = CardViewHelper.createTextView(
                context,
                "",
                R.color.white.getAppColor(),
                R.color.font_black_333.getAppColor()
            )
            binding2.root.addView(offlineView)
        }



        firstHandBean?.apply {
            //  图片
            if (NetUtil.isBlankText(mainImg)) {
                binding2.coverImage.setImageResource(R.drawable.house_default)
            } else {
                ImageLoader.loadTransformedThumbnail(
                    mainImg ?: "",
                    binding2.coverImage,
                    GlideRoundedCornersTransform(
                        context,
                        12f,
                        GlideRoundedCornersTransform.CornerType.ALL
                    ),
                    R.drawable.house_default
                )
            }

            // The tag row is created once and kept; only its children change between binds.
            if (tagLayout == null) {
                tagLayout = LinearLayout(context).also {
                    // layout params are built inside the guarded block and may stay null
                    var tagParams: ViewGroup.LayoutParams? = null
                    KKLytParams.useSafely("LayoutParamsExtension") {
                        tagParams = ViewGroup.LayoutParams(KKLytParams.matchParent, KKLytParams.wrapContent)
                    }
                    it.layoutParams = tagParams
                    binding2.root.addView(it)
                    it.setPadding(0, 0, DensityUtils.dip2px(AppConfig.INSTANT.app!!, 4f), 0)
                }
            }
            // Clearing first keeps chips from the previous bean from piling up when the card is
            // rebound.
            tagLayout?.removeAllViews()
            var titleHeight = 0

            if (titleView == null) {
                titleView = TextView(context)
                // Measuring the new, still empty TextView gives the height of one empty line. The
                // title's top margin is that height plus 8dp. For example, a 40px line at density
                // 3 gives 40 + 24 = 64px.
                titleView?.measure(0, 0)
                titleHeight = titleView?.measuredHeight ?: 0
                binding2.root.addView(titleView)
                CardViewHelper.styleTextView(titleView!!, tagTextColor = ResUtil.getColor2(R.color.font_yellow))
                var titleParams: FrameLayout.LayoutParams? = null
                KKLytParams.useSafely("LayoutParamsExtension") {
                    titleParams = FrameLayout.LayoutParams(KKLytParams.wrapContent, KKLytParams.wrapContent)
                }
                titleView?.layoutParams = titleParams?.apply {
                    leftMargin = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 8f)
                    topMargin = titleHeight + DensityUtils.dip2px(AppConfig.INSTANT.app!!, 8f) * 1
                }
            }
            titleView?.text = firstHandBean?.title
            // The title is hidden when it is blank, and the offline label's offset below then
            // treats its height as zero.
            titleView?.visibility = toVisibility(NetUtil.isNotBlankText(firstHandBean?.title))

            val isOffline = RentHelper.isSellFirstHandAvailable(firstHandBean)
            offlineView?.visibility = toVisibility(isOffline)
            offlineView?.text =
                NetUtil.choose(isOffline, R.string.common_key_offline.getAppString(), "")
            // The title is measured again with its real text so the offline label can be placed
            // below it.
            titleView?.measure(0, 0)
            titleHeight =
                NetUtil.choose(titleView?.visibility == View.VISIBLE, titleView?.measuredHeight ?: 0, 0)
            offlineView?.measure(0, 0)
            val offlineHeight = offlineView?.measuredHeight ?: 0
            var offlineParams: FrameLayout.LayoutParams? = null
            KKLytParams.useSafely("LayoutParamsExtension") {
                offlineParams = FrameLayout.LayoutParams(KKLytParams.wrapContent, KKLytParams.wrapContent)
            }
            offlineView?.layoutParams = offlineParams?.apply {
                leftMargin = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 8f)
                // Top margin is 8dp, plus the title height, plus the label's own height, plus a
                // 4dp gap (2dp if the title is hidden). At density 3, with a 45px title and a 36px
                // label, that is 24 + 45 + 36 + 12 = 117px.
                topMargin = (DensityUtils.dip2px(AppConfig.INSTANT.app!!, 8f) * 1) + titleHeight + offlineHeight + NetUtil.choose(
                    titleView?.visibility == View.VISIBLE,
                    DensityUtils.dip2px(AppConfig.INSTANT.app!!, 4f),
                    DensityUtils.dip2px(AppConfig.INSTANT.app!!, 2f)
                )
            }

            //   按交房类型
            CardViewHelper.createTextView(context, "").also { deliverType ->
                deliverType.text = deliverTypeText(firstHandBean)
                // The chip stays in the row but is hidden when the text from deliverTypeText is
                // blank.
                deliverType.visibility = toVisibility(NetUtil.isNotBlankText(deliverType.text.toString()))
                tagLayout?.addView(deliverType)
            }


            //   使用类型
            val _useType = ResUtil.getStringArray(R.array.use_type_loupan)

            // A null useType becomes the string "null" before parsing. Values above the last index
            // are capped to it; for example, 7 with five entries gives index 4.
            val useTypeIndex =
                (firstHandBean?.useType.toString()).parseIntOrZero().coerceAtMost(_useType.size - 1)
            // The MarginLayoutParams cast needs createTextView to have set margin-capable params;
            // otherwise it throws.
            tagLayout?.let {
                it.addView(
                    CardViewHelper.createTextView(
                        context,
                        _useType[useTypeIndex]
                    )
                        .also { useTypeTv ->
                            (useTypeTv.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                                DensityUtils.dip2px(AppConfig.INSTANT.app!!, 4f)
                        })
            }


            // 建筑类型
            CardViewHelper.createTextView(context, "").also { buildType ->
                buildType.text = formatBuildingTypes(firstHandBean?.buildingType.toString())
                // Names that are unknown or out of range are dropped by formatBuildingTypes, so an
                // empty result hides this chip.
                buildType.visibility = toVisibility(NetUtil.isNotBlankText(buildType.text.toString()))
                (buildType.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 4f)

                tagLayout?.addView(buildType)
            }

            val feature = firstHandBean?.feature
            // A feature chip is added only for a non-blank feature string. It is limited to one
            // line and 160dp, and ends with an ellipsis when it is cut.
            if (NetUtil.isNotBlankText(feature)) {
                TextView(context).also {
                    it.text = buildFeatureText(feature)
                    CardViewHelper.styleTextView(it)
                    it.maxLines = 1
                    it.maxWidth = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 160f)
                    it.ellipsize = TextUtils.TruncateAt.END
                    (it.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 4f)
                    tagLayout?.addView(it)
                }
            }
            // The bottom view is created once. On that first bind, dataBind runs here and again
            // below, so it binds twice.
            if (bottomDescView2 == null) {
                bottomDescView2 = MHomeItemViewBottomDescView(context)
                bottomDescView2!!.dataBind(firstHandBean)
                var descParams: FrameLayout.LayoutParams? = null
                KKLytParams.useSafely("LayoutParamsExtension") {
                    descParams = FrameLayout.LayoutParams(KKLytParams.matchParent, KKLytParams.wrapContent)
                }
                // If the guarded block left descParams null, this !! throws.
                bottomDescView2!!.layoutParams = descParams!!.apply {
                    // Pinned to the card's bottom edge, inset 8dp on each side and 5.5dp from the
                    // bottom.
                    gravity = Gravity.BOTTOM
                    leftMargin = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 8f)
                    rightMargin = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 8f)
                    bottomMargin = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 5.5f)
                }
                binding2.root.addView(bottomDescView2)
            }
            bottomDescView2?.dataBind(bean)
        }
    }

    /**
     * Returns the BUILDING_FINISHED description only when deliverType equals that category. Any
     * other value, or a null bean, gives the BUILDING_WAITING description.
     */
    private fun deliverTypeText(bean: SellFirstHandItemBean?): String {
        return NetUtil.choose(
            bean?.deliverType == FirstHandDeliverType.BUILDING_FINISHED.category,
            FirstHandDeliverType.BUILDING_FINISHED.desc,
            FirstHandDeliverType.BUILDING_WAITING.desc
        )

    }

    /**
     * Turns a feature string such as "0|2" into labelsDesc[0]·labelsDesc[2]. It returns null for
     * null or blank input, and an empty string when no index matches.
     */
    private fun buildFeatureText(feature: String?): String? {
        if (feature == null) {
            return null
        }
        if (NetUtil.isBlankText(feature)) {
            return null
        }
        val features = feature.split("|")
        val sbf = StringBuilder()
        for (s in features) {
            val _index = Numb.toInt(s)
            // Indexes at or beyond the array size are skipped rather than throwing.
            if (_index < labelsDesc.size) {
                sbf.append(labelsDesc[_index])
                sbf.append("·")
            }
        }
        if (sbf.isNotEmpty()) {
            // Removes the separator left after the last appended name.
            sbf.deleteCharAt(sbf.length - 1)
        }
        return sbf.toString()
    }

    /**
     * Splits on "|", maps each in-range index to its building-type name and drops out-of-range or
     * blank names. For example, "1|9|0" with three names gives buildingType[1]/buildingType[0].
     */
    private fun formatBuildingTypes(raw: String): String {
        if (NetUtil.isBlankText(raw)) {
            return ""
        }
        return raw.split("|")
            .map { typeStr ->
                val _index2 = Numb.toInt(typeStr)
                if (_index2 >= 0 && _index2 < buildingType.size) buildingType[_index2] else ""
            }
            .filter {
                NetUtil.isNotBlankText(it)
            }.joinToString("/")

    }

}
