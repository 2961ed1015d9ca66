/*
 * Shows a house's maintainer (an adviser) in a card with a header, either as the one assigned
 * adviser or as a list of optional advisers with a set-mobile row on top. loadMaintainerInfo posts
 * a form request through the provider's add call. The companion handlers parse the JSON reply,
 * pass it up to parentCall for caching, and draw it only if the order id still matches. Child
 * rows, the error cover and dialogs talk back through action, which routes commands such as
 * adviser selection, calling, retry and set-success. Choosing an adviser goes through a confirm
 * dialog and then setHouseMaintainer. viewType (1 for the assigned adviser, 2 for the list),
 * houseMaintainer and the loading flag are shared state that every render and click reads.
 */
package com.alsavia.main.component.module.maintainer.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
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
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.helper.getStringFromContext
import com.zenmetor.ui.item.view.CoverHelper
import com.zenmetor.ui.item.view.ICover
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import org.jetbrains.anko.textColor

/**
 * Acts both as the click listener for the header controls and as the CCReactCall target that child
 * rows and covers send commands to.
 */
class HouseOwnerMaintainersView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), CCReactCall<Any>, View.OnClickListener {

    /**
     * Binding of the whole card; its root carries the ui_auto_tag checked against order ids, and
     * llContainer holds the set-mobile and adviser rows.
     */
    private lateinit var vBind: MainSellMaintainerInfoBinding
    /**
     * Header binding taken from includeHeader, holding the title and the left and right subtitles.
     */
    private lateinit var vHeader: IncludeDetailModuleTitleBinding

    /**
     * These handlers take the view as an explicit argument, so the request lambdas pass
     * this@HouseOwnerMaintainersView in.
     */
    companion object {
        /**
         * Runs after the edit-maintainer request returns. It closes the wait dialog, parses the
         * reply and, on success, copies the two change counters into houseMaintainer, then
         * switches the card to the new adviser. A failed reply only shows a toast, and local state
         * is left as it was.
         */
        private fun onSetMaintainerSuccess(hMaintainerView: HouseOwnerMaintainersView, selectAdviser: MaintainerAdviserItemFJModel, fNeverSetMaintainer: Boolean, result: String?) {
            NetWaitDialog.dismissSafely(hMaintainerView.netWaitDialog)
            // The anonymous TypeReference subclass keeps the full generic type
            // BaseModel<HouseMaintainerInfoFJModel>, so fastjson can build the nested data object.
            val remainLimit = object : TypeReference<BaseModel<HouseMaintainerInfoFJModel>>() {}
            val baseModel = JSON.parseObject(result, remainLimit)
            if (!baseModel.isSuccess()) {
                UI.showToast(baseModel.errors)
                return
            }
            // A counter missing from the reply falls back to 0; with 0 remaining, setLeftSubtitle
            // disables the change action.
            if (baseModel.data != null) {
                hMaintainerView.houseMaintainer?.apply {
                    maintainerRemainChangeNum = baseModel.data?.maintainerRemainChangeNum ?: 0
                }
                hMaintainerView.houseMaintainer?.apply {
                    maintainerLimitChangeNum = baseModel.data?.maintainerLimitChangeNum ?: 0
                }
            }
            // Order matters: markSelectedAdviser sets existMaintainer and maintainerInfo first, so
            // setViewType then resolves to 1 and showExistMaintainer reads the updated counters.
            hMaintainerView.markSelectedAdviser(selectAdviser)
            hMaintainerView.setViewType(hMaintainerView.houseMaintainer)
            hMaintainerView.showExistMaintainer(selectAdviser)
            // fNeverSetMaintainer was taken before the request, so the success dialog still knows
            // whether this was the first assignment.
            MaintainerDialogUtil.showChangeMaintainerSuccess(fNeverSetMaintainer, hMaintainerView.houseOrderId.toString())
        }

        /**
         * Failure path of the edit request: closes the wait dialog and shows a toast with the
         * errors of the model built from the throwable; houseMaintainer is not touched.
         */
        private fun onSetMaintainerError(hMaintainerView: HouseOwnerMaintainersView, e: Throwable) {
            NetWaitDialog.dismissSafely(hMaintainerView.netWaitDialog)
            val model = BaseModel.getErrorModel(e)
            UI.showToast(model.errors)
        }

        /**
         * Handles the info reply for cacheKey, the order id the request was made for. The reply is
         * always passed to cacheMaintainerInfo, so a reply for an order the view has since left
         * still reaches the parent's cache but is not drawn.
         */
        private fun onMaintainerInfoLoaded(hMaintainerView: HouseOwnerMaintainersView, cacheKey: String?, result: String?) {
            // Removes any network-error cover left by onMaintainerInfoError before new content is
            // drawn.
            CoverHelper.removeCoverViews(hMaintainerView.vBind.ftMaintainerCtr)
            val remainLimit = object : TypeReference<BaseModel<HouseMaintainerInfoFJModel>>() {}
            val baseModel = JSON.parseObject(result, remainLimit)
            hMaintainerView.cacheMaintainerInfo(baseModel, cacheKey)
            // A mismatch means the view was given another order during the request; loading is
            // still cleared so the next load does not count as in flight.
            if (hMaintainerView.houseOrderId.toString() != cacheKey) {
                hMaintainerView.loading.set(false)
                return
            }
            // A house counts as having a maintainer only when the flag is set and the info object
            // is present.
            val fExistMaintainer = baseModel.data?.let {
                it.existMaintainer && it.maintainerInfo != null
            } ?: false
            // The list case needs no current maintainer and at least one optional adviser. For
            // example, existMaintainer false with an empty list leaves both flags false, and the
            // card is hidden.
            val fNoneMaintainerSelected = baseModel.data?.let {
                !it.existMaintainer && (it.optionalMaintainerList?.size ?: 0) > 0
            } ?: false
            // A failed reply hides the whole card rather than showing an error cover.
            if (!baseModel.isSuccess() || (!fNoneMaintainerSelected && !fExistMaintainer)) {
                hMaintainerView.vBind.root.visibility = View.GONE
            } else {
                // Second guard: houseMaintainer is replaced only while the root's ui_auto_tag
                // still matches the requested id.
                if (hMaintainerView.vBind.root.getTag(R.id.ui_auto_tag).toString() == cacheKey) {
                    baseModel.data?.apply {
                        hMaintainerView.houseMaintainer = this
                        // cachedRelationOrderId lets loadMaintainerInfo recognise a repeat load
                        // for the same order and redraw from memory.
                        hMaintainerView.houseMaintainer?.cachedRelationOrderId = cacheKey //缓存houseOrderId
                        hMaintainerView.setViewType(this)
                        if (!this.existMaintainer) {
                            hMaintainerView.showMaintainerList(this)
                        } else {
                            // Reaching this branch with existMaintainer true means
                            // fExistMaintainer was true, so maintainerInfo is non-null here.
                            hMaintainerView.showExistMaintainer(this.maintainerInfo!!)
                        }
                    }
                }
            }
            // loading is cleared at the end of this path as well as on the early return, so no
            // path through this handler leaves it set.
            hMaintainerView.loading.set(false)
        }


        /**
         * Shows the network-error cover only while the failed request's key matches the view's
         * tag. The view itself is handed to the cover, and action answers
         * action_no_network_refresh by reloading.
         */
        private fun onMaintainerInfoError(hMaintainerView: HouseOwnerMaintainersView, cacheKey: String?, throwable: Throwable) {
            val markedKey = hMaintainerView.vBind.root.getTag(R.id.ui_auto_tag)
            if (cacheKey.toString() == markedKey) {
                val cover: ICover? = CoverHelper.obtainCover("TYPE_NET_ERROR", hMaintainerView.vBind.ftMaintainerCtr, hMaintainerView)
                cover?.setType(2) //进行网络错误
            }
            hMaintainerView.loading.set(false)
        }


        /**
         * Comparator that moves the currently assigned adviser to the front and treats all others
         * as equal. Collections.sort is stable, so the rest keep their server order. Example: with
         * current id B, the list A, B, C sorts to B, A, C.
         */
        private fun compareAdvisers(data: HouseMaintainerInfoFJModel, m1: MaintainerAdviserItemFJModel, m2: MaintainerAdviserItemFJModel): Int {
            val currentSelectAdviser = data.maintainerInfo?.adviserId

            return if (m1.adviserId.equals(currentSelectAdviser)) {
                -1
            } else if (m2.adviserId.equals(currentSelectAdviser)) {
                1
            } else
                0
        }

        /**
         * Closes the single-button dialog shown when no changes remain.
         */
        private fun dismissDialogOnOk(cd: CommonDialog, v: View) {
            CommonDialog.dismissSafely(cd)
        }

        /**
         * Closes the change dialog from its think-again button without running anything.
         */
        private fun dismissDialog(cd: CommonDialog, v: View) {
            CommonDialog.dismissSafely(cd)
        }

        /**
         * Confirm action of the change dialog. With no remaining changes it does nothing;
         * otherwise it closes the dialog and then runs work with the argument given to
         * showChangeConfirmDialog, such as the adviser for setHouseMaintainer.
         */
        private fun <T> onChangeConfirmed(dialogShowFreeTime: Int, cd: CommonDialog, work: (T) -> Unit, nullableArg: T, v: View) {
            if (dialogShowFreeTime == 0) {
                return
            }
            CommonDialog.dismissSafely(cd)
            work.invoke(nullableArg)
        }

        /**
         * Runs once the dialog is shown and its content view exists. It wraps the first tip part
         * in the colour markup and renders the text again through HtmlButter so that part stands
         * out. If tips.first does not occur in the text, replace leaves it unchanged.
         */
        private fun applyTipHighlight(cd: CommonDialog, tips: Pair<String, String>, di: DialogInterface) {
            val vContent = cd.view?.findViewById<TextView>(R.id.tvContent)
            if (vContent != null) {
                vContent.let {
                    val text = it.text.toString()
                    val replaceText = text.replace(tips.first, "[#f25824]${tips.first}[#GGGGGG]")
                    HtmlButter.setHtml(it, replaceText)
                }
            }
        }
    }

    /**
     * Inflates the layout and attaches it to this FrameLayout; vBind must be assigned before
     * setupHeader, because the header binding comes from it.
     */
    init {
        vBind = MainSellMaintainerInfoBinding.inflate(LayoutInflater.from(context), this, true)
        vHeader = vBind.includeHeader
        setupHeader()
    }

    /**
     * Sets the default title at 16sp, fills the right subtitle with the about text, widens the
     * left subtitle's touch area by 4dp, and registers this view as its click listener.
     */
    private fun setupHeader() {
        vHeader.tvH1title.text = resources?.getString(R.string.main_house_maintainer_title)
        vHeader.tvH1title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        val rightSubtitle = resources.getString(R.string.main_house_maintainer_about)
        setRightSubtitle(rightSubtitle)
        val leftSubtitleView = vHeader.tvLeftSubtitle
        // AppConfig.INSTANT.app is asserted non-null, so the app instance must be set before this
        // view is built.
        val touchExpandRadius: Int = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4F)
        ViewUtils.expandTouchArea(leftSubtitleView, touchExpandRadius)
        vHeader.tvLeftSubtitle?.setOnClickListener(this)
    }

    /**
     * Constructor for code use, with no XML attributes.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Last maintainer info loaded or updated for the current order; its counters and selection are
     * changed in place by markSelectedAdviser and the set-success handlers.
     */
    private var houseMaintainer: HouseMaintainerInfoFJModel? = null

    /**
     * Applies a newly chosen adviser to houseMaintainer without a reload. It makes that adviser
     * the current maintainer and sets repeatSet so that only list entries with the same adviserId
     * are flagged. Does nothing if either value is null.
     */
    private fun markSelectedAdviser(m: MaintainerAdviserItemFJModel?) {
        if (m == null || houseMaintainer == null) return
        m.repeatSet = true
        houseMaintainer?.apply {
            existMaintainer = true
            maintainerInfo = m
            optionalMaintainerList?.let {
                it.forEach { t ->
                    t.repeatSet = t.adviserId == m.adviserId
                }
            }
        }
    }

    /**
     * Order id sent in every request body and compared against reply keys and the root tag.
     */
    private var houseOrderId: String? = null

    /**
     * Draws the single assigned adviser. It hides every row, reuses the first adviser row or
     * creates one, and sets the existing-maintainer title. The left action becomes either complain
     * or the change label with its count.
     */
    private fun showExistMaintainer(model: MaintainerAdviserItemFJModel) {
        //因为会有多个view
        hideMaintainerViews()
        vBind.root.visibility = View.VISIBLE
        val maintainerLimitChangeNum = houseMaintainer?.maintainerLimitChangeNum ?: 0
        // The displayed count is the limit minus one, capped by the server's remaining count.
        // Example: limit 3 and remain 5 give min(2, 5) = 2; a limit of 0 gives 0.
        val maintainerRemainLimit = (if (maintainerLimitChangeNum > 0) maintainerLimitChangeNum - 1 else 0).coerceAtMost(houseMaintainer?.maintainerRemainChangeNum ?: 0) //剩余次数
        // When the maintenance cycle has finished and changes remain, the left action becomes
        // complain; otherwise it shows the change label with the count.
        val leftSubtitle = if (isMaintainCycleFinished(model) && maintainerRemainLimit > 0) R.string.main_complain.getAppString() else "更换(剩余%s次)".format(maintainerRemainLimit)

        setLeftSubtitle(leftSubtitle)
        vHeader.tvH1title.text = resources?.getString(R.string.main_house_exist_maintainer_title)
        // Flags the model as the selected adviser before it is bound to the row.
        model.repeatSet = true
        val (_, maintainerItemViews) = getAllMaintainerChild()
        // Only adviser rows are reused here; the set-mobile row stays hidden from
        // hideMaintainerViews.
        val maintainerView = (if (maintainerItemViews.size > 0) maintainerItemViews[0] else HouseMaintainerAdviserItemView(context!!))
        maintainerView.visibility = View.VISIBLE
        maintainerView.viewType = viewType
        maintainerView.bindData(model)
        maintainerView.parentCall = this
        // Index tag 0 matches this row's place as the first adviser row.
        maintainerView.setTag(R.id.auto_tag, 0)

        // A reused row already has a parent, so only a newly created row is added, and llContainer
        // gets no duplicates.
        if (maintainerView.parent == null)
            vBind.llContainer.addView(maintainerView)
    }


    /**
     * Blocking wait dialog for the edit request; it is created by passing in the previous instance
     * and dismissed by both edit handlers.
     */
    private var netWaitDialog: NetWaitDialog? = null

    /**
     * Held weakly; loadMaintainerInfo disposes it when a load for the same order is already
     * running.
     */
    private var requestDisposable: WeakReference<Disposable>? = null

    /**
     * Supplies the add call that runs info requests; while it is null, no info request is made.
     */
    private var provider: WeakReference<IProvider>? = null

    /**
     * Weakly held parent that receives ACTION_CACHE_MAINTAINER_INFO_MODEL; set through
     * setParentCall.
     */
    private var parentCall: WeakReference<CCReactCall<Any>>? = null

    // 1: 显示已设置的维护人, 2: 显示可选的维护人列表
    private var viewType = 1

    /**
     * Sent as the type field in both requests and handed to the set-mobile row.
     */
    private var businessType = BusinessType.SELL.category

    /**
     * True from the start of an info request until one of its handlers runs; loadMaintainerInfo
     * reads it to choose between disposing a running request and redrawing from memory.
     */
    private val loading = AtomicBoolean(false)

    /**
     * Scans llContainer once and splits its children by type: the set-mobile row, if any, and the
     * adviser rows in container order. Children of other types are skipped.
     */
    private fun getAllMaintainerChild(): Pair<HouseMaintainerSetMobileView?, ArrayList<HouseMaintainerAdviserItemView>> {
        val views = ArrayList<HouseMaintainerAdviserItemView>()
        var setMobileView: HouseMaintainerSetMobileView? = null

        vBind.llContainer.apply {
            // For an empty container the range 0..-1 is empty, so both results stay empty.
            for (i in 0..childCount - 1) {
                val itemView = getChildAt(i)
                if (itemView is HouseMaintainerSetMobileView) {
                    setMobileView = itemView
                } else if (itemView is HouseMaintainerAdviserItemView) {
                    views.add(itemView)
                }
            }
        }
        return Pair(setMobileView, views)
    }

    /**
     * Sends the chosen adviser to the edit endpoint for this order while a non-cancelable wait
     * dialog is shown. Nothing is sent unless the top activity is an AppCompatActivity. The reply
     * goes to onSetMaintainerSuccess or onSetMaintainerError.
     */
    private fun setHouseMaintainer(selectAdviser: MaintainerAdviserItemFJModel) {
        val activity = KKActivityStack.getInstance().getTopActivity()
        if (activity is AppCompatActivity) {
            // Taken before the request so the success handler sees the state from before the
            // assignment.
            val fNeverSetMaintainer = isNeverSetMaintainer(houseMaintainer)
            netWaitDialog = NetWaitDialog.createNonCancelableInActivity(netWaitDialog, activity)
            netWaitDialog?.apply {
                setOnOutAndBackCancel(false, false)
                val homeService = DetailService.create()
                val requestBody = HashMap<String, String>().apply {
                    put("type", businessType.toString())
                    put("houseOrderId", houseOrderId.toString()) //访问所需 houseORder
                    put("adviserId", selectAdviser.adviserId.toString()) //需要修改维护人的adviserId
                }
                val urlId = DetailService.URL.SELL_EDIT_HOUSE_MAINTAINER
                val fob = homeService.postFormUrl(requestBody, urlId.toUrl())
                // The request is registered through the wait dialog's add, with separate success
                // and error callbacks.
                add(fob, {
                    onSetMaintainerSuccess(this@HouseOwnerMaintainersView, selectAdviser, fNeverSetMaintainer, it)
                }, {
                    onSetMaintainerError(this@HouseOwnerMaintainersView, it)
                })
            }
        }
    }

    // 改变顶部左标题

    private fun setLeftSubtitle(subTitle: String?) {
        // The left action is enabled and blue only if optional advisers exist and at least one
        // change remains. For example, three options with 0 remaining show it grey and disabled.
        vHeader.tvLeftSubtitle.text = subTitle
        vHeader.tvLeftSubtitle.textColor = resources.getColor(R.color.font_blue)
        val canChange = (houseMaintainer?.optionalMaintainerList?.size ?: 0) > 0 && (houseMaintainer?.maintainerRemainChangeNum ?: 0) > 0 // 拥有可更换的维护人列表且拥有剩余次数
        vHeader.tvLeftSubtitle.isEnabled = canChange
        vHeader.tvLeftSubtitle.visibility = View.VISIBLE
        vHeader.tvLeftSubtitle.setTextColor(resources.getColor(NetUtil.choose(canChange, R.color.font_blue, R.color.font_grey)))
    }

    // 改变顶部右标题。

    private fun setRightSubtitle(subTitle: String?) {
        // The right container is made visible only for non-empty text, but it always gets the
        // click listener.
        vHeader.subtitle.text = subTitle
        if (CheckUtil.isNotEmpty(subTitle)) {
            val titleRightLayout = vHeader.llModuleTitleRightCtr
            titleRightLayout?.visibility = View.VISIBLE
        }
        vHeader.llModuleTitleRightCtr.setOnClickListener(this) // 标题也要点击打开文档
    }

    /**
     * @desc 设置视图种类
     */
    private fun setViewType(type: Int) {
        // Only stores the type; rows read it when they are next bound.
        viewType = type
    }

    /**
     * @desc 维护人视图管理器
     */
    override fun action(cmd: String?, args: Bundle?): Any? {
        // Dispatches commands from child rows, the error cover and dialogs. Only
        // ACTION_IS_SELECTED_MAINTAINER_MATCH_INPUT returns a value; every other path returns
        // null.
        if ("ACTION_SELECT_ADVISER" == cmd) {
            // The row passes the adviser as a JSON string under bean; a null parse result is
            // ignored.
            val selectAdviser = JSON.parseObject(args?.getString("bean"), MaintainerAdviserItemFJModel::class.java)
            if (null != selectAdviser) {
                // An adviser at the maintenance count limit cannot be chosen. An info dialog
                // replaces the change flow, and it is shown only while the top activity is alive.
                if (selectAdviser.maintainCountUpperLimit) {
                    val activity = KKActivityStack.getInstance().getTopActivity()
                    if (activity is AppCompatActivity) {
                        activity.takeUnless { !UIUtils.isActivityAlive(it) }?.let {
                            val cd = CommonDialog()
                            val tag = "adviserCountLimit"
                            cd.setTitleAndContent(null, it.resources.getString(R.string.main_button_set_adviser_count_limit_content))
                            cd.setOkButton(it.resources.getString(R.string.bt_dialog_know)) { v ->
                                CommonDialog.dismissSafely(cd)
                            }
                            cd.show(it.supportFragmentManager, tag)
                        }
                    }
                } else {
                    // Passes the order id and the current info to rememberMaintainerPair before
                    // the confirm dialog opens.
                    MaintainerDialogUtil.rememberMaintainerPair(houseOrderId.toString(), houseMaintainer)
                    // work runs only after the user confirms, with the parsed adviser as its
                    // argument.
                    showChangeConfirmDialog(context, { adviser: MaintainerAdviserItemFJModel? ->
                        if (adviser != null) {
                            setHouseMaintainer(adviser)
                        }
                    }, selectAdviser)
                }
            }
        } else if ("ACTION_CALL_MAINTAINER" == cmd) {
            // Calls the adviser sent under bean; a null parse result is ignored.
            val maintainer = JSON.parseObject(args?.getString("bean"), MaintainerAdviserItemFJModel::class.java)
            if (maintainer != null) {
                callAdviser(maintainer)
            }
        } else if ("action_no_network_refresh" == cmd) {
            // A retry after a network error reloads the current order when an id is known.
            if (CheckUtil.isNotEmpty(houseOrderId)) {
                loadMaintainerInfo(houseOrderId)
            }
        } else if ("ACTION_MAINTAINER_REMAIN_CHECK" == cmd) {
            MaintainerDialogUtil.rememberMaintainerPair(houseOrderId.toString(), houseMaintainer)
            // Same confirm flow with no argument; on confirm it runs the next step held in
            // MaintainerMobileSetDialog.checkRemainNextWork, if one is set.
            showChangeConfirmDialog(context, { _: Nothing? -> MaintainerMobileSetDialog.checkRemainNextWork.get()?.invoke() }, null)
        } else if ("ACTION_MAINTAINER_SET_SUCCESS" == cmd) {
            // The reply of a set done through another path arrives as raw JSON under result and
            // updates the counters as onSetMaintainerSuccess does.
            val model = JSON.parseObject<BaseModel<HouseMaintainerInfoFJModel>>(args?.getString("result")
                    ?: "",
                    object : TypeReference<BaseModel<HouseMaintainerInfoFJModel>>() {})
            if (model.isSuccess() && model?.data != null) {
                houseMaintainer?.apply {
                    maintainerRemainChangeNum = model.data?.maintainerRemainChangeNum ?: 0
                }
                houseMaintainer?.apply {
                    maintainerLimitChangeNum = model.data?.maintainerLimitChangeNum ?: 0
                }
            }
            // If the reply reports a maintainer, the card switches to it through the same steps as
            // onSetMaintainerSuccess.
            val exist = model?.data?.existMaintainer ?: false
            if (exist) {
                houseMaintainer?.optionalMaintainerList?.forEach {
                    if (model.data?.maintainerInfo?.adviserId.toString() != it.adviserId) {
                        model.data?.maintainerInfo?.repeatSet = false
                    }
                }
                // A reply with the flag but no info leaves the view as it is.
                val maintainerInfo = model.data?.maintainerInfo ?: return null
                markSelectedAdviser(maintainerInfo)
                setViewType(houseMaintainer)
                showExistMaintainer(maintainerInfo)
            }
        } else if ("ACTION_IS_SELECTED_MAINTAINER_MATCH_INPUT" == cmd) {
            // True only if the input is a valid mobile number equal to the current maintainer's
            // phone. For example, an empty input or no maintainer gives false.
            val inputPhone = args?.getString("inputPhone")
            val matchPhone = (CheckUtil.isNotEmpty(inputPhone) && CheckUtil.isMobile(inputPhone) &&
                    inputPhone == houseMaintainer?.maintainerInfo?.adviserPhone)
            return matchPhone
        }
        return null
    }


    /**
     * @desc 房源模块内点击的 '房源运营须知' 或者 '返回房源运营'
     */
    override fun onClick(v: View?) {
        // Handles the two header controls: the left subtitle action and the right about link.
        when (v?.id) {
            R.id.tvLeftSubtitle -> {
                // Clicks made before any info has loaded are ignored.
                val model = houseMaintainer ?: return
                // In view 1 the left action means complain once the cycle has finished, and
                // otherwise opens the list. In view 2 it returns to the assigned adviser.
                if (viewType == 1) { // 当前是维护人显示
                    val existInfo = model.maintainerInfo
                    if (isMaintainCycleFinished(existInfo)) {
                        MaintainerDialogUtil.openComplainReport(existInfo?.adviserId) // 投诉
                    } else {
                        setViewType(2)
                        showMaintainerList(model)
                    }
                } else {
                    setViewType(1)
                    showExistMaintainer(model.maintainerInfo!!)
                }
            }
            R.id.llModuleTitleRightCtr -> {
                val params = HashMap<String, Any?>()
                val title = resources?.getString(R.string.main_house_maintainer_about)
                // Builds the about-maintainer page path from two URL constants and opens it
                // through DetailCC under the about title.
                params["uri"] = URL.H5_BLOG_PATH.hardCode.format(URL.H5_BLOG_ID_ABOUT_MAINTAINER.hardCode)
                params["title"] = title.toString()
                params["navTitle"] = title.toString()
                params["titleBack"] = false
                DetailCC.openWeb(params)
            }
        }
    }


    /**
     * @desc 传递数据的信使
     */
    public fun setParentCall(parentCall0: CCReactCall<Any>?) {
        // A null argument leaves any earlier parent reference in place.
        parentCall0?.apply {
            parentCall = WeakReference(this)
        }
    }

    /**
     * @desc 缓存组装数据。
     */
    private fun cacheMaintainerInfo(model: BaseModel<HouseMaintainerInfoFJModel>, relationOrderId: String?) {
        // Forwards the parsed data to the parent, keyed by the order id it was requested for, only
        // when data exists and the parent is still reachable.
        model.data?.apply {
            val call = parentCall?.get()
            if (call != null) {
                val params = Bundle()
                params.putString("houseOrderId", relationOrderId.toString())
                params.putString("model", JSON.toJSONString(model.data))

                call.action("ACTION_CACHE_MAINTAINER_INFO_MODEL", params)
            }
        }
    }

    /**
     * @desc 维护人是否完成维护周期
     */
    private fun isMaintainCycleFinished(it: MaintainerAdviserItemFJModel?) = if (null != it) it.maintainCycleFinish else false

    /**
     * @desc 加载维护人信息, 控制请求用一次性的。
     */
    @Synchronized
    private fun loadMaintainerInfo(relationOrderId: String?) {
        // True when the stored info was loaded for this same order id, so a redraw from memory is
        // possible.
        val reLoading = houseMaintainer?.cachedRelationOrderId == relationOrderId.toString() //同 houseORder 重复加载的特征

        // These shortcuts apply only while the view is tagged with this order; otherwise a new
        // request is always made.
        if (vBind.root.getTag(R.id.ui_auto_tag).toString() == relationOrderId) { //防止 houseOrder 改变
            if (loading.get()) { //If Loading.
                // A load already running for this order is disposed and replaced by the request
                // made below.
                requestDisposable?.get()?.dispose()
            } else {
                // When idle and already loaded, the card is redrawn without a request; for
                // example, binding the same order twice draws from houseMaintainer.
                if (reLoading) {
                    setViewType(houseMaintainer)
                    // reLoading can be true only when houseMaintainer is non-null, because a null
                    // receiver makes the left side of the comparison null.
                    if (!houseMaintainer!!.existMaintainer) {
                        showMaintainerList(houseMaintainer!!)
                    } else {
                        showExistMaintainer(houseMaintainer!!.maintainerInfo!!)
                    }
                    return
                }
            }
        }
        // Set before the request starts, so a second call for the same order finds it and disposes
        // this one.
        loading.set(true) //loading set the latest query
        // run yields add's Disposable, or null when provider or its referent is missing.
        val disposable = provider?.get()?.run {
            val homeService = DetailService.create()
            val requestBody = HashMap<String, String>().apply {
                put("version", "0")
                put("type", businessType.toString())
                put("houseOrderId", relationOrderId.toString())
            }
            val urlId = DetailService.URL.HOUSE_MAINTAINER_INFO
            val fob = homeService.postFormUrl(requestBody, urlId.toUrl())
            add(fob, {
                onMaintainerInfoLoaded(this@HouseOwnerMaintainersView, relationOrderId, it)
            }, {
                onMaintainerInfoError(this@HouseOwnerMaintainersView, relationOrderId, it)
            })
        }
        disposable?.apply {
            this@HouseOwnerMaintainersView.requestDisposable = WeakReference(this)
        }
    }

    /**
     * @desc 设置viewType为查看信息， 切换。
     */
    private fun setViewType(it: HouseMaintainerInfoFJModel?) {
        // Maps the info to a view type: 1 only when a maintainer exists and has info, 2 otherwise.
        // Null info leaves viewType unchanged.
        it?.run {
            setViewType(when (existMaintainer && maintainerInfo != null) {
                true -> {
                    1
                }
                false -> {
                    2
                }
            })

        }
    }

    /**
     * @desc 展示可供设置的维护人列表, 包含 '设置手机号' 占位额 item。
     */
    private fun showMaintainerList(model: HouseMaintainerInfoFJModel) {
        // Draws the selectable list: the set-mobile row at index 0, then one adviser row per
        // optional adviser, with the current maintainer sorted first. Existing rows are reused by
        // position, and missing ones are created.
        val fExistMaintainer = model.existMaintainer/*house_order_id绑定的是否存在维护人*/
        // The left action reads cancel only when a maintainer already exists, letting the user go
        // back; otherwise its text is empty.
        setLeftSubtitle(NetUtil.choose(fExistMaintainer, "取消", ""))
        vHeader.tvH1title.text = resources?.getString(R.string.main_house_maintainer_title)
        hideMaintainerViews()
        vBind.root.visibility = View.VISIBLE
        val children = getAllMaintainerChild()
        var setMobileViewChild = children.first
        if (setMobileViewChild == null) {
            // Created once and reused afterwards, since getAllMaintainerChild finds it on later
            // calls.
            setMobileViewChild = HouseMaintainerSetMobileView(context)
        }
        setMobileViewChild.mBusinessType = businessType
        setMobileViewChild.visibility = View.VISIBLE
        WeakReference(setMobileViewChild)
        if (setMobileViewChild.parent == null)
            // Inserted at index 0 so it sits above all adviser rows.
            vBind.llContainer?.addView(setMobileViewChild, 0)
        setMobileViewChild.apply {
            // The row gets the order id, the first-assignment flag and this view as its parent
            // callback.
            mHouseOrderId = this@HouseOwnerMaintainersView.houseOrderId
            mNeverSetMaintainerFlag = isNeverSetMaintainer(model)
            mParentCallback = this@HouseOwnerMaintainersView
        }
        // Sorting works on the model's own list, so the order of houseMaintainer's list changes as
        // well.
        model.optionalMaintainerList?.apply {
            Collections.sort(this) { m1, m2 ->
                compareAdvisers(model, m1, m2)
            }
        }
        model.optionalMaintainerList?.forEachIndexed { index, item ->
            val fRepeatSet = item.run { fExistMaintainer && CheckUtil.isNotEmpty(adviserId) && adviserId!! == model.maintainerInfo?.adviserId }
            item.repeatSet = fRepeatSet
            // Rows past the current count are created; older rows beyond the list stay hidden from
            // hideMaintainerViews.
            val maintainerView = if (index < children.second.size) children.second[index] else HouseMaintainerAdviserItemView(context!!)
            maintainerView.visibility = View.VISIBLE
            maintainerView.viewType = viewType
            maintainerView.bindData(item)
            maintainerView.parentCall = this@HouseOwnerMaintainersView
            // The tag holds the item's index in the sorted list.
            maintainerView.setTag(R.id.auto_tag, index)

            if (maintainerView.parent == null)
                vBind.llContainer.addView(maintainerView)
        }
    }

    /**
     * Hides every container child, the set-mobile row included, so each render shows only the rows
     * it makes visible again.
     */
    private fun hideMaintainerViews() {
        vBind.llContainer.apply {
            for (i in 0..childCount - 1) {
                getChildAt(i)?.visibility = View.GONE
            }
        }
    }


    /**
     * @desc 是否从未设置过维护人
     */
    private fun isNeverSetMaintainer(maintainer: HouseMaintainerInfoFJModel?): Boolean {
        // A first assignment means no maintainer flag, no info and at least one change left; a
        // negative remaining count is clamped to 0 and so counts as none.
        val maintainerRemainChangeNum = (maintainer?.maintainerRemainChangeNum ?: 0).coerceAtLeast(0)
        return maintainer != null && maintainer.let {
            !it.existMaintainer && it.maintainerInfo == null && maintainerRemainChangeNum > 0
        }
    }

    /**
     * @desc 打电话给维护人
     */
    private fun callAdviser(maintainer: MaintainerAdviserItemFJModel) {
        // Dials only a non-empty number that passes the mobile check; the tel: prefix forms the
        // dial URI.
        if (context != null && CheckUtil.isNotEmpty(maintainer.adviserPhone) && CheckUtil.isMobile(maintainer.adviserPhone)) {
            val dialNumber = "tel:" + maintainer.adviserPhone
            WebUtils.dialPhone(context, dialNumber)
        }
    }

    /**
     * @desc 向用户确认是否要更改或设置维护人
     */
    private fun <T> showChangeConfirmDialog(cxt: Context, work: (T) -> Unit, nullableArg: T) {
        // dialogShowFreeTime is the server's remaining count, floored at 0; leftupFreeTime is the
        // limit minus one, also floored at 0. Example: limit 3 and remain 2 give 2 and 2.
        val dialogShowFreeTime = (houseMaintainer?.maintainerRemainChangeNum ?: 0).coerceAtLeast(0)
        val leftupFreeTime = ((houseMaintainer?.maintainerLimitChangeNum
                ?: 0) - 1).coerceAtLeast(0)
        // Same rule as isNeverSetMaintainer, computed inline from the current info.
        val neverSetMaintainer = (houseMaintainer?.takeUnless { it.existMaintainer })?.run {
            maintainerInfo == null && dialogShowFreeTime > 0
        } ?: false
        val topActivity = KKActivityStack.getInstance().getTopActivity()
        if (topActivity is AppCompatActivity) {
            val dialog = createMaintainerDialog(cxt, leftupFreeTime, dialogShowFreeTime, neverSetMaintainer)
            dialog.apply {
                // With no changes left the dialog only informs, with a single button; otherwise
                // its confirm button runs work through onChangeConfirmed.
                if (dialogShowFreeTime <= 0) {
                    setOkButton(this@HouseOwnerMaintainersView.resources.getString(R.string.bt_dialog_i_know)) { v ->
                        dismissDialogOnOk(this, v)
                    }
                } else {
                    setOkAndCancelButtons(this@HouseOwnerMaintainersView.resources.getString(R.string.bt_dialog_think_again), { v ->
                        dismissDialog(this, v)
                    }, "继续更换") { v ->
                        onChangeConfirmed(dialogShowFreeTime, this, work, nullableArg, v)
                    }
                }
                // The dialog is shown only if isSafeToCommit allows it; otherwise nothing appears.
                if (FragmentUtils.isSafeToCommit(topActivity.supportFragmentManager)) {
                    show(topActivity.supportFragmentManager, "maintainerDial")
                }
            }
        }
    }

    /**
     * Builds the dialog with the maintainer title and the two tip parts joined. It passes the
     * remaining count capped at leftupFreeTime, and its show listener highlights the first part.
     * Example: leftup 2 and remain 5 pass 2.
     */
    private fun createMaintainerDialog(context: Context, leftupFreeTime: Int, dialogShowFreeTime: Int, neverSetMaintainer: Boolean) = CommonDialog().apply {
        setDefaultButtonStyle()
        val tips = buildTips(leftupFreeTime, dialogShowFreeTime.coerceAtMost(leftupFreeTime), neverSetMaintainer)
        setTitleAndContent(R.string.main_house_maintainer_title.getStringFromContext(context), tips.first + tips.second)
        setOnShowListener { di -> applyTipHighlight(this@apply, tips, di) }
    }

    /**
     * @desc 对话框提示文案, first 部分会被高亮
     */
    private fun buildTips(leftupFreeTime: Int, dialogShowFreeTime: Int, neverSetMaintainer: Boolean): Pair<String, String> {
        // For a first assignment, the first part states min(leftup, remain) as the number of
        // changes allowed; otherwise both counts fill the set-maintainer string resource. The
        // first part is the one applyTipHighlight colours.
        return if (neverSetMaintainer) {
            (("房源维护人指定后只能进行%s次更换操作".format(leftupFreeTime.coerceAtMost(dialogShowFreeTime)))) to "，请在指定操作之前和维护人联系沟通，慎重选择。"
        } else {
            (R.string.main_dialog_set_maintainer_content.getStringFromContext(context).format(leftupFreeTime, dialogShowFreeTime)) to R.string.main_dialog_set_maintainer_content_second.getStringFromContext(context)
        }
    }
}
