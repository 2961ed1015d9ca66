/*
 * Shows a house's maintainer card and lets the user change the maintainer, inside a FrameLayout
 * that inflates a header row and a container of child views. bind() stores the business type,
 * order id and provider, then shows a supplied model directly or loads one through the provider.
 * The root view's tag holds the current order id, and responses whose id no longer matches are
 * dropped. Child item views report back through action(): select, call, remain check, set-success
 * and phone match. A change goes through a count dialog and a POST, then updates
 * houseMaintainerInfo in place and redraws the card. The parent callback only receives the loaded
 * model for caching.
 */
package com.alsavia.main.component.module.maintainer.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib.toast.UI
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.littlebusiness.helper.FragmentUtils
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.modelv3.HouseMaintainerInfoFJModel
import com.alsavia.main.component.modelv3.MaintainerAdviserItemFJModel
import com.alsavia.main.component.module.maintainer.HouseMaintainerAdviserItemView
import com.alsavia.main.component.module.maintainer.HouseMaintainerSetMobileView
import com.alsavia.main.component.module.maintainer.MaintainerDialogUtil
import com.alsavia.main.component.module.maintainer.MaintainerMobileSetDialog
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.presenter.IProvider
import com.alsavia.ui.base.CommonDialog
import com.alsavia.ui.base.UIUtils
import com.alsavia.ui.tools.ViewUtils
import com.braledex.network.net.URL
import com.melnera.htmltext.HtmlButter
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainSellMaintainerInfoBinding
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.appString
import com.zenmetor.ui.helper.contextString
import com.zenmetor.ui.item.view.CoverHelper
import com.zenmetor.ui.item.view.ICover
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 房源维护人
 */
class HouseOwnerMaintainersViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), CCReactCall<Any?>, View.OnClickListener {

    /**
     * Held weakly, so the parent is not kept alive by this view; it is only used by
     * cacheMaintainerInfo after each load.
     */
    private var parentCallRef: WeakReference<CCReactCall<Any?>>? = null

    /**
     * 显示维护人 or 补充维护人信息
     */
    private var viewType: Int = 1

    /**
     * 业务类型
     */
    private var businessType = BusinessType.SELL.category

    /**
     * Inflated in init. llContainer holds the child item views, ftMaintainerCtr hosts the
     * network-error cover, and the root's ui_auto_tag holds the order id the view is currently
     * bound to.
     */
    private lateinit var vBind: MainSellMaintainerInfoBinding

    /**
     * Title row: the left subtitle is the complain or re-show control, and the right container
     * opens the about page.
     */
    private lateinit var vHeader: IncludeDetailModuleTitleBinding

    /**
     * The model being shown. It is replaced by bind or by a matching load, and mutated in place by
     * selection and set-success. Its cachedRelationOrderId marks which order it was loaded for.
     */
    private var houseMaintainerInfo: HouseMaintainerInfoFJModel? = null

    /**
     * True from the start of a load until its success or error callback. A second load for the
     * same tagged order while this is true disposes the earlier request.
     */
    private val loading = AtomicBoolean(false)

    /**
     * The order id from the last bind. Load responses are compared with it to ignore replies for
     * an earlier order.
     */
    private var houseOrderId: String? = null

    /**
     * Reused across setHouseMaintainer calls by passing the previous instance back into
     * createNonCancelableInActivity.
     */
    private var waitDialog: NetWaitDialog? = null

    /**
     * Weak handle on the in-flight load so a repeated load can dispose it.
     */
    private var disposableRef: WeakReference<Disposable>? = null

    /**
     * Loads go through this provider's add; if it has been collected, loadHouseMaintainer sends no
     * request.
     */
    private var providerRef: WeakReference<IProvider>? = null

    /**
     * The header is configured here, before any bind, so the title and about link show even when
     * no data arrives.
     */
    init {
        // attachToParent is true, so the inflated layout becomes this FrameLayout's child.
        vBind = MainSellMaintainerInfoBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        vHeader = vBind.includeHeader
        initHeader()

    }

    /**
     * A null argument leaves any earlier parent reference in place rather than clearing it.
     */
    fun setParentCall(call: CCReactCall<Any?>?) {
        call?.let {
            parentCallRef = WeakReference(it)
        }
    }

    /**
     * Both the left subtitle and the right container route their clicks to onClick, where they are
     * told apart by view id.
     */
    private fun initHeader() {
        vHeader.tvH1title.text =
            resources?.getString(R.string.main_house_maintainer_title)
        vHeader.tvH1title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val res: String = resources.getString(R.string.main_house_maintainer_about)
        setRightSubtitle(res)
        // Adds 4dp of vertical padding to enlarge the left subtitle's tap area. The !! throws if
        // the app instance in AppConfig is not set.
        val verticalPadding = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 4f)
        vHeader.tvLeftSubtitle.setPadding(vHeader.tvLeftSubtitle.paddingLeft, verticalPadding,
            vHeader.tvLeftSubtitle.paddingRight, verticalPadding)
        vHeader.tvLeftSubtitle.setOnClickListener(this)
    }

    /**
     * Marks the chosen adviser as current on the model. For example, with optional ids A, B, C and
     * B chosen, B gets repeatSet true and A and C get false. Does nothing before any model is
     * bound.
     */
    private fun applyMaintainerSelection(maintainer: MaintainerAdviserItemFJModel?) {
        if (maintainer == null || houseMaintainerInfo == null)
            return
        maintainer.repeatSet = true
        houseMaintainerInfo?.existMaintainer = true
        houseMaintainerInfo?.maintainerInfo = maintainer
        houseMaintainerInfo?.optionalMaintainerList?.forEach {
            it.repeatSet = it.adviserId == maintainer.adviserId
        }
    }

    /**
     * 展示维护人view
     */
    private fun showMaintainerView(info: MaintainerAdviserItemFJModel) {
        // Every child is hidden first, so only the reused adviser view comes back and a set-mobile
        // view stays hidden.
        hideMaintainerViews()
        vBind.root.visibility = View.VISIBLE

        val limitChangeNum = houseMaintainerInfo?.maintainerLimitChangeNum ?: 0

        // Limit minus one, floored at zero: a limit of 3 gives 2, and a limit of 0 or 1 gives 0.
        val changeAbleDays = if (limitChangeNum > 0) limitChangeNum - 1 else 0

        val remainChangeCount = (houseMaintainerInfo?.maintainerRemainChangeNum ?: 0)

        // The smaller of the two counts. With limit 3 and remain 1 it is min(2, 1) = 1, so the
        // complain text can show; with limit 1 it is 0 and the text stays empty.
        val minValue = changeAbleDays.coerceAtMost(remainChangeCount)

        var leftSubTitle = ""

        if (isMaintainCycleFinish(info) && minValue > 0) {
            leftSubTitle = appString(R.string.main_complain)
        }

        // The subtitle stays visible even with empty text; setLeftSubtitle separately decides
        // whether it is enabled.
        setLeftSubtitle(leftSubTitle)

        vHeader.tvH1title.text = resources?.getString(R.string.main_house_exist_maintainer_title)

        info.repeatSet = true

        // The first existing adviser view is reused on every refresh. A new one is created only on
        // the first show.
        val (_, adviserItemViews) = getAllMaintainerChild()

        val adviserView = if (adviserItemViews.size > 0)
            adviserItemViews[0] else
            HouseMaintainerAdviserItemView(context!!)

        adviserView.visibility = View.VISIBLE

        // viewType is handed to the item before bindData runs.
        adviserView.viewType = viewType

        adviserView.bindData(info)

        // Routes the item's ACTION_* events back into this view's action().
        adviserView.parentCall = this@HouseOwnerMaintainersViewV2

        adviserView.setTag(R.id.auto_tag, 0)

        // Added only when not yet attached, so repeated shows never add a duplicate child.
        if (adviserView.parent == null) {
            vBind.llContainer.addView(adviserView)
        }
    }

    /**
     * Single pass over llContainer. If several set-mobile views exist, the last one wins; adviser
     * views keep child order.
     */
    private fun getAllMaintainerChild()
            : Pair<HouseMaintainerSetMobileView?, ArrayList<HouseMaintainerAdviserItemView>> {
        val adviserItemViews = arrayListOf<HouseMaintainerAdviserItemView>()
        var msView: HouseMaintainerSetMobileView? = null
        (0..vBind.llContainer.childCount - 1).forEach {
            val childAt = vBind.llContainer.getChildAt(it)
            if (childAt is HouseMaintainerSetMobileView) {
                msView = childAt
            } else if (childAt is HouseMaintainerAdviserItemView) {
                adviserItemViews.add(childAt)
            }
        }
        return Pair(msView, adviserItemViews)
    }

    /**
     * 设置房源维护人
     */
    private fun setHouseMaintainer(maintainer: MaintainerAdviserItemFJModel) {
        // The request needs a FragmentActivity for the wait dialog; with no AppCompatActivity on
        // top, nothing is sent.
        val currentActivity = KKActivityStack.getInstance().getTopActivity()
        if (currentActivity == null || currentActivity !is AppCompatActivity)
            return
        // Read before the request because applyMaintainerSelection later sets existMaintainer to
        // true, which would make this false for the success dialog.
        val canSetMaintainer = canSetMaintainer(houseMaintainerInfo)

        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, currentActivity as FragmentActivity)
        waitDialog?.setOnOutAndBackCancel(false, false)
        // The request is tied to the wait dialog, which both callbacks dismiss first.
        waitDialog?.add(
            DetailService.create().postFormUrl(
                mapOf(
                    "type" to businessType.toString(),
                    "houseOrderId" to houseOrderId.toString(),
                    "adviserId" to maintainer.adviserId.toString()
                ), DetailService.URL.SELL_EDIT_HOUSE_MAINTAINER.toUrl()
            ),
            { response ->
                NetWaitDialog.dismissSafely(waitDialog)

                val sucModel = JSON.parseObject(
                    response,
                    object : TypeReference<BaseModel<HouseMaintainerInfoFJModel>>() {}
                )
                // On a server-side failure the errors are toasted and the local state is left
                // untouched.
                if (!sucModel.isSuccess()) {
                    UI.showToast(sucModel.errors)
                    return@add
                }

                // 使用最新剩余可更换次数填充
                if (sucModel.data != null) {
                    // Only the two counts come from the response. The displayed maintainer is the
                    // locally chosen argument.
                    houseMaintainerInfo?.maintainerRemainChangeNum =
                        sucModel.data?.maintainerRemainChangeNum ?: 0
                    houseMaintainerInfo?.maintainerLimitChangeNum =
                        sucModel.data?.maintainerLimitChangeNum ?: 0
                }

                // Order matters: selection sets existMaintainer, so setViewType then yields 1
                // before the card is redrawn.
                applyMaintainerSelection(maintainer)
                setViewType(houseMaintainerInfo)
                showMaintainerView(maintainer)

                MaintainerDialogUtil.showChangeMaintainerSuccess(canSetMaintainer, houseOrderId.toString())
            },
            {
                // Network or parse failure: the error model's message is toasted and nothing
                // changes.
                NetWaitDialog.dismissSafely(waitDialog)
                UI.showToast(BaseModel.getErrorModel(it).errors)
            }
        )
    }

    /**
     * Text colour is set to blue and then overwritten below according to canChange.
     */
    private fun setLeftSubtitle(subTitle: String) {
        vHeader.tvLeftSubtitle.text = subTitle
        vHeader.tvLeftSubtitle.setTextColor(resources.getColor(R.color.font_blue))

        // Needs a non-empty optional list and a remaining count above zero. For example, two
        // options with remain 0 give a disabled, grey subtitle.
        val canChange = (houseMaintainerInfo?.optionalMaintainerList?.size
            ?: 0) > 0 &&
                (houseMaintainerInfo?.maintainerRemainChangeNum ?: 0) > 0
        vHeader.tvLeftSubtitle.isEnabled = canChange

        vHeader.tvLeftSubtitle.visibility = VISIBLE
        vHeader.tvLeftSubtitle.setTextColor(
            resources.getColor(
                if (canChange)
                    R.color.font_blue
                else
                    R.color.font_grey
            )
        )
    }

    /**
     * The right container is only made visible when the text passes CheckUtil.isCheck and is never
     * hidden here; the click listener is attached either way.
     */
    private fun setRightSubtitle(subTitle: String) {
        vHeader.subtitle.text = subTitle

        if (CheckUtil.isCheck(subTitle))
            vHeader.llModuleTitleRightCtr.visibility = View.VISIBLE

        vHeader.llModuleTitleRightCtr.setOnClickListener(this)
    }

    /**
     * 设置显示维护人类型
     */
    private fun setViewType(type: Int) {
        // Raw setter used by onClick to force the shown-maintainer mode.
        viewType = type
    }

    /**
     * Derives the mode: 1 when a maintainer exists and its info is present, otherwise 2. A null
     * model keeps the previous mode.
     */
    private fun setViewType(info: HouseMaintainerInfoFJModel?) {
        info ?: return
        viewType = if (info.existMaintainer && info.maintainerInfo != null) 1 else 2
    }

    /**
     * 监听子View事件
     */
    override fun action(idx: String?, bundle: Bundle?): Any? {
        // Dispatches on the event name. Only the phone-match event returns a value; every other
        // branch returns null.
        if ("ACTION_SELECT_ADVISER" == idx) {
            // The item sends its adviser as a JSON string under "bean".
            val maintainer =
                JSON.parseObject(bundle?.getString("bean"), MaintainerAdviserItemFJModel::class.java)

            maintainer?.also { adviserItem ->
                if (adviserItem.maintainCountUpperLimit) {
                    KKActivityStack.getInstance().getTopActivity().also {
                        if (it is AppCompatActivity && UIUtils.isActivityAlive(it)) {
                            CommonDialog().apply {
                                setTitleAndContent(null,
                                    it.resources.getString(R.string.main_button_set_adviser_count_limit_content))


                                setOkButton(it.resources.getString(R.string.bt_dialog_know)) {
                                    CommonDialog.dismissSafely(this)
                                }

                            }.show(
                                it.supportFragmentManager,
                                "adviserCountLimit"
                            )
                        }
                    }
                    return@also
                }

                // The current pair is recorded for this order before the confirm dialog opens.
                MaintainerDialogUtil.rememberMaintainerPair(houseOrderId.toString(), houseMaintainerInfo)

                // Confirming the dialog runs setHouseMaintainer with the tapped adviser.
                showChangeDialog<MaintainerAdviserItemFJModel?>(context, {
                    if (it != null)
                        setHouseMaintainer(it)
                }, adviserItem)
            }
        } else if ("ACTION_CALL_MAINTAINER" == idx) {
            // Calls only when the bean parses to a non-null adviser.
            JSON.parseObject(bundle?.getString("bean"), MaintainerAdviserItemFJModel::class.java)
                ?.also {
                    callAdviser(it)
                }

        } else if ("action_no_network_refresh" == idx) {
            // Retry from the network-error cover, only when an order id is present.
            if (CheckUtil.isCheck(houseOrderId))
                loadHouseMaintainer(houseOrderId)
        } else if ("ACTION_MAINTAINER_REMAIN_CHECK" == idx) {

            // Same recording step as in the select branch, before the dialog opens.
            MaintainerDialogUtil.rememberMaintainerPair(houseOrderId.toString(), houseMaintainerInfo)

            // No parameter is passed. Confirming runs whatever callback MaintainerMobileSetDialog
            // currently holds, if any.
            showChangeDialog<Nothing?>(context, {
                MaintainerMobileSetDialog.checkRemainNextWork.get()?.invoke()
            }, null)
        } else if ("ACTION_MAINTAINER_SET_SUCCESS" == idx) {
            // A missing result becomes an empty string before parsing.
            val resultJson = bundle?.getString("result") ?: ""

            val sucModel =
                JSON.parseObject(
                    resultJson,
                    object : TypeReference<BaseModel<HouseMaintainerInfoFJModel>>() {}
                )

            val sucModelData = sucModel?.data

            // 使用最新剩余可更换次数填充
            if (sucModel?.isSuccess() == true && sucModelData != null) {
                houseMaintainerInfo?.also {
                    it.maintainerRemainChangeNum = sucModelData.maintainerRemainChangeNum
                }

                houseMaintainerInfo?.also {
                    it.maintainerLimitChangeNum = sucModelData.maintainerLimitChangeNum
                }
            }

            // 已存在维护人时取出新维护人
            val maintainerInfo: MaintainerAdviserItemFJModel? =
                if (sucModelData?.existMaintainer == true) {
                    houseMaintainerInfo?.also { houseInfo ->
                        houseInfo.optionalMaintainerList?.forEach { item ->
                            if (sucModel.data?.maintainerInfo?.adviserId.toString() != item.adviserId) {
                                sucModel.data?.maintainerInfo?.repeatSet = false
                            }
                        }
                    }

                    sucModel.data?.maintainerInfo
                } else {
                    null
                }

            // 刷新维护人显示
            maintainerInfo?.also {
                applyMaintainerSelection(it)
                setViewType(houseMaintainerInfo)
                showMaintainerView(it)
            }

        } else if ("ACTION_IS_SELECTED_MAINTAINER_MATCH_INPUT" == idx) {
            // True only when the input passes both checks and equals the current maintainer's
            // phone; any other input gives false.
            val inputPhone = bundle?.getString("inputPhone")

            return if (CheckUtil.isCheck(inputPhone) && CheckUtil.isMobileNO(inputPhone))
                houseMaintainerInfo?.maintainerInfo?.adviserPhone == inputPhone
            else
                false
        }
        return null
    }

    /**
     * 绑定并初始化数据
     */
    fun bind(
        businessType: Int,
        provider: IProvider?,
        houseOrderId: String?,
        houseMaintainerInfo: HouseMaintainerInfoFJModel?
    ) {
        // Stored first because the load request inside bindProvider sends businessType.
        this.businessType = businessType
        bindProvider(provider, houseOrderId, houseMaintainerInfo)
    }

    /**
     * bind维护人
     */
    private fun bindProvider(
        provider: IProvider?,
        houseOrderId: String?,
        houseMaintainerInfo: HouseMaintainerInfoFJModel?
    ) {
        // Tagging the root with the new id makes any response still in flight for an earlier id
        // stale.
        hideMaintainerViews()
        vBind.root.setTag(R.id.ui_auto_tag, houseOrderId)

        // A null provider keeps the previously stored one.
        if (provider != null)
            providerRef = WeakReference(provider)


        this.houseOrderId = houseOrderId

        // A supplied model is shown without any network call. Without one, a load starts only when
        // the order id passes CheckUtil.isCheck.
        if (houseMaintainerInfo != null) {
            this.houseMaintainerInfo = houseMaintainerInfo

            setViewType(this.houseMaintainerInfo)

            // With no existing maintainer the whole card is hidden; with one but no info, its
            // children simply stay hidden.
            if (this.houseMaintainerInfo?.existMaintainer != true) {
                vBind.root.visibility = View.GONE
            } else {
                houseMaintainerInfo.maintainerInfo?.also {
                    showMaintainerView(it)
                }
            }
        } else
            if (CheckUtil.isCheck(houseOrderId))
                loadHouseMaintainer(houseOrderId.toString())
    }

    /**
     * Null-tolerant check used both for the complain text and for the complain click.
     */
    private fun isMaintainCycleFinish(maintainer: MaintainerAdviserItemFJModel?): Boolean =
        maintainer != null && maintainer.maintainCycleFinish

    /**
     * 获取房源负责人API
     */
    private fun loadHouseMaintainer(houseOrderId: String?) {
        // Serialises the cache check and request start against other calls on this view.
        synchronized(this) {
            // The model counts as cached only if it was loaded for this very order id.
            val isSameOrderId =
                houseOrderId.toString() == houseMaintainerInfo?.cachedRelationOrderId

            val currentTag: Any? = vBind.root.getTag(R.id.ui_auto_tag)

            // Only applies when the id is the one currently tagged. An in-flight load is disposed
            // and re-sent, an idle cached one is redrawn, and anything else falls through to a new
            // request.
            if (currentTag.toString() == houseOrderId) {
                if (loading.get()) {
                    disposableRef?.get()?.dispose()
                } else if (isSameOrderId) { //加载缓存结果
                    setViewType(houseMaintainerInfo)
                    if (houseMaintainerInfo?.existMaintainer != true) {
                        vBind.root.visibility = View.GONE
                    } else {
                        showMaintainerView(houseMaintainerInfo?.maintainerInfo!!)
                    }
                    return@synchronized
                }
            }

            // Set before the request so a repeated call can see it and dispose this one.
            loading.set(true)

            // Both callbacks capture this call's order id, so success and error can be checked
            // against the current tag.
            val disposable = providerRef?.get()?.add(
                DetailService.create().postFormUrl(
                    mapOf(
                        "version" to "0",
                        "type" to businessType.toString(),
                        "houseOrderId" to houseOrderId.toString()
                    ), DetailService.URL.HOUSE_MAINTAINER_INFO.toUrl()
                ),
                { response ->
                    loadHouseMaintainerInfoSuccess(response, houseOrderId)
                }, {
                    onLoadError(houseOrderId)
                }
            )

            // Not stored when the provider is gone, so a later load has nothing to dispose.
            if (disposable != null)
                disposableRef = WeakReference(disposable)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // In mode 1, a tap opens the complain report only once the cycle is finished. In any
            // other mode it switches to mode 1 and redraws, which needs maintainerInfo to be
            // non-null.
            R.id.tvLeftSubtitle -> {
                val current = houseMaintainerInfo ?: return

                if (viewType == 1) {
                    val maintainer = current.maintainerInfo

                    if (isMaintainCycleFinish(maintainer)) {
                        MaintainerDialogUtil.openComplainReport(maintainer?.adviserId)
                    }
                } else {
                    setViewType(1)
                    showMaintainerView(current.maintainerInfo!!)
                }
            }

            // Opens the about page as a web view, using the about text as both page and navigation
            // title.
            R.id.llModuleTitleRightCtr -> {
                hashMapOf<String, Any>().apply {
                    val resString: String? = resources?.getString(R.string.main_house_maintainer_about)

                    // The blog path template is filled with the about-maintainer id.
                    val uri = String.format(
                        URL.H5_BLOG_PATH.hardCode,
                        URL.H5_BLOG_ID_ABOUT_MAINTAINER.hardCode
                    )
                    put("uri", uri)
                    put("title", resString.toString())
                    put("navTitle", resString.toString())
                    put("titleBack", false)
                }.also {
                    DetailCC.openWeb(it)
                }
            } else -> {

        }
        }
    }

    /**
     * 加载失败
     */
    private fun onLoadError(houseOrderId: String?) {
        // The error cover appears only if this request's order is still the tagged one; the
        // loading flag is cleared either way.
        val currentHouseOrderId: Any? = vBind.root.getTag(R.id.ui_auto_tag)

        // 仅当前房源的请求显示网络错误
        if (houseOrderId.toString() == currentHouseOrderId) {
            val cover: ICover? =
                CoverHelper.obtainCover("TYPE_NET_ERROR", vBind.ftMaintainerCtr, this)
            cover?.setType(2)
        }

        loading.set(false)
    }

    /**
     * 加载成功
     */
    private fun loadHouseMaintainerInfoSuccess(
        response: String?,
        houseOrderId: String?
    ) {
        // Any earlier error cover is removed before the new result is handled.
        CoverHelper.removeCoverViews(vBind.ftMaintainerCtr)

        val sucModel: BaseModel<HouseMaintainerInfoFJModel> =
            JSON.parseObject(
                response,
                object : TypeReference<BaseModel<HouseMaintainerInfoFJModel>>() {}
            )

        // 缓存维护模块信息
        cacheMaintainerInfo(sucModel, houseOrderId)

        // A response for an order other than the last bound one is dropped.
        if (this.houseOrderId.toString() != houseOrderId) {
            loading.set(false)
            return
        }

        val hasMaintainer =
            sucModel.data?.existMaintainer == true && sucModel.data?.maintainerInfo != null

        // Counts only when there is no maintainer and at least one option.
        val hasOptionalMaintainer =
            sucModel.data?.existMaintainer == false &&
                    (sucModel.data?.optionalMaintainerList?.size ?: 0) > 0

        // For example, no maintainer and an empty option list fails both checks, so the card is
        // hidden.
        if (sucModel.isSuccess() && (hasOptionalMaintainer || hasMaintainer)) {
            val currentHouseId: Any? = vBind.root.getTag(R.id.ui_auto_tag)

            // Second staleness check against the root tag, which bindProvider sets.
            if (currentHouseId.toString() == houseOrderId) {
                houseMaintainerInfo = sucModel.data!!
                // Lets a later load for the same order reuse this model without a request.
                houseMaintainerInfo?.cachedRelationOrderId = houseOrderId

                setViewType(sucModel.data!!)

                // In the options-only case the card is also hidden, so it is shown only when a
                // maintainer exists.
                if (!sucModel.data!!.existMaintainer) {
                    vBind.root.visibility = View.GONE
                } else {
                    showMaintainerView(sucModel.data!!.maintainerInfo!!)
                }
            }
        } else {
            vBind.root.visibility = View.GONE
        }

        loading.set(false)
    }

    /**
     * Sends the model as JSON with its order id to the parent. Nothing is sent when data is null
     * or the parent is gone.
     */
    private fun cacheMaintainerInfo(
        sucModel: BaseModel<HouseMaintainerInfoFJModel>,
        houseOrderId: String?
    ) {
        sucModel.data?.also { _ ->
            parentCallRef?.get()
                ?.action("ACTION_CACHE_MAINTAINER_INFO_MODEL", Bundle().apply {
                    putString("houseOrderId", houseOrderId.toString())

                    putString("model", JSON.toJSONString(sucModel.data))
                })
        }
    }

    /**
     * 拨打维护人
     */
    private fun callAdviser(maintainer: MaintainerAdviserItemFJModel) {
        // Dials only when the phone passes both the presence check and the mobile-number check.
        val adviserPhone = maintainer.adviserPhone

        if (context == null)
            return

        if (CheckUtil.isCheck(adviserPhone) && CheckUtil.isMobileNO(adviserPhone))
            WebUtils.dialPhone(context, adviserPhone)
    }

    /**
     * Hides every child of llContainer without removing any, so views can be reused.
     */
    private fun hideMaintainerViews() {
        (0..vBind.llContainer.childCount - 1).forEach {
            vBind.llContainer.getChildAt(it).visibility = View.GONE
        }
    }

    /**
     * True only when no maintainer is set and a change remains; a negative remaining count is
     * treated as 0.
     */
    private fun canSetMaintainer(houseMaintainerInfo: HouseMaintainerInfoFJModel?): Boolean {
        if (houseMaintainerInfo == null)
            return false

        val remainChangeNum =
            houseMaintainerInfo.maintainerRemainChangeNum.coerceAtLeast(0)

        return !houseMaintainerInfo.existMaintainer &&
                houseMaintainerInfo.maintainerInfo == null &&
                remainChangeNum > 0
    }

    /**
     * With limit 3 and remain 2, the dialog gets limitChangeNum 2 and remainChangeNum 2. unBinding
     * mirrors canSetMaintainer, but a null model yields false.
     */
    private fun <T> showChangeDialog(context: Context, work: (T) -> Unit, param: T) {
        val remainChangeNum =
            (houseMaintainerInfo?.maintainerRemainChangeNum ?: 0).coerceAtLeast(0)
        val limitChangeNum =
            ((houseMaintainerInfo?.maintainerLimitChangeNum ?: 0) - 1).coerceAtLeast(0)

        val unBinding: Boolean =
            houseMaintainerInfo?.existMaintainer == false &&
                    houseMaintainerInfo?.maintainerInfo == null &&
                    remainChangeNum > 0

        val activity = KKActivityStack.getInstance().getTopActivity()
        // No dialog is shown unless an AppCompatActivity is on top.
        if (activity !is AppCompatActivity)
            return

        createMaintainerDialog(context, limitChangeNum, remainChangeNum, unBinding).apply {
            // With nothing left to change, the only button acknowledges and work is never run.
            if (remainChangeNum <= 0) {
                setOkButton(
                    this@HouseOwnerMaintainersViewV2.resources.getString(R.string.bt_dialog_i_know)
                ) {
                    CommonDialog.dismissSafely(this)
                }
            } else {
                // The confirm button dismisses the dialog and then runs work with param; the other
                // button only dismisses.
                setOkAndCancelButtons(
                    "继续更换",
                    {
                        if (remainChangeNum != 0) {
                            CommonDialog.dismissSafely(this)
                            work(param)
                        }
                    },
                    this@HouseOwnerMaintainersViewV2.resources.getString(R.string.bt_dialog_think_again),
                    { CommonDialog.dismissSafely(this) }
                )
            }

        }.also {
            // Shown only when the fragment manager check allows a commit; otherwise it is skipped
            // without notice.
            if (FragmentUtils.isSafeToCommit(activity.supportFragmentManager)) {
                it.show(activity.supportFragmentManager, "maintainerDial")
            }
        }
    }

    private fun createMaintainerDialog(
        context: Context,
        limitChangeNum: Int,
        remainChangeNum: Int,
        unBinding: Boolean
    ): CommonDialog {
        return CommonDialog().also { dialog ->
            dialog.setDefaultButtonStyle()

            // The remaining count is capped at the limit: limit 2 with remain 5 passes 2.
            val changeTips = buildTips(
                limitChangeNum,
                remainChangeNum.coerceAtMost(limitChangeNum),
                unBinding
            )

            // The content is the two tip parts joined.
            dialog.setTitleAndContent(
                contextString(R.string.main_house_maintainer_title, context),
                changeTips.first + changeTips.second
            )

            // 高亮提示中的次数说明
            dialog.setOnShowListener(DialogInterface.OnShowListener {
                dialog.view?.findViewById<TextView>(R.id.tvContent)?.also {
                    HtmlButter.setHtml(
                        it,
                        it.text.toString().replace(
                            changeTips.first,
                            "[#f25824]" + changeTips.first + "[#GGGGGG]"
                        )
                    )
                }
            })
        }
    }

    private fun buildTips(
        one: Int,
        two: Int,
        unBinding: Boolean
    ): Pair<String, String> {
        // Here two has already been capped at one, so the count shown is two. For example, one 2
        // and two 2 gives 2.
        if (unBinding) {
            return Pair(
                String.format(
                    "房源维护人指定后只能进行%s次更换操作",
                    one.coerceAtMost(two)
                ),
                "，请在指定操作之前和维护人联系沟通，慎重选择。"
            )
        } else {
            // The resource format receives the limit and the capped remaining count in that order.
            return Pair(
                String.format(
                    contextString(R.string.main_dialog_set_maintainer_content, context),
                    one,
                    two
                ),
                contextString(R.string.main_dialog_set_maintainer_content_second, context)
            )
        }
    }

    companion object
}
