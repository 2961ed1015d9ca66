/*
 * Shows the introduction section of a rental listing's detail page. dataSetting parses the "json"
 * argument into houseDetail, and uiSetting copies it into the views: price type, decoration,
 * elevator, floor, label chips, counters and an HTML description. It also embeds a partner
 * fragment and a maintainer view that is created by reflection. The view binding from onCreateView
 * must exist before uiSetting, updateFloorInfo or action run, and reload repeats the
 * parse-then-render order. The host activity pushes counter updates through action(), and the
 * fragment sends events back through reactCall.
 */
package com.alsavia.app.rent.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.android.lib.utils.TimeUtils
import com.alsavia.app.rent.R
import com.alsavia.app.rent.databinding.RentDetailIntroduceBinding
import com.alsavia.app.rent.databinding.RentLayoutHouseUseTypeBinding
import com.alsavia.app.rent.helper.RentFilterModel
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.littlebusiness.helper.AndUtils
import com.alsavia.littlebusiness.model.rent.RentHouseDetail
import com.alsavia.littlebusiness.module.house.detail.HouseVisit
import com.alsavia.littlebusiness.module.maintainer.IHouseBusinessBridgeInfo
import com.alsavia.littlebusiness.module.maintainer.IHouseDetailEnter
import com.alsavia.littlebusiness.module.share.ShareBusCommonUtil
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.component.componentClassName
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.RentStatusEnumType
import com.alsavia.nonui.presenter.IProvider
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.tools.TextViewExtension
import com.braledex.network.store.UserStore
import com.melnera.htmltext.HtmlButter
import com.melnera.htmltext.SpanClick
import com.melnera.htmltext.html.HtmlClickHandler
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.actionBundle
import com.zenmetor.ui.dp
import com.zenmetor.ui.formatPercent
import com.zenmetor.ui.sendAction
import com.zenmetor.ui.toComponentKey
import com.zenmetor.ui.toInt
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.contextString
import com.zenmetor.ui.helper.resString
import com.zenmetor.ui.net.NetUtil

import java.util.Date

import org.jetbrains.anko.dip
import org.json.JSONObject

/**
 * description: 介绍部分fragment
 **/
class RentHouseIntroduceFragment : CommonFragment(), CCReactCall<Any>, IProvider, View.OnClickListener {
    /**
     * Log tag passed to useSafely for the reflective partner and maintainer setup.
     */
    private val tag = "RentHouseIntroduceFragm"
    /**
     * Set in onAttach only when the host activity implements CCReactCall; otherwise it stays null,
     * and the login-result and property-manager actions go through a null receiver.
     */
    private var reactCall: CCReactCall<*>? = null
    /**
     * Created on first use by onClick, which fills it with visit counts and shows its detail
     * dialog.
     */
    private val houseVisit by lazy { HouseVisit() }
    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var vBind : RentDetailIntroduceBinding // 视图绑定
    private var partnerFragment: Fragment? = null
    /**
     * Null until dataSetting finds a "json" argument; uiSetting and updateFloorInfo do nothing
     * while it is null.
     */
    private var houseDetail: RentHouseDetail? = null // 房源详情对象

    /**
     * Marker used as the src of an HTML img tag; createSpanDrawable turns it into a grey divider
     * line.
     */
    private val descriptionLineTag = "tag_description_line"
    /**
     * Marker img src that createSpanDrawable turns into a transparent 6dp spacer placed under the
     * divider.
     */
    private val linePaddingTag = "tag_line_bottom_padding"
    /**
     * Replaced by each showUseTypePopup call; hidePopup only dismisses the most recent window, and
     * calling it before any popup was shown throws.
     */
    private lateinit var window: PopupWindow
    /**
     * Maps a label name to its tips HTML for the popup; a duplicate name keeps the last tips
     * written.
     */
    private val labelTips:MutableMap<String, String> = mutableMapOf()

    companion object {
    }
    /**
     * Looks up both counters on every call, so it needs the fragment's view to exist; unknown
     * actions are ignored and null is always returned.
     */
    override fun action(action: String?, args: Bundle?): Any? {
        val tvFavorite = view!!.findViewById<TextView>(R.id.favorite_num)
        val tvWishLook = view!!.findViewById<TextView>(R.id.tvWishLook)
        when (action) {
            "setFavoriteNumb" -> {
                tvFavorite.text = args?.getInt("favoriteNumb").toString()
            }
            "METHOD_MESSAGE_NUMB" -> {
                // A missing Bundle shows 0 here.
                tvWishLook.text = (args?.getInt("messageNumb") ?: 0).toString()
            }
            "setOwner" -> {
                args?.getBoolean("OwnerStyle")
            }
        }
        return null
    }
    
    override fun dataSetting() {
        // A missing "json" argument leaves houseDetail as it was.
        getArgs().getString("json")?.let {
            // Parses fresh from the argument each time, so repeated reloads do not stack the
            // browse increment below.
            houseDetail = JSON.parseObject(it, RentHouseDetail::class.java)
            // Counts the current visit: a stored browseNum of 41 is shown as 42.
            houseDetail?.additionalData?.browseNum?.let { browseNum ->
                houseDetail!!.additionalData!!.browseNum = browseNum.toInt() + 1
            }
        }
    }

    /**
     * 重新加载数据并刷新界面
     */
    fun reload() {
        // Parse before rendering, because uiSetting reads only houseDetail.
        dataSetting()
        uiSetting()
    }

    @SuppressLint("CommitTransaction")
    override fun uiSetting() {
        // vPrice shows the usage type, not a price; tvSouth shows decoration and tvBuildTime shows
        // orientation.
        val vPrice = view!!.findViewById<TextView>(R.id.tvPrice)
        val tvBuildTime = view!!.findViewById<TextView>(R.id.tvBuildTime)
        val tvSouth = view!!.findViewById<TextView>(R.id.tvSouth)
        val tvType = view!!.findViewById<TextView>(R.id.tvType)
        val vTime2 = view!!.findViewById<TextView>(R.id.tvTime2)
        val vResidence = view!!.findViewById<TextView>(R.id.residence)
        val vContent = view!!.findViewById<TextView>(R.id.tvBrowse)
        // tvFavourite and favorite_num both route to onClick, which opens the visit-statistics
        // dialog.
        val vFav = view!!.findViewById<TextView>(R.id.tvFavourite).also {
            it.setOnClickListener(this)
        }
        val vFavNumb = view!!.findViewById<TextView>(R.id.favorite_num).also {
            it.setOnClickListener(this)
        }
        val tvVisitorNum = view!!.findViewById<TextView>(R.id.reserve_num)
        val hBtnVisitorText = view!!.findViewById<TextView>(R.id.tvHReserve)
        val houseFlagContainer = view!!.findViewById<View>(R.id.ftHouseFlag) // 房源标签
        val replyPercent = view!!.findViewById<TextView>(R.id.online_time) // 回复率
        // Tapping the intention count asks the activity to scroll to the bottom.
        val wishLook = view!!.findViewById<View>(R.id.tvWishLook).also {
            it.setOnClickListener(::onWishLookClick)
        }// 意向人数
        val tvSuccess = view!!.findViewById<TextView>(R.id.success_time) // 静默绑定情况

        // Every view update below is skipped when no detail has been parsed.
        houseDetail?.run {
            // rentPurpose 1 gives the office text; any other value, or null, gives the residential
            // text.
            vPrice.text = rentPurpose?.let {
                if(it == 1)"商用办公" else "住宅"
            } ?: "住宅"

            // A null decorationType falls back to index 0; an index outside the category list
            // gives null text.
            tvSouth.text = RentFilterModel.FIXTURE.categories.getOrNull(decorationType ?: 0)
            tvType.text = RentFilterModel.ELEVATOR.categories.getOrNull(elevator ?: 0)
            tvBuildTime.text = orientation
            vResidence.text = RentHelper.getTypeDescription(rentType.toString())

            // Also runs in onResume, so the floor line follows login changes.
            updateFloorInfo()

            // Rebuilds the chips from scratch so a reload does not duplicate them; when houseLabel
            // is null, the old chips and container visibility are left as they are.
            houseLabel?.let { labels ->
                vBind.gridView.removeAllViews()
                labels.forEach {
                    // Wraps the adviser phrase in a click tag; the popup turns it into a link that
                    // starts the adviser video.
                    val tips = it.tips.toString().run {
                        if (contains("社区顾问志愿者")) replace("社区顾问志愿者", HtmlButter.wrapClickTag("社区顾问志愿者"))
                        else this
                    }
                    labelTips[it.name.toString()] = tips
                    val labelView = createLabelView(it.name.toString())
                    vBind.gridView.addView(labelView)
                }

                // Hides the label container when no chip was added.
                houseFlagContainer.visibility =
                    if (vBind.gridView.childCount > 0) View.VISIBLE
                    else View.GONE

            }

            // A missing timestamp is formatted as 0L.
            vContent.text = TimeUtils.formatDate((additionalData?.landlordLastLoginTime ?: 0L))
            vTime2.text = TimeUtils.formatDate(additionalData?.landlordUpdateTime ?: 0L)
            vFav.text = houseDetail?.additionalData?.browseNum.toString()
            vFavNumb.text = houseDetail?.additionalData?.favoritesNum.toString() // 收藏

            // Maps the bind flag to index 1 or 0 of the bind_state string array.
            val bindState = if (houseDetail?.additionalData?.thisLandlordHadBind == true) 1 else 0
            (bindState != 0).toInt()
            tvSuccess.text = ResUtil.getStringArray(R.array.bind_state)[bindState]
            hBtnVisitorText.text = "${resString(R.string.business_action_share)}  "
            val recordGrow =  houseDetail?.additionalData?.shareNum ?: 0
            val isLandlordAuth = houseDetail?.additionalData?.shareRecordBrowseAuth ?: false
            // Share count defaults to 0 and browse authority to false when additional data is
            // missing.
            ShareBusCommonUtil.bindShareRecordView(tvVisitorNum, recordGrow, isLandlordAuth, BusinessType.RENT.category, houseDetail?.id,houseDetail?.neighborhood?.name)

            replyPercent.text = formatPercent(houseDetail?.additionalData?.messageReplayPercent).toString()
            // The "tag,null" img sources split into two parts, which createSpanDrawable needs in
            // order to return a divider and then a spacer.
            val lineSpan = "<br/><img src='$descriptionLineTag,null'/><img src='$linePaddingTag,null'/>"

            // For any rentHideLevel other than 50, the description is clickable and may carry the
            // property-manager tip; for 50 it gets the fixed addition text and no click handler.
            if (rentHideLevel != 50) {
                var content = houseDetail?.description.toString()
                val neighborhoodName = houseDetail?.neighborhood?.run { name }
                val hasPropertyManager =  houseDetail?.neighborhood?.run { pmProvide } ?: false
                val propertyManagerName =  houseDetail?.neighborhood?.run { pmShortName }

                // Uses the member function, which needs both pmProvide true and a non-empty
                // pmShortName; the local hasPropertyManager checks only pmProvide.
                if (this@RentHouseIntroduceFragment.hasPropertyManager()) {
                    val pmTips = String.format(
                        resString(R.string.biz_property_manager_tips),
                        propertyManagerName
                    )
                    // The tip is added after the divider as a click tag, so onPmSpanClick can
                    // receive it.
                    content = "$content$lineSpan${HtmlButter.wrapClickTag(pmTips)}"
                }

                HtmlButter.setHtmlWithImageGetter(
                    vBind.tvDescription,
                    content,
                    null,
                    Html.ImageGetter { loadImage(this@RentHouseIntroduceFragment,it) },
                    HtmlClickHandler(
                        ResUtil.getColor(R.color.font_blue),
                        SpanClick { view, clickText, allText, start, end ->
                            onPmSpanClick(hasPropertyManager, propertyManagerName, this@RentHouseIntroduceFragment, view, clickText, allText, start, end)
                        }
                    )
                )
            } else {
                HtmlButter.setHtmlWithImageGetter(
                    vBind.tvDescription,
                    houseDetail?.description.toString() + lineSpan + contextString(R.string.main_house_inner_desc_additions, context)
                    ,null
                    ,Html.ImageGetter { loadDescriptionImage(this@RentHouseIntroduceFragment, it) }
                    ,null
                )
            }

            // Looks up the partner fragment's class name in the Constant component, then
            // instantiates and attaches it.
            useSafely(this@RentHouseIntroduceFragment, tag) {
                val className  = componentClassName(KKComponent.Constant.toString(), "CLZ_ADVISER_AS_PARTNER", true)
                partnerFragment = Fragment.instantiate(context,className)
                partnerFragment ?.let {
                    val fm = childFragmentManager.beginTransaction()
                    // replace keeps one partner fragment in the container across reloads.
                    fm.replace(R.id.ftRentAdviserAsPartner, it, "ftRentAdviserAsPartner")
                    fm.commit()
                    // Asks for neighbor partner info with the neighborhood id (0 when missing) and
                    // type "1", and passes the new fragment as the call target.
                    CCReactManager.instance.invokeAction<Any?>(context, actionBundle("ACTION_GET_NEIGHBOR_PARTNER_INFO").apply {
                        putInt("id",houseDetail?.neighborhood?.id ?: 0)
                        putString("type", "1")
                    }, it)
                }
            }

            // Loads the maintainer view by class name; the class needs a public constructor that
            // takes a Context.
            useSafely(this@RentHouseIntroduceFragment, tag) {
                val clz = Class.forName(
                    RentCC.getClassName(
                        KKComponent.MainV2.toString(),
                        "ACTION_CLASS_MAINTAINER_VIEW"
                    )
                )
                val constructor = clz.getConstructor(Context::class.java)
                // If the instance is not an IHouseBusinessBridgeInfo, nothing is added; the cast
                // to View below also requires it to be a View.
                val instance = constructor.newInstance(context) as? IHouseBusinessBridgeInfo

                if (instance != null) {
                    vBind.rentMaintainerFt?.removeAllViews()
                    vBind.rentMaintainerFt?.addView(instance as View)

                    // getDeclaredMethod finds setNetProvider only when that class declares it
                    // itself, and isAccessible allows it to be non-public.
                    val m =  clz.getDeclaredMethod(
                        "setNetProvider",
                        IProvider::class.java
                    )
                    m.isAccessible = true
                    m.invoke(instance,this@RentHouseIntroduceFragment)

                    // Passes the listing id as a string and the rent business category so the view
                    // can load its own data.
                    instance.notifyBridgeInfo(
                        houseDetail?.id.toString(),
                        BusinessType.RENT.category
                    )

                    (instance as? IHouseDetailEnter) ?.setActivityCall(
                        activity as? CCReactCall<*>
                    )
                }
            }
        }
    }

    /**
     * 标签视图
     */
    private fun createLabelView(action:String) : TextView? {
        // Returns null when the CC manager no longer sees this fragment as alive.
        if (!CCReactManager.instance.isAlive(this)) return null
        val displayMetrics = resources.displayMetrics
        val textView = TextView(context).also { txt ->
            txt.gravity =  Gravity.CENTER
            // Converts dp to pixels: at density 3 this gives 21px horizontal and 6px vertical
            // padding.
            val padding = (7 * displayMetrics.density).toInt()
            val verticalPadding = (2 * displayMetrics.density).toInt()
            txt.setPadding(padding, verticalPadding, padding, verticalPadding)
            txt.layoutParams = AbsListView.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Square corners, a 1px red stroke, and fill color 0, which is fully transparent.
            txt.background = createRoundedBackground(
                0f,
                0f,
                0f,
                0f,
                1,
                resources.getColor(R.color.font_red),
                0
            )
            txt.setTextAppearance(activity, R.style.style_font_4_scale)
        }
        textView.text = action
        textView.bindLabelClick(action)
        return textView
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun TextView.bindLabelClick(action: String) {
        this.setOnClickListener {
            // The chip's text is the label name, which is the key used to look up its tips.
            showUseTypePopup(action,this)
        }
    }

    /**
     * 创建圆角背景
     * leftTop, rightTop, rightBottom, leftBottom 背景半径
     * @param strokeWidth : 描边宽度
     * @param strokeColor : 描边颜色值
     * @param fillColor   ：填充颜色值
     */
    private fun createRoundedBackground(
        leftTop: Float,
        rightTop: Float,
        rightBottom: Float,
        leftBottom: Float,
        strokeWidth: Int,
        strokeColor: Int,
        fillColor: Int
    ): GradientDrawable {
        val shape = GradientDrawable()
        shape.setStroke(strokeWidth, strokeColor)
        shape.setColor(fillColor)
        // GradientDrawable reads eight values, an x and y radius for each corner, clockwise from
        // top-left.
        shape.cornerRadii = floatArrayOf(
            leftTop, leftTop, // 左上角
            rightTop, rightTop, // 右上角
            rightBottom, rightBottom,// 右下角
            leftBottom, leftBottom // 左下角
        )
        return shape
    }

    private fun createSpanDrawable(source: String?): Drawable?{
        // A null source becomes "null" and splits into one part, so no drawable is returned for
        // it.
        val params = source.toString().split(",").toTypedArray()
        var drawable: Drawable? = null
        if (params.size == 2 && descriptionLineTag == params[0]) {
            // Screen-wide, 6dp tall bounds; for example 1080 by 18 pixels at density 3.
            drawable = resources.getDrawable(R.drawable.shape_line_grey)
            drawable.bounds = Rect().also {
                it.bottom = 6f.dp(context!!).toInt()
                it.right = DensityUtils.screenWidth(context)
            }
        } else if (params.size == 2 && linePaddingTag == params[0]) {
            drawable = ColorDrawable(Color.TRANSPARENT).apply {
                setBounds(
                    0,
                    0,
                    DensityUtils.screenWidth(context),
                    6f.dp(context!!).toInt()
                )
            }
        }

        return drawable
    }

    /**
     * Image getter for the clickable description; it only delegates to createSpanDrawable.
     */
    private fun loadImage(house:RentHouseIntroduceFragment,source: String?): Drawable? {
        return house.createSpanDrawable(source)
    }

    /**
     * Image getter for the fixed-text description; it resolves the same marker tags.
     */
    private fun loadDescriptionImage(house: RentHouseIntroduceFragment, source: String?): Drawable? {
        return house.createSpanDrawable(source)
    }

    private fun onWishLookClick(view: View) {
        // The action is delivered to the host activity, which is expected to handle
        // "scrollBottom".
        CCReactManager.instance.invokeAction<Any?>(
            context, CCBundle.create("scrollBottom").build(), activity
        )
    }

    /**
     * Sends "action_pm" only when a property manager is flagged, its name is not blank, and the
     * full description contains that name; the tapped text itself is not compared.
     */
    private fun onPmSpanClick(hasPm: Boolean,pmName:String?,it:RentHouseIntroduceFragment,
                      view:View,content:String?,allContent:String?,start: Int,end: Int){
        if (content != null) {
            if (hasPm && NetUtil.instance.isNotBlankText(pmName)) {
                if (allContent!!.contains(pmName!!)) { // 物管
                    it.reactCall.sendAction(it.context, "action_pm")
                }
            }
        }
    }

    /**
     * 点击全部弹窗
     */
    private fun showUseTypePopup(action:String, view: TextView) {
        // A new window each time; the field keeps the latest one so the touch interceptor can
        // dismiss it.
        window = PopupWindow()
        val vUseType = RentLayoutHouseUseTypeBinding.inflate(LayoutInflater.from(context),null,false)
        // Screen width minus 16dp on each side: 1080px at density 3 gives 1080 - 96 = 984px.
        val windowWidth = DensityUtils.screenWidth(requireContext()) - DensityUtils.dip2px(
            requireContext(),
            18f - 2f
        )*2
        vUseType.nameView.text = action
        val content = labelTips[action]
        val vStateDesc = vUseType.stateDescView
        vStateDesc.requestFocus()
        // Any link in the tips starts the adviser video, whichever text was tapped.
        HtmlButter.setClickableHtml(
            vStateDesc, content, resources.getColor(R.color.font_blue)
        ) { _, _, _, _, _ ->
            RentCC.startAdviserVideo()
        }


        val layoutParams = ViewGroup.LayoutParams(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = windowWidth
        vUseType.root.layoutParams = layoutParams

        window.contentView = vUseType.root
        window.width = windowWidth
        window.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.isOutsideTouchable = true
        // Below Android M the rounded white background goes on the window; from M on it goes on
        // the content root.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.setBackgroundDrawable(
                context?.resources?.getDrawable(R.drawable.bg_corner_white)
            )
        } else {
            vUseType.root.setBackgroundDrawable(
                context?.resources?.getDrawable(R.drawable.bg_corner_white)
            )
        }
        window.isTouchable = true
        // Closes the popup on down, move or scroll touches and returns false so the touch still
        // reaches the views.
        window.setTouchInterceptor { view, event ->
            if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_SCROLL
                || event.action == MotionEvent.ACTION_DOWN) {
                val stateDesc = view.findViewById<TextView>(R.id.tvStateDesc)?.text?.toString()
                if (null != stateDesc && stateDesc.contains("社区顾问")) {
                    // When the tips mention the adviser, closing waits 300 ms, leaving time for
                    // the tap to reach the video link.
                    view.postDelayed({
                        hidePopupWindow(this)
                    }, 300)

                } else {
                    hidePopup()
                }
            }
            false
        }

        // Measured in advance so measuredHeight can be used in the placement threshold below.
        vUseType.root.measure(-1, -1)
        val pop = vUseType.root
        val flagContainerIntroduce= this@RentHouseIntroduceFragment.view!!.findViewById<View>(R.id.ftHouseFlag) // 房源标签

        // 房源标签高度的两倍加上弹窗内容高度
        val flagContainerIntroduceHeight: Int = flagContainerIntroduce.measuredHeight*2 + pop.measuredHeight

        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)

        // windowTop is the screen height only when the activity window has a token; otherwise it
        // is 0.
        val windowTop = if (null != activity && null != activity?.window?.decorView && null != activity?.window?.decorView?.windowToken) DensityUtils.screenSize(activity).y else 0
        val diffHeight =  viewLocation[1].minus(windowTop)

        val lineHeight = 22f.dp(context!!).toInt()
        val dpTitle = AndUtils.measure(vUseType.nameView.paint, action, windowWidth)?.height ?: 0
        val dpStateDesc = AndUtils.measure(vUseType.stateDescView.paint, content ?: "", windowWidth)?.height ?: 0
        // Offset for showAtLocation: the chip's distance minus a 22dp line and the measured title
        // and tips heights.
        val wantHeight = diffHeight - lineHeight - dpTitle - dpStateDesc

        // Example: a 100px label area and a 300px popup give 500, so diffHeight must exceed 1000
        // to use the absolute position; otherwise the popup drops 16dp below the label area.
        if (diffHeight > flagContainerIntroduceHeight*2) {
            window.showAtLocation(
                flagContainerIntroduce, Gravity.TOP, 0, wantHeight
            )
        } else {
            window.showAsDropDown(flagContainerIntroduce, 0,
                DensityUtils.dip2px(requireContext(), 16f)
            )
        }

    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * requestCode 1001 matches the login started from the floor line, and the detail reopens only
     * if login succeeded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && UserStore.isLogin()) {
            //登录成功
            reactCall.sendAction(
                context,
                "ACT_REOPEN_HOUSE_DETAIL"
            )
        }
    }

    private fun hidePopupWindow(house:RentHouseIntroduceFragment){
        house.hidePopup()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stores the activity as the event target only when it implements CCReactCall.
        if (activity is CCReactCall<*>) {
            reactCall = activity as CCReactCall<*>
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tvFavourite || v?.id == R.id.favorite_num) {
            // The cast throws if the component lookup does not return a String.
            val module = ICC.getWant(toComponentKey(KKComponent.Constant.toString()), "CLZ_ATY_MAIN") as String
            // The dialog receives edit mode only for a logged-in user whose listing is in an edit
            // or republish state.
            houseVisit.setModuleInfo(UserStore.isLogin() && isEditable(),module)
            val browserNumber = houseDetail?.additionalData?.browseNum
            val shareBrowserNumb = houseDetail?.additionalData?.browseNumByShare
            val favNumb = houseDetail?.additionalData?.favoritesNum
            val shareFavNum = houseDetail?.additionalData?.favoritesNumByShare

            // Missing counts become JSON nulls; the time is when the dialog was opened.
            val json = mapOf(
                "browserNum" to browserNumber,
                "shareBrowserNumb" to shareBrowserNumb,
                "favNumb" to favNumb,
                "shareFavNum" to shareFavNum,
                "time" to TimeUtils.formatTime(System.currentTimeMillis(),"yyyy年MM月dd日HH:mm")
            )

            houseVisit.setJsonString(JSONObject(json).toString())
            houseVisit.showInfoDetailDialog(context!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        vBind = RentDetailIntroduceBinding.inflate(LayoutInflater.from(context), null, false)
        return vBind.root
    }

    override fun onResume() {
        super.onResume()
        // Re-renders the floor line, because its text and link depend on login state, which can
        // change while another screen is in front.
        updateFloorInfo()
    }

    private fun isEditable() : Boolean {
        // True only when buttonType equals the EDIT or REPUBLISH category; null gives false.
        return listOf(RentStatusEnumType.EDIT.category,RentStatusEnumType.REPUBLISH.category)
            .contains(houseDetail?.buttonType)
    }

    private fun hasPropertyManager() : Boolean {
        return houseDetail?.neighborhood?.pmProvide == true && CheckUtil.isNotEmpty(houseDetail?.neighborhood?.pmShortName)
    }

    private fun hidePopup() {
        window.dismiss()
    }

    private fun updateFloorInfo() {
        houseDetail?.let {
            // Example: floorNum 5 and floorTotal 18 give "5/18层" for a logged-in user.
            var desc: String? = "/${it.floorTotal}层"
            // Logged-out users see floorDesc, the total, and a small blue clickable "详细" link.
            if (!UserStore.isLogin())  {
                desc = it.floorDesc + desc + "(<font color='#0F7AFF'>" +
                        HtmlButter.wrapClickTag("<small>详细</small>") +
                        "</font>)"
            } else {
                // When floorTotal is null or 0, only floorDesc is shown.
                desc = NetUtil.instance.choose(
                    (it.floorTotal ?: 0) > 0,
                    "${it.floorNum}$desc",
                    it.floorDesc
                )
            }

            // The image getter supplies the info icon for any img tag in the floor HTML.
            HtmlButter.setHtmlWithImageGetter(vBind.tvFloor,desc,null,
                Html.ImageGetter { source -> createInfoIcon(source,this@RentHouseIntroduceFragment) },
                null
            )

            // Tapping starts login with request code 1001 only when logged out; onActivityResult
            // handles the result.
            vBind.tvFloor.setOnClickListener(::onPopupTouchClickFloor)

        }
    }

    private fun createInfoIcon(source:String?,fg:RentHouseIntroduceFragment):Drawable {
        // Uses the floor text's height to size the icon: 48px text at density 3 gives a bottom of
        // (48 + 27) / 2 = 37px, a 30px-wide icon starting at 6px.
        val viewWidth = TextViewExtension.getTextHeight(fg.vBind.tvFloor)
        val info = resources.getDrawable(R.drawable.ic_drawable_info)
        info.setBounds(
            requireActivity().dip(2),
            0,requireActivity().dip(12),
            (viewWidth + requireActivity().dip(9)) / 2
        )
        return info
    }

    private fun onPopupTouchClickFloor(v: View){
        if (!UserStore.isLogin()) ICC.loginForResult(this, 1001)
    }
}
