/*
 * Shows the map summary card for one house or neighborhood, read from the "data" Parcelable in the
 * fragment arguments. onActivityCreated and updateCard route each card by viewType: types 1, 2 and
 * 4 go to dispatchCard, which shows a banner or an empty-result tip; type 3 goes to
 * showNeighborhoodCard, then bindNeighborhood; any other value goes to bindHouseCard. currentCard
 * is the shared state: the two binders set it, and onClick, updateCard and the EventBus handler
 * read it. The fragment registers with EventBus in dataSetting and unregisters in onDestroy, so
 * favorite changes made elsewhere can update the shown counter.
 */
package com.alsavia.app.rent.map.summary

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.alsavia.app.rent.R
import com.alsavia.app.rent.RentHouseDetailActivity
import com.alsavia.app.rent.helper.RentFavoriteUtil
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.helper.RentHouseCardUtil
import com.alsavia.app.rent.item.bean.RentItemBean
import com.alsavia.app.rent.model.HouseSummaryData.HouseCard
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.UI2Utils
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import com.zenmetor.ui.widgets.showNetWaitFragment
import android.widget.ImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RentHouseSummaryFragment : CommonFragment(), View.OnClickListener {
    /**
     * Set only by showNeighborhoodCard and bindHouseCard; dispatchCard leaves it unchanged, so it
     * can still hold a card from before or stay null.
     */
    private var currentCard: HouseCard? = null

    /**
     * Used only for viewType 2; the %s receives the card's neighborhood name, or an empty string
     * when that name is empty.
     */
    private val emptyTipFormat = "%s暂无近两年内“下线”的房子"

    /**
     * Each accessor calls findViewById again on every read. The nullable ones return null when
     * there is no view, while the ones using view!! throw if read before onCreateView or after the
     * view is destroyed.
     */
    private val emptyTips: TextView? get() = view?.findViewById(R.id.emptyTips)
    private val emptyView: View? get() = view?.findViewById(R.id.emptyView)
    private val favorNum: TextView get() = view!!.findViewById(R.id.favorNum)
    private val favoriteArea: View get() = view!!.findViewById(R.id.favoriteArea)
    private val isFavor: ImageView get() = view!!.findViewById(R.id.isFavor)
    private val ivBannerImg: ImageView get() = view!!.findViewById(R.id.ivBannerImg)
    private val ivHouseImage: ImageView get() = view!!.findViewById(R.id.ivHouseImage)
    private val ivState: ImageView get() = view!!.findViewById(R.id.ivState)
    private val ivSubWay: ImageView get() = view!!.findViewById(R.id.ivSubWay)
    private val tvAddress: TextView? get() = view?.findViewById(R.id.tvAddress)
    private val tvAddressArea: TextView get() = view!!.findViewById(R.id.tvAddressArea)
    private val tvNewOrReduce: TextView? get() = view?.findViewById(R.id.tvNewOrReduce)
    private val tvPrice: TextView get() = view!!.findViewById(R.id.tvPrice)
    private val tvRoomInfo: TextView get() = view!!.findViewById(R.id.tvRoomInfo)
    private val tvSubWay: TextView get() = view!!.findViewById(R.id.tvSubWay)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent, and the returned root is attached by the
        // fragment framework.
        return inflater.inflate(R.layout.rent_fragment_house_map_summary, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImageClick()
    }

    private fun initImageClick() {
        // Sends image taps to onClick, which only opens detail for viewType 0 cards;
        // bindNeighborhood later replaces this listener.
        ivHouseImage?.setOnClickListener(this)
        RentHelper.fitWidthTo16By9(ivHouseImage)
    }

    /**
     * The card currently shown
     */
    fun getCurrentCard(): HouseCard? = currentCard

    override fun dataSetting() {
        EventBus.getDefault().register(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without arguments nothing is rendered, and currentCard stays null.
        val arg = arguments ?: return
        val card = arg.getParcelable<Parcelable>("data")
        // The Parcelable is read untyped, and anything other than a HouseCard is ignored.
        if (card is HouseCard) {
            // A null viewType, or 0, reaches the else branch and is bound as a house card.
            when (card.viewType) {
                4, 2, 1 -> {
                    dispatchCard(card)
                }
                3 -> {
                    hideEmptyView()
                    showNeighborhoodCard(card)
                }
                else -> {
                    hideEmptyView()
                    bindHouseCard(card)
                }
            }
        }
    }

    /**
     * Handles the card types that show no full house content: 4 shows a clickable banner, 1 and 2
     * show an empty-result tip. Any other type does nothing here.
     */
    @SuppressLint("CheckResult")
    fun dispatchCard(houseCard: HouseCard?) {
        houseCard?.run {
            when (viewType) {
                4 -> {
                    if (null != view) {
                        val imgView = ivBannerImg ?: return@run
                        imgView.visibility = View.VISIBLE
                        RentHelper.fitWidthTo16By9(imgView)
                        // A null bannerUrl is passed as an empty string, and house_default is
                        // given as the placeholder.
                        ImageLoader.loadThumbnail(bannerUrl ?: "", imgView, R.drawable.house_default)
                        imgView.setOnClickListener {
                            // When bannerTargetUrl is null, the click does nothing.
                            bannerTargetUrl?.run { RentCC.startJsWebActivity(this, "") }
                        }
                    }
                    // Runs even when there is no view, because it is outside the view check and
                    // emptyView is looked up null-safely.
                    hideEmptyView()
                }
                1 -> {
                    showEmptyTips("没有符合你要求的\"在售\"房子")
                }
                2 -> {
                    showEmptyTips(String.format(emptyTipFormat,
                        if (CheckUtil.isNotEmpty(neighborhood_name)) neighborhood_name else ""))
                }
            }
        }
    }

    /**
     * update bean,update View
     */
    fun updateCard(updateBean: HouseCard) {
        // Replaces the stored argument so a recreated fragment rebinds the new card. The branch is
        // chosen by the type of the card already shown, not by updateBean's type, and a null
        // currentCard falls into the house-card branch.
        if (null == view || null == arguments) {
            return
        }
        val origin = arguments?.getParcelable<Parcelable>("data") as? HouseCard
        // When the stored card's house_id is the string "3", the old collect_status is kept on the
        // new bean.
        if(origin != null&&"3" == origin.house_id){
            updateBean.collect_status = origin.collect_status
        }
        arguments?.putParcelable("data", updateBean)
        when (currentCard?.viewType) {
            4,2,1 -> {
                dispatchCard(updateBean)
            }
            3 -> {
                hideEmptyView()
                showNeighborhoodCard(updateBean)
            }
            else -> {
                hideEmptyView()
                bindHouseCard(updateBean)
            }
        }
    }

    /**
     * Shows a neighborhood card
     */
    fun showNeighborhoodCard(data: HouseCard) {
        // The price and state icon are hidden for neighborhoods. favorNum is cleared here and then
        // filled again by updateFavorButton through bindNeighborhood.
        currentCard = data
        ivState.visibility = View.GONE
        val show = if (TextUtils.isEmpty(data.metro_numbers)) View.GONE else View.VISIBLE
        ivSubWay.visibility = show
        tvSubWay.visibility = show

        tvPrice.visibility = View.GONE
        favorNum.text = ""

        tvRoomInfo.visibility = View.VISIBLE
        favoriteArea.visibility = View.VISIBLE

        val radioContainer = ivBannerImg.parent as? RelativeLayout
        // The tag lookup makes repeated calls add the "了解小区" button only once. Because of this,
        // its click handler keeps the neighborhood id from the call that created it.
        if (radioContainer != null && null == radioContainer.findViewWithTag<View>("add_about_area")) {
            TextView(radioContainer.context).apply {
                background = this@RentHouseSummaryFragment.resources.getDrawable(R.drawable.bg_corners_yellow)
                text = "了解小区"
                tag = "add_about_area"

                this@RentHouseSummaryFragment.context?.run {
                    setTextColor(ContextCompat.getColor(this, R.color.font_black))
                }
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                val textPadding = DensityUtils.dip2px(radioContainer.context, 1f)
                // textPadding is 1dp in pixels, so the padding comes out as 8dp horizontally and
                // 6dp vertically.
                setPadding(textPadding * 8, textPadding * 6, textPadding * 8, textPadding * 6)
                paint.flags = Paint.FAKE_BOLD_TEXT_FLAG

                setOnClickListener {
                    // A missing neighborhood or id opens the page with areaId 0.
                    openNeighborhoodPage(data.neighborhood?.id ?: 0)
                }
                val layoutParams =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.bottomMargin = DensityUtils.dip2px(radioContainer.context, 8f)
                radioContainer.addView(this, layoutParams)
            }
        }
        bindNeighborhood(data)
    }

    /**
     * Bind Neighborhood
     */
    private fun bindNeighborhood(card: HouseCard) {
        // Fills the card from card.neighborhood, not from the house fields of the HouseCard, so a
        // null neighborhood leaves the name and address empty.
        val neighborhood = card.neighborhood
        showAddress(
            neighborhood?.name,
            neighborhood?.district_name,
            neighborhood?.plate_name
        )
        if (CheckUtil.isEmpty(neighborhood?.main_img)) {
            ivHouseImage.setImageResource(R.drawable.img_area_empty)
        } else {
            ImageLoader.loadCoverThumbnail(
                neighborhood?.main_img ?: "", ivHouseImage
            )
        }
        // Replaces the fragment-level onClick listener, so for neighborhood cards a tap on the
        // image opens the neighborhood page instead.
        ivHouseImage.setOnClickListener {
            openNeighborhoodPage(card.neighborhood?.id ?: 0)
        }
        tvSubWay.text = card.metro_numbers
        tvRoomInfo.run {
            maxLines = 1
            text = neighborhood?.address
            ellipsize = TextUtils.TruncateAt.END
        }

        updateFavorButton(card)

        //初始化右侧文字,缩至最大宽度
        (tvRoomInfo.parent as? ViewGroup)?.run {
            // Sets a 4dp left margin on the room-info row. Together with the 150dp max width and
            // single-line ellipsizing, this limits the address text.
            if (layoutParams is ViewGroup.MarginLayoutParams && this@RentHouseSummaryFragment.context != null) {
                val layout = layoutParams as ViewGroup.MarginLayoutParams
                layout.leftMargin = DensityUtils.dip2px(this@RentHouseSummaryFragment.context!!, 4f)
                layoutParams = layout
            }
        }
        context?.run {
            tvRoomInfo.maxWidth = DensityUtils.dip2px(this, 150f)
        }
        isFavor.setOnClickListener {
            val op = {
                FavBusinessUtil.setAreaFavorite(withWaiting = true,
                    areaId = card.neighborhood?.id!!,
                    collected = !(card.neighborhood?.collect_status == 1),
                    result = object : FavBusinessUtil.OnAreaFavoriteResult {
                        override fun onAreaFavorResult(areaId: Int, logined: Boolean, favored: Boolean) {
                            // Adjusts the local counter without refetching it. For example, 5
                            // becomes 6 on favor, and 0 stays 0 on unfavor because of the floor.
                            val favCount = if (favored) {
                                neighborhood!!.favorites_num + 1
                            } else {
                                if (neighborhood!!.favorites_num > 0) neighborhood.favorites_num - 1 else 0
                            }
                            neighborhood.favorites_num = favCount
                            neighborhood.collect_status = if (favored) 1 else 0
                            updateFavorButton(card)

                            // Posts the new count so that other screens showing this area can
                            // update.
                            FavBusinessUtil.postFavorHouseChange(
                                areaId.toString(), favCount, logined
                            )
                        }
                    })
            }
            if (RentHelper.isOnline()) {
                op()
            } else {
                // When RentHelper.isOnline() is false, the login flow is started with request code
                // 0, and the tap is not retried afterwards.
                ICC.loginForResult(this, 0)
            }
        }
    }

    private fun updateFavorButton(card: HouseCard) {
        // House cards (viewType 0) keep their status as the string "1". Other types read the
        // integer status on the neighborhood, and a null viewType also takes that branch.
        val collectStatus = when (card.viewType) {
            0 -> {
                "1" == card.collect_status
            }
            else -> {
                card.neighborhood?.collect_status == 1
            }
        }
        // Here a null viewType is treated as 0, so a null-type card shows the house's
        // favorites_num.
        favorNum.text = when (card.viewType ?: 0) {
            0 -> card.favorites_num
            else -> {
                //收藏数
                card.neighborhood?.favorites_num.toString()
            }
        }
        if (collectStatus) {
            isFavor.setImageResource(R.drawable.collect_red_selected)
        } else {
            isFavor.setImageResource(R.drawable.collect_icon_unselected)
        }
    }

    private fun openNeighborhoodPage(id: Int) {
        val intent = Intent()
        intent.putExtra("areaId", id)
        // The target Activity is resolved by class name through RentCC, so the call needs an
        // attached context.
        intent.setClassName(this.context!!,
            RentCC.getClassNameByAction("ACTION_GET_CLASS_NEIGHBOR_DETAIL")
        )
        startActivity(intent)
    }

    private fun bindHouseCard(b: HouseCard) {
        // The offline state icon shows only when RentHouseCardUtil.isFormalIdle is true; otherwise
        // the drawable is cleared.
        val offline = RentHouseCardUtil.isFormalIdle(b)
        ivState?.visibility = if (offline) View.VISIBLE else View.GONE
        ivState.setImageDrawable(if (offline) resources.getDrawable(R.drawable.offlinebuild) else null)
        currentCard = b
        if (TextUtils.isEmpty(b.metro_numbers)) {
            ivSubWay.visibility = View.GONE
            tvSubWay.visibility = View.GONE
        } else {
            tvSubWay.text = b.metro_numbers
            ivSubWay.visibility = View.VISIBLE
            tvSubWay.visibility = View.VISIBLE
        }

        showPrice(Numb.toFloat(b.total_price))
        showRoomInfo(b.rentType,
            Numb.toInt(b.bedroom_num),
            Numb.toInt(b.parlor_num),
            Numb.toInt(b.toilet_num),
            Numb.toFloat(b.total_area),
            Numb.toFloat(b.total_price)
        )
        showAddress(b.neighborhood_name, b.district_name, b.plate_name)
        favoriteArea.visibility = View.VISIBLE

        // Sets a placeholder chosen by the card's tag helpers before the cover image is loaded
        // over it.
        ivHouseImage.setImageResource(
            when {
                RentHouseCardUtil.isTag0TypeOne(b) -> R.drawable.img_house_empty
                RentHouseCardUtil.isTag0TypeZero(b) -> R.drawable.house_default
                else -> R.drawable.house_default
            }
        )
        ImageLoader.loadCoverThumbnail(
            b.main_img ?: "",
            ivHouseImage
        )
        // The new/reduced badge shows tag1Text only for cards that isEligibleCard accepts;
        // otherwise it stays hidden.
        if (RentHouseCardUtil.isEligibleCard(b)) {
            tvNewOrReduce?.text = b.tag1Text
            tvNewOrReduce?.visibility = View.VISIBLE
        } else {
            tvNewOrReduce?.visibility = View.GONE
        }

        updateFavorButton(b)

        isFavor.setOnClickListener {
            val op = {
                this@RentHouseSummaryFragment.showNetWaitFragment()?.add(
                    RentFavoriteUtil.toggleFavorite(this@RentHouseSummaryFragment,
                        b.house_id ?: "",
                        b.collect_status.toString(), b.favorites_num.toString(),
                        object : Callback<Boolean> {
                            override fun onResult(result: Boolean) {
                                refreshFragment(result)
                            }

                            fun refreshFragment(success: Boolean) {
                                this@RentHouseSummaryFragment.dismissNetWaitFragment()
                            }
                        },
                        false
                    )
                )
            }
            if (RentHelper.isOnline()) {
                op()
            } else {
                ICC.loginForResult(this, 0)
            }
        }

        // Active listings get the yellow price background; any other state gets the fixed ARGB
        // literal.
        tvPrice.setBackgroundColor(if (RentHouseCardUtil.isFormalActive(b)) {
            resources.getColor(R.color.bg_rent_yellow)
        } else {
            0x60000000
        })
    }

    private fun showAddress(name: String?, district: String?, plate: String?) {
        tvAddress?.text = name
        // Joins the two parts with two spaces, and null parts become empty. For example, district
        // "A" with a null plate gives "A  ".
        tvAddressArea.text = String.format("%s  %s", district ?: "", plate ?: "")
    }

    /**
     * Appends the unit string from resources to the formatted amount, so the order of the text is
     * fixed here rather than in a format string.
     */
    @SuppressLint("SetTextI18n")
    private fun showPrice(price: Float) {
        tvPrice.text =
                UI2Utils.formatAmount(price.toDouble()) + resources.getString(R.string.rent_unit_price_reduce)
    }

    /**
     * Fills the rent_house_brief_info string with the type description, the three room counts and
     * the formatted area, in that order, which must match the format's placeholders.
     */
    private fun showRoomInfo(
        roomType: String?,
        bedroom_num: Int,
        parlor_num: Int,
        toilet_num: Int,
        total_area: Float,
        total_price: Float
    ) {
        UI2Utils.formatAmount((total_price / total_area).toDouble())

        val roomInfoText = resources.getString(R.string.rent_house_brief_info)

        tvRoomInfo.text = String.format(
            roomInfoText,
            RentHelper.getTypeDescription(roomType),
            roomCountText(bedroom_num),
            roomCountText(parlor_num),
            roomCountText(toilet_num),
            UI2Utils.formatAmount(total_area.toDouble())
        )
    }

    private fun roomCountText(room: Int): String {
        // Caps the displayed count: 3 gives "3", 5 or more gives "5+", and negative values pass
        // through unchanged.
        return if (room < 5) "$room" else "5+"
    }

    override fun onClick(v: View?) {
        // Only image taps are handled, and only once a card has been bound.
        if (v?.id == R.id.ivHouseImage && null != currentCard) {
            val houseId = getCurrentCard()?.house_id
            // A numeric id must be zero or more, and a non-numeric id only has to be non-empty.
            // For example, "12" and "abc" are valid, while "-1", "" and null are not.
            val validId = if (Numb.isNumeric(houseId) && Numb.toFloat(houseId) >= 0) {
                true
            } else {
                CheckUtil.isNotEmpty(houseId) && !Numb.isNumeric(houseId)
            }
            // Only house cards (viewType 0) open the detail screen; for neighborhood cards the tap
            // is handled by the listener set in bindNeighborhood.
            if (getCurrentCard()?.viewType == 0 && validId ) {
                val bean = RentItemBean()
                bean.id = getCurrentCard()!!.id
                bean.houseId = getCurrentCard()!!.house_id
                bean.mainImg = getCurrentCard()!!.main_img
                bean.neighborhoodId = Numb.toInt(getCurrentCard()?.neighborhood_id)
                val startDetail = Intent()
                startDetail.setClass(requireContext(), RentHouseDetailActivity::class.java)
                // The bean is serialized with fastjson and handed to RentHouseDetailActivity
                // through buildDetailArgs.
                startDetail.putExtras(RentHouseDetailActivity.buildDetailArgs(JSON.toJSONString(bean)))
                startActivity(startDetail)
            }
        }
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    /**
     * 实时刷新收藏状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusJsonObject) {
        // Runs on the main thread and reacts only to the two favorite actions; every other event
        // is ignored.
        val action = EventBusJsonObject.parseAction(event)
        if (action == "action_house_favorite" ||
            action == "change_favor_house"
        ) {
            RentFavoriteUtil.dispatchFavoriteEvent(
                event,
                object : RentFavoriteUtil.FavCallback {
                    override fun onFavoriteChanged(
                        relationId: String,
                        favoriteNum: Int,
                        taskFavorite: Boolean
                    ) {
                        // Applies the change only when relationId matches the shown card's
                        // house_id. The values are stored as strings, in the same form
                        // updateFavorButton reads for house cards.
                        if (currentCard?.house_id == relationId) {
                            currentCard?.favorites_num = "$favoriteNum"
                            currentCard?.collect_status = "${if (taskFavorite) 1 else 0}"
                            // The card data is updated even without a view, but the button is
                            // redrawn only while the view exists.
                            currentCard?.takeIf { null != this@RentHouseSummaryFragment.view }?.run {
                                updateFavorButton(this)
                            }
                        }
                    }
                }
            )
        }
    }

    private fun showEmptyTips(content: String) {
        emptyTips?.text = content
        // Both lookups are null-safe, so calling this without a view does nothing.
        emptyView?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in dataSetting, so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this)
    }
}
