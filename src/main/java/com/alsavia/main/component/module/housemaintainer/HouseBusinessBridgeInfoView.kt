/*
 * Shows the house-maintainer card on a sell-house detail page in one of two modes. A customer sees
 * the maintainer adviser with a chat button. An adviser who maintains the house sees the owner's
 * name, phone and maintenance stats with a call button. Data arrives as JSON through
 * setMaintainerInfo, which parses it into maintainerInfoModel and calls refreshByUserType; that
 * picks the mode, adjusts spacing and visibility, then fills the views. getMaintainerInfo and
 * getOwnerInfo read the parsed model first and fall back to sellHouseDetailModel, while onClick
 * routes taps using the stored userType.
 */
package com.alsavia.main.component.module.housemaintainer

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alsavia.littlebusiness.helper.AdviserIconTools
import com.alsavia.littlebusiness.module.housemaintainer.IHouseBusinessBridgeInfo
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.modelv3.HouseMaintainerInfoFJModel
import com.alsavia.main.component.modelv3.MaintainerInfo
import com.alsavia.main.component.modelv3.OwnerInfo
import com.alsavia.main.component.modelv3.SellHouseDetailModel
import com.alsavia.nonui.model.doTry
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.ui.dpf
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.CircleImageView
import com.zenmetor.ui.widgets.FakeBoldTextView

/**
 * The layout is inflated and the fixed click listeners are wired in init; the mode-specific
 * content stays empty until setMaintainerInfo holds a parsed model.
 */
class HouseBusinessBridgeInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener, IHouseBusinessBridgeInfo {

    /**
     * Fallback source for mode, maintainer and owner data, read only when maintainerInfoModel is
     * null or lacks the needed part.
     */
    private var sellHouseDetailModel: SellHouseDetailModel? = null

    /**
     * Set by setMaintainerInfo; when present, its viewType decides the mode and its maintainer and
     * owner parts take precedence over sellHouseDetailModel.
     */
    private var maintainerInfoModel: HouseMaintainerInfoFJModel? = null

    /**
     * Starts as customer, so avatar or name taps before the first refresh take the chat path;
     * onClick reads it to choose between chat and call.
     */
    private var userType: Int = MaintainerUserType.CUSTOMER.category

    init {
        // Passing this as root attaches the inflated layout as children of this FrameLayout, so
        // the findViewById calls in this class search those views.
        LayoutInflater.from(context).inflate(R.layout.include_adviser_maintainer_sell_house, this)
        applyStyles()
    }

    private fun chatWithMaintainer() {
        val maintainerUserId = getMaintainerInfo()?.maintainerUserId
        // No chat page is opened without a maintainer id, for example when neither data source has
        // maintainer info.
        if (CheckUtil.isEmpty(maintainerUserId)) return
        // The current login state is passed along with the maintainer id.
        WebUtils.openAdviserDetailWithLoginFlag(maintainerUserId, UserStore.isLogin())
    }

    override fun onClick(v: View?) {
        when (v) {
            // Views are matched by equality against fresh lookups. The avatar and name act by
            // mode: customers chat with the maintainer, maintainers call the owner, and any other
            // userType does nothing.
            findViewById<TextView>(R.id.tvAdviser), findViewById<CircleImageView>(R.id.tvAvatar) -> {
                if (userType == MaintainerUserType.CUSTOMER.category) {
                    chatWithMaintainer()
                } else if (userType == MaintainerUserType.MAINTAINER.category) {
                    callOwner()
                }
            }
            findViewById<ImageView>(R.id.call) -> {
                callOwner()
            }
            findViewById<FakeBoldTextView>(R.id.tvWechatAdd) -> {
                chatWithMaintainer()
            }
            // Both the title-bar right control and the left subtitle open the same web page, whose
            // URI fills the blog path template with the about-maintainer id.
            findViewById<LinearLayout>(R.id.llModuleTitleRightCtr), findViewById<TextView>(R.id.tvLeftSubtitle) -> {
                val param: MutableMap<String, Any> = HashMap()
                val title: String? = resources?.getString(R.string.main_house_maintainer_about)
                param["uri"] =
                    String.format(URL.H5_BLOG_PATH.hardCode, URL.H5_BLOG_ID_ABOUT_MAINTAINER.hardCode)
                param["title"] = title.toString()
                param["navTitle"] = title.toString()
                param["titleBack"] = false

                DetailCC.openWeb(param)
            }

            else -> {

            }
        }
    }

    /**
     * Worked values: for a customer the parent's start margin is 36dp and the info row's start
     * padding is 32dp, which leaves room for the avatar; for a maintainer they are 16dp and 8dp.
     * The other padding sides keep their current values.
     */
    private fun setLayoutInfoByViewType(viewType: Int) {
        // The warning shows only to maintainers, and the avatar only to customers.
        findViewById<TextView>(R.id.tvAdviserWarn).visibility =
            NetUtil.choose(viewType == MaintainerUserType.MAINTAINER.category, View.VISIBLE, View.GONE)
        this.findViewById<CircleImageView>(R.id.tvAvatar)?.let {
            it.visibility = NetUtil.choose(viewType == MaintainerUserType.CUSTOMER.category, View.VISIBLE, View.GONE)
        }
        // The margin is written only when the parent's params are MarginLayoutParams; other params
        // types are left as they are.
        findViewById<LinearLayout>(R.id.llParent)?.layoutParams?.let { layoutParams ->
            this.doTry {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    this.marginStart = NetUtil.choose(
                        viewType == MaintainerUserType.CUSTOMER.category,
                        36f.dpf(context).toInt(),
                        16f.dpf(context).toInt()
                    )
                }
            }
        }

        findViewById<LinearLayout>(R.id.llAdviserInfo)?.let { parent ->
            parent.setPadding(
                NetUtil.choose(
                    viewType == MaintainerUserType.CUSTOMER.category,
                    32f.dpf(context).toInt(),
                    8f.dpf(context).toInt()
                ),
                parent.paddingTop,
                parent.paddingEnd,
                parent.paddingBottom
            )
        }
    }

    private fun getUserType(): Int {
        // A parsed model's viewType is returned as is, even if it matches neither category; in
        // that case refreshByUserType binds no content.
        if (maintainerInfoModel != null) {
            return maintainerInfoModel!!.viewType
        }

        // Maintainer view only for a logged-in adviser who maintains this house and sees its owner
        val isMaintainer: Boolean =
            UserStore.isLogin() && UserStore.isAdviser() && sellHouseDetailModel?.currentUser?.siHouseMaintainer == 1 && sellHouseDetailModel?.currentUser?.ownerInfo != null
        return if (isMaintainer) MaintainerUserType.MAINTAINER.category else MaintainerUserType.CUSTOMER.category
    }

    /**
     * A null argument reaches the parser as the text "null". Refreshing runs only while
     * maintainerInfoModel is non-null after the parse step.
     */
    fun setMaintainerInfo(infoJson: String?) {
        this.doTry {
            maintainerInfoModel = JSON.parseObject(infoJson.toString(), HouseMaintainerInfoFJModel::class.java)
        }
        if (maintainerInfoModel != null) {
            refreshByUserType()
        }
    }

    private fun bindCustomerView() {
        setupTitleBar()
        val currentMaintainInfo = getMaintainerInfo()

        // In customer mode, the heading is fixed, and the name, title, avatar thumbnail and star
        // icon come from getMaintainerInfo.
        this.findViewById<TextView>(R.id.tvH1title)?.text = "房源维护人"
        this.findViewById<TextView>(R.id.subtitle)?.text =
            resources.getString(R.string.main_house_maintainer_about)
        setMaintainRightCallIcon(false)
        currentMaintainInfo?.let {
            this.findViewById<TextView>(R.id.tvAdviser)?.text = it.maintainerUserName
            this.findViewById<TextView>(R.id.tvMaintainerDesc)?.text = it.maintainerTitle
            ImageLoader.loadSquareThumbnailWithDefault(it.maintainerPic, this.findViewById<CircleImageView>(R.id.tvAvatar), 120)
            val maintainerLevelDrawable = AdviserIconTools.instance
                .getStarIcon(it.maintainerLevel, it.maintainerUserId)
            // A non-positive value means there is no star icon, so the level image keeps whatever
            // it showed before.
            if (maintainerLevelDrawable > 0) {
                this.findViewById<ImageView>(R.id.ivAdviserLevel)
                    ?.setImageDrawable(resources.getDrawable(maintainerLevelDrawable))
            }

        }
        // These listeners are set even without maintainer info; chatWithMaintainer then returns
        // early because the id is empty.
        this.findViewById<CircleImageView>(R.id.tvAvatar)?.setOnClickListener(this)
        this.findViewById<TextView>(R.id.tvAdviser)?.setOnClickListener(this)
        this.findViewById<FakeBoldTextView>(R.id.tvWechatAdd)?.setOnClickListener(this)

    }

    private fun bindMaintainerView() {
        setupTitleBar()

        // Owner mode uses a fixed heading at 16sp and hides the avatar and level badge, since the
        // card now describes the owner.
        this.findViewById<TextView>(R.id.tvH1title)?.text = "房东信息"
        this.findViewById<TextView>(R.id.tvH1title)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        this.findViewById<CircleImageView>(R.id.tvAvatar)?.visibility = View.GONE
        this.findViewById<ImageView>(R.id.ivAdviserLevel)?.visibility = View.GONE
        this.findViewById<TextView>(R.id.subtitle)?.text =
            resources.getString(R.string.main_house_maintainer_about)
        setMaintainRightCallIcon(true)
        val currentOwnerInfo = getOwnerInfo()

        currentOwnerInfo?.let {
            // Example: name A, user name b and phone 123 give "A(b  123)", with two spaces before
            // the phone.
            this.findViewById<TextView>(R.id.tvAdviser)?.text =
                "${it.ownerName}(${it.ownerUserName}  ${it.ownerPhone})"
            // The brief string is formatted with the days as maintainer first and the successful
            // inspection count second.
            this.findViewById<TextView>(R.id.tvMaintainerDesc)?.text = String.format(
                resources.getString(R.string.main_adviser_house_maintain_brief),
                it.beMaintainerDay,
                it.inspectSuccessNum
            )
        }
        this.findViewById<ImageView>(R.id.call)?.let {
            it.setOnClickListener(this)
        }
        this.findViewById<CircleImageView>(R.id.tvAvatar)?.setOnClickListener(this)
        this.findViewById<TextView>(R.id.tvAdviser)?.setOnClickListener(this)
    }

    override fun bindHouseOrder(houseOrderId: String, position: Int) {
    }

    private fun refreshByUserType() {
        this.userType = getUserType()

        // Spacing and visibility are set before binding, for both modes, so a mode change also
        // resets margins and padding.
        setLayoutInfoByViewType(this.userType)
        when (this.userType) {
            MaintainerUserType.CUSTOMER.category -> {
                this.bindCustomerView()
            }
            MaintainerUserType.MAINTAINER.category -> {
                this.bindMaintainerView()
            }
        }
    }

    private fun applyStyles() {
        findViewById<TextView>(R.id.tvLeftSubtitle)?.setOnClickListener(this)
        findViewById<FakeBoldTextView>(R.id.tvWechatAdd)?.setOnClickListener(this)

        this.findViewById<TextView>(R.id.tvLeftSubtitle)?.setTextColor(resources.getColor(R.color.font_blue))
        this.findViewById<ImageView>(R.id.icArrow)?.apply {
            val arrowDrawable = resources.getDrawable(R.drawable.arrow_blue_right)
            // mutate gives this ImageView its own drawable state, so the blue tint does not spread
            // to other users of the same resource drawable.
            arrowDrawable.mutate().setColorFilter(resources.getColor(R.color.bg_blue), PorterDuff.Mode.SRC_IN)
            setImageDrawable(arrowDrawable)
        }

    }

    private fun setMaintainRightCallIcon(isOwner: Boolean) {
        findViewById<ImageView>(R.id.call)?.let {
            // Exactly one of the call icon and the WeChat button is shown: call in owner mode,
            // WeChat in customer mode.
            it.visibility = NetUtil.choose(isOwner, View.VISIBLE, View.GONE)
        }
        findViewById<FakeBoldTextView>(R.id.tvWechatAdd)?.let {
            it.visibility = NetUtil.choose(isOwner, View.GONE, View.VISIBLE)
        }

    }

    private fun getMaintainerInfo(): MaintainerInfo? {

        if (maintainerInfoModel?.maintainerInfo != null) {
            // Copies the adviser fields of the parsed JSON into the MaintainerInfo shape the bind
            // code reads, so callers see the same type from either source.
            val model = MaintainerInfo()
            model.doTry {
                model.maintainerPic = maintainerInfoModel!!.maintainerInfo!!.adviserPhoto
                model.maintainerUserId = maintainerInfoModel!!.maintainerInfo!!.adviserId
                model.maintainerLevel = maintainerInfoModel!!.maintainerInfo!!.adviserLevel
                model.maintainerUserName = maintainerInfoModel!!.maintainerInfo!!.adviserName
                model.maintainerTitle = maintainerInfoModel!!.maintainerInfo!!.maintainerLabel
            }
            return model
        }
        return sellHouseDetailModel?.currentUser?.maintainerInfo
    }


    private fun getOwnerInfo(): OwnerInfo? {

        if (maintainerInfoModel?.ownerInfo != null) {
            val model = OwnerInfo()
            model.doTry {
                model.ownerPhone = maintainerInfoModel!!.ownerInfo!!.ownerPhone
                model.ownerName = maintainerInfoModel!!.ownerInfo!!.ownerName
                model.ownerUserName = maintainerInfoModel!!.ownerInfo!!.ownerUserName
                // Days and inspection count come from top-level fields of the parsed model, not
                // from its ownerInfo part.
                model.beMaintainerDay = maintainerInfoModel!!.becomeMaintainerDays
                model.inspectSuccessNum = maintainerInfoModel!!.inspectTaskSuccessNum
            }

            return model
        }
        return sellHouseDetailModel?.currentUser?.ownerInfo
    }

    private fun setupTitleBar() {
        findViewById<TextView>(R.id.subtitle)?.text =
            resources.getString(R.string.main_house_maintainer_about)
        // Shows the right control and makes it clickable; onClick sends its taps to the
        // about-maintainer page.
        findViewById<LinearLayout>(R.id.llModuleTitleRightCtr)?.let {
            it.visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.llModuleTitleRightCtr)?.let {
            it.setOnClickListener(this)
        }
    }


    private fun callOwner() {
        val currentOwnerInfo = getOwnerInfo()?.ownerPhone
        // No dial happens when there is no owner phone.
        if (CheckUtil.isEmpty(currentOwnerInfo))
            return

        // The number is passed with the tel: scheme.
        WebUtils.dialPhone(context, "tel:$currentOwnerInfo")
    }


}
