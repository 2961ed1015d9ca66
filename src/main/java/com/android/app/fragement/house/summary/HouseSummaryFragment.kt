/*
 * Shows one page of a map house summary: a house card, a neighborhood card, a banner, or a message
 * that no house matches. The page's Cell is kept under the "data" argument and bound in
 * onActivityCreated. refreshData and updateCell replace it later and bind again. Each path picks a
 * binder by view type: bindSummary for banner and empty pages, bindAreaCell with bindNeighborhood
 * for the neighborhood card, and bindCardData for a house card. The binders share the lazily set
 * view bindings and currentCell. Favorite taps either start login with request code 1001 or send a
 * request, then update the Cell, redraw the favorite views and notify other screens.
 */
package com.android.app.fragement.house.summary

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.android.app.R
import com.android.app.activity.house.area.NeighborDetailActivity
import com.android.app.activity.set.AppSynH5Tools
import com.android.app.activity.set.web.JsBridgeWebActivity
import com.android.app.databinding.FragmentHouseMapSummaryBinding
import com.android.app.databinding.MergeItemHouseInRelativeBinding
import com.android.app.eventbusobject.FavoriteOpUtil
import com.android.app.eventbusobject.FavoritePermissionHelper
import com.android.app.image.ImageLoader
import com.android.app.provider.login.MainLoginCC
import com.android.app.util.Utils
import com.android.lib.fragment.BaseFragment
import com.android.lib.toast.UI
import com.android.lib.utils.Bundler
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.android.volley.VolleyError
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.modelv3.HouseSummaryModel
import com.alsavia.main.component.modelv3.HouseSummaryModel.Cell
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.alsavia.ui.tools.CompatUtils
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.SetHouseFavouriteRequest
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.melnera.htmltext.HtmlButter
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.databinding.IncludeHousePhotoFooterBinding
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.domain.URLSManager
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Each binder reads the lateinit bindings, so none may run before onCreateView has assigned them.
 */
class HouseSummaryFragment : BaseFragment() {

    /**
     * vBSellCard and vBCardFooter wrap views inside this root, so all three bindings point at one
     * inflated tree.
     */
    private lateinit var vBind: FragmentHouseMapSummaryBinding
    private lateinit var vBSellCard: MergeItemHouseInRelativeBinding
    private lateinit var vBCardFooter: IncludeHousePhotoFooterBinding

    /**
     * Set by bindCardData and bindAreaCell. onClick reads it, updateCell uses it to pick a binder,
     * and postFavoriteChange takes its id.
     */
    private var currentCell: Cell? = null

    /**
     * Does nothing when the view is not created yet or the layout has no v_divider, so every
     * binder can call it.
     */
    private fun hideDivider() {
        if (view != null) {
            val divider = view!!.findViewById<View?>(R.id.v_divider)
            if (divider != null) {
                divider.visibility = View.GONE
            }
        }
    }

    /**
     * Runs once from onCreateView, after the bindings exist, because it reads their views and the
     * activity's window.
     */
    private fun setupCardLayout() {
        vBSellCard.houseImage.setOnClickListener(this)

        // The shadow gets the same full-width 16:9 size as the image, so the two stay stacked with
        // equal bounds.
        vBSellCard.shadow.layoutParams = createCoverLayoutParams(vBSellCard.shadow)
        vBSellCard.houseImage.layoutParams = createCoverLayoutParams(vBSellCard.houseImage)
    }

    /**
     * A Cell fills every house-card view here. Fields that are empty or whose condition fails hide
     * their view, or leave it as it was.
     */
    private fun bindCardData(cell: Cell) {
        // The state icon is set only for pending cells; bindVisibility below decides whether it is
        // shown.
        if (HouseCardUtil.isFormalPending(cell)) {
            vBSellCard.stateIcon.setImageResource(if (HouseCardUtil.isFormalDraft(cell)) R.drawable.house_tobesure_v4 else R.drawable.house_invalid_icon_v4);
        }

        // Stored before any view is filled so that onClick and postFavoriteChange see this card.
        currentCell = cell
        // The subway line and its icon are shown or hidden together, so a rebind never leaves one
        // without the other.
        if (TextUtils.isEmpty(cell.metroNumbers)) {
            vBCardFooter.subWayIcon.visibility = View.GONE
            vBCardFooter.subWay.visibility = View.GONE
        } else {
            vBCardFooter.subWay.text = cell.metroNumbers
            vBCardFooter.subWayIcon.visibility = View.VISIBLE
            vBCardFooter.subWay.visibility = View.VISIBLE
        }
        setAreaPrice(Numb.toFloat(cell.totalPrice))
        setRoomInfo(
            cell.businessTypeSubclass == BusinessType.COMMERCE.category,
            Numb.toInt(cell.bedroomNum), Numb.toInt(cell.parlorNum),
            Numb.toInt(cell.toiletNum), Numb.toFloat(cell.totalArea),
            Numb.toFloat(cell.totalPrice)
        )

        setNeighborhoodText(cell.neighborhoodName, cell.districtName, cell.plateName)
        // A house card always shows this separator; the banner path hides v_divider instead.
        vBind.root.findViewById<View>(R.id.diliver).visibility = View.VISIBLE
        // The placeholder image is chosen first, so the view shows it until loadActivityThumbnail
        // finishes or if loading fails.
        if (HouseCardUtil.isTag0One(cell)) {
            vBSellCard.netSource.setImageResource(R.drawable.ic_people);
            vBSellCard.houseImage.setImageResource(R.drawable.placeholder_108_house)
        } else if (HouseCardUtil.isTag0Zero(cell)) {
            vBSellCard.netSource.setImageResource(R.drawable.ic_china_net_flag);
            vBSellCard.houseImage.setImageResource(R.drawable.icon_50_pic)
        } else {
            vBSellCard.houseImage.setImageResource(R.drawable.icon_50_pic)
        }

        ImageLoader.loadActivityThumbnail(cell.mainImg, vBSellCard.houseImage, activity)

        // Draws the favorite icon and count from the cell before any tap can change them.
        updateFavoriteState(cell);

        // The listener reads isFavor from the cell on each tap, so it follows earlier toggles.
        vBSellCard.favorImage.setOnClickListener {
            val isFavor = "1" == cell.collectStatus;
            if (UserStore.isLogin()) {
                setFavouriteState(cell.houseId, !isFavor, cell)
            } else {
                MainLoginCC.loginForResult(this@HouseSummaryFragment, 1001);
            }
        }

        // Overwrites the background that setAreaPrice set a few lines above, so keep this line
        // after that call.
        vBCardFooter.price.setBackgroundColor(if (HouseCardUtil.isFormalActive(cell)) 0x60F25824 else 0x60000000)

        // The text is filled only when tag1 is visible. The hidden case still goes through
        // bindVisibility on the next line.
        if (HouseCardUtil.isTag1Visible(cell)) {
            vBSellCard.newOrDownPrice.text = cell.tag1Text
        } else {
            vBSellCard.newOrDownPrice.visibility = View.GONE
        }
        HouseCardUtil.bindVisibility(
            cell, vBSellCard.newOrDownPrice,
            vBSellCard.netSource, vBSellCard.stateIcon
        );

        // For cells that are neither active nor pending, the quick-sell icon keeps whatever
        // visibility it had before.
        if (HouseCardUtil.isFormalActive(cell) || HouseCardUtil.isFormalPending(cell)) {
            vBCardFooter.quickSellIcon.visibility =
                if (HouseCardUtil.isRecommended(cell)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Inflates the page layout and binds the shared card views; setupCardLayout then sizes the
     * cover.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // With a null parent and attachToParent false, the fragment container gets the root only
        // when it is returned.
        vBind = FragmentHouseMapSummaryBinding.inflate(inflater, null, false)
        // The card's merge layout has no root of its own, so its views are looked up inside the
        // page root.
        vBSellCard = MergeItemHouseInRelativeBinding.bind(vBind.root)
        vBCardFooter = vBSellCard.includeFooter

        // Must come after the three bindings are assigned, because setupCardLayout reads
        // vBSellCard.
        setupCardLayout()
        return vBind.root
    }

    /**
     * 3 becomes "3", while 5 or 7 become "5+". Negative counts come out as written.
     */
    private fun formatRoomCount(count: Int): String {
        return if (count < 5) count.toString() else "5+"
    }

    /**
     * Only banner and the two empty-result types are drawn here; a null cell or any other type
     * changes nothing.
     */
    @SuppressLint("CheckResult")
    fun bindSummary(cell: Cell?) {
        if (cell == null) return

        val neighborhoodId = cell.neighborhoodId
        // An empty name becomes "", so the messages below start directly with the rest of the
        // text.
        val neighborhoodName = if (CheckUtil.isNotEmpty(cell.neighborhoodName)) cell.neighborhoodName else ""

        // The banner is skipped quietly if the view or iv_banner is missing.
        if (cell.viewType == HouseSummaryModel.ViewType.BANNER) {
            if (view == null) {
                return
            }

            val banner = view!!.findViewById<ImageView?>(R.id.iv_banner)
            if (banner == null) {
                return
            }

            banner.visibility = View.VISIBLE
            val screenWidth = DensityUtils.getScreenWidth(context)
            // 16:9 from the screen width, for example 1080 * 9 / 16 = 607 after integer division.
            val height: Int = screenWidth * 9 / 16
            val params = banner.layoutParams
            params.height = height

            ImageLoader.loadImage(URLSManager.getQiNiuUrl() + "/" + cell.bannerImg, banner)
            // The target URL goes through AppSynH5Tools.sync first. The URL it returns opens in
            // JsBridgeWebActivity with isShare "0".
            banner.setOnClickListener {
                    AppSynH5Tools.sync(null, cell.targetUrl) { url: String? ->
                        val pairs = arrayOf(Pair("url", url), Pair("isShare", "0"))
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            JsBridgeWebActivity::class.java,
                            pairs
                        )
                    }
            }
            // The banner page hides the divider, while the empty-result pages show it again in
            // showDescription.
            hideDivider()
        } else if (cell.viewType == HouseSummaryModel.ViewType.EMPTY_ONLINE) {
            // The neighborhood name is wrapped as a clickable tag. Through showDescription it
            // opens the neighborhood detail.
            val text = HtmlButter.wrapClickTag(neighborhoodName)
            // The message ends with a trailing connector word that leads into the enter button.
            // showDescription removes it when no button is added.
            val format = String.format("%s暂无符合条件的房子\n\n你可以修改筛选条件\n\n或", text)
            showDescription(
                format.replace("\\n".toRegex(), "<br>"),
                true,
                neighborhoodId
            )
        } else if (cell.viewType == HouseSummaryModel.ViewType.EMPTY_OFFLINE) {
            // This message is shown as plain text with show = false, so the name cannot be
            // clicked.
            val format = String.format("%s暂无近年“售出/下线”的房子", neighborhoodName)
            showDescription(format, false, neighborhoodId)
        }
    }

    /**
     * Binds the Cell stored under "data". If there are no arguments, or the value is not a Cell,
     * the page stays unbound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            val item = arguments!!.getParcelable<Parcelable?>("data")
            if (item is Cell) {
                val cell = item
                // Same dispatch as refreshData and updateCell; only this path sends BANNER cells
                // to bindSummary.
                if (cell.viewType == HouseSummaryModel.ViewType.BANNER || cell.viewType == HouseSummaryModel.ViewType.EMPTY_OFFLINE || cell.viewType == HouseSummaryModel.ViewType.EMPTY_ONLINE) {
                    bindSummary(cell)
                } else if (cell.viewType == HouseSummaryModel.ViewType.AREA) {
                    hideDivider()
                    bindAreaCell(cell)
                } else {
                    hideDivider()
                    bindCardData(cell)
                }
            }
        }
    }

    /**
     * Only the room container does anything here, and only for a CARD cell whose houseId parses to
     * zero or more.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Image taps end here with no action.
            R.id.houseImage -> {
                return
            }
            R.id.roomContainer -> if (currentCell != null &&
                Numb.toInt(currentCell!!.houseId) >= 0
            ) {
                if (HouseSummaryModel.ViewType.CARD == currentCell!!.viewType
                ) {
                    val detailIntent = Intent(activity, HouseDetailActivity::class.java)
                    if (arguments?.getInt("type") == 0) {
                        detailIntent.putExtra("id", currentCell?.id)
                    } else {
                        detailIntent.putExtra("id", currentCell?.id)
                    }
                    startActivity(detailIntent)
                }
            }
        }
    }

    /**
     * Draws an empty-result message in empty_text. When the neighborhood id is positive, it also
     * adds an enter button next to the divider.
     */
    private fun showDescription(content: String?, show: Boolean, neighborhoodId: String?) {
        if (this.view != null) {
            val emptyTextView = this.view!!.findViewById<TextView?>(R.id.empty_text)
            if (emptyTextView != null) {
                emptyTextView.gravity = Gravity.CENTER_HORIZONTAL
            }

            val divider = this.view!!.findViewById<View?>(R.id.v_divider)
            if (divider != null) {
                divider.visibility = View.VISIBLE
            }

            // With show = false the content is set as plain text. With show = true it is parsed as
            // HTML, and any tag tap opens the neighborhood detail.
            if (!show) {
                if (emptyTextView != null) {
                    emptyTextView.text = content
                }
            } else {
                HtmlButter.setClickableHtml(
                    emptyTextView,
                    content,
                    ResUtil.getColor2(R.color.orange_color)
                ) { _: View?, _: String?, _: String?, _: Int, _: Int ->
                    openNeighborDetail(
                        Numb.toInt(neighborhoodId)
                    )
                }
            }

            // An id of 0 or less means there is no neighborhood to open, so no button is added.
            val neighborId = Numb.toInt(neighborhoodId)
            if (neighborId > 0) {
                // The button goes into the divider's parent layout, which addNeighborEnterButton
                // requires to be a RelativeLayout.
                val buttonContainer = this.view!!.findViewById<View?>(R.id.v_divider)
                val enterButton =
                    addNeighborEnterButton(buttonContainer)
                if (enterButton != null) {
                    enterButton.setOnClickListener {
                        openNeighborDetail(
                            Numb.toInt(
                                neighborhoodId
                            )
                        )
                    }
                }
            } else {
                // With no button, the trailing connector from the online message is removed. For
                // example, "…或" becomes "…".
                val currentText = emptyTextView?.text.toString()
                if (emptyTextView != null) {
                    emptyTextView.text = currentText.replace("或", "")
                }
            }
        }
    }

    /**
     * The older map pager hands its pages a HouseData.Summary: it becomes the Cell this page shows
     * ("-5" the neighborhood card, "-1"/"-4" no house on sale, "-2" no sold house, others a house card),
     * is kept as the "data" argument and, when the view exists, bound now.
     */
    fun refreshData(summary: com.braledex.network.modle.HouseData.Summary?) {
        if (summary == null) return
        val cell = Cell()
        cell.id = summary.id
        cell.houseId = summary.houseId
        cell.position = summary.position
        cell.mainImg = summary.mainPic
        cell.neighborhoodId = summary.neighborhood
        cell.neighborhoodName = summary.neighborhoodName
        cell.districtName = summary.districtName
        cell.plateName = summary.plateName
        // Numbers are stored as strings, and the binders read them back through Numb.
        cell.bedroomNum = summary.bedroomNum.toString()
        cell.parlorNum = summary.parlorNum.toString()
        cell.toiletNum = summary.toiletNum.toString()
        cell.totalArea = summary.area.toString()
        cell.totalPrice = summary.price.toString()
        cell.favoritesNum = summary.favoriteNum.toString()
        cell.collectStatus = if (summary.isFavoriteFlag) "1" else "0"
        cell.viewType = when (summary.houseId) {
            "-5" -> HouseSummaryModel.ViewType.AREA
            "-1", "-4" -> HouseSummaryModel.ViewType.EMPTY_ONLINE
            "-2" -> HouseSummaryModel.ViewType.EMPTY_OFFLINE
            else -> HouseSummaryModel.ViewType.CARD
        }
        // Only the neighborhood card needs this nested info. bindNeighborhood and
        // updateFavoriteState read its id, cover, address and favorite fields.
        if (cell.viewType == HouseSummaryModel.ViewType.AREA) {
            val neighborhood = HouseSummaryModel.Neighborhood()
            neighborhood.id = Numb.toInt(summary.neighborhood)
            neighborhood.name = summary.neighborhoodName
            neighborhood.address = summary.address
            neighborhood.mainImg = summary.areaCover
            neighborhood.districtName = summary.districtName
            neighborhood.plateName = summary.plateName
            neighborhood.favoritesNum = summary.favoriteNum
            neighborhood.collectStatus = if (summary.isAreaIsFavorite) 1 else 0
            cell.neighborhoodCardInfo = neighborhood
        }
        // Stored first so a later onActivityCreated binds the new data. Without an arguments
        // bundle nothing is stored.
        arguments?.putParcelable("data", cell)
        // Before the view exists, only the stored argument changes; onActivityCreated does the
        // binding later.
        if (view == null) return
        when (cell.viewType) {
            HouseSummaryModel.ViewType.EMPTY_ONLINE, HouseSummaryModel.ViewType.EMPTY_OFFLINE -> bindSummary(cell)
            HouseSummaryModel.ViewType.AREA -> {
                hideDivider()
                bindAreaCell(cell)
            }
            else -> {
                hideDivider()
                bindCardData(cell)
            }
        }
    }

    /** The neighborhood's cover and favorite state changed: the page shows the summary again. */
    fun refreshAreaFavorite(summary: com.braledex.network.modle.HouseData.Summary?) {
        refreshData(summary)
    }

    /**
     * Replaces the stored Cell with updateBean and binds it at once. It does nothing before the
     * view exists, and "data" must already hold a Cell.
     */
    fun updateCell(updateBean: Cell) {
        if (this.view == null) return
        if (arguments != null) {
            val bean = arguments?.getParcelable<Parcelable?>("data")
            // The cast throws when "data" is missing or holds another type.
            val updateBean2 = bean as Cell
            // When the stored cell's houseId equals the AREA constant's string form, the incoming
            // cell keeps the stored favorite status.
            if (HouseSummaryModel.ViewType.AREA.toString() == updateBean2.houseId) {
                updateBean.collectStatus = updateBean2.collectStatus
            }
            // The stored argument is replaced before binding, so a recreated view shows the update
            // as well.
            arguments?.putParcelable("data", updateBean)
            // The binder is chosen by currentCell's type, the cell shown before, not by
            // updateBean's type.
            if (currentCell?.viewType == HouseSummaryModel.ViewType.BANNER || currentCell?.viewType == HouseSummaryModel.ViewType.EMPTY_OFFLINE || currentCell?.viewType == HouseSummaryModel.ViewType.EMPTY_ONLINE) {
                bindSummary(updateBean)
            } else if (currentCell?.viewType == HouseSummaryModel.ViewType.AREA) {
                hideDivider()
                bindAreaCell(updateBean)
            } else {
                hideDivider()
                bindCardData(updateBean)
            }
        }
    }

    /**
     * Shared by house and neighborhood cards: the icon and count come from different fields
     * depending on the view type.
     */
    private fun updateFavoriteState(cell: Cell) {
        val area = (HouseSummaryModel.ViewType.AREA == cell.viewType)
        // A neighborhood counts as favorited when its collectStatus is 1, a house when
        // collectStatus is "1". A missing neighborhoodCardInfo reads as not favorited.
        val isFavoriteEnabled = (if (area)
            cell.neighborhoodCardInfo?.collectStatus == 1
        else
            "1" == cell.collectStatus)
        if (isFavoriteEnabled) {
            vBSellCard.favorImage.setImageResource(R.drawable.collect3x)
        } else {
            vBSellCard.favorImage.setImageResource(R.drawable.nocollect3x)
        }
        // For a neighborhood the Int count becomes text. Without neighborhoodCardInfo the text
        // becomes "null".
        vBSellCard.favorNum.text =
            if (area) cell.neighborhoodCardInfo?.favoritesNum.toString() + "" else cell.favoritesNum
    }

    /**
     * Turns the house card into a neighborhood card: it hides the price, state and source views,
     * adds the enter button, and then fills the content through bindNeighborhood.
     */
    fun bindAreaCell(data: Cell) {
        currentCell = data
        vBSellCard.stateIcon.visibility = View.GONE
        vBCardFooter.subWayIcon.visibility =
            if ((TextUtils.isEmpty(data.metroNumbers))) View.GONE else View.VISIBLE
        vBCardFooter.subWay.visibility =
            if ((TextUtils.isEmpty(data.metroNumbers))) View.GONE else View.VISIBLE
        vBCardFooter.price.visibility = View.GONE
        // Cleared here, then updateFavoriteState in bindNeighborhood fills in the neighborhood
        // count.
        vBSellCard.favorNum.text = ""
        vBSellCard.netSource.visibility = View.GONE
        vBCardFooter.roomInfo.visibility = View.VISIBLE
        vBind.root.findViewById<View>(R.id.diliver).visibility = View.VISIBLE
        // The button goes into newOrDownPrice's parent. On a rebind addNeighborEnterButton returns
        // null, so the listener set the first time stays.
        val neighborButton = addNeighborEnterButton(vBSellCard.newOrDownPrice)

        if (neighborButton != null) {
            neighborButton.setOnClickListener {
                openNeighborDetail(
                    Numb.toInt(
                        data.neighborhoodId
                    )
                )
            }
        }

        bindNeighborhood(data)
    }

    /**
     * Fills the neighborhood card and wires its image and favorite taps. Later taps change
     * data.neighborhoodCardInfo in place.
     */
    fun bindNeighborhood(data: Cell) {
        val info = data.neighborhoodCardInfo
        setNeighborhoodText(
            info?.name, info?.districtName, info?.plateName
        )
        // Without a cover the fixed placeholder is shown instead of a network load.
        if (CheckUtil.isEmpty(info?.mainImg)) {
            vBSellCard.houseImage.setImageResource(R.drawable.nopic3x2)
        } else {
            ImageLoader.loadImage(info?.mainImg, vBSellCard.houseImage)
        }
        // The tap uses info!!, so a cell without neighborhoodCardInfo throws here when tapped.
        vBSellCard.houseImage.setOnClickListener {
            openNeighborDetail(info!!.id)
        }

        vBCardFooter.subWay.text = data.metroNumbers
        vBCardFooter.roomInfo.maxLines = 1
        vBCardFooter.roomInfo.text = info?.address
        vBCardFooter.roomInfo.ellipsize = TextUtils.TruncateAt.END

        updateFavoriteState(data)

        // A 4dp left margin on the address row's parent, applied only when that parent is a
        // ViewGroup with margin params and a context exists.
        var parent = vBCardFooter.roomInfo.getParent()
        if (parent is ViewGroup) {
            val parentView = parent
            var layoutParams = parentView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams && context != null) {
                layoutParams.leftMargin = DensityUtils.dp2px(context, 4f)
                parentView.layoutParams = layoutParams
            }
        }

        if (context != null) {
            vBCardFooter.roomInfo.maxWidth = DensityUtils.dp2px(context, 150f)
        }

        // Logged-out users are sent to login with request code 1001. Logged-in users toggle the
        // neighborhood favorite.
        vBSellCard.favorImage.setOnClickListener {
            if (!UserStore.isLogin()) {
                MainLoginCC.loginForResult(this@HouseSummaryFragment, 1001)
                return@setOnClickListener
            } else {
                val areaId = data.neighborhoodCardInfo?.id
                // The request asks for the opposite of the current state: collected (1) sends
                // false, and anything else sends true.
                val collect =
                    if ((info != null) && info.collectStatus == 1) false else true

                FavoriteOpUtil.setAreaFavorite(
                    true, areaId!!, collect
                ) { id, msg, status ->
                    if (info != null) {
                        info.collectStatus = if (status) 1 else 0
                    }
                    // The count follows the reported status and never drops below zero. For
                    // example, 3 with status true becomes 4, and 0 with status false stays 0.
                    var num = info?.favoritesNum ?: 0
                    if (status) {
                        num += 1
                    } else if (num > 0) {
                        num -= 1
                    }
                    info?.favoritesNum = num
                    updateFavoriteState(data)
                    // The WeChat binding check runs only after a successful add, only when there
                    // is a top activity, and only when the user has not opted out.
                    if (KKActivityStack.getInstance().getActivityCount() > 0 &&
                        status && !UserStore.isIgnoreWXCheck()
                    ) {
                        FavoriteOpUtil.checkWXBind(
                            KKActivityStack
                                .getInstance()
                                .getTopActivity()
                        )
                    }
                    // Tells other screens through EventBus, using the count just computed.
                    postFavoriteChange(status, num)
                }
            }
        }
    }

    // Adds a "了解小区" entry to the parent layout of the given view, once per layout
    private fun addNeighborEnterButton(targetView: View?): TextView? {
        // Returns the new button, or null when the target is null or the layout already holds a
        // button tagged "neighbor_enter". Callers therefore wire a click only once per layout.
        if (targetView == null) return null

        val context = targetView.context
        // The cast throws when the target's parent is not a RelativeLayout.
        val container = targetView.parent as RelativeLayout

        // The tag lookup keeps the button from being added twice when a page is bound again.
        val existingButton = container.findViewWithTag<View?>("neighbor_enter")
        if (existingButton != null) {
            return null
        }

        val actionButton = TextView(context)
        CompatUtils.setBackgroundCompat(actionButton, ResUtil.getDrawable2(R.drawable.comm_b19))
        actionButton.text = "了解小区"
        actionButton.tag = "neighbor_enter"
        actionButton.setTextColor(
            ResUtil.getColor2(R.color.orange_text)
        )
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        // Padding is built from one dp in pixels: 8dp horizontal and 6dp vertical.
        val oneDp = DensityUtils.dp2px(context, 1f)
        val horizontalPadding = oneDp * 8
        val verticalPadding = oneDp * 6
        actionButton.setPadding(
            horizontalPadding, verticalPadding,
            horizontalPadding, verticalPadding
        )

        actionButton.paint.flags = Paint.FAKE_BOLD_TEXT_FLAG

        val layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        layoutParams.addRule(12)
        layoutParams.addRule(14)
        layoutParams.bottomMargin = DensityUtils.dp2px(context, 8f)
        container.addView(actionButton, layoutParams)
        return actionButton
    }

    /**
     * Resizes the view's existing layout params in place to the full display width at 16:9 and
     * returns the same object.
     */
    private fun createCoverLayoutParams(v: View): ViewGroup.LayoutParams {
        val windowManager = activity?.getWindowManager()!!
        val width = windowManager.defaultDisplay.width
        val params = v.layoutParams
        // For example, a width of 1080 gives 1080 * 9 / 16.0 = 607.5, which truncates to 607.
        params.height = (width * 9 / 16.0).toInt()
        params.width = width
        return params
    }

    /**
     * Posts on the default EventBus. Receivers match "eventbus_key" and read the id, the new
     * status and the count.
     */
    fun postFavoriteChange(status: Boolean, favoritesNum: Int) {
        val eventBus = EventBusJsonObject()
        eventBus.addData("eventbus_key", "change_favor_area")
        // The id comes from currentCell, the cell shown when the callback runs.
        eventBus.addData("change_favor_area_ID", Numb.toInt(currentCell?.id))
        eventBus.addData("change_favor_area_collected", status)
        eventBus.addData("CHANGE_FAVOR_AREA_COUNT", favoritesNum)
        EventBus.getDefault().post(eventBus)
    }

    /**
     * Does nothing once the fragment has no context, for example when a late callback arrives
     * after detach.
     */
    fun openNeighborDetail(areaId: Int) {
        if (context != null) {
            val bundler = Bundler.create()
            bundler.put("areaId", areaId)
            UI.startActivity(
                context, NeighborDetailActivity::class.java,
                bundler.build()
            )
        }
    }

    /**
     * Toggles a house favorite on the server behind a wait dialog. On success it flips the Cell's
     * status and count locally.
     */
    private fun setFavouriteState(
        houseId: String?, isFavor: Boolean,
        cell: Cell
    ) {
        val request =
            SetHouseFavouriteRequest()
        // The flag is taken from HouseCardUtil.isCollected(cell). The isFavor argument only goes
        // into the follow-up check bundle.
        request.setFlag(!HouseCardUtil.isCollected(cell))
        request.setEntityId(houseId)
        request.setEntityType(0)
        // Every response path closes the dialog, including the early return when isSuccess fails.
        val netWaitDialog = NetWaitDialog()
        netWaitDialog.showInActivity(activity)
        ServiceUtils.requestWithParams(request, JSONObject::class.java,
            object : ResponseListener<JSONObject> {
                override fun onSuccessResponse(jsonObject: JSONObject) {
                    NetWaitDialog.dismissSafely(netWaitDialog)

                    val conflict = FavoritePermissionHelper
                        .isBindConflict(jsonObject)
                    if (conflict) {
                        FavoritePermissionHelper.showVipTip("关注更多房源。")
                    }
                    // A bind conflict shows the tip but does not stop here. Only a failed
                    // isSuccess skips the local update.
                    if (!FavoritePermissionHelper
                            .isSuccess(jsonObject)
                    ) {
                        return
                    }

                    // Flips the stored status. For example, "0" becomes "1", and favoritesNum "7"
                    // becomes "8".
                    val isCollected = "1" != cell.collectStatus
                    cell.collectStatus = if (isCollected) "1" else "0"
                    val favoriteCount =
                        Numb.toInt(cell.favoritesNum) +
                                if (isCollected) 1 else -1
                    cell.favoritesNum = "" + favoriteCount
                    updateFavoriteState(cell)
                    FavoriteOpUtil.sendChangeMsg(houseId, favoriteCount, isCollected)
                    // Reads two fields under "data" for the follow-up check. Any exception skips
                    // that check, but the update above is kept.
                    try {
                        val collectedHouseNumb = jsonObject.getJSONObject("data")
                            .getInteger("chcbn")
                        val areCollectedFlag = jsonObject.getJSONObject("data")
                            .getInteger("cns")
                        FavoriteOpUtil.checkWXBindAndAreCollected(
                            FavoriteOpUtil.createCheckWxAndAreaBundle(
                                isFavor,
                                cell.neighborhoodName,
                                cell.neighborhoodCardInfo?.id.toString() + "",
                                collectedHouseNumb,
                                areCollectedFlag
                            ),
                            KKActivityStack.getInstance().getTopActivity()
                        )
                    } catch (ignored: Exception) {
                    }
                }

                // On a network error the Cell is left unchanged, so the icon and count stay as
                // they were.
                override fun onErrorResponse(e: VolleyError) {
                    UI.showToast("操作失败")
                    NetWaitDialog.dismissSafely(netWaitDialog)
                }
            })
    }

    /**
     * Always paints the fixed background first. In bindCardData a later line replaces that color.
     */
    private fun setAreaPrice(price: Float) {
        vBCardFooter.price.setBackgroundColor(0x60F25824)
        vBCardFooter.price.setText(Utils.formatFloat(price) + "万 ")
    }

    /**
     * A commercial cell shows the unit price and area. Other cells fill the five slots of
     * sell_house_brief_info with room counts capped at "5+".
     */
    private fun setRoomInfo(
        isCommercial: Boolean, bedRoom: Int, liveRoom: Int,
        bathRoom: Int, area: Float, price: Float
    ) {
        // The unit price is total price divided by area. For example, 300 and 100 give 3,
        // formatted by Utils.formatFloat.
        val pricePerM2 = Utils.formatFloat(price / area)
        vBCardFooter.roomInfo
            .setText(if (!isCommercial) String.format(
                ResUtil.getString3(R.string.sell_house_brief_info),
                pricePerM2,
                formatRoomCount(bedRoom),
                formatRoomCount(liveRoom),
                formatRoomCount(bathRoom),
                Utils.formatFloat(area)
            ) else pricePerM2 + R.string.price_unit.getAppString() + " · " + Numb.trimDecimalZeros(
                Numb.formatTwoDecimals(
                    area.toDouble()
                )
            ) + "㎡"
            )
    }

    /**
     * Only non-empty values overwrite the text, so a rebind with missing names keeps the earlier
     * text.
     */
    private fun setNeighborhoodText(
        neighborhoodName: String?, districtName: String?,
        plateName: String?
    ) {
        if (((CheckUtil.isNotEmpty(neighborhoodName)))) {
            vBCardFooter.address.text = String.format("%s", neighborhoodName)
        }

        // The area line is written only when both district and plate are present, separated by two
        // spaces.
        if (((CheckUtil.isNotEmpty(districtName)) && (CheckUtil.isNotEmpty(plateName)))) {
            vBCardFooter.addressArea.text = String.format("%s  %s", districtName, plateName)
        }
    }

    companion object
}
