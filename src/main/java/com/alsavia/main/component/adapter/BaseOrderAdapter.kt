/*
 * Binds one reserve-order house card at a time into a shared ViewHandler and routes taps on it to
 * detail pages or a favourite toggle. A subclass or caller sets viewHandler, and optionally
 * reactCall, then calls bindView with a position in data. bindView stores the card on the handler
 * first, because bindPrice and bindRoomInfo read the business type back from viewHandler.card
 * instead of taking it as a parameter. Cover taps open a rent or sell detail screen, favourite
 * taps go through a login check before a CCBundle is sent through reactCall, and navigateJsWebView
 * sends its own bundle through the same call.
 */
package com.alsavia.main.component.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.lib.annotation.Initialize
import com.alsavia.littlebusiness.model.FavHouseCard
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.item.common.InspectTimelineItemView
import com.alsavia.main.component.model.ReserveOrderCard
import com.android.lib.adapter.DataBaseAdapter
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.UI2Utils
import com.alsavia.ui.tools.CommonCardUtil
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.getContextColor
import com.zenmetor.ui.helper.getStringFromContext
import com.zenmetor.ui.helper.ImageLoader

/**
 * 订单卡片适配器基类
 */
abstract class BaseOrderAdapter(mContext: Context) : DataBaseAdapter<ReserveOrderCard>(mContext) {

    private var mContext: Context = mContext
    /**
     * The constructor context must be an Activity, or this cast throws; the width is read once
     * here, so later rotation or resizing does not change it.
     */
    private var screenWidth: Int = (mContext as Activity).windowManager.defaultDisplay.width
    /**
     * Cover height at 16:9 of the screen width, truncated; for example a width of 1080 gives 9.0 *
     * 1080 / 16 = 607.5, stored as 607.
     */
    private var imageHeight: Int = (9.0 * screenWidth / 16).toInt()
    /**
     * One holder is reused for every bind, so each bindView call overwrites what the previous call
     * put into it; while it is null, bindView does nothing.
     */
    var viewHandler: ViewHandler? = null
    /**
     * sendFavoriteAction sends nothing while this is null.
     */
    var reactCall: CCReactCall<*>? = null

    /**
     * 当前绑定的卡片
     */
    open val currentCard: ReserveOrderCard?
        get() = viewHandler?.card

    /**
     * 初始卡片
     *
     * @param position 卡片位置
     */
    fun bindView(position: Int) {
        // Returning here leaves the views unchanged, so a caller that has not set viewHandler or
        // data gets no visible update.
        if (viewHandler == null || data == null) {
            return
        }
        // This must come before the bind helpers below, since they read the card back from the
        // handler.
        viewHandler?.card = data[position]
        viewHandler?.favoriteArea?.visibility = View.VISIBLE
        // A card without houseCardInfo throws here, before any view is touched.
        val info = viewHandler?.card?.houseCardInfo!!

        if (CheckUtil.isEmpty(info.metroNumbers)) {
            viewHandler?.ivSubWay?.visibility = View.GONE
            viewHandler?.tvSubWay?.visibility = View.GONE
        } else {
            viewHandler?.ivSubWay?.visibility = View.VISIBLE
            viewHandler?.tvSubWay?.visibility = View.VISIBLE
            viewHandler?.tvSubWay?.text = info.metroNumbers
        }

        bindPrice(Numb.toDouble(info.totalPrice))

        // Only the text is set here; whether the label is shown is decided later by
        // bindVisibility.
        if (HouseCardUtil.isTag1Visible(info)) {
            viewHandler?.tvNewOrDownPrice?.text = info.tag1Text
        }

        // Tag0 one picks one source icon and tag0 zero the other; any other value leaves the image
        // from the previous bind in place.
        if (HouseCardUtil.isTag0Zero(info) || HouseCardUtil.isTag0One(info)) {
            val resNetSource = if (HouseCardUtil.isTag0One(info))
                R.drawable.icon_shegu2x
            else
                R.drawable.netsource
            viewHandler?.netSource?.setImageResource(resNetSource)
        }

        HouseCardUtil.bindVisibility(info, viewHandler?.tvNewOrDownPrice, viewHandler?.netSource, viewHandler?.ivState)

        bindRoomInfo(
            Numb.toInt(info.bedroomNum),
            Numb.toInt(info.parlorNum),
            Numb.toInt(info.toiletNum),
            Numb.toDouble(info.totalArea),
            Numb.toDouble(info.totalPrice)
        )

        bindAddress(info.neighborhoodName, info.districtName, info.plateName)

        //卡片封面图设置大小
        var imageLayoutParams = viewHandler?.ivHouseImage?.layoutParams as? FrameLayout.LayoutParams
        // The cover and the shadow get identical full-width 16:9 sizes so that the shadow covers
        // exactly the image.
        imageLayoutParams?.height = imageHeight
        imageLayoutParams?.width = screenWidth
        viewHandler?.ivHouseImage?.layoutParams = imageLayoutParams
        //加载大图
        if (TextUtils.isEmpty(info.mainImg)) {
            viewHandler?.ivHouseImage?.setImageResource(R.drawable.img_house_empty)
        } else {
            ImageLoader.loadCoverThumbnail(info.mainImg, viewHandler?.ivHouseImage)
        }
        imageLayoutParams = viewHandler?.shadow?.layoutParams as? FrameLayout.LayoutParams
        imageLayoutParams?.height = imageHeight
        imageLayoutParams?.width = screenWidth
        viewHandler?.shadow?.layoutParams = imageLayoutParams
        viewHandler?.ivHouseImage?.isClickable = false
        //快卖标识
        viewHandler?.ivQuickSell?.visibility = if (HouseCardUtil.isBusinessTypeZero(info) && (HouseCardUtil.isFormalPending(info) || HouseCardUtil.isFormalActive(info)) && HouseCardUtil.isRecommended(info))
            View.VISIBLE
        else
            View.GONE

        // The lambda keeps the position and onCardClick reads data[position] again when tapped, so
        // the target follows whatever data holds at that moment.
        viewHandler?.ivHouseImage?.setOnClickListener { v -> onCardClick(position, v) }

        if (HouseCardUtil.isCollected(info)) {
            viewHandler?.isFavor?.setImageResource(R.drawable.collect_red_selected)
        } else {
            viewHandler?.isFavor?.setImageResource(R.drawable.collectsss)
        }
        viewHandler?.favorNum?.text = CommonCardUtil.getFavHtmlText(info.favoritesNum)
        viewHandler?.isFavor?.isClickable = false
        viewHandler?.isFavor?.setOnClickListener { v -> onFavoriteClick(position, v) }
    }

    /**
     * 卡片点击事件
     */
    private fun onCardClick(position: Int, view: View) {
        val card = data[position] as ReserveOrderCard?
        val info = card?.houseCardInfo
        // Business type one opens the rent detail, passing an empty neighborhood id when none is
        // set; every other type opens the sell detail only when the id is non-empty.
        if (HouseCardUtil.isBusinessTypeOne(info)) {
            DetailCC.openRentDetail(info?.id, info?.neighborhoodId ?: "")
        } else {
            if (TextTool.isNotEmpty(info?.id)) {
                // The sell detail activity is found by class name through DetailCC and launched
                // with the card id as the "id" extra.
                val clazz = DetailCC.getMainClazzName(KKComponent.Sell.toString(), "GET_SELL_HOUSE_DETAIL_CLAZZ")
                val intent = Intent()
                intent.setClassName(context, clazz)
                intent.putExtra("id", info?.id)
                IntentUtil.jump(intent, context)
            }
        }
    }

    /**
     * 点击收藏
     */
    private fun onFavoriteClick(position: Int, view: View) {
        // Logged-out users get a login request with code 1001, and the tap ends here without
        // sending any favourite action.
        if (!UserStore.isLogin()) {
            //未登录，发起登录请求
            DetailCC.loginForResult(null, 1001)
            return
        }
        val houseId = data[position]?.houseCardInfo?.houseId
        val neighborhoodId = data[position]?.houseCardInfo?.id
        val collectStatus =
            Numb.toInt(data[position]?.houseCardInfo?.collectStatus)
        // The card at this position must be non-null, or the !! throws.
        sendFavoriteAction(houseId, neighborhoodId, collectStatus, data[position]!!)
    }

    /**
     * 绑定价格
     */
    fun bindPrice(price: Double) {
        val info = viewHandler?.card?.houseCardInfo
        if (HouseCardUtil.isBusinessTypeOne(info)) {
            // Business type one gets the rent yellow background and the rent unit string after the
            // formatted price; other types get "万" after the price, on one of two fixed background
            // colours picked by the active state.
            viewHandler?.tvPrice?.setBackgroundColor(R.color.bg_rent_yellow.getContextColor(context))
            viewHandler?.tvPrice?.text = String.format(
                "%s" + context.resources.getString(R.string.rent_unit_price_reduce) + " ",
                UI2Utils.save2Format(price)
            )
            viewHandler?.tvPrice?.setTextColor(R.color.font_white.getContextColor(context))
        } else {
            viewHandler?.tvPrice?.setBackgroundColor(
                if (HouseCardUtil.isFormalActive(info)) 0x60F25824 else 0x60000000
            )
            viewHandler?.tvPrice?.text = UI2Utils.save2Format(price) + "万" + " "
            viewHandler?.tvPrice?.setTextColor(R.color.font_white.getContextColor(context))
        }
        //状态小图标
        if (HouseCardUtil.isFormalPending(info)) {
            val saleRid = if (HouseCardUtil.isPendingTag2(info)) {
                if (HouseCardUtil.isBusinessTypeOne(info))
                    R.drawable.offlinebuild // 下架
                else
                    R.drawable.sale_finish // 已出售
            } else {
                R.drawable.offlinebuild // 下架
            }
            viewHandler?.ivState?.setImageResource(saleRid)
        }
    }

    /**
     * 绑定房间信息面积
     */
    fun bindRoomInfo(
        bedroomNum: Int,
        parlorNum: Int,
        toiletNum: Int,
        area: Double,
        sellRentPrice: Double
    ): Unit? {
        // Returns Unit for rentals, and for sales returns null when tvRoomInfo is missing, because
        // the let is skipped.
        val info = viewHandler?.card?.houseCardInfo
        return if (HouseCardUtil.isBusinessTypeOne(info)) {
            viewHandler?.tvRoomInfo?.text = String.format(
                R.string.rent_house_brief_info.getStringFromContext(context),
                HouseCardUtil.getRentTypeDescription(info?.rentType),
                formatCount(bedroomNum),
                formatCount(parlorNum),
                formatCount(toiletNum),
                UI2Utils.save2Format(area)
            )
            Unit
        } else {
            // The unit price is total price divided by area, for example 300 / 120 = 2.5 before
            // formatting; an area of 0 gives Infinity, or NaN when the price is also 0.
            val unitPrice = UI2Utils.save2Format(sellRentPrice / area)
            viewHandler?.tvRoomInfo?.let {
                it.text = String.format(
                    R.string.sell_house_brief_info.getStringFromContext(context),
                    unitPrice,
                    formatCount(bedroomNum),
                    formatCount(parlorNum),
                    formatCount(toiletNum),
                    UI2Utils.save2Format(area)
                )
                Unit
            }
        }
    }

    /**
     * 绑定地址
     */
    fun bindAddress(community: String?, area: String?, plate: String?) {
        viewHandler?.tvAddress?.text = community
        // Area and plate are joined with one space; a null value is written as the text "null".
        viewHandler?.tvAddressArea?.text = String.format("%s %s", area, plate)
    }

    /**
     * 数量不小于5时显示5+
     */
    private fun formatCount(count: Int): String {
        // For example 3 gives "3" and 7 gives "5+"; negative counts are shown as they are.
        return if (count < 5) "$count" else "5+"
    }

    /**
     * H5页跳转
     */
    protected fun openActivity(activity: Class<*>) {
        // Launches the given activity with the adviser description URL, turned into its H5 form,
        // as the "url" extra.
        val intent = Intent(context, activity)
        intent.putExtra("url", URL.H5_ADVISER_DESCRIPTION_VIDEO.toH5())
        IntentUtil.jump(intent, context)
    }

    /**
     * 收藏 取消收藏
     *
     * @param houseId        房源id,houseCardInfo.houseId
     * @param neighborhoodId houseCardInfo.id
     * @param favStatus      收藏状态
     */
    private fun sendFavoriteAction(
        houseId: String?, neighborhoodId: String?,
        favStatus: Int,
        data: ReserveOrderCard
    ) {
        // The payload carries the current collect status and count, so toggling is left to whoever
        // handles the bundle. A null houseId or count becomes the text "null".
        val rentPriceChange = FavHouseCard()
        rentPriceChange.houseId = houseId.toString()
        rentPriceChange.collectStatus = (favStatus).toString()
        rentPriceChange.favoritesNum = data.houseCardInfo?.favoritesNum.toString()
        rentPriceChange.neighborhoodId = data.houseCardInfo?.neighborhoodId
        rentPriceChange.neighborhoodName = data.houseCardInfo?.neighborhoodName
        if (reactCall != null) {
            val bundle = CCBundle.create("action_fav_house").build()
            bundle.putParcelable("card", rentPriceChange)
            CCReactManager.safeInvoke(context, bundle, reactCall)
        }
    }

    /**
     * 跳转JS网页
     */
    fun navigateJsWebView(position: Int, orderType: Int) {
        // Unlike sendFavoriteAction, this invokes safeInvoke even when reactCall is null.
        val bundle = CCBundle.create("ACTION_NAVIGATE_JS_WEBVIEW")
        bundle.putInt("position", position)
        bundle.putInt("orderType", orderType)
        CCReactManager.safeInvoke(context, bundle.build(), reactCall)
    }

    /**
     * 卡片视图
     */
    open class ViewHandler {
        /**
         * 大图
         */
        @Initialize
        var ivHouseImage: ImageView? = null
        /**
         * 阴影
         */
        @Initialize
        var shadow: ImageView? = null
        /**
         * 收藏数量
         */
        @Initialize
        var favorNum: TextView? = null
        /**
         * 收藏区域
         */
        @Initialize
        var favoriteArea: FrameLayout? = null
        /**
         * 是否收藏
         */
        @Initialize
        var isFavor: ImageView? = null
        /**
         * 价格
         */
        @Initialize
        var tvPrice: TextView? = null
        /**
         * 新上、降价
         */
        @Initialize
        var tvNewOrDownPrice: TextView? = null
        /**
         * 全网来源
         */
        @Initialize
        var netSource: ImageView? = null
        /**
         * 快卖
         */
        @Initialize
        var ivQuickSell: ImageView? = null
        /**
         * 时间线
         */
        @Initialize
        var timeline: InspectTimelineItemView? = null
        /**
         * 地铁小图标
         */
        @Initialize
        var ivSubWay: ImageView? = null
        /**
         * 地铁线数
         */
        @Initialize
        var tvSubWay: TextView? = null
        /**
         * 房间配置
         */
        @Initialize
        var tvRoomInfo: TextView? = null
        /**
         * 小区名称
         */
        @Initialize
        var tvAddress: TextView? = null
        /**
         * 区域名称(区域与板块用空格隔开)
         */
        @Initialize
        var tvAddressArea: TextView? = null
        /**
         * 状态已成交已下架标识图片
         */
        @Initialize
        var ivState: ImageView? = null

        var card: ReserveOrderCard? = null
    }
}
