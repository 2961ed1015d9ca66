/*
 * Builds the reservation time picker's descriptive pieces from the house detail and VIP info held
 * by the shared selected-data provider: a quick-sell tip inserted above an anchor view, the
 * look-time line, a remaining count and clickable bottom tips. getBottomTips fills the two
 * click-tag fields that the link handler in setupTips compares against, so it must run before any
 * link in the tips is tapped. A single instance is shared through getInstance, so those fields are
 * shared by all callers.
 */
package com.android.app.module.reserve

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.android.app.R
import com.alsavia.littlebusiness.module.house.sell.BaseReserveTimeArgumentBridge
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.module.house.SellHouseDetailUtil
import com.alsavia.nonui.base.AppConfig
import com.alsavia.sell.provider.SellCC
import com.braledex.network.net.URL
import com.melnera.htmltext.HtmlButter
import com.zenmetor.ui.enableClickTagLinks
import com.zenmetor.ui.orDash
import com.zenmetor.ui.replaceClickTag
import com.zenmetor.ui.resetHighlightColor
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

class TimePickerDescBuilderImpl private constructor() {

    /**
     * Fetched once at construction; every query below reads house detail and VIP info through it.
     */
    private var selectedDataProvider: ReserveTimeSelectedDataProviderImpl = ReserveTimeSelectedDataProviderImpl.getInstance()
    private val quickSellTag = "quickSell"
    /**
     * Assigned by getBottomTips and read in the setupTips click handler; tapping a link before
     * getBottomTips has run throws UninitializedPropertyAccessException.
     */
    private lateinit var clickTagNotAgency: String
    private lateinit var clickTagSeeHouseByAdviser: String
    private lateinit var quickSellHouseTag: String

    fun addTipView(anchorView: View?, isExceptListingProject: Boolean) {
        if (isExceptListingProject || anchorView == null) return
        // Continue only when the user is VIP with a recommended house card, or the house's
        // business subclass is 0; e.g. a VIP whose card is not recommended and whose subclass is 2
        // gets no tip.
        if (!(isVipUser() && isHouseCardValid()) && !isBusinessSubclassZero()) return

        val parent = anchorView.parent as? ViewGroup ?: return
        // The tip view is only added once per parent
        for (i in 0 until parent.childCount) {
            if (quickSellTag == parent.getChildAt(i).getTag(R.id.quickSellTag)) {
                return
            }
        }
        val context = anchorView.context
        val textView = TextView(context).apply {
            text = NetUtil.choose(
                isBusinessSubclassZero(),
                ResUtil.getString(R.string.cannot_quick_sell_hint),
                ResUtil.getString(R.string.apply_quick_sell_hint)
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(ResUtil.getColor2(R.color.FF000000))
            gravity = Gravity.CENTER
            setTag(R.id.quickSellTag, quickSellTag)
        }
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Margins are converted from dp with the application context, which must already be
            // set in AppConfig, otherwise the !! throws.
            topMargin = DensityUtils.dpToPx(AppConfig.INSTANT.app!!, 8f)
            bottomMargin = DensityUtils.dpToPx(AppConfig.INSTANT.app!!, 6f)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // Inserting at the anchor's index places the tip directly before the anchor, which moves
        // down one slot.
        parent.addView(textView, parent.indexOfChild(anchorView), layoutParams)
    }

    fun getSurplusNumber(): Int {
        val vipInfo = selectedDataProvider.getVipUserInfo() ?: return 0
        // Returns 0 when the VIP info, its data or the count is missing.
        return vipInfo.data?.surplusNumber ?: 0
    }

    fun getLookTimeText(): String {
        val sb = StringBuilder()
        sb.append(ResUtil.getString(R.string.sell_room_selected_info_look_time))
        sb.append(":")
        val isQuickSell = SellHouseDetailUtil.isQuickSell(selectedDataProvider.getHouseDetail())

        if (isQuickSell) {
            // A missing lookTime is described as 0, and the note is appended in parentheses only
            // when it is non-empty.
            sb.append(BaseReserveTimeArgumentBridge.getLookTimeDescription(selectedDataProvider.getHouseDetail()?.lookTime ?: 0))
            selectedDataProvider.getHouseDetail()?.lookTimeNote?.let {
                if (CheckUtil.isNotEmpty(it)) {
                    sb.append("($it)")
                }
            }
        } else {
            // Houses that are not quick-sell always use the description for 0 followed by a fixed
            // parenthesized note.
            sb.append(BaseReserveTimeArgumentBridge.getLookTimeDescription(0))
            sb.append("(提前联系)")
        }

        return NetUtil.choose(CheckUtil.isEmpty(sb.toString()), (null as String?).orDash(), sb.toString())
    }

    fun isBusinessSubclassZero(): Boolean {
        val houseDetail = selectedDataProvider.getHouseDetail() ?: return false
        // A null card info compares unequal to 0, so it also yields false.
        return houseDetail.houseCardInfo?.businessTypeSubclass == 0
    }

    fun isVipUser(): Boolean {
        return SellHouseDetailUtil.isVipUser(selectedDataProvider.getVipUserInfo())
    }

    fun isHouseCardValid(): Boolean {
        return HouseCardUtil.isRecommended(selectedDataProvider.getHouseDetail()?.houseCardInfo)
    }

    fun getBottomTips(): String {
        val info = ResUtil.getString(R.string.zixun_bottom_advice_msg)
        clickTagNotAgency = ResUtil.getString(R.string.dfy_is_not_agency)
        clickTagSeeHouseByAdviser = ResUtil.getString(R.string.view_house_by_adviser)
        var replacedText = replaceClickTag(info, clickTagNotAgency)
        replacedText = replaceClickTag(replacedText, clickTagSeeHouseByAdviser)
        return replacedText
    }

    fun setupTips(tips: String?, textView: TextView?) {
        if (textView == null || CheckUtil.isEmpty(tips)) return
        // Link names are matched by containment against the stored tags in order, so a name
        // containing both the not-agency and adviser tags opens only the not-agency blog.
        HtmlButter.setClickableHtml(textView, tips, ResUtil.getColor2(R.color.colorAccent)) { _: View?, info: String?, name: String, _: Int, _: Int ->
            if (name.contains(clickTagNotAgency)) {
                val url = URL.H5_BLOG_ID_WHY_DFY_IS_NOT_AGENCY.idToH5Blog()
                val title = ResUtil.getString(R.string.why_dfy_is_not_agency)
                SellCC.navigateTokenWebViewWithTitle(url, title)
            } else if (name.contains(clickTagSeeHouseByAdviser)) {
                val url = URL.H5_ADVISER_DESCRIPTION_VIDEO.toH5()
                val params = hashMapOf("title" to clickTagSeeHouseByAdviser)
                SellCC.navigateJsWebView(url, params)
            } else if (::quickSellHouseTag.isInitialized && name.contains(quickSellHouseTag)) {
                val url = URL.H5_BLOG_ID_QUICK_SELL.idToH5Blog()
                val title = ResUtil.getString(R.string.reserve_recommend_house)
                SellCC.navigateTokenWebViewWithTitle(url, title)
            }
        }
        resetHighlightColor(textView)
        enableClickTagLinks(textView, tips)
    }

    companion object {
        private val instance = TimePickerDescBuilderImpl()

        @JvmStatic
        fun getInstance(): TimePickerDescBuilderImpl {
            return instance
        }
    }
}
