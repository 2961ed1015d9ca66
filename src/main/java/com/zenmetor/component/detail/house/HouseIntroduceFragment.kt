/*
 * Shows the introduction section of a sell-house detail page, filling labels, floor text, an HTML
 * description, feature tags and stat rows from the fragment arguments and from a
 * SellHouseDetailModel. onAttach keeps the host activity as parentCall. onViewCreated places the
 * neighbor-partner child fragment, asks the host for the model JSON through the
 * "HOUSE_DETAIL_MODEL" action, and then calls init(). init binds every view, calls refresh() to
 * build the description, and then builds the feature tags, whose explanations go into useTypeMap
 * for the tag popup. onResume redraws the floor text and fetches VIP info, which triggers another
 * refresh(). The host can push later updates through action().
 */
package com.zenmetor.component.detail.house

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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.android.lib.utils.TimeUtils
import com.company.lib.ktextension.otherwise
import com.company.lib.ktextension.yes
import com.alsavia.littlebusiness.helper.AndUtils
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.module.house.HouseSourceType
import com.alsavia.littlebusiness.module.house.detail.HouseVisit
import com.alsavia.littlebusiness.module.share.ShareBusCommonUtil
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.model.VipUserInfoModel
import com.alsavia.main.component.module.house.SellHouseDetailUtil
import com.alsavia.main.component.module.maintainer.view.NeighborPartnerFragment
import com.alsavia.main.component.module.maintainer.view.NeighborPartnerUseType
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.presenter.IProvider
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.tools.TextViewExtension
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.melnera.htmltext.HtmlButter
import com.melnera.htmltext.html.HtmlClickHandler
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.LayoutHouseUseTypeBinding
import com.zenmetor.component.detail.databinding.MainHouseDetailIntroduceBinding
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.enableClickTagLinks
import com.zenmetor.ui.createActionBundle
import com.zenmetor.ui.findViewIn
import com.zenmetor.ui.scaleByDensity
import com.zenmetor.ui.sendAction
import com.zenmetor.ui.isTrue
import com.zenmetor.ui.wantKey
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.helper.getStringFromContext
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.FlowLayout

import io.reactivex.disposables.Disposable

import org.jetbrains.anko.dip
import org.json.JSONObject

/**
 * 一句话介绍
 * - 标签(名字) 描述
 */
class HouseIntroduceFragment: CommonFragment(), CCReactCall<Any>, IProvider, View.OnClickListener {

    /**
     * Set in onCreateView, so it can be read only from that point on; init and onDestroyView both
     * use its maintainerContainer.
     */
    private lateinit var introduceBinding: MainHouseDetailIntroduceBinding
    /**
     * Replaced by a new inflation each time a tag popup is opened.
     */
    private var useTypeBinding: LayoutHouseUseTypeBinding? = null
    /**
     * The same instance is placed in the partner container and is the target of the
     * neighbor-partner info request sent in onViewCreated.
     */
    private var neighborPartnerFragment: Fragment? = null

    private val emptyTag = ""
    /**
     * Read from the "type" argument in init before any tag is built; 0 gives tags a red outline
     * with style_font_4_scale, and any other value gives a blue outline with style_font_4_main.
     */
    private var houseType = 0

    /**
     * Holds the host's detail value only when it is a String; it stays null otherwise.
     */
    private var detailJson: String? = null
    /**
     * Parsed in onViewCreated and still null if the host returns nothing; readers go through safe
     * calls.
     */
    private var houseDetail: SellHouseDetailModel? = null
    /**
     * Non-null only when the activity implements CCReactCall; while it is null, the model request,
     * the floor action and the "reopen" call reach no one.
     */
    private var parentCall: CCReactCall<*>? = null


    /**
     * Filled by the inspect-count response in onResume; refresh reads it to pick the VIP wording
     * of the quick-sell text.
     */
    private var vipUserInfo: VipUserInfoModel? = null
    /**
     * Disposed before each new request, so repeated resumes keep just one pending inspect-count
     * request.
     */
    private var inspectDisposable: Disposable? = null


    /**
     * Builds and renders the description HTML, either as a list of source-specific notice blocks
     * or as the network-listing notice with its stats layout. The base text is read again from the
     * arguments on every call, so the second call made after VIP info arrives replaces the earlier
     * additions instead of adding to them. Each separator is a line break plus two img tags whose
     * src values are resolved by createLineDrawable into a grey rule and a transparent spacer.
     */
    private fun refresh() {
        //分割线
        val descriptionLine = "<br/>" + "<img src='$descriptionLineTag" + ",null'/>" +
                "<img src='$lineBottomPaddingTag" + ",null'/>"
        val quickSellTag = ""
        var description = arguments?.getString("description") ?: ""
        // Requires the view to exist, because the non-null assertion throws once the view has been
        // destroyed.
        val view = view!!
        val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
        val loginTitle = view.findViewById<TextView>(R.id.login_title)

        // The source type picks the branch: sources accepted by isDfySourceType get the block
        // list, and all others get the network-listing layout.
        val sourceType = SellHouseDetailUtil.getSourceType(houseDetail)
        if (HouseSourceType.isDfySourceType(sourceType)) {
            // Each appended block starts with descriptionLine, so the blocks are separated by a
            // divider.
            if (arguments?.getBoolean("onlyAdviser") == true) {
                description += "$descriptionLine ${R.string.main_house_inner_desc_additions.getStringFromContext(context)}"
            }
            // The quick-sell text is the customer variant only when the source is
            // SOURCE_DFY_QUICK_SELL and vipUserInfo marks a VIP; before the VIP response arrives
            // vipUserInfo is null, so the general variant shows first. The chosen string is
            // formatted with a click tag.
            if (HouseCardUtil.isFlagOn(houseDetail?.house?.recommendLabel)) {
                description += "$descriptionLine${
                    String.format(
                        NetUtil.choose(
                            "SOURCE_DFY_QUICK_SELL" == sourceType && SellHouseDetailUtil.isVipUser(vipUserInfo),
                            R.string.main_house_quick_sell_customer_additions,
                            R.string.main_house_quick_sell_additions
                        ).getStringFromContext(context),
                        HtmlButter.wrapClickTag("")
                    )
                }"
            }
            // First-hand means businessTypeSubclass == 0, as isFirstHand shows.
            if (isFirstHand()) {
                description += descriptionLine + R.string.main_house_first_hand_additions.getAppString()
            }

            val pmName = houseDetail?.neighborhood?.name
            val pmShortName = houseDetail?.neighborhood?.pmShortName
            val pmProvide = houseDetail?.neighborhood?.pmProvide ?: false
            // The tip is added only when pmProvide is true and pmShortName is non-empty; the short
            // name is formatted into the text and wrapped as a click tag so that the click handler
            // can match it.
            if (hasPropertyManager()) {
                //有物管的房屋
                description += descriptionLine + HtmlButter.wrapClickTag(String.format(
                    R.string.biz_property_manager_tips.getAppString(), pmShortName
                ))
            }
            // With an empty base description, the first block would begin with a divider. For
            // example, "" plus the adviser note becomes "<br/><img…><img…> note", and removing the
            // first separator leaves only " note".
            if (description.startsWith(descriptionLine)) {
                description = description.replaceFirst(descriptionLine, "")
            }
            // Img src values go to createLineDrawable, and click tags get the blue colour and the
            // handler below.
            HtmlButter.setHtmlWithImageGetter(
                tvDescription,
                description,
                null,
                { createLineDrawable(it) },
                HtmlClickHandler(ResUtil.getColor(R.color.font_blue)) { widget, textOrigin, clickedTag, x, y ->
                    val map = HashMap<String, Any>()
                    map["urlFlag"] = 1
                    map["titleBack"] = false
                    if (textOrigin != null) {
                        if (clickedTag.contains(quickSellTag)) {
                            if (context != null) {
                                val title =
                                    context!!.resources!!.getString(R.string.main_house_quick_sell)
                                map["title"] = title
                                map["navTitle"] = title
                                map["navTitle"] = title
                                // The quick-sell article URL gets the user tokens appended by
                                // H5TokenSynTools before DetailCC.openWeb opens it.
                                map["uri"] =
                                    H5TokenSynTools.buildSynUrlWithTokens(URL.H5_BLOG_ID_QUICK_SELL.idToH5Blog())
                                DetailCC.openWeb(map)
                            }
                        } else if (pmProvide && NetUtil.isNotBlankText(pmShortName)) {
                            if (clickedTag.contains(pmShortName!!)) {
                                parentCall.sendAction(context, "action_pm")
                            }
                        }
                    }
                }
            )
            // Called after the HTML is set so that the click tags in the rendered text respond to
            // taps.
            enableClickTagLinks(tvDescription, description)
            tvDescription.setLayerType(View.LAYER_TYPE_HARDWARE, tvDescription.paint)
            // "sub" defaults to -1, so a missing key keeps the current title; only 0 clears it.
            loginTitle.text = if (arguments?.getInt("sub", -1) == 0) "" else loginTitle.text
        } else {
            // split always returns at least one element, so array[0] is the text before the first
            // separator run, or the whole description when the run is absent.
            val array = description.split(
                "\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d")
            val newDescription = StringBuilder(array[0])
            newDescription.append(descriptionLine)
            newDescription.append("网络房源由安居通的大数据算法自动筛选自互联网，供参考行情之用。为确保反应真实市场情况，安居通未与任何中介机构合作或授权发布。")
            newDescription.append("")
            newDescription.append("<clickTag>如选择通过中介看房，你可能需要了解这些法律知识，保障合法权益不被侵犯>></clickTag>")
            newDescription.append("")
            newDescription.append("如想只看安居通认证房源，请在搜索时选择“不看网络房源”。")
            // This description has a single click tag, so the handler ignores what was tapped and
            // always opens the rights-protection article.
            HtmlButter.setHtmlWithImageGetter(
                tvDescription,
                newDescription.toString(),
                null,
                { createLineDrawable(it) },
                HtmlClickHandler(resources.getColor(R.color.font_blue)) { widget, title, url, x, y ->
                    val map = HashMap<String, Any>()
                    map["uri"] = String.format(
                        URL.H5_BLOG_PATH.hardCode,
                        URL.H5_BLOG_ID_ATTENTION_PROTECT_OWN_LEGITIMATE_RIGHTS.hardCode
                    )
                    map["title"] = ""
                    map["navTitle"] = ""
                    map["navTitle"] = ""
                    map["titleBack"] = false
                    DetailCC.openWeb(map)
                }
            )
            tvDescription.isFocusable = false
            enableClickTagLinks(tvDescription, newDescription.toString())
            tvDescription.setLayerType(View.LAYER_TYPE_HARDWARE, tvDescription.paint)
            val tvHHalfShare = view.findViewById<TextView>(R.id.reserve_num)
            val tvShare = view.findViewById<TextView>(R.id.tvHReserve)
            val tvOnlineDate = view.findViewById<TextView>(R.id.tvTime2)
            val tvBKey = view.findViewById<TextView>(R.id.tvBrowse)
            val tvWishSPCount = view.findViewById<View>(R.id.hideFour)
            // The network-listing layout hides the wish and top-info rows and shows the hidethree
            // row in their place.
            tvWishSPCount.visibility = View.GONE
            val tvWishCount = view.findViewById<View>(R.id.msgReserveLl)
            tvWishCount.visibility = View.GONE
            view.findViewById<View>(R.id.llTopHouseInfo).visibility = View.GONE
            view.findViewById<View>(R.id.hidethree).visibility = View.VISIBLE

            val userAction = getView()!!.findViewById<LinearLayout>(R.id.llUserAction)
            val tvFCount = userAction.findViewWithTag<TextView>("titleFav")
            val tvBCount = userAction.findViewWithTag<TextView>("titleBrowser")
            tvFCount.text = ""
            tvBCount.text = ""
            // getLong returns 0 for a missing key, so when both dates are absent they compare
            // equal and the first branch runs.
            if (arguments?.getLong("onlineDate") == arguments?.getLong("mdfDateNew")) {
                val mdfDate = arguments?.getString("") ?: "--"
                tvHHalfShare.text = mdfDate
                tvShare.text = ""
            } else {
                val mdfDate = arguments?.getString("mdfDateStr") ?: "--"
                tvHHalfShare.text = mdfDate
                tvShare.text = ""
            }
            val onlineDate = arguments?.getString("") ?: "--"
            tvOnlineDate.text = onlineDate
            loginTitle.text = ""
            val browseNum = arguments?.getInt("browseNum", 0)
            tvBKey.text = "$browseNum"

        }

    }
    /**
     * useTypePopup is lateinit; this is reached only from the touch interceptor of a popup that
     * has already been created, so the field is always set.
     */
    private fun dismissUseTypePopup() {
        useTypePopup.dismiss()
    }

    /**
     * Created on the first favourite click and reused afterwards, so the module info and JSON set
     * on it carry over between clicks.
     */
    private val houseVisitLazy by lazy {
        HouseVisit()
    }
    private fun getHouseVisit() : HouseVisit {
        return houseVisitLazy
    }

    /**
     * Binds the static fields from the arguments and houseDetail. It must run after houseDetail is
     * parsed, sets houseType before any tag is created, and calls refresh() before building tags.
     */
    private fun init() {
        val view = view!!
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        val tvFloor = view.findViewById<TextView>(R.id.tvFloor)
        val tvBuildTime = view.findViewById<TextView>(R.id.tvBuildTime)
        val tvSouth = view.findViewById<TextView>(R.id.tvSouth)
        val tvDecorationType = view.findViewById<TextView>(R.id.tvType)
        val tvPublishTime = view.findViewById<TextView>(R.id.tvPublishTime)
        val tvMessageReplayPercent = view.findViewById<TextView>(R.id.online_time)
        val tvDataShowRemark1 = view.findViewById<TextView>(R.id.success_time)
        val tvOnLineDuration = view.findViewById<TextView>(R.id.tvOnlineDuration)
        val tvSuccessTime = view.findViewById<TextView>(R.id.tvSuccessTime)
        val divider = view.findViewById<View>(R.id.divider)
        val llHideOffline = view.findViewById<View>(R.id.llHideOffline)
        val onlineDate = view.findViewById<TextView>(R.id.tvTime2)
        val modifyDate = view.findViewById<TextView>(R.id.update_title)

        var residence = view.findViewById<TextView>(R.id.residence)
        var tvOwnerLastActiveTime = view.findViewById<TextView>(R.id.tvBrowse)

        val tvFavourite = view.findViewById<TextView>(R.id.tvFavourite)
        val favoriteNum = view.findViewById<TextView>(R.id.favorite_num)

        val reserveNum = view.findViewById<TextView>(R.id.reserve_num)
        val tvShare = view.findViewById<TextView>(R.id.tvHReserve)
        val ftHouseFlag = view.findViewById<View>(R.id.ftHouseFlag)
        var tvWishLook = view.findViewById<View>(R.id.wishLookLl)


        val useType = arguments?.getString("useType") ?: "--"
        tvPrice.text = useType
        // When the user is not logged in and a floor is known, a small blue click tag is appended;
        // a tap on tvFloor then leads to login.
        var floorDesc = arguments?.getString("floorDesc") ?: "--"
        val floorTotal = arguments?.getInt("floorTotal") ?: 0
        if (floorDesc != "--" && !DetailCC.isLoggedIn()) { //处理的是不登录情况
            floorDesc += "(<font color='#0F7AFF'>${HtmlButter.wrapClickTag("<small>详细</small>")}</font>)"
        } else if (floorTotal > 0 && floorDesc.contains("") == false) {
            floorDesc += "/${floorTotal}"
        }

        // Sensitive data is hidden for non-owners; the bare img tag is drawn by the getter below
        // as an info icon. For example, at density 3 with a text height of 45px the bounds are
        // left 6, right 36 and bottom (27 + 45) / 2 = 36.
        val newFloorDesc = if (shouldHideSensitive()) "$floorDesc<img/>" else floorDesc
        HtmlButter.setHtmlWithImageGetter(
            tvFloor,
            newFloorDesc,
            null,
            {
                val textHeight = TextViewExtension.getTextHeight(tvFloor)
                val drawable = resources.getDrawable(R.drawable.ic_drawable_info)
                drawable.setBounds(
                    requireActivity().dip(2),
                    0,
                    requireActivity().dip(12),
                    (requireActivity().dip(9) + textHeight) / 2
                )
                drawable
            },
            null
        )
        // Request code 4097 is matched in onActivityResult; a logged-in user instead asks the host
        // for the "floorNumb" action.
        tvFloor.setOnClickListener {
            if (!DetailCC.isLoggedIn()) {
                DetailCC.loginForResult(this, 4097)
            } else {
                parentCall?.action("floorNumb", null)
            }
        }
        houseType = arguments?.getInt("type") ?: houseType

        // Keeps only the year part, so "2008-05-01" becomes "2008"; values of 4 characters or
        // fewer are shown as they are.
        tvBuildTime.text = (arguments?.getString("completionTime") ?: "--").let {
            if (it.length > 4) it.substring(0, 4) else it
        }

        tvSouth.text = arguments?.getString("south") ?: "--"

        tvDecorationType.text = arguments?.getString("decorationType") ?: "--"

        tvPublishTime.text = arguments?.getString("") ?: "--"

        if (HouseSourceType.isDfySourceType(SellHouseDetailUtil.getSourceType(houseDetail))) {
            // A missing value still gets the suffix and shows as "--%".
            tvMessageReplayPercent.text =
                "${arguments?.getString("messageReplayPercent") ?: "--"}%"

            // ownerBindWx "1" selects index 1 of R.array.bind_state and any other value selects
            // index 0, so the array needs at least two entries.
            val wxNo = arguments?.getString("ownerBindWx") == "1"
            //这个地方要转为Int的坐标
            val wxIndex = if (wxNo) 1 else 0
            (wxIndex == 1).isTrue()

            val bindStateDesc = ResUtil.getStringArray(R.array.bind_state)[wxIndex]
            tvDataShowRemark1.text = bindStateDesc
        }
        // getInt returns 0 for a missing key, so the offline rows are hidden only for a non-zero
        // status or when there are no arguments at all.
        val status = arguments?.getInt("status")

        if (status != 0) {
            divider.visibility = View.GONE
            llHideOffline.visibility = View.GONE
        } else {
            tvOnLineDuration.text = arguments?.getString("") ?: "--"
            tvSuccessTime.text = arguments?.getString("") ?: "--"
        }

        if (arguments?.getLong("onlineDate") == arguments?.getLong("mdfDateNew")) {
            val onlineDateText = arguments?.getString("") ?: "--"
            onlineDate.text = onlineDateText
            modifyDate.text = ""
        } else {
            val mdfDateNewStr = arguments?.getString("mdfDateNewStr") ?: "--"
            onlineDate.text = mdfDateNewStr
            modifyDate.text = ""
        }


        residence.text = if ((arguments?.getString("elevator", "-1") ?: "").toInt() == 1) "" else ""
        // A missing logon date is passed to formatTime as 0L.
        tvOwnerLastActiveTime.text = DetailCC.formatTime(arguments?.getLong("landlordLastLogonDate") ?: 0L)

        //收藏 和 浏览
        tvFavourite.text = "${houseDetail?.additionalData?.browseNum ?: 0}"
        favoriteNum.text = "${arguments?.getInt("favoritesNum", 0)}"
        // Both count views lead to onClick, which opens the HouseVisit detail dialog.
        tvFavourite.setOnClickListener(this)
        favoriteNum.setOnClickListener(this)


        tvShare.text = "${R.string.business_action_share.getAppString()}  "
        val shareNum = houseDetail?.additionalData?.shareNum ?: 0
        val shareRecordBrowseAuth = houseDetail?.additionalData?.shareRecordBrowseAuth == true
        // Gives the share-record view the share count, whether browsing the records is allowed,
        // the sell category, the house id and the neighborhood name.
        ShareBusCommonUtil.bindShareRecordView(reserveNum, shareNum, shareRecordBrowseAuth, BusinessType.SELL.category,
            houseDetail?.id, houseDetail?.neighborhood?.name)
        refresh()
        if ("" == useType) {
            ftHouseFlag.visibility = View.GONE
        } else {
            if (isFirstHand()) {
                (R.id.gridView.findViewIn(getView()) as FlowLayout?)?.let {
                    it.visibility = View.VISIBLE
                    useTypeMap[""] = "开发商一手房房源。"
                    it.addView(createTagView(""))
                    useTypeMap["买家免服务费"] =
                        "本房因房东诚意出售，愿承担安居通服务费，买家免费。"
                    it.addView(createTagView("买家免服务费"))
                }
            }

            // Non-residential means useType == 1 or businessTypeSubclass == 2.
            if (isNonResidential()) {
                (R.id.gridView.findViewIn(getView()) as FlowLayout?)?.let {
                    it.visibility = View.VISIBLE
                    useTypeMap[""] = "商业办公、非住宅、公寓不限购。"
                    it.addView(createTagView(""))
                }
            }

            // The explanation is stored even when createTagView returns null because the fragment
            // is no longer alive; only the view is skipped.
            houseDetail?.featureList?.forEach {
                val tagView = createTagView("${it.text}")
                useTypeMap["${it.text}"] = "${it.explain}"
                tagView?.let { tag ->
                    introduceBinding.flowLayout.addView(tag)
                }
            }

            // Only the children of the binding's flowLayout are counted here.
            if (introduceBinding.flowLayout.childCount == 0) {
                view.findViewById<View>(R.id.ftHouseFlag).visibility = View.GONE
            } else {
                introduceBinding.flowLayout.visibility = View.VISIBLE
            }
        }
        // Asks the host, through CCReactManager, to scroll to the bottom.
        tvWishLook.setOnClickListener {
            CCReactManager.safeInvoke(context, CCBundle.create("scrollBottom").build(), activity)
        }
        // The fragment is the container's IProvider until onDestroyView clears it; the bridge info
        // carries the house id and the sell category.
        introduceBinding.maintainerContainer.setNetProvider(this)
        introduceBinding.maintainerContainer.notifyBridgeInfo("${houseDetail?.id}", BusinessType.SELL.category)
        introduceBinding.maintainerContainer.setActivityCall(activity as? CCReactCall<*>)
    }

    private fun isOwner(): Boolean {
        return arguments?.getBoolean("owner") ?: false
    }


    private fun hasPropertyManager(): Boolean {
        // Both the provide flag and a non-empty short name are required, the same condition that
        // guards the tip in refresh.
        return houseDetail?.neighborhood?.pmProvide == true && CheckUtil.isNotEmpty(houseDetail?.neighborhood?.pmShortName)
    }

    private fun shouldHideSensitive(): Boolean {
        // A missing flag counts as not sensitive, and the owner always sees the data.
        val sensitiveData = arguments?.getBoolean("sensitiveData") ?: false
        return !isOwner() && sensitiveData
    }

    private fun isNonResidential(): Boolean {
        return houseDetail?.useType == 1 || houseDetail?.houseCardInfo?.businessTypeSubclass == 2
    }

    private val useTypeMap = mutableMapOf<String, String>()

    /**
     * Lets the host push updates after setup, and always returns null. Each lookup asserts that
     * the view exists, so this must be called while the view is alive.
     */
    override fun action(action: String?, args: Bundle?): Any? {
        val favoriteNum = view!!.findViewById<TextView>(R.id.favorite_num)
        val tvWishLook = view!!.findViewById<TextView>(R.id.tvWishLook)
        val tvOnlineDate = view!!.findViewById<TextView>(R.id.online_time)

        when (action) {
            "setOwner" -> {
                val isOwner = args?.getBoolean("OwnerStyle")
            }
            "setFavoriteNumb" -> {
                favoriteNum.text = "${args?.getInt("favoriteNumb")}"
            }
            "setFloorIcon" -> {
                val tvFloor = view!!.findViewById<TextView>(R.id.tvFloor)
                val visible = args?.getBoolean("visible") ?: false
                // Hides or shows the whole floor view; a missing flag hides it.
                tvFloor?.visibility = if (visible) View.VISIBLE else View.GONE
            }
            "METHOD_MESSAGE_NUMB" -> {
                val messageNumb = args?.getInt("messageNumb") ?: 0
                tvWishLook.text = "$messageNumb"
                // When no reply percent was supplied and messages exist, the percent view shows
                // "0%". For example, messageNumb 3 with no "messageReplayPercent" gives "0%".
                val messageReplayPercent = arguments?.getString("messageReplayPercent")
                if (CheckUtil.isEmpty(messageReplayPercent) && messageNumb > 0) {
                    tvOnlineDate.text = "0%"
                }
            }


        }
        return null
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The host is asked to reopen only when the floor-login request returns 101 and the user
        // is logged in by then.
        if (resultCode == 101 && requestCode == 4097 && DetailCC.isLoggedIn()) {
            CCReactManager.safeInvoke(requireContext(), CCBundle.create("reopen").build(), parentCall)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is CCReactCall<*>) {
            parentCall = activity as CCReactCall<*>
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // The dialog is shown only when houseDetail is present. It gets browse, share-browse and
        // favourite counts, plus the current time formatted as year-month-day hour:minute.
        if (v?.id == R.id.favorite_num || v?.id == R.id.tvFavourite) {
            val wish = ICC.getWant(KKComponent.Constant.HOUSE_VISIT.toString().wantKey(), "") as String
            // The owner view is enabled only for a logged-in owner.
            getHouseVisit().setModuleInfo(UserStore.isLogin() && isOwner(), wish)
            houseDetail?.let {
                val map = mapOf(
                    "browserNum" to it.additionalData?.browseNum,
                    "shareBrowserNumb" to it.additionalData?.browseNumByShare,
                    "" to it.additionalData?.favoritesNum,
                    "shareFavNum" to it.additionalData?.favoritesNumByShare,
                    "time" to TimeUtils.formatTime(System.currentTimeMillis(), "yyyy年MM月dd日HH:mm")
                )
                getHouseVisit().setJsonString(JSONObject(map).toString())
                getHouseVisit().showInfoDetailDialog(context!!)
            }

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the fragment manager attaches the returned root.
        introduceBinding = MainHouseDetailIntroduceBinding.inflate(inflater,null, false)
        return introduceBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the provider so the container holds no reference to this fragment once its view
        // is gone.
        introduceBinding.maintainerContainer.setNetProvider(null)
    }

    /**
     * When logged in, the floor text from init is replaced with plain numbers, which also removes
     * the login tag and the info icon.
     */
    override fun onResume() {
        super.onResume()
        if (DetailCC.isLoggedIn()) {
            val floorNumb = arguments?.getInt("floorNumb")
            val floorTotal = arguments?.getInt("floorTotal")
            val floorNumUp = arguments?.getInt("floorNumUp")
            val isFloors = arguments?.getInt("isFloors")
            val tvFloor = view!!.findViewById<TextView>(R.id.tvFloor)
            if (floorNumb != 0) {
                // The numbers are joined as they are. For example, floorNumb 3, floorNumUp 5 and
                // floorTotal 18 give "3-518" when isFloors is 1, and "318" otherwise.
                tvFloor.text = (isFloors == 1).yes { "${floorNumb}-${floorNumUp}${floorTotal}" }.otherwise {
                    "${floorNumb}${floorTotal}"
                }
            }
        }
        if (DetailCC.isLoggedIn()) {
            inspectDisposable?.dispose()
            // On success, the parsed model is stored and the description is rebuilt with the VIP
            // wording; failures are ignored and leave vipUserInfo unchanged.
            inspectDisposable = add(
                DetailService.create()
                    .postFormUrl(hashMapOf("cityCode" to "", "" to "3"), URL.INSPECT_COUNT.toString()),
                { body ->
                    val model = JSON.parseObject(body, VipUserInfoModel::class.java)
                    if (model != null && model.isSuccess()) {
                        vipUserInfo = model
                        refresh()
                    }
                }, { })
        }

    }

    /**
     * Order matters here: the child fragment is placed first so it can receive the partner
     * request, the model is parsed next, and init runs last because it reads houseDetail.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        neighborPartnerFragment = NeighborPartnerFragment()
        val transaction = childFragmentManager.beginTransaction()
        // replace, not add: a view made again (rotation, back stack) still holds the partner fragment restored into it
        transaction.replace(R.id.ftAdviserAsPartner,neighborPartnerFragment!!, "")
        transaction.commit()
        // A synchronous call to the host that returns the detail JSON.
        val detail = parentCall?.action("HOUSE_DETAIL_MODEL", null)
        useSafely {
            detailJson = detail as? String
            val model = JSON.parseObject(detail.toString(), SellHouseDetailModel::class.java)
            houseDetail = model
            // The current visit is counted locally; for example, a browseNum of 10 shows as 11. A
            // null count is left as it is.
            houseDetail?.additionalData?.browseNum?.let {
                houseDetail!!.additionalData!!.browseNum += 1
            }
            CCReactManager.safeInvoke(view.context, "ACTION_GET_NEIGHBOR_PARTNER_INFO".createActionBundle().apply {
                // A missing neighborhood id is sent as 0.
                putInt("", model.neighborhood?.id ?: 0)
                putString("type", NeighborPartnerUseType.HOUSE_DETAIL.use)
            }, neighborPartnerFragment)
        }
        init()
    }


    private fun isFirstHand() : Boolean {
        return houseDetail?.houseCardInfo?.businessTypeSubclass == 0
    }

    /**
     * Builds a clickable outlined tag, or returns null when the fragment is no longer alive. The
     * padding is 7dp horizontal and 2dp vertical, computed from the density; at density 3 that is
     * 21px and 6px.
     */
    private fun createTagView(useType: String): View? {
        if (!CCReactManager.isAlive(this)) {
            return null
        }
        // 创建TextView实例
        val tvTag = TextView(context)
        tvTag.gravity = Gravity.CENTER
        /*
         * 设置tag内文字距左右边7dp上下边2dp
         * 屏幕像素密度正常：1dp=1px
         * 屏幕像素密度3（1080P 5.5英寸）：1dp=3px
         */
        val density = resources.displayMetrics.density
        tvTag.setPadding(
            (7 * density).toInt(),
            (2 * density).toInt(),
            (7 * density).toInt(),
            (2 * density).toInt()
        )
        val params = AbsListView.LayoutParams(
            AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT
        )
        tvTag.layoutParams = params
        if (houseType == 0) {
            // A 1px stroke with zero corner radii and a transparent fill.
            val defaultDrawable = createRoundedDrawable(0f, 0f, 0f,
                0f, 1, resources.getColor(R.color.font_red), Color.TRANSPARENT)
            tvTag.setBackgroundDrawable(defaultDrawable)
            tvTag.setTextAppearance(activity, R.style.style_font_4_scale)
        } else {
            val defaultDrawable = createRoundedDrawable(0f, 0f, 0f,
                0f, 1, resources.getColor(R.color.font_blue), Color.TRANSPARENT)
            tvTag.setBackgroundDrawable(defaultDrawable)
            tvTag.setTextAppearance(activity, R.style.style_font_4_main)
        }
        tvTag.text = useType

        //添加事件用usetype做key
        bindTagClick(tvTag, useType)
        return tvTag
    }

    private fun bindTagClick(tvTag: TextView, useType: String) {
        tvTag.setOnClickListener { view ->
            showUseTypePopup(useType, tvTag, view)
        }
    }

    /**
     * Each tap creates a new PopupWindow showing the tag name and its stored explanation. The
     * width is the screen width minus 16dp on each side; for example, 1080px at density 3 gives
     * 1080 - 96 = 984px.
     */
    private fun showUseTypePopup(useType: String, tvTag: TextView, clickedView: View) {
        useTypePopup = PopupWindow()
        useTypeBinding = LayoutHouseUseTypeBinding.inflate(LayoutInflater.from(context), null, false)
        useTypeBinding?.tvName?.text = useType
        val s = useTypeMap[useType]
        if (emptyTag != useType) {
            useTypeBinding?.tvDesc?.text = s
        }
        val popupWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 16.0f) * 2
        val layoutParams = ViewGroup.LayoutParams(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = popupWidth
        useTypeBinding?.root?.layoutParams = layoutParams
        useTypePopup.contentView = useTypeBinding?.root
        useTypePopup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        useTypePopup.width = popupWidth
        useTypePopup.isOutsideTouchable = true
        // Below Android M the background is set on the window itself; from M on it is set on the
        // content root.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            useTypePopup.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.bg_shape_use_type))
        } else {
            useTypeBinding?.root?.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.bg_shape_use_type))
        }

        // 设置能够接受响应事件
        useTypePopup.isTouchable = true
        // 滑动时关闭弹窗
        useTypePopup.setTouchInterceptor { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE ||
                event.action == MotionEvent.ACTION_SCROLL) {
                dismissUseTypePopup()
            }
            false
        }

        useTypeBinding?.root?.measure(-1, -1)
        val ftHouseFlag = view!!.findViewById<View>(R.id.ftHouseFlag)
        // Twice the flag height plus the popup height; the placement check below doubles it again.
        val titleHeight = (ftHouseFlag.measuredHeight + (useTypeBinding?.root?.measuredHeight ?: 0)) * 2


        // 获取当前控件的位置
        val values = IntArray(2)
        tvTag.getLocationOnScreen(values)
        val decorView = activity?.window?.decorView
        val statusBarHeight = decorView?.windowToken?.run {
            com.android.lib.utils.DensityUtils.getScreenSize(activity).y
        } ?: 0
        val tagY = values[1] - statusBarHeight
        // 22 units scaled by the screen density.
        val toolBarHeight = 22.0f.scaleByDensity(context!!).toInt()

        // The popup's top is placed above the tag by the toolbar height plus the measured heights
        // of the name and the explanation at the popup width.
        val newY = tagY - toolBarHeight - (AndUtils.measure(
            useTypeBinding!!.tvName.paint,
            useType,
            popupWidth
        )?.height ?: 0) - (AndUtils.measure(
            useTypeBinding!!.tvDesc.paint,
            s ?: "",
            popupWidth
        )?.height ?: 0)

        // The popup is drawn above only when the tag is lower than four times the combined height.
        // For example, with a flag of 100px and a popup of 200px the tag must be below 1200px;
        // otherwise the popup drops 16dp below the tag area.
        if (tagY > titleHeight * 2) {
            useTypePopup.showAtLocation(ftHouseFlag, Gravity.TOP, 0, newY)
        } else {
            useTypePopup.showAsDropDown(ftHouseFlag, 0, DensityUtils.dpToPx(AppConfig.INSTANT.app!!, 16.0f))
        }
    }

    private fun createRoundedDrawable(topLeftCorner: Float, topRightCorner: Float, bottomLeftCorner: Float, bottomRightCorner: Float, strokeWidth: Int, color: Int, fillColor: Int): GradientDrawable {
        val gradientDrawable = GradientDrawable() //创建drawable
        gradientDrawable.setStroke(strokeWidth, color)
        gradientDrawable.setColor(fillColor)
        // Each corner gets a pair of equal x and y radii.
        gradientDrawable.cornerRadii = floatArrayOf(topLeftCorner, topLeftCorner,
            topRightCorner, topRightCorner,
            bottomLeftCorner, bottomLeftCorner,
            bottomRightCorner, bottomRightCorner);
        return gradientDrawable
    }

    private val descriptionLineTag = "tag_description_line"
    private val lineBottomPaddingTag = "tag_line_bottom_padding"
    /**
     * Assigned only in showUseTypePopup.
     */
    private lateinit var useTypePopup: PopupWindow

    /**
     * Resolves an img src of the form "tag,null" into a drawable, returning null for any other
     * key. For example, "tag_description_line,null" splits into two parts and gives a grey line
     * the width of the screen and 6 density-scaled units high. The padding tag gives a transparent
     * strip of the same size, which adds space below the line.
     */
    private fun createLineDrawable(key: String): Drawable? {
        val param = key.split(Regex(",")).toTypedArray()
        var drawable : Drawable? = null
        if (param.size == 2 && descriptionLineTag == param[0]) {
            drawable = resources.getDrawable(R.drawable.shape_line_grey)

            drawable?.bounds = Rect().apply {
                bottom = 6.0f.scaleByDensity(context!!).toInt()
                right = DensityUtils.getScreenWidth(context)
            }
        } else if (param.size == 2 && lineBottomPaddingTag == param[0]) {
            drawable = ColorDrawable(Color.TRANSPARENT)
            drawable?.setBounds(
                0,
                0,
                DensityUtils.getScreenWidth(context),
                6.0f.scaleByDensity(context!!).toInt()
            )
        }
        return drawable
    }

    companion object

}
