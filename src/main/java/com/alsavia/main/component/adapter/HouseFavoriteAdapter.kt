/*
 * Binds favorited house cards into list rows, plus a centered separator text row for entries
 * flagged as an additional line. getView inflates or reuses a row, stores its ViewHandler in the
 * shared viewHandler field, then calls bindCard. Every bind helper reads that field, so each acts
 * only on the row being bound at that moment. bindCard sizes the image area to 16:9 of the screen
 * width and sets the status icons, price, room summary, address, cover image, favorite state, note
 * and price-reduction label. Taps on the favorite icon go to reactCall as a "fav" action, or to
 * login when the user is signed out.
 */
package com.alsavia.main.component.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.android.lib.utils.Auto
import com.android.lib.annotation.Initialize
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.modelv3.HouseFavoriteResp
import com.android.lib.adapter.DataBaseAdapter
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.util.UI2Utils
import com.alsavia.ui.tools.CommonCardUtil
import com.alsavia.ui.tools.ViewUtils
import com.braledex.network.store.UserStore
import com.melnera.htmltext.HtmlButter
import com.zenmetor.component.detail.R
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.getContextColor
import com.zenmetor.ui.helper.getStringFromContext
import timber.log.Timber

class HouseFavoriteAdapter(private val mContext: Context) : DataBaseAdapter<HouseFavoriteResp.HouseCard>(mContext) {

    /**
     * Holder of the row currently being bound; it is overwritten on every getView, so code that
     * runs later, such as a posted callback, must capture it first, as adjustReduceMargin does.
     */
    private var viewHandler: ViewHandler? = null
    /**
     * Receives the "fav" action from onFavorClick; while it is null, favorite taps by a logged-in
     * user do nothing.
     */
    private var reactCall: CCReactCall<Any>? = null

    /**
     * Caps a room count for display: below 5 it is printed as is, and 5 or more becomes "5+", so 3
     * gives "3" and 7 gives "5+".
     */
    private fun formatCount(num: Int): String {
        var count = num
        var countStr = ""
        if (count < 5) {
            countStr = "" + count
        }
        if (count >= 5) {
            count = 5
            countStr = count.toString() + "+"
        }
        return countStr
    }

    fun setReactCall(reactCall: CCReactCall<Any>?) {
        this.reactCall = reactCall
    }

    /**
     * Fills the row held in viewHandler from data[cardPosition], so viewHandler must already be
     * set for that row, as getView does; the context must be an Activity or the cast throws.
     */
    fun bindCard(cardPosition: Int) {
        val houseCardV3 = data[cardPosition]!!
        val w = (context as Activity).windowManager.defaultDisplay.width
        // Banner height is 9/16 of the display width, so 1080 px wide gives 607 after truncation;
        // reused RelativeLayout params are resized in place, and missing or other params are
        // replaced.
        val h = (9.0 / 16.0 * w).toInt()
        var lp: RelativeLayout.LayoutParams? = viewHandler?.imgFt?.layoutParams as? RelativeLayout.LayoutParams
        if (lp == null) {
            lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        }
        lp.width = w
        lp.height = h
        viewHandler?.imgFt?.layoutParams = lp

        fitImageHeight(viewHandler?.ivHouseImage)
        fitImageHeight(viewHandler?.shadow)

        val netResId = if (HouseCardUtil.isTag0One(houseCardV3)) R.drawable.icon_shegu2x else R.drawable.netsource
        viewHandler?.netSource?.setImageResource(netResId)
        // A pending listing shows a state icon instead of the tag1 text: sale_finish only when
        // isPendingTag2 holds and the card is not business type one, otherwise offlinebuild.
        if (HouseCardUtil.isFormalPending(houseCardV3)) {
            val resId: Int
            if (HouseCardUtil.isPendingTag2(houseCardV3) && !HouseCardUtil.isBusinessTypeOne(houseCardV3)) {
                resId = R.drawable.sale_finish
            } else {
                resId = R.drawable.offlinebuild
            }
            viewHandler?.ivState?.setImageResource(resId)
        } else if (HouseCardUtil.isTag1Visible(houseCardV3)) {
            viewHandler?.tvNewOrDownPrice?.text = houseCardV3.tag1Text
        }

        // HouseCardUtil then decides, from the same card, whether the tag text, source icon and
        // state icon are visible.
        HouseCardUtil.bindVisibility(houseCardV3, viewHandler?.tvNewOrDownPrice, viewHandler?.netSource, viewHandler?.ivState)

        if (CheckUtil.isEmpty(houseCardV3.metroNumbers)) {
            viewHandler?.ivSubWay?.visibility = View.GONE
            viewHandler?.tvSubWay?.visibility = View.GONE
        } else {
            viewHandler?.ivSubWay?.visibility = View.VISIBLE
            viewHandler?.tvSubWay?.visibility = View.VISIBLE
            viewHandler?.tvSubWay?.text = houseCardV3.metroNumbers
        }
        // Any exception while parsing or formatting is printed and skips the rest of this block,
        // so price, summary, address and image keep whatever a reused row last showed.
        try {
            val price = Numb.toDouble(houseCardV3.totalPrice)
            setPriceText(houseCardV3, price)
            val isRent = HouseCardUtil.isBusinessTypeOne(houseCardV3)
            // Rent cards (business type one) get the rent summary; the same parsed totalPrice
            // feeds both the price label and, for sale cards, the unit price.
            setBriefInfo(isRent
                    , houseCardV3.rentType
                    , Numb.toInt(houseCardV3.bedroomNum), Numb.toInt(houseCardV3.parlorNum)
                    , Numb.toInt(houseCardV3.toiletNum)
                    , Numb.toDouble(houseCardV3.totalArea)
                    , Numb.toDouble(houseCardV3.totalPrice))
            setAddressText(houseCardV3.neighborhoodName, houseCardV3.districtName, houseCardV3.plateName)
            if (CheckUtil.isEmpty(houseCardV3.mainImg)) {
                viewHandler?.ivHouseImage?.setImageResource(R.drawable.img_house_empty)
            } else {
                ImageLoader.loadCoverThumbnail(houseCardV3.mainImg, viewHandler?.ivHouseImage)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        viewHandler?.favoriteArea?.visibility = View.VISIBLE
        // The icon mirrors the collected flag, and the listener is replaced on every bind so it
        // captures this row's card.
        viewHandler?.isFavor?.setImageResource(if (HouseCardUtil.isCollected(houseCardV3)) R.drawable.collect_red_selected else R.drawable.collect_icon_unselected)
        viewHandler?.favorNum?.text = CommonCardUtil.getFavHtmlText(houseCardV3.favoritesNum)
        viewHandler?.isFavor?.isClickable = false
        viewHandler?.isFavor?.setOnClickListener { view -> onFavorClick(houseCardV3, view) }
        // 我的收藏-带有房管家备注的需要显示
        val shouldShowNote = UserStore.isLogin() && !TextUtils.isEmpty(houseCardV3.houseUserNode)
        // The note needs both a logged-in user and a non-empty houseUserNode; it is inserted into
        // the main_house_note string and rendered as HTML.
        if (shouldShowNote) {
            viewHandler?.tvItemNote?.visibility = View.VISIBLE
            viewHandler?.tvItemNote?.let {
                HtmlButter.setHtml(it, String.format(R.string.main_house_note.getStringFromContext(it.context), houseCardV3.houseUserNode))
            }
        } else {
            viewHandler?.tvItemNote?.visibility = View.GONE
        }

        // 房源标签 - 降价
        if (CheckUtil.isNotEmpty(houseCardV3.reduceMsg)) {
            viewHandler?.tvDecorate?.visibility = View.VISIBLE
            viewHandler?.tvDecorate?.text = houseCardV3.reduceMsg
        } else {
            viewHandler?.tvDecorate?.visibility = View.GONE
        }

        // 按价格标签的位置调整降价标签的上边距
        adjustReduceMargin()
        // 房源列表 收藏 房源标签 - 可快卖
        viewHandler?.ivQuickSell?.visibility = if (HouseCardUtil.isBusinessTypeZero(houseCardV3) && (HouseCardUtil.isFormalPending(houseCardV3) || HouseCardUtil.isFormalActive(houseCardV3)) && HouseCardUtil.isRecommended(houseCardV3)) View.VISIBLE else View.GONE
    }

    /**
     * Rows flagged isAdditionalLine become a fresh 40dp-high TextView separator that is never
     * recycled into a card.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val houseCardV3 = data[position]!!
        if (houseCardV3.isAdditionalLine) {
            val ctx = context
            val textView = TextView(ctx)
            textView.text = "—— 推荐你关注的房源 ——"
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.gravity = Gravity.CENTER
            textView.layoutParams = AbsListView.LayoutParams(
                    DensityUtils.getScreenWidth(ctx), DensityUtils.dp2px(ctx, 40f))
            return textView
        }
        var layout = convertView
        // A convertView is reused only if it carries a tag and is not the separator TextView;
        // otherwise a new card layout is inflated.
        if (layout == null || layout.tag == null || layout is TextView) {
            layout = LayoutInflater.from(context).inflate(R.layout.adapter_favourite_house, null)
            try {
                viewHandler = ViewHandler()
                // If injection throws, the error is logged and the tag stays unset, so this view
                // is inflated again rather than reused next time.
                Auto.injectViews(R.id::class.java, layout, viewHandler, null, null)
                layout.tag = viewHandler
            } catch (e: Exception) {
                Timber.e(e)
            }

        } else {
            // A reused row restores its own holder, which also keeps per-view state such as the
            // margin tag on tvDecorate.
            viewHandler = layout.tag as ViewHandler
        }
        bindCard(position)
        return layout!!
    }

    /**
     * Moves tvDecorate so that its vertical gap from tvPrice equals 8dp plus the price height,
     * once per row view: auto_tag on tvDecorate marks it as done, and later binds return early.
     */
    private fun adjustReduceMargin() {
        val doReduceMarginAdjust = viewHandler?.tvDecorate?.getTag(R.id.auto_tag)
        if (doReduceMarginAdjust is Boolean && doReduceMarginAdjust) {
            return
        }
        val handler = viewHandler
        val priceView = handler?.tvPrice!!
        // Before the price view is laid out its position cannot be measured, so a one-shot layout
        // listener reruns this method afterwards.
        if (!priceView.isLaidOut) {
            priceView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    v.post {
                        // By the time the posted call runs, viewHandler may hold another row, so
                        // the captured handler is swapped in for the call and the current one is
                        // restored afterwards.
                        val current = viewHandler
                        viewHandler = handler
                        adjustReduceMargin()
                        viewHandler = current
                    }
                }
            })
            return
        }
        val priceY = ViewUtils.getViewY(viewHandler?.tvPrice!!)
        val reduceY = ViewUtils.getViewY(viewHandler?.tvDecorate!!)
        val suggestPadding = DensityUtils.dp2px(context, 8f) + (viewHandler?.tvPrice?.measuredHeight ?: 0)
        // Example: priceY 500 and reduceY 400 give a diff of 100; with 8dp = 24 px and a 40 px
        // price height, suggestPadding is 64, so topMargin grows by 100 - 64 = 36.
        val diff = priceY - reduceY
        if (Math.abs(diff) == suggestPadding) {
            return
        }
        val mlp = viewHandler?.tvDecorate?.layoutParams as ViewGroup.MarginLayoutParams
        mlp.topMargin = mlp.topMargin + diff - suggestPadding
        viewHandler?.tvDecorate?.layoutParams = mlp
        viewHandler?.tvDecorate?.setTag(R.id.auto_tag, true)
    }

    /**
     * @param houseCardV3 卡片
     * @param priceIntV   总价
     */
    private fun setPriceText(houseCardV3: HouseFavoriteResp.HouseCard, priceIntV: Double) {
        // Rent prices get the rent unit suffix and a rent yellow background; other prices get "万"
        // and a fixed color constant as background, both in white text.
        val isRent = HouseCardUtil.isBusinessTypeOne(houseCardV3)
        if (isRent) {
            viewHandler?.tvPrice?.text = (UI2Utils.formatAmount(
                    priceIntV) + getContext().getResources().getString(
                    R.string.rent_unit_price_reduce) + " ")
            viewHandler?.tvPrice?.setTextColor(R.color.font_white.getContextColor(context))
            viewHandler?.tvPrice?.setBackgroundColor(
                    R.color.bg_rent_yellow.getContextColor(context))
        } else {
            viewHandler?.tvPrice?.setBackgroundColor(0x60F25824)

            viewHandler?.tvPrice?.text = UI2Utils.formatAmount(priceIntV) + "万 "
            viewHandler?.tvPrice?.setTextColor(
                    R.color.font_white.getContextColor(context))
        }
    }

    /**
     * @param rowCount    室
     * @param parlorCount 厅
     * @param toiletCount 卫
     * @param coveredArea 房屋面积
     */
    private fun setBriefInfo(isRent: Boolean, rentType: String?, rowCount: Int, parlorCount: Int, toiletCount: Int, coveredArea: Double, price: Double) {
        // Sale summaries show the unit price as price divided by area, then the capped room counts
        // and the area; rent summaries put the rent type description in place of the unit price.
        val briefInfo: String
        if (!isRent) {
            briefInfo = java.lang.String.format(
                    R.string.sell_house_brief_info.getStringFromContext(context),
                    UI2Utils.formatAmount(price / coveredArea), formatCount(rowCount), formatCount(
                    parlorCount), formatCount(toiletCount), UI2Utils.formatAmount(
                    coveredArea))
        } else {
            briefInfo = java.lang.String.format(R.string.rent_house_brief_info.getStringFromContext(context), HouseCardUtil.getRentTypeDescription(rentType), formatCount(rowCount), formatCount(parlorCount), formatCount(toiletCount), UI2Utils.formatAmount(coveredArea))
        }
        viewHandler?.tvRoomInfo?.text = briefInfo
    }

    /**
     * The neighborhood goes on the first address line, and the district and plate go on the
     * second, separated by two spaces.
     */
    private fun setAddressText(neighborhood: String?, district: String?, plateName: String?) {
        viewHandler?.tvAddress?.text = String.format("%s", neighborhood)
        viewHandler?.tvAddressArea?.text = String.format("%s  %s", district, plateName)
    }

    /**
     * Sizes a view to the screen width and 9/16 of it in integer math, so 1080 gives 607; a null
     * view is ignored, and missing params are created.
     */
    private fun fitImageHeight(v: View?) {
        if (null == v) {
            return
        }
        val viewGroup: ViewGroup.LayoutParams?
        if (null == v.getLayoutParams()) {
            viewGroup = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            viewGroup = v.getLayoutParams()
        }
        val scrWidth = DensityUtils.getScreenWidth(mContext)
        val fixHeight = scrWidth * 9 / 16
        viewGroup.width = scrWidth
        viewGroup.height = fixHeight
        v.setLayoutParams(viewGroup)
    }

    /**
     * Logged-in taps send the card, parcelled under "data", with the action "fav"; signed-out taps
     * call ICC.loginForResult instead.
     */
    private fun onFavorClick(data: HouseFavoriteResp.HouseCard, v: View?) {
        if (UserStore.isLogin()) {
            if (null != reactCall) {
                val b = Bundle()
                b.putParcelable("data", data)
                reactCall?.action("fav", b)
            }
        } else {
            ICC.loginForResult(null, 1001)
        }
    }

    class ViewHandler {
        /**
         * 地铁图标
         */
        @Initialize
        var ivSubWay: ImageView? = null
            private set

        /**
         * 图片
         */
        @Initialize
        var ivHouseImage: ImageView? = null
            private set

        /**
         * 可快卖图标
         */
        @Initialize
        var ivQuickSell: ImageView? = null
            private set

        /**
         * tag0
         */
        @Initialize
        var netSource: ImageView? = null
            private set

        /**
         * 状态图标
         */
        @Initialize
        var ivState: ImageView? = null
            private set

        /**
         * 是否收藏
         */
        @Initialize
        var isFavor: ImageView? = null
            private set

        /**
         * 收藏容器
         */
        @Initialize
        var favoriteArea: FrameLayout? = null
            private set

        /**
         * 收藏量
         */
        @Initialize
        var favorNum: TextView? = null
            private set

        /**
         * 价格
         */
        @Initialize
        var tvPrice: TextView? = null
            private set

        /**
         * 户型简介
         */
        @Initialize
        var tvRoomInfo: TextView? = null
            private set

        /**
         * 地址
         */
        @Initialize
        var tvAddress: TextView? = null
            private set

        /**
         * 区域
         */
        @Initialize
        var tvAddressArea: TextView? = null
            private set

        /**
         * 地铁
         */
        @Initialize
        var tvSubWay: TextView? = null
            private set

        /**
         * tag1
         */
        @Initialize
        var tvNewOrDownPrice: TextView? = null
            private set

        /**
         * 房管家备注
         */
        @Initialize
        var tvItemNote: TextView? = null
            private set

        /**
         * 降价信息
         */
        @Initialize
        var tvDecorate: TextView? = null
            private set
        /**
         * Frame that bindCard resizes to screen width by 9/16 using RelativeLayout params.
         */
        @Initialize
        var imgFt: FrameLayout? = null
            private set

        /**
         * Sized together with ivHouseImage through fitImageHeight.
         */
        @Initialize
        var shadow: ImageView? = null
            private set
    }
}
