/*
 * Shows a house maintainer card inside a FrameLayout. The host passes a JSON string to
 * setMaintainerInfo, which parses it into a HouseMaintainerInfoFJModel and, when a model results,
 * calls refreshLayout. refreshLayout works out the view type, stores it in viewType, sets spacing
 * and visibility for that type, then binds either the maintainer profile or the owner contact.
 * getMaintainerInfo and getOwnerInfo build the shown data from the model, falling back to
 * sellHouseDetail's current user. onClick routes taps by the stored viewType, so routing follows
 * the last refresh and stays at MAINTAINER_INFO until one happens.
 */
package com.alsavia.main.component.module.maintainer.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.littlebusiness.helper.AdviserIconTools
import com.alsavia.littlebusiness.model.sell.MaintainerInfo
import com.alsavia.littlebusiness.model.sell.OwnerInfo
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.module.maintainer.IHouseBusinessBridgeInfo
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.modelv3.HouseMaintainerInfoFJModel
import com.alsavia.main.component.module.maintainer.BrowseSubViewType
import com.alsavia.main.component.module.maintainer.BrowseViewType
import com.alsavia.nonui.model.doTry
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.IncludeAdviserMaintainerSellHouseBinding
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.ui.findView
import com.zenmetor.ui.scaleByDensity
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

/**
 * Acts as its own click listener for every tappable child, so all taps meet in onClick and are
 * told apart by view identity.
 */
class HouseBridgeMaintainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), View.OnClickListener, IHouseBusinessBridgeInfo {
    /**
     * Only read here as a fallback source of maintainer, owner and view-type data when the parsed
     * model lacks them.
     */
    private var sellHouseDetail: SellHouseDetailModel? = null
    private var maintainerInfoModel: HouseMaintainerInfoFJModel? = null
    private var adviserNameView: TextView? = null
    private var maintainerDescView: TextView? = null
    /**
     * Starts at MAINTAINER_INFO and changes only in refreshLayout; onClick relies on it being
     * current.
     */
    private var viewType: Int = BrowseViewType.MAINTAINER_INFO.category

    private val binding: IncludeAdviserMaintainerSellHouseBinding
    private val headerBinding: IncludeDetailModuleTitleBinding
    private val rootView: View

    init {
        // Inflates with this as parent and attaches immediately, so the binding's root is already
        // inside this FrameLayout.
        binding = IncludeAdviserMaintainerSellHouseBinding.inflate(LayoutInflater.from(context), this, true)
        rootView = binding.root
        headerBinding = binding.includeHeader
        // Runs last because it reads rootView and headerBinding, which must be assigned first.
        initViews()
    }


    /**
     * Membership in a one-element array, so this is true only when viewType equals the
     * MAINTAINER_INFO category.
     */
    private fun isMaintainerInfoType(viewType: Int): Boolean {
        return (viewType in arrayOf(BrowseViewType.MAINTAINER_INFO.category))
    }

    private fun callMaintainer() {
        val maintainerUserId = getMaintainerInfo()?.maintainerUserId
        // Without a maintainer id there is no detail page to open, so the tap does nothing.
        if (CheckUtil.isBlank(maintainerUserId)) {
            return
        }
        WebUtils.openAdviserDetailWithLoginFlag(
            maintainerUserId,
            UserStore.isLogin()
        )
    }

    private fun refreshLayout() {
        // The stored type is updated before binding so that later clicks route by the same type
        // the layout was built for.
        viewType = getViewType()
        setLayoutInfoByViewType(viewType)
        when (viewType) {
            BrowseViewType.MAINTAINER_INFO.category -> {
                bindMaintainerInfoView()
            }

            BrowseViewType.MAINTAINER.category -> {
                bindOwnerInfoView()
            }
        }

    }

    private fun setAboutTitle() {
        headerBinding.subtitle.text = resources.getString(R.string.main_house_maintainer_about)
        headerBinding.llModuleTitleRightCtr.visibility = View.VISIBLE
        headerBinding.llModuleTitleRightCtr.setOnClickListener(this)
    }

    private fun bindMaintainerInfoView() {
        setAboutTitle()
        headerBinding.tvH1title.text = "房源维护人"
        headerBinding.subtitle.text = resources.getString(R.string.main_house_maintainer_about)
        headerBinding.tvLeftSubtitle.text = "(仅内部可见)"
        // The call button shows only for an area-adviser model; every other maintainer shows the
        // WeChat add text instead.
        setMaintainRightCallIcon(isAreaAdviserInfo())
        with(getMaintainerInfo()) {
            this?.apply {
                maintainerDescView?.text = this.maintainerTitle
                adviserNameView?.let {
                    it.text = String.format(
                        ResUtil.getString(R.string.business_maintainer_homepage),
                        maintainerUserName
                    )
                }
            }
            this?.run {
                ImageLoader.loadSquareThumbnailWithDefault(
                    this.maintainerPic,
                    binding.avatarImage,
                    120
                )
                val imgRes =
                    AdviserIconTools.instance.getStarIcon(this.maintainerLevel, maintainerUserId)
                // A resource id of zero or less means there is no star icon, so the level image is
                // hidden rather than left showing an older drawable.
                if (imgRes > 0) {
                    binding.adviserLevelImage.setImageDrawable(resources.getDrawable(imgRes))
                }
                binding.adviserLevelImage.visibility =
                    NetUtil.choose(imgRes > 0, View.VISIBLE, View.GONE)
            }
        }


        binding.callButton.setOnClickListener(this)
        binding.avatarImage.setOnClickListener(this)
        adviserNameView?.setOnClickListener(this)
        // The WeChat text is wired here as well as in initViews; in this type a tap on it opens
        // the maintainer detail.
        binding.wechatAddText.setOnClickListener(this)
    }

    //维护人类型
    private fun bindOwnerInfoView() {
        // Owner mode hides the avatar and level image and always shows the call button, so a tap
        // dials the owner.
        setAboutTitle()
        headerBinding.tvH1title.text = ResUtil.getString(R.string.main_owner_info)
        headerBinding.tvLeftSubtitle.text = "(仅内部可见)"
        headerBinding.tvH1title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        binding.avatarImage.visibility = View.GONE
        binding.adviserLevelImage.visibility = View.GONE
        headerBinding.subtitle.text = resources.getString(R.string.main_house_maintainer_about)
        setMaintainRightCallIcon(true)
        with(getOwnerInfo()) {
            this?.apply {
                adviserNameView?.let {
                    // Joins ownerName, ownerUserName and the phone after two spaces: name "A",
                    // user name "B", phone "123" gives "AB  123". A null ownerName leaves the
                    // label text null.
                    it.text = ownerName?.let {
                        "$it${ownerUserName}  $ownerPhone"
                    }
                }
                maintainerDescView?.let {
                    // Fills the brief template with the days as maintainer and the successful
                    // inspection count, both read from the model's top-level fields.
                    it.text = String.format(
                        ResUtil.getString(R.string.main_adviser_house_maintain_brief),
                        beMaintainerDay, inspectSuccessNum
                    )
                }
            }
        }


        binding.callButton.setOnClickListener(this)
        binding.avatarImage.setOnClickListener(this)
        adviserNameView?.setOnClickListener(this)
    }

    /**
     * Maps the model's adviser fields to a new MaintainerInfo (adviserPhoto to maintainerPic,
     * adviserId to maintainerUserId, and so on). Only when the model has no maintainerInfo does it
     * use sellHouseDetail's current user.
     */
    private fun getMaintainerInfo(): MaintainerInfo? {
        return maintainerInfoModel?.maintainerInfo?.let {
            MaintainerInfo().apply {
                this.doTry {
                    maintainerPic =
                        maintainerInfoModel!!.maintainerInfo!!.adviserPhoto
                    maintainerUserId =
                        maintainerInfoModel!!.maintainerInfo!!.adviserId
                    maintainerLevel = maintainerInfoModel!!.maintainerInfo!!.adviserLevel
                    maintainerUserName =
                        maintainerInfoModel!!.maintainerInfo!!.adviserName
                    maintainerTitle =
                        maintainerInfoModel!!.maintainerInfo!!.maintainerLabel
                    adviserPhone = maintainerInfoModel!!.maintainerInfo!!.adviserPhone
                }
            }
        } ?: sellHouseDetail?.currentUser?.maintainerInfo
    }

    /**
     * Copies owner contact fields from the model's ownerInfo and adds becomeMaintainerDays and
     * inspectTaskSuccessNum from the model itself; with no ownerInfo in the model it falls back to
     * sellHouseDetail.
     */
    private fun getOwnerInfo(): OwnerInfo? {
        return maintainerInfoModel?.ownerInfo?.let {
            OwnerInfo().apply {
                this.doTry {
                    ownerPhone = maintainerInfoModel!!.ownerInfo!!.ownerPhone
                    ownerName = maintainerInfoModel!!.ownerInfo!!.ownerName
                    ownerUserName =
                        maintainerInfoModel!!.ownerInfo!!.ownerUserName
                    beMaintainerDay = maintainerInfoModel!!.becomeMaintainerDays
                    inspectSuccessNum =
                        maintainerInfoModel!!.inspectTaskSuccessNum
                }
            }
        } ?: sellHouseDetail?.currentUser?.ownerInfo
    }

    private fun getViewType(): Int {
        // A viewType in the model wins. Otherwise MAINTAINER is chosen only for a logged-in
        // adviser whose current user has siHouseMaintainer equal to 1 and owner info present;
        // every other case is MAINTAINER_INFO.
        return maintainerInfoModel?.viewType
            ?: if (UserStore.isLogin() && UserStore.isAdviser()
                && sellHouseDetail?.currentUser?.siHouseMaintainer == 1 && sellHouseDetail?.currentUser?.ownerInfo != null
            ) {
                BrowseViewType.MAINTAINER.category
            } else {
                BrowseViewType.MAINTAINER_INFO.category
            }

    }


    private fun initViews() {
        // Caches the name and description views, which both bind methods and onClick use by
        // identity.
        adviserNameView = findView(R.id.tvAdviser, rootView)
        maintainerDescView = findView(R.id.tvMaintainerDesc, rootView)
        headerBinding.tvLeftSubtitle.setOnClickListener(this)
        binding.wechatAddText.setOnClickListener(this)
    }

    private fun setLayoutInfoByViewType(viewType: Int) {
        // The warning text shows only in MAINTAINER mode, the avatar only in MAINTAINER_INFO mode.
        binding.adviserWarnText
            .visibility = NetUtil.choose(
            isMaintainerViewType(viewType),
            View.VISIBLE,
            View.GONE
        )
        binding.avatarImage.visibility =
            NetUtil.choose(isMaintainerInfoType(viewType), View.VISIBLE, View.GONE)
        binding.parentLayout.layoutParams?.apply {
            this@HouseBridgeMaintainerView.doTry {
                (this as? MarginLayoutParams)?.also {
                    // Start margin is 36 in MAINTAINER_INFO mode and 16 otherwise, scaled by
                    // density: at density 2 that is 72 px or 32 px.
                    it.marginStart = NetUtil.choose(
                        isMaintainerInfoType(viewType),
                        36f.scaleByDensity(context).toInt(),
                        16f.scaleByDensity(context).toInt()
                    )
                }
            }
        }
        binding.adviserInfoLayout.apply {
            // Only the left padding changes, 32 or 8 scaled by density, and the other three sides
            // keep their current values.
            setPadding(
                NetUtil.choose(
                    isMaintainerInfoType(viewType),
                    32f.scaleByDensity(this@HouseBridgeMaintainerView.context).toInt(),
                    8f.scaleByDensity(this@HouseBridgeMaintainerView.context).toInt()
                ),
                this.paddingTop, this.paddingEnd, this.paddingBottom
            )
        }
    }


    private fun setMaintainRightCallIcon(showCall: Boolean) {
        (binding.callButton).also {
            it.visibility = NetUtil.choose(showCall, VISIBLE, GONE)
        }
        binding.wechatAddText.visibility = NetUtil.choose(showCall, GONE, VISIBLE)
    }

    override fun onClick(v: View?) {
        when (v) {
            // The same tap means two things: in MAINTAINER_INFO mode it opens the maintainer's
            // adviser page, in MAINTAINER mode it dials.
            adviserNameView, binding.avatarImage -> {
                when {
                    isMaintainerInfoType(viewType) -> {
                        callMaintainer()
                    }

                    isMaintainerViewType(viewType) -> {
                        callPhone()
                    }
                }
            }

            binding.callButton -> {
                callPhone()
            }

            binding.wechatAddText -> {
                callMaintainer()
            }

            // The header's right control opens a web page whose address is built by formatting the
            // blog path with the about-maintainer id, using the about string as both page and
            // navigation title.
            headerBinding.llModuleTitleRightCtr -> {
                DetailCC.openWeb(hashMapOf<String, Any>().apply {
                    val title =
                        resources?.getString(R.string.main_house_maintainer_about)
                    put(
                        "uri",
                        String.format(
                            URL.H5_BLOG_PATH.hardCode,
                            URL.H5_BLOG_ID_ABOUT_MAINTAINER.hardCode
                        )
                    )
                    put("title", title.toString())
                    put("navTitle", title.toString())
                    put("titleBack", false)
                })
            }
        }

    }

    fun setMaintainerInfo(infoJson: String?) {
        // A parse that throws never reaches the assignment, so any earlier model stays in place.
        this.doTry {
            maintainerInfoModel = JSON.parseObject(
                infoJson.toString(),
                HouseMaintainerInfoFJModel::class.java
            )
        }
        // No refresh happens without a model, so the layout keeps its inflated state until valid
        // JSON arrives.
        if ((maintainerInfoModel != null)) {
            refreshLayout()
        }
    }

    private fun isAreaAdviserInfo(): Boolean {
        // True only when the model exists, its viewType is MAINTAINER_INFO and its subViewType is
        // AREA_ADVISER; a missing model gives false.
        return maintainerInfoModel != null && maintainerInfoModel!!.viewType == BrowseViewType.MAINTAINER_INFO.category && maintainerInfoModel!!.subViewType == BrowseSubViewType.AREA_ADVISER.category
    }

    private fun isMaintainerViewType(viewType: Int): Boolean {
        return BrowseViewType.MAINTAINER.category == viewType
    }

    private fun callPhone() {
        val isAreaAdviserInfo = isAreaAdviserInfo()
        val adviserPhone = getMaintainerInfo()?.adviserPhone
        val ownerPhone = getOwnerInfo()?.ownerPhone
        // Area advisers are dialled on the adviser phone, every other case on the owner phone; a
        // blank number leads to no dial.
        val phone = NetUtil
            .choose(
                isAreaAdviserInfo,
                adviserPhone,
                ownerPhone
            )
        if (!CheckUtil.isBlank(phone)) {
            // Passes the number with a tel: scheme, for example "tel:123".
            WebUtils.dialPhone(
                context, "tel:$phone"
            )
        }
    }

    override fun notifyBridgeInfo(houseOrderId: String, bzLine: Int) {
        //业务桥接信息
    }

}
