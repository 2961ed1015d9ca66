/*
 * Renders one published house listing as a list card and turns taps on it into named actions for
 * the host list. dataBind stores the bean, then branches on the card's status through
 * HouseCardUtil (formal active, formal pending, temp active or closed, temp pending) to set
 * overlays, the description line, counters, image, price, brief info, address and a rebuilt row of
 * action buttons. Each action button carries its enum name as a view tag, and every click handler
 * serializes the current item to JSON and passes it up through setBeanUiAction under an action
 * key. A CompositeDisposable is recreated on attach and disposed on detach, so observables added
 * through the add overloads end when the card leaves the window. The bindings are created in the
 * constructor and must exist before dataBind runs.
 */
package com.alsavia.main.component.item.view

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.braledex.network.tools.DateUtil
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.databinding.BusinessMergeItemHouseInRelativeBinding
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.modelv3.HouseMaintainerInfoFJModel
import com.alsavia.main.component.modelv3.PublishedHouseCardInfo
import com.alsavia.main.component.modelv3.PublishedHouseItemBean
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.presenter.IProvider
import com.alsavia.ui.tools.TextViewExtension
import com.alsavia.ui.tools.ViewUtils
import com.melnera.htmltext.HtmlButter
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainItemViewPublishHouseBinding
import com.zenmetor.component.detail.databinding.MergeHouseEditV3Binding
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.databinding.IncludeHousePhotoFooterBinding
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.GistHelper
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.replaceClickTag
import com.zenmetor.ui.setBeanUiAction
import com.zenmetor.ui.orDash
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.max

/**
 * List cell for a PublishedHouseItemBean; it also answers action calls (cached maintainer info)
 * and offers Rx subscription helpers tied to its window attachment.
 */
class PublishHouseItemView : KKView, CCReactCall<Any?>, IProvider
{
    // Kinds of action buttons; name is stored as the button's tag and matched in
    // onActionButtonClick, and desc is set as the button label.
    enum class ButtonTypeEnum(var desc: String)
    {
        HOUSE_INFO(""),
        HOUSE_INFO_ADD(""),
        HOUSE_PIC(""),
        EDIT(""),
        RE_ONLINE(""),
        OFFLINE(""),
        DELETE("");

        companion object
    }

    // The main binding is inflated into this view; the other three bindings are bound to its root,
    // so all of them address views in the same tree.
    private lateinit var mainBinding: MainItemViewPublishHouseBinding
    private lateinit var editBinding: MergeHouseEditV3Binding
    private lateinit var cardLabelBinding: BusinessMergeItemHouseInRelativeBinding
    private lateinit var photoFooterBinding: IncludeHousePhotoFooterBinding
    // Marker passed to replaceClickTag in bindDescLine to make the matching part of the
    // description clickable.
    private val periodModifyTag = ""

    private var item: PublishedHouseItemBean? = null

    // Read from the current item on every access, so it is null before the first bind or when the
    // bound bean was of another type.
    private val card: PublishedHouseCardInfo?
        get() = item?.houseCardInfo
    val TAG_PERIOD_MODIFY: String
        get() = periodModifyTag

    // Any style value other than primaryStyleState gives a button the grey background in
    // createActionButton.
    private var secondaryStyleState = 0

    // Style value that gives a button the yellow shadowed background.
    private val primaryStyleState = 1

    // 13dp converted to pixels once at construction; the !! means AppConfig.INSTANT.app must
    // already be set when the view is created.
    private val buttonTextSize: Float = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 13f).toFloat()

    //是否为详情页面的布局
    var siCardDetailStyle = false

    // Null between onDetachedFromWindow and the next onAttachedToWindow.
    private var disposables: CompositeDisposable? = CompositeDisposable()

    constructor(context: Context): this(context,null)

    // Builds the whole view tree here: the main layout is inflated with attachToParent true, so it
    // becomes this view's child.
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    {

        mainBinding = MainItemViewPublishHouseBinding.inflate(LayoutInflater.from(context), this, true)
        editBinding = MergeHouseEditV3Binding.bind(mainBinding.root)

        cardLabelBinding = BusinessMergeItemHouseInRelativeBinding.bind(mainBinding.root)
        photoFooterBinding = cardLabelBinding.includePhotoFooter
    }

    // The layout comes from the binding inflated in the constructor, not from this id.
    override fun getLayoutId(): Int
    {
        return 0
    }

    // Null before the first dataBind or when the bound bean is not a PublishedHouseItemBean.
    override fun getBean(): KKBean?
    {
        return item
    }

    // Only the maintainer-cache key is handled; every call returns null whatever the key.
    override fun action(key: String?, obj: Bundle?): Any?
    {
        when (key)
        {
            "ACTION_CACHE_MAINTAINER_INFO_MODEL" -> cacheMaintainerInfo(obj)
        }

        return null
    }

    /**
     * 将事件添加到组合列表以进行管理
     */
    fun add(disposable: Disposable?)
    {
        // While detached the composite is null, so the disposable is not tracked by this view.
        if (null != disposable) disposables?.add(disposable)
    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()
        // A disposed CompositeDisposable disposes anything added to it right away, so a fresh one
        // is needed after a detach.
        if (null== disposables || disposables!!.isDisposed)
        {
            disposables = CompositeDisposable()
        }
    }

    protected override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        // Ends every subscription made through the add overloads, then drops the composite so new
        // ones are not tracked until attach.
        disposables?.dispose()
        disposables = null
    }

    fun <T> add(observable: Observable<T>?): Disposable
    {
        // Subscribes with no callbacks; only the tracked disposable keeps the work tied to the
        // view's lifetime.
        val disposable = GistHelper.wrap(observable).subscribe()
        add(disposable)
        return disposable
    }

    fun <T> add(observable: Observable<T>?, onNext: Consumer<T>): Disposable
    {
        val disposable = GistHelper.wrap(observable).subscribe(onNext)
        add(disposable)
        return disposable
    }

    // Same as the other add overloads, with an error callback passed to subscribe.
    override fun <T> add(
        observable: Observable<T>,
        onNext: Consumer<T>,
        onError: Consumer<Throwable>
    ): Disposable
    {
        val disposable = GistHelper.wrap(observable).subscribe(onNext, onError)
        add(disposable)
        return disposable
    }

    override fun dataBind(bean: KKBean)
    {
        // A bean of another type leaves item null; then only the sales-cycle and quick-sale parts
        // at the end run, and bindSalesCycle hides the nearby module because isSalesCycleValid is
        // false.
        item = bean as? PublishedHouseItemBean

        ViewUtils.applyScreenRatioHeight(cardLabelBinding.shadow)
        ViewUtils.applyScreenRatioHeight(mainBinding.reviewing)
        ViewUtils.applyScreenRatioHeight(cardLabelBinding.ivHouseImage)
        ViewUtils.applyScreenRatioHeight(mainBinding.reviewingPhoto)

        mainBinding.bottomSpace.visibility = NetUtil.choose(siCardDetailStyle, View.GONE, View.VISIBLE)
        editBinding.bottomButtons.visibility = NetUtil.choose(siCardDetailStyle, View.GONE, View.VISIBLE)
        // Listeners are set on each bind; each handler reads item at click time, so a recycled
        // card reports the listing bound last.
        mainBinding.layout.setOnClickListener { onDetailClick(this, it) }
        mainBinding.tvPublishDesc.setOnClickListener { onPublishDetailClick(this, it) }
        mainBinding.shareSelfHouse.setOnClickListener { onShareClick(this, it) }

        // The publish-detail area is meant only for formal pending or formal active cards; the
        // detail-page style hides it in all cases.
        val publishDetailVisibility = if (HouseCardUtil.isFormalPending(item?.houseCardInfo) || HouseCardUtil.isFormalActive(item?.houseCardInfo))
            View.VISIBLE
        else 
            View.GONE
        mainBinding.ftPublishDetail.visibility = if (siCardDetailStyle) View.GONE else publishDetailVisibility

        // Snapshot of the card used through the rest of this bind.
        val houseCardInfo = card
        if (item != null)
        {
            // Cards outside the two formal states show neither the house image nor maintainer
            // info.
            if (!HouseCardUtil.isFormalActive(item!!.houseCardInfo)
                    && !HouseCardUtil.isFormalPending(item!!.houseCardInfo)
            )
            {
                cardLabelBinding.ivHouseImage.visibility = View.GONE
                mainBinding.vMaintainerInfo.visibility = View.GONE
            }
            else
            {
                cardLabelBinding.ivHouseImage.visibility = View.VISIBLE
                // Maintainer info is shown only to the owner, but it is still bound for any formal
                // card.
                mainBinding.vMaintainerInfo.visibility =
                    if (HouseCardUtil.isOwner(item!!.houseCardInfo)) View.VISIBLE else View.GONE
                mainBinding.vMaintainerInfo.setParentCall(this)
                // Business type one is sent as the rent category and anything else as sell; the
                // cached model lets a rebound card reuse maintainer data stored by
                // cacheMaintainerInfo.
                mainBinding.vMaintainerInfo.bind(
                    if (HouseCardUtil.isBusinessTypeOne(item?.houseCardInfo)) BusinessType.RENT.category else BusinessType.SELL.category,
                    this,
                    item?.id,
                    item?.cachedMaintainerModelInfo
                )
            }

            setLayoutDiagramTips(item!!)

            cardLabelBinding.netSource.setImageResource(R.drawable.icon_shegu2x)
            cardLabelBinding.netSource.visibility = NetUtil.choose(
                HouseCardUtil.isFormalActive(item!!.houseCardInfo)
                        && HouseCardUtil.isTag0One(item!!.houseCardInfo),
                View.VISIBLE, View.GONE
            )
            // Reset here because only the temp-closed branch with a shoot time turns it back on.
            mainBinding.reviewingPhoto.visibility = View.GONE

            // The share text is only set for business type one (rent), the type mapped to
            // BusinessType.RENT above.
            mainBinding.shareSelfHouse.text = if (HouseCardUtil.isBusinessTypeOne(item!!.houseCardInfo)) "分享出租更快" else ""

            // Branches are tried in order and the first match wins, so a formal active card never
            // reaches the later branches.
            when
            {
                HouseCardUtil.isFormalActive(item!!.houseCardInfo) ->
                {
                    mainBinding.reviewing.visibility = View.GONE
                    bindStatCounts(
                        editBinding.scanNum, editBinding.collectNum,
                        editBinding.successNum, editBinding.appointNum
                    )
                    // Both dates are read as epoch milliseconds and the later one is shown, e.g.
                    // online 1000 and update 2000 give the day of 2000, formatted as yyyy-MM-dd.
                    val onlineTime = Numb.toLong(houseCardInfo?.onlineDate)
                    val updateTime =
                        Numb.toLong(houseCardInfo?.lastUpdateDate)
                    val time = max(updateTime, onlineTime)
                    bindDescLine(
                        (if (updateTime > onlineTime) "" else "") + "     ",
                        SimpleDateFormat("yyyy-MM-dd").format(Date(time))
                    )
                    cardLabelBinding.ivState.visibility = View.GONE
                    mainBinding.shareSelfHouse.visibility =
                        if (HouseCardUtil.isAgentOrOwner(houseCardInfo)) View.VISIBLE else View.GONE
                    loadHouseImage()
                }
                HouseCardUtil.isFormalPending(houseCardInfo) ->
                {
                    mainBinding.reviewing.visibility = View.GONE
                    mainBinding.shareSelfHouse.visibility = View.GONE
                    bindStatCounts(
                        editBinding.scanNum, editBinding.collectNum,
                        editBinding.successNum, editBinding.appointNum
                    )
                    // For business type one the line shows the auto-online date plus the period
                    // marker and is made clickable (toTag true); otherwise it shows the offline
                    // date as yyyy-MM-dd.
                    item!!.houseCardInfo?.let { it ->
                        val source =
                            SimpleDateFormat("yyyy-MM-dd").format(Date(Numb.toLong(houseCardInfo?.offlineDate)))
                        bindDescLine(
                            "",
                            if (HouseCardUtil.isBusinessTypeOne(it))
                                ""+ it.autoOnlineDate.orDash() + ""+TAG_PERIOD_MODIFY
                            else source,
                            HouseCardUtil.isBusinessTypeOne(it)
                        )
                    }
                    // Marks the card with the offline state icon; setPrice runs later and sets the
                    // icon image again, so its choice is what is finally shown.
                    cardLabelBinding.ivState.visibility = View.VISIBLE
                    cardLabelBinding.ivState.setImageResource(R.drawable.offlinebuild)
                    loadHouseImage()
                }
                // Temp active or closed cards show the reviewing overlay; a closed card with a
                // shoot time swaps it for the photo-shoot overlay.
                HouseCardUtil.isTempActive(item!!.houseCardInfo) || HouseCardUtil.isTempClosed(item!!.houseCardInfo) ->
                {
                    mainBinding.shareSelfHouse.visibility = View.GONE
                    mainBinding.reviewing.visibility = View.VISIBLE
                    cardLabelBinding.ivState.visibility = View.GONE
                    if (HouseCardUtil.isTempClosed(houseCardInfo))
                    {
                        if (CheckUtil.isNotEmpty(item?.shootTime)) {
                            val shootTime = Numb.toLong(item?.shootTime)
                            DateUtil.formatDate(shootTime, DateUtil.DEFAULT_FORMAT)?.let {
                                // Splits the formatted date-time on a space into day and time
                                // parts; the check below returns before day[1] is used when there
                                // is no space, which leaves the description line as it was.
                                val day = it.split(" ".toRegex()).toTypedArray()
                                if (!it.contains(" ")) return@let
                                // Html.fromHtml(...).toString() removes the font tag, so the label
                                // reaches bindDescLine as plain text followed by the day, weekday
                                // and time.
                                bindDescLine(
                                    Html.fromHtml("<font color='#666666'>摄影师上门拍照时间</font>")
                                        .toString() + "  " + day[0] + " (" + DateUtil.getChineseWeekday(shootTime) + ") " + day[1],
                                    null
                                )
                            }
                            mainBinding.reviewing.visibility = View.GONE
                            mainBinding.reviewingPhoto.visibility = View.VISIBLE
                        }
                        else {
                            bindDescLine("", null)
                        }
                    }
                    else {
                        bindDescLine("", null)
                    }
                }
                // Temp pending cards get their image, overlays and reason line from setRefuse.
                HouseCardUtil.isTempPending(item!!.houseCardInfo) ->
                {
                    mainBinding.shareSelfHouse.visibility = View.GONE
                    mainBinding.reviewingPhoto.visibility = View.GONE
                    item?.let {
                        setRefuse(it)
                    }
                    cardLabelBinding.ivState.visibility = View.GONE
                }
            }

            // 编辑按钮
            editBinding.offlineTopInfo.visibility = publishDetailVisibility
            // Cells are reused, so old buttons are cleared before the row is rebuilt for this
            // item.
            editBinding.bottomButtons.removeAllViews()

            // Button priority: a supplement-info flag shows only that button, else a
            // supplement-photo flag shows only that one, else edit, re-online or offline, delete
            // and the offline-apply note are added in that order. Example: updateInfoBtn 1,
            // onlineBtn 0, offlineBtn 1 on a temp pending card gives EDIT, OFFLINE, DELETE.
            if (!HouseCardUtil.isBusinessTypeOne(houseCardInfo))
            {
                // 补充信息
                if (item!!.supplementInfoBtn == 1)
                {
                    // 存在补充信息
                    editBinding.bottomButtons
                        .addView(createActionButton(ButtonTypeEnum.HOUSE_INFO, secondaryStyleState))
                }
                else if (item!!.supplementPicBtn == 1)
                {
                    editBinding.bottomButtons
                        .addView(createActionButton(ButtonTypeEnum.HOUSE_PIC, secondaryStyleState))
                }
                else
                {
                    //编辑
                    if (item!!.updateInfoBtn == 1)
                    {
                        editBinding.bottomButtons
                            .addView(createActionButton(ButtonTypeEnum.EDIT, primaryStyleState))
                    }
                    //重新上线
                    if (item!!.onlineBtn == 1)
                    {
                        editBinding.bottomButtons
                            .addView(
                                createActionButton(
                                    ButtonTypeEnum.RE_ONLINE,
                                    primaryStyleState
                                )
                            )
                    }
                    else
                    {
                        // 下架
                        if (item!!.offlineBtn == 1)
                        {
                            editBinding.bottomButtons
                                .addView(
                                    createActionButton(
                                        ButtonTypeEnum.OFFLINE,
                                        secondaryStyleState
                                    )
                                )
                        }
                    }
                    // 删除
                    if (HouseCardUtil.isTempPending(item!!.houseCardInfo))
                    {
                        editBinding.bottomButtons
                            .addView(
                                createActionButton(
                                    ButtonTypeEnum.DELETE,
                                    secondaryStyleState
                                )
                            )
                    }
                    // 下架审核
                    if (item!!.offlineApplyTips == 1)
                    {
                        // Plain grey note with no tag and no listener, so tapping it does nothing.
                        val text = TextView(context)
                        text.setTextColor(R.color.font_grey.getAppColor())
                        text.setPadding(0, 0, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10f), 0)
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize)
                        text.setText(R.string.mian_published_house_offline_apply)
                        editBinding.bottomButtons.addView(text)
                    }
                }
            }
            else
            {
                // 补充信息
                if (item!!.supplementInfoBtn == 1)
                {
                    editBinding.bottomButtons
                        .addView(createActionButton(ButtonTypeEnum.HOUSE_INFO_ADD, primaryStyleState))
                    // For rent cards asking for more info, the supplement note replaces the
                    // description set earlier in this bind.
                    val statusSupplementNote =
                        houseCardInfo?.statusSupplementNote
                            ?: ""
                    bindDescLine(statusSupplementNote, null)
                }
                else if (item!!.supplementPicBtn == 1)
                {
                    editBinding.bottomButtons
                        .addView(createActionButton(ButtonTypeEnum.HOUSE_PIC, secondaryStyleState))
                }
                else
                {
                    //编辑
                    if (item!!.updateInfoBtn == 1)
                    {
                        editBinding.bottomButtons
                            .addView(createActionButton(ButtonTypeEnum.EDIT, primaryStyleState))
                    }
                    //重新上线
                    if (item!!.onlineBtn == 1)
                    {
                        editBinding.bottomButtons
                            .addView(
                                createActionButton(
                                    ButtonTypeEnum.RE_ONLINE,
                                    primaryStyleState
                                )
                            )
                    }
                    else if (item!!.offlineBtn == 1) // 下架
                    {
                        editBinding.bottomButtons
                            .addView(createActionButton(ButtonTypeEnum.OFFLINE, secondaryStyleState))
                    }
                    // 删除
                    if (HouseCardUtil.isTempPending(item!!.houseCardInfo))
                    {
                        editBinding.bottomButtons
                            .addView(
                                createActionButton(
                                    ButtonTypeEnum.DELETE,
                                    secondaryStyleState
                                )
                            )
                    }
                }
                // The pay button gets its listener only on the rent path; on other cards it keeps
                // whatever listener it had.
                mainBinding.btPay.setOnClickListener { onRentPayClick(this, it) }
            }
            // The pay row appears only when BusRentContract allows signing; its label switches
            // between service-fee payment and payment detail.
            mainBinding.llRentPayCtr.visibility = NetUtil.choose(BusRentContract.getInstance().isSignAvailable(item), View.VISIBLE, View.GONE)
            mainBinding.btPay.text = NetUtil.choose(BusRentContract.getInstance().hasServiceFeePayment(item), R.string.main_order_rent_service_pay, R.string.main_order_rent_pay_detail).getAppString()

            bindMetroInfo()

            setPrice(houseCardInfo?.totalPrice.toString())
            // 0x60000000 is black at alpha 0x60 (96 of 255, about 38% opaque) behind the price on
            // formal pending cards.
            if (HouseCardUtil.isFormalPending(card)) {
                photoFooterBinding.price.setBackgroundColor(0x60000000)
            }
            else {
                photoFooterBinding.price.setBackgroundColor(NetUtil.choose(HouseCardUtil.isBusinessTypeZero(houseCardInfo), 0x60F25824, resources.getColor(R.color.bg_rent_yellow)))
            }

            // Missing counts and sizes are passed as empty strings so bindBriefInfo can turn them
            // into dashes.
            bindBriefInfo(
                HouseCardUtil.isBusinessTypeOne(houseCardInfo),
                houseCardInfo?.rentType,
                houseCardInfo?.bedroomNum ?: "",
                houseCardInfo?.parlorNum ?: "",
                houseCardInfo?.toiletNum ?: "",
                houseCardInfo?.totalArea ?: "",
                houseCardInfo?.totalPrice ?: ""
            )
            setAddress(
                houseCardInfo?.neighborhoodName,
                houseCardInfo?.districtName ?: "",
                houseCardInfo?.plateName ?: ""
            )
            // The new-price or price-drop label is kept only for formal active cards; this bind
            // never makes it visible.
            if (!HouseCardUtil.isFormalActive(card)) {
                cardLabelBinding.tvNewOrDownPrice.visibility = View.GONE
            }
            if (HouseCardUtil.isProxy(houseCardInfo)) {
                bindLinkVisibility()
            }
            else {
                mainBinding.tvProxy.visibility = View.GONE
            }
        }

        // Runs even when item is null, in which case the nearby module is hidden.
        bindSalesCycle(publishDetailVisibility)
        if (publishDetailVisibility == View.VISIBLE)
        {
            // The nearby button is sized only when the publish-detail area is shown.
            adjustMoreButton()
        }

        // The quick-sale icon needs a formal card of business type zero that HouseCardUtil marks
        // as recommended.
        val isSelling = HouseCardUtil.isFormalActive(card) || HouseCardUtil.isFormalPending(card)
        val isQuickSale = isSelling && (HouseCardUtil.isBusinessTypeZero(card) && HouseCardUtil.isRecommended(card))
        photoFooterBinding.quickSellIcon.visibility = NetUtil.choose(isQuickSale, View.VISIBLE, View.GONE)
    }

    private fun setLayoutDiagramTips(data: PublishedHouseItemBean)
    {
        // Tips appear only for business type zero, not formal pending, with the layout-diagram
        // flag set, and never in the detail-page style.
        val showTips = !HouseCardUtil.isFormalPending(data.houseCardInfo) && data.supplementLayoutDiagramTips == 1 && HouseCardUtil.isBusinessTypeZero(data.houseCardInfo)
        mainBinding.tvApartPhotosTips.visibility = if (showTips && !siCardDetailStyle) View.VISIBLE else View.GONE

        val libelle =
            resources.getString(R.string.main_published_house_layout_diagram_tips)
        val tips = String.format(
            libelle,
            if (HouseCardUtil.isBusinessTypeOne(data.houseCardInfo)) "" else ""
        )
        val content = tips.replace("", "")
            .replace("", HtmlButter.wrapClickTag(""))

        // The wrapped click tag becomes a blue link; tapping it sends the house-photo action
        // through onHousePicClick.
        HtmlButter.setClickableHtml(mainBinding.tvApartPhotosTips, content, resources.getColor(R.color.font_blue)
        ) { view, value1, value2, position, count ->
            onHousePicClick(this, view, value1, value2, position, count)
        }
    }

    // The frame, divider and duration text always share one visibility.
    private fun setNearbyHousesModuleVisible(visible: Int)
    {
        editBinding.nearbyHousesInfoFrame.visibility = visible
        editBinding.nearbyHouseInfoLine.visibility = visible
        editBinding.nearbySellingDuration.visibility = visible
    }

    // Empty district or plate is normalised before formatting; a null neighbourhood leaves the
    // previous address text in place on a reused cell.
    private fun setAddress(neighborhood: String?, district: String?, plate: String?)
    {
        var districtText = district
        var plateText = plate
        if (TextUtils.isEmpty(districtText))
        {
            districtText = ""
        }
        if (TextUtils.isEmpty(plateText))
        {
            plateText = ""
        }
        if (neighborhood != null)
        {
            photoFooterBinding.address.text = String.format("", neighborhood)
        }
        photoFooterBinding.addressArea.text = String.format("", districtText, plateText)
    }

    private fun setPrice(price: String?)
    {
        val info = item?.houseCardInfo
        var format: String? = ""
        format =
            if (CheckUtil.isEmpty(price))
                HouseCardUtil.formatOrDash(price)
            else Numb.trimDecimalZeros(Numb.formatTwoDecimals(Numb.toDouble(price.toString())))
        if (!HouseCardUtil.isBusinessTypeOne(info))
        {
            photoFooterBinding.price.text = String.format("", format)
        }
        else
        {
            // Rent cards append the rent_unit_price_reduce unit text after the amount.
            photoFooterBinding.price.text = String.format(
                "" + resources.getString(R.string.rent_unit_price_reduce) + " ",
                format
            )
        }
        // Non-rent cards with HouseCardUtil's pending tag 2 get the sale-finished icon, all others
        // the offline icon; visibility is set by the caller.
        cardLabelBinding.ivState.setImageResource(
            if (HouseCardUtil.isPendingTag2(info) && !HouseCardUtil.isBusinessTypeOne(info)) R.drawable.sale_finish else R.drawable.offlinebuild
        )
    }

    /**
     * 设置拒绝的原因
     */
    private fun setRefuse(order: PublishedHouseItemBean)
    {
        // Closed cards keep the reviewing overlay; other cards show the empty-house image with
        // both overlays hidden.
        if (HouseCardUtil.isTempClosed(order.houseCardInfo))
        {
            mainBinding.reviewing.visibility = View.VISIBLE
        }
        else
        {
            cardLabelBinding.ivHouseImage.visibility = View.VISIBLE
            cardLabelBinding.ivHouseImage.setImageResource(R.drawable.img_house_empty)
            mainBinding.reviewing.visibility = View.GONE
            mainBinding.reviewingPhoto.visibility = View.GONE
        }
        val cause = order.houseCardInfo?.statusSupplementNote
        // The prefix is chosen per status, with later checks overriding earlier ones: closed wins
        // over pending, pending over active.
        var whitespace = if (HouseCardUtil.isTempActive(order.houseCardInfo)) "" else ""
        if (HouseCardUtil.isTempPending(order.houseCardInfo))
        {
            whitespace = ""
        }
        if (HouseCardUtil.isTempClosed(order.houseCardInfo))
        {
            whitespace = ""
        }

        // Rent cards show the reason alone when there is one and otherwise the prefix; other cards
        // always show the prefix with the reason in brackets.
        if (HouseCardUtil.isBusinessTypeOne(order.houseCardInfo)) {
            bindDescLine(if (CheckUtil.isNotEmpty(cause)) cause.toString() else whitespace, null)
        }
        else {
            bindDescLine("$whitespace($cause)", null)
        }
    }

    // Builds one action button: text from desc, tag from the enum name for click dispatch, 33dp
    // high with 10dp/4dp padding and a margin_6 right gap, background from the style value.
    private fun createActionButton(bte: ButtonTypeEnum, i: Int): TextView
    {
        val textButton = TextView(context)
        textButton.setTextAppearance(context, R.style.style_font_3_main)
        textButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize)
        textButton.setText(bte.desc)
        textButton.gravity = Gravity.CENTER
        textButton.setTag(R.id.auto_tag, bte.name)
        // Pixel value of 1dp; heights and paddings are multiples of it, so its rounding is
        // multiplied too (at density 3 it is 3px and the height is 99px).
        val dp1: Int = com.android.lib.utils.DensityUtils.dp2px(context, 1f)
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp1 * 33)
        layoutParams.rightMargin = resources.getDimension(R.dimen.margin_6).toInt()
        textButton.setPadding(dp1 * 10, dp1 * 4, dp1 * 10, dp1 * 4)
        textButton.layoutParams = layoutParams
        textButton.setOnClickListener { onActionButtonClick(this, it) }
        textButton.background =
            resources.getDrawable(NetUtil.choose(i == primaryStyleState, R.drawable.bg_corners_yellow_shadow, R.drawable.bg_corners_grey1))
        return textButton
    }

    // Fills four counters: browse count into the first view, favourites into the second,
    // message-board count into the third and share count into the fourth; dataBind passes scanNum,
    // collectNum, successNum and appointNum in that order.
    private fun bindStatCounts(src: TextView, scan: TextView, order: TextView, appoint: TextView)
    {
        val seeNum = item?.houseCardInfo?.browseNum
        src.text = Html.fromHtml("<font color='#8c8c8c'>浏览</font>    $seeNum")
        val interestNum = item?.houseCardInfo?.favoritesNum
        scan.text = Html.fromHtml("<font color='#8c8c8c'>关注</font>    $interestNum")
        val messageNum = item?.houseCardInfo?.messageBoardNum
        order.text = Html.fromHtml("<font color='#8c8c8c'>留言</font>    $messageNum")
        val shareNum = item?.houseCardInfo?.shareNum
        appoint.text = Html.fromHtml("<font color='#8c8c8c'>分享</font>    $shareNum")
    }

    private fun bindMetroInfo()
    {
        // Metro text is set even when hidden; icon and text are shown only when it is non-empty
        // and the card is not temp pending or ready.
        var text = item?.houseCardInfo?.metroNumbers ?: ""
        photoFooterBinding.subWay.text = text
        val showSubway =
            !CheckUtil.isEmpty(text) && !HouseCardUtil.isTempPendingOrReady(item?.houseCardInfo)
        photoFooterBinding.subWayIcon.visibility = if (showSubway) View.VISIBLE else View.GONE
        photoFooterBinding.subWay.visibility = if (showSubway) View.VISIBLE else View.GONE
    }

    // 让附近房源按钮与编辑、删除按钮同宽，并使首行文字居中
    private fun adjustMoreButton()
    {
        // Throwaway EDIT and DELETE buttons, never attached, measured only to learn their widths;
        // measure(0, 0) is an UNSPECIFIED spec, so they take their natural size.
        val messageNum = createActionButton(ButtonTypeEnum.EDIT, primaryStyleState)
        messageNum.measure(0, 0)
        val shareNum = createActionButton(ButtonTypeEnum.DELETE, secondaryStyleState)
        shareNum.measure(0, 0)
        val marginWidth = resources.getDimension(R.dimen.margin_6).toInt()

        val nearbySellMore = editBinding.nearbySellMore
        if (null != nearbySellMore)
        {
            val params = nearbySellMore.layoutParams
            // 按钮总宽度
            params.width = messageNum.measuredWidth + marginWidth + shareNum.measuredWidth
            nearbySellMore.layoutParams = params
            val text = with(TextViewExtension) { nearbySellMore.text.toString().nullToEmpty() }
            val stringList = text.split("\n".toRegex()).toTypedArray()
            val s = stringList[0]
            val textWidth = nearbySellMore.paint.measureText(s) //获取字符串占用字符数量 * 单个字符大小
            // Centres the first text line by left padding, e.g. width 300px and text 180px give
            // 60px; right padding is set to 0.
            val paddingLeft = ((params.width - textWidth) / 2f).toInt() //适应容器* 左边界
            val paddingTop = nearbySellMore.paddingTop //获取容器顶部边界
            nearbySellMore.setPadding(paddingLeft, paddingTop, 0, paddingTop)
        }
    }

    //判断带经渠道展示
    private fun bindLinkVisibility()
    {
        // Shown for proxy listings that are formal active or rent; the owner and temp-active check
        // below can hide it again, and that check wins.
        if (HouseCardUtil.isProxy(card) && (HouseCardUtil.isFormalActive(card) || HouseCardUtil.isBusinessTypeOne(card)))
        {
            mainBinding.tvProxy.text = ""
            mainBinding.tvProxy.visibility = View.VISIBLE
        }
        else
        {
            mainBinding.tvProxy.visibility = View.GONE
        }
        if (HouseCardUtil.isOwner(card) || HouseCardUtil.isTempActive(card))
        {
            mainBinding.tvProxy.visibility = View.GONE
        }
    }

    private fun onDetailClick(houseView: PublishHouseItemView, view: View)
    {
        // The whole item is serialized at click time and passed with the action key; the host
        // decides how to navigate.
        houseView.setBeanUiAction("ACTION_NAVIGATE_HOUSE_DETAIL",
            JSON.toJSONString(houseView.item)
        )
    }

    private fun onPublishDetailClick(houseView: PublishHouseItemView, view: View)
    {
        houseView.setBeanUiAction("ACTION_NAVIGATE_PUBLISH_HOUSE_DETAIL",
            JSON.toJSONString(houseView.item)
        )
    }

    private fun onShareClick(houseView: PublishHouseItemView, view: View)
    {
        houseView.setBeanUiAction("ACTION_NAVIGATE_HOUSE_SHARE", JSON.toJSONString(houseView.item))
    }

    private fun onRentPayClick(houseView: PublishHouseItemView, view: View)
    {
        // Nothing happens unless signing is allowed; then a pending service fee sends the pay
        // action, otherwise the contract is opened directly.
        val isSignAvailable = BusRentContract.getInstance().isSignAvailable(houseView.item)
        if (isSignAvailable)
        {
            val hasServiceFeePayment = BusRentContract.getInstance().hasServiceFeePayment(houseView.item)
            if (hasServiceFeePayment)
            {
                houseView.setBeanUiAction("ACTION_NAVI_RENT_SERVICE_PAY",
                    JSON.toJSONString(houseView.item)
                )
            }
            else
            {
                BusRentContract.getInstance().openContract(houseView.item)
            }
        }
    }

    private fun onActionButtonClick(houseView: PublishHouseItemView, view: View)
    {
        // Dispatches on the tag set by createActionButton; a view with no matching tag sends
        // nothing.
        val type = view.getTag(R.id.auto_tag)
        if (ButtonTypeEnum.HOUSE_INFO.name == type)
        {
            houseView.setBeanUiAction("ACTION_SELL_PERFECT_HOUSE_INFO",
                JSON.toJSONString(houseView.item)
            )
        }
        else if (ButtonTypeEnum.HOUSE_INFO_ADD.name == type)
        {
            houseView.setBeanUiAction("ACTION_RENT_ADD_HOUSE_INFO",
                JSON.toJSONString(houseView.item)
            )
        }
        else if (ButtonTypeEnum.HOUSE_PIC.name == type)
        {
            houseView.setBeanUiAction("ACTION_HOUSE_PIC",
                JSON.toJSONString(houseView.item)
            )
        }
        else if (ButtonTypeEnum.EDIT.name == type)
        {
            houseView.setBeanUiAction("ACTION_EDIT_HOUSE",
                JSON.toJSONString(houseView.item)
            )
        }
        else if (ButtonTypeEnum.RE_ONLINE.name == type)
        {
            houseView.setBeanUiAction("ACTION_RE_ONLINE_HOUSE",
                JSON.toJSONString(houseView.item)
            )
        }
        else if (ButtonTypeEnum.OFFLINE.name == type)
        {
            houseView.setBeanUiAction("ACTION_OFFLINE_HOUSE",
                JSON.toJSONString(houseView.item)
            )
        }
        else if (ButtonTypeEnum.DELETE.name == type)
        {
            houseView.setBeanUiAction("ACTION_DELETE_HOUSE",
                JSON.toJSONString(houseView.item)
            )
        }
    }

    // Sent by the nearby-houses more button wired in bindSalesCycle.
    private fun onNearbyRecommendClick(houseView: PublishHouseItemView, view: View)
    {
        houseView.setBeanUiAction("ACTION_NAVIGATE_NEARBY_RECOMMEND",
            JSON.toJSONString(houseView.item)
        )
    }

    // Target of the link in the layout-diagram tips; sends the same action as the HOUSE_PIC
    // button.
    private fun onHousePicClick(
        houseView: PublishHouseItemView,
        view: View,
        value1: String,
        value2: String,
        position: Int,
        count: Int
    )
    {
        houseView.setBeanUiAction("ACTION_HOUSE_PIC",
            JSON.toJSONString(houseView.item)
        )
    }

    // Target of the clickable period marker set by bindDescLine when toTag is true.
    private fun onPeriodClick(
        houseView: PublishHouseItemView,
        view: View,
        value1: String,
        value2: String,
        position: Int,
        count: Int
    )
    {
        houseView.setBeanUiAction("ACTION_NAVIGATE_PEROID",
            JSON.toJSONString(houseView.item)
        )
    }

    private fun loadHouseImage()
    {
        // Applies the screen-ratio height to the whole card layout each time an image is loaded.
        ViewUtils.applyScreenRatioHeight(mainBinding.layout)

        var url: String? = null
        var siLocal = false

        val card = card

        if (item != null && card != null)
        {
            url = card.mainImg
        }
        if (item != null && card != null)
        {
            siLocal = card.siLocal
        }

        // Local images load with house_default as placeholder and error image; remote ones load as
        // a cover thumbnail, or the empty-house image when there is no URL.
        if (siLocal)
        {
            ImageLoader.loadImage(
                url,
                cardLabelBinding.ivHouseImage,
                R.drawable.house_default,
                R.drawable.house_default
            )
        }
        else
        {
            if (CheckUtil.isNotEmpty(url))
            {
                ImageLoader.loadCoverThumbnail(url, cardLabelBinding.ivHouseImage)
            }
            else
            {
                cardLabelBinding.ivHouseImage.setImageResource(R.drawable.img_house_empty)
            }
        }
    }

    private fun bindSalesCycle(visible: Int)
    {
        // Both cycle estimates must be zero or more for the module to follow the given visibility;
        // otherwise it is hidden, but the texts are still filled.
        setNearbyHousesModuleVisible(if (isSalesCycleValid(item)) visible else View.GONE)
        editBinding.nearbySellingDuration.text = Html.fromHtml(
            "预估挂牌天数 <font color='#484848' >" + item?.estimatedMinSalesCycle + " ~ " + item?.estimatedMaxSalesCycle + "</font>"
        )
        // Average uses whole-number division of the sum, e.g. 30 and 45 give 75 / 2 = 37; a null
        // item counts both as 0.
        editBinding.nearbyAverageDuration.text = Html.fromHtml(
            "平均挂牌天数 <font color='#484848'>" + ((item?.estimatedMinSalesCycle ?: 0) + (item?.estimatedMaxSalesCycle
                ?: 0)) / 2 + "</font>"
        )
        // Listener is set even when the module is hidden.
        editBinding.nearbySellMore.setOnClickListener { onNearbyRecommendClick(this, it) }
    }

    private fun isSalesCycleValid(bean: PublishedHouseItemBean?): Boolean
    {
        // Null bean or a negative estimate means there is no valid cycle.
        return bean != null && bean.estimatedMaxSalesCycle >= 0 && bean.estimatedMinSalesCycle >= 0
    }

    private fun bindBriefInfo(
        isRent: Boolean,
        type: String?,
        bedroom: String?,
        livingroom: String?,
        toilet: String?,
        area: String?,
        total: String?
    )
    {
        // Dashes are used only when both area and total are empty; if just one is empty the
        // numbers are still computed.
        val isNoArea: Boolean = CheckUtil.isEmpty(area) && CheckUtil.isEmpty(total)

        if (!isRent)
        {
            // Unit price is total divided by area, e.g. total 300 and area 100 give 3, then passed
            // through formatTwoDecimals and trimDecimalZeros.
            val price = Numb.trimDecimalZeros(
                Numb.formatTwoDecimals(
                    (Numb.toDouble(total) / Numb.toDouble(area)).toDouble()
                )
            )
            photoFooterBinding.roomInfo.text = String.format(
                resources.getString(R.string.sell_house_brief_info),
                if (isNoArea) "--" else price,
                HouseCardUtil.formatOrDash(bedroom),
                HouseCardUtil.formatOrDash(livingroom),
                HouseCardUtil.formatOrDash(toilet),
                if (isNoArea) "--" else Numb.trimDecimalZeros(
                    Numb.formatTwoDecimals(
                        Numb.toDouble(area).toDouble()
                    )
                ).toString()
            )
        }
        else
        {
            // Rent cards show the rent type description instead of a unit price, then rooms and
            // the formatted area.
            photoFooterBinding.roomInfo.text = String.format(
                resources.getString(R.string.rent_house_brief_info),
                HouseCardUtil.getRentTypeDescription(type),
                HouseCardUtil.formatOrDash(bedroom),
                HouseCardUtil.formatOrDash(livingroom),
                HouseCardUtil.formatOrDash(toilet),
                String.format(
                    "",
                    if (isNoArea) "--" else Numb.trimDecimalZeros(
                        Numb.formatTwoDecimals(
                            Numb.toDouble(area).toDouble()
                        )
                    )
                )
            )
        }
    }

    // 设置描述行；toTag 为 true 时以可点击的 HTML 文本展示
    private fun bindDescLine(prefix: String, target: String?, toTag: Boolean = false)
    {
        // Plain mode: a non-empty target is wrapped in grey font and appended to the prefix, and
        // the result is parsed as HTML.
        if (!toTag)
        {
            val actionString = if (CheckUtil.isEmpty(target)) "" else
                String.format("<font color='#666666'>%s</font>", target)
            editBinding.desc?.text = Html.fromHtml(prefix + actionString)

            return
        }

        // Clickable mode ignores prefix; the part of target matching TAG_PERIOD_MODIFY becomes a
        // blue link that calls onPeriodClick.
        val content = replaceClickTag(target, TAG_PERIOD_MODIFY)
        HtmlButter.setClickableHtml(
            editBinding.desc,
            content,
            R.color.font_blue.getAppColor(),
        ) { view, value1, value2, position, count ->
            onPeriodClick(this, view, value1, value2, position, count) }
    }

    // Stores maintainer info that arrives through action(), passed as a JSON string under "model"
    // with the order id under "houseOrderId".
    private fun cacheMaintainerInfo(bundle: Bundle?)
    {
        if (null == bundle) return

        val orderId = bundle.getString("houseOrderId")
        val model = JSON.parseObject(bundle.getString("model"), HouseMaintainerInfoFJModel::class.java)
        // The id check keeps a reused cell from storing the model on a different listing than the
        // one it was meant for.
        if (item?.id.toString() == orderId)
        {
            item?.cachedMaintainerModelInfo = model
        }
    }

    companion object
    {
    }
}
