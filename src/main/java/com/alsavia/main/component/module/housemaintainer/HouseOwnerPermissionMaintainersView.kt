/*
 * A panel that shows a house's maintainer. It either shows the maintainer already assigned, with a
 * button to change them, or it shows a mobile-set view above a list of advisers to choose from.
 * The data comes from bindData with a ready model, or from a network load keyed by the house order
 * id. The id is also stored as the root tag, so responses for a house no longer shown can be
 * dropped. Child views call back through action() with string keys. Choosing an adviser passes
 * through a remaining-changes dialog and then a POST, and the result updates houseMaintainerInfo
 * and redraws it. setParentCall should come before loading, so that fetched data can be handed to
 * the parent for caching.
 */
package com.alsavia.main.component.module.housemaintainer

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib.activity.KKControlStack
import com.android.lib.toast.UI
import com.alsavia.littlebusiness.helper.FragmentUtils
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.modelv3.HouseMaintainerInfoFJModel
import com.alsavia.main.component.modelv3.MaintainerAdviserItemFJModel
import com.alsavia.main.component.module.maintainer.HouseMaintainerAdviserItemView
import com.alsavia.main.component.module.maintainer.HouseMaintainerSetMobileView
import com.alsavia.main.component.module.maintainer.MaintainerDialogUtil
import com.alsavia.main.component.module.maintainer.MaintainerMobileSetDialog
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.presenter.IProvider
import com.alsavia.ui.base.CommonDialog
import com.zenmetor.mgr.cc.CCReactManager
import com.alsavia.ui.tools.ViewUtils
import com.braledex.network.net.URL
import com.melnera.htmltext.HtmlButter
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.dp
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.getResString
import com.zenmetor.ui.item.view.CoverHelper
import com.zenmetor.ui.item.view.ICover
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair
import org.jetbrains.anko.textColor

/**
 * Implements CCReactCall so that adviser items and the mobile-set view can send action keys back
 * to it. The click listener serves the left subtitle and the right "about" container.
 */
class HouseOwnerPermissionMaintainersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CCReactCall<Any>, View.OnClickListener {
    /**
     * The house currently bound. It is sent with each request and compared against responses to
     * detect a switch of house.
     */
    private var houseOrderId: String? = null
    /**
     * The working model. It is changed in place after a successful set (counts, existMaintainer,
     * maintainerInfo, repeatSet flags), so the view can redraw without reloading.
     */
    private var houseMaintainerInfo: HouseMaintainerInfoFJModel? = null
    private var netWaitDialog: NetWaitDialog? = null
    /**
     * Held so that a repeated load for the same tag can dispose the request still in flight.
     */
    private var loadDisposable: WeakReference<Disposable?>? = null
    /**
     * Only ever replaced by a non-null provider, so a later bindData with a null provider keeps
     * the previous one.
     */
    private var providerRef: WeakReference<IProvider>? = null
    /**
     * Receives ACTION_CACHE_MAINTAINER_INFO_MODEL after each fetch that has data. It is set only
     * through setParentCall.
     */
    private var parentCallRef: WeakReference<CCReactCall<Any>?>? = null
    private var maintainerSetViewRef: WeakReference<HouseMaintainerSetMobileView?>? = null

    /**
     * Copied onto every adviser item before it is bound, so the items render in the same mode as
     * the panel.
     */
    private var viewType = 1//1 已设置 2 设置中

    private var businessType = BusinessType.SELL.category

    /**
     * True while a fetch is running. loadMaintainerInfo reads it to decide whether to cancel the
     * earlier request, and every response path clears it.
     */
    private val loading = AtomicBoolean(false)
    /**
     * inflate with a non-null root returns that root, so this is the FrameLayout itself. The
     * ui_auto_tag stored on it marks which house is shown.
     */
    private var rootView: View? = null

    companion object

    /**
     * Public entry point. The business type is stored first because both the request params and
     * the mobile-set view read it.
     */
    fun bindData(type: Int, provider: IProvider?, build: String?, bean: HouseMaintainerInfoFJModel?) {
        businessType = type
        loadData(provider, build, bean)
    }

    /**
     * With a bean it renders at once. Without one, but with a usable id, it fetches. If neither
     * holds, all children stay hidden.
     */
    private fun loadData(
        provider: IProvider?, build: String?,
        bean: HouseMaintainerInfoFJModel?
    ) {
        //先隐藏集合中所有元素
        hideMaintainerViews()
        //设置唯一标记
        rootView?.setTag(R.id.ui_auto_tag, build)
        // A null provider leaves the earlier reference in place.
        if (provider != null) {
            providerRef = WeakReference(provider)
        }
        houseOrderId = build
        if (bean != null) {
            houseMaintainerInfo = bean
            // viewType must be settled before rendering, because the item views copy it while
            // being bound.
            setViewType(houseMaintainerInfo!!) //设置view【已设置：设置中】
            //显示 已设置的或设置中的或未设置过的
            if (houseMaintainerInfo != null && !houseMaintainerInfo!!.existMaintainer) {
                //未设置过的
                uiMaintainerSetting(bean)
            } else {
                // When existMaintainer is true but maintainerInfo is null, nothing is shown and
                // the children stay hidden.
                if (bean.maintainerInfo != null) {
                    showExistMaintainer(bean.maintainerInfo!!)
                }
            }
        } else if (CheckUtil.isOk(build)) {
            // The tag was already set to build above, so the same-house check inside the load
            // succeeds.
            loadMaintainerInfo(build.toString())
        }
    }

    /**
     * Synchronized on this view, so two loads cannot both check and set the loading state at once.
     */
    @Synchronized
    private fun loadMaintainerInfo(build: String) {

        //是否已有当前房源的缓存数据
        val libExist = houseMaintainerInfo != null && build == houseMaintainerInfo?.cachedRelationOrderId

        //先判断接口数据和当前界面的房源是否是同一套
        if (rootView?.getTag(R.id.ui_auto_tag).toString() == build) {
            //判断是否在拉取云端数据 和  是否已经使用缓存数据了
            if (loading.get()) {
                //如果在拉取云端数据时，进行关闭房源切换房源操作，终结当前接口请求
                val weakReference = loadDisposable
                // A load is already running for this same house. The earlier request is disposed,
                // and control falls through to start a fresh one.
                if (weakReference != null) {
                    val disposable = weakReference.get()
                    disposable?.dispose()
                }

            } else if (libExist) {
                //使用缓存数据show
                setViewType(houseMaintainerInfo!!)
                // Cached data matches the current house, so it is redrawn without a request.
                if (!houseMaintainerInfo!!.existMaintainer) {
                    uiMaintainerSetting(houseMaintainerInfo!!)
                } else {
                    showExistMaintainer(houseMaintainerInfo!!.maintainerInfo!!)
                }
                // Returning here is what skips the network call when the cache matches.
                return
            }
        }

        // Set before subscribing, so a load that re-enters while this one runs takes the dispose
        // branch above.
        loading.set(true)

        var disposable: Disposable? = null
        // Without a live provider no request is made, and loadDisposable keeps its old value.
        val provider = providerRef?.get()
        if (provider != null) {
            val params = HashMap<String, String>()
            params["type"] = businessType.toString()
            params["houseOrderId"] = build
            // provider.add subscribes and returns the Disposable. The success consumer gets the
            // raw response body as a string.
            disposable = provider.add(
                DetailService.create().postFormUrl(
                    params,
                    DetailService.URL.HOUSE_MAINTAINER_INFO.toUrl()
                ), Consumer<String> { build1 ->
                    CoverHelper.removeCoverViews(findViewById<FrameLayout>(R.id.ftMaintainerCtr))
                    // The envelope is parsed on its own so that isSuccess can be checked apart
                    // from the typed data.
                    val next = BaseModel.getNextModel(build1)
                    val maintainerInfo = JSON.parseObject(build1,
                        object : TypeReference<BaseModel<HouseMaintainerInfoFJModel>>() {

                        })

                    // The parent is handed the data before the staleness check, so a response for
                    // a house that was switched away is still cached under its own id.
                    cacheMaintainerInfo(maintainerInfo, build)
                    // houseOrderId moved on while the request ran, so the result is not drawn.
                    if (houseOrderId.toString() != build) {
                        loading.set(false)
                        return@Consumer
                    }

                    // The two cases that can be drawn: a set maintainer with details, or no
                    // maintainer and at least one option. For example, existMaintainer false with
                    // an empty optionalMaintainerList makes both false, and the panel is hidden.
                    val existMaintain = (maintainerInfo.data != null
                            && maintainerInfo.data!!.existMaintainer
                            && maintainerInfo.data!!.maintainerInfo != null)
                    val unexistMaintain = (maintainerInfo.data != null
                            && !maintainerInfo.data!!.existMaintainer
                            && (maintainerInfo.data?.optionalMaintainerList?.size ?: 0) > 0)

                    if (!next.isSuccess()
                        || !(unexistMaintain || existMaintain)
                    ) {
                        // The whole panel is hidden, not just its list.
                        rootView?.visibility = View.GONE
                    } else {
                        //唯一标识校验成功，拿到返回结果后再次校验一下，界面是否是当前房源的
                        if (rootView?.getTag(R.id.ui_auto_tag).toString() == build) {
                            // Stored as the new cache for this house.
                            houseMaintainerInfo = maintainerInfo.data!!
                            // Stamped so that a later load for the same id can take the libExist
                            // path.
                            houseMaintainerInfo?.cachedRelationOrderId = build

                            // viewType is recomputed from the fresh data before any item is bound.
                            setViewType(maintainerInfo.data!!)  //设置view【已设置：设置中】

                            //根据返回结果显示页面
                            if (!maintainerInfo.data!!.existMaintainer) {
                                //未设置过的
                                uiMaintainerSetting(maintainerInfo.data!!)
                            } else {
                                // When existMaintainer is true, the existMaintain check above
                                // guarantees maintainerInfo is present.
                                showExistMaintainer(maintainerInfo.data!!.maintainerInfo!!)
                            }
                        }
                    }
                    // Cleared after the success path, matching the early return above and the
                    // error handler below.
                    loading.set(false)
                }) { throwable ->
                //唯一标识校验成功，拿到返回结果后再次校验一下，界面是否是当前房源的
                if (build == rootView?.getTag(R.id.ui_auto_tag)) {
                    // The network-error cover is drawn only if the failed request still belongs to
                    // the house on screen. The cover gets this view as its callback.
                    val cover: ICover? = CoverHelper.obtainCover(
                        "TYPE_NET_ERROR",
                        findViewById<FrameLayout>(R.id.ftMaintainerCtr),
                        this@HouseOwnerPermissionMaintainersView
                    )
                    cover?.setType(2)
                }
                // Cleared even when the error belongs to a house no longer shown.
                loading.set(false)
            }
        }

        // Kept only when a request was actually started.
        if (disposable != null) {
            loadDisposable = WeakReference(disposable)
        }
    }

    /**
     * Sends the house id and the model as JSON to the parent. It does nothing when data is null or
     * the parent has been collected.
     */
    private fun cacheMaintainerInfo(s: BaseModel<HouseMaintainerInfoFJModel>, houseOrderId: String) {
        if (s.data != null && parentCallRef != null && parentCallRef!!.get() != null) {
            val call = parentCallRef!!.get()
            val bundle = Bundle()
            bundle.putString("houseOrderId", houseOrderId)
            bundle.putString("model", JSON.toJSONString(s.data))
            // The bundle keys houseOrderId and model are what the parent receives with this action
            // key.
            call!!.action("ACTION_CACHE_MAINTAINER_INFO_MODEL", bundle)
        }
    }

    /*
    赋值已设置过的维护人
     */
    private fun showExistMaintainer(maintainer: MaintainerAdviserItemFJModel) {
        // All rows are hidden first. Only the single item reused below becomes visible again, so
        // leftover adviser rows stay hidden.
        hideMaintainerViews()
        // The label's count comes from NetUtil.choose on whether maintainerLimitChangeNum is
        // positive, using repairNum - 1 or 0. It is then capped by maintainerRemainChangeNum. For
        // example, a limit of 3 gives the candidate 2, and a remaining count of 1 caps the label
        // at 1.
        val repairNum = houseMaintainerInfo?.maintainerLimitChangeNum ?: 0
        val changeFreeTimes = NetUtil.choose(repairNum > 0, repairNum - 1, 0)
        val updateText = java.lang.String.format(
            "更换(剩余%s次)",
            changeFreeTimes.coerceAtMost(houseMaintainerInfo?.maintainerRemainChangeNum ?: 0)
        )
        setLeftSubtitle(updateText)

        val tvModuleTitle: TextView? = findViewById(R.id.tvH1title)
        tvModuleTitle?.text = resources?.getString(R.string.main_house_exist_maintainer_title)
        var item: HouseMaintainerAdviserItemView

        // The shown maintainer is flagged as the bound one, so the item renders in its already-set
        // state.
        maintainer.repeatSet = true //case: 绑定维护人后，变为绑顶人
        val itemList = getAllMaintainerChild()
        // The first existing adviser row is reused. A new one is made only when the container
        // holds none.
        item = if (itemList.second.size > 0) {
            itemList.second[0]
        } else {
            HouseMaintainerAdviserItemView(context!!)
        }
        item.visibility = View.VISIBLE
        item.viewType = viewType //设置view【已设置：设置中】
        item.bindData(maintainer)
        item.parentCall = this
        // Position 0 is stored on the row, just as the list rendering stores each row's index.
        item.setTag(R.id.auto_tag, 0)
        // No parent means the row was just created and still has to be attached.
        if (item.parent == null) {
            val llContainer: LinearLayout = findViewById(R.id.llContainer)
            llContainer.addView(item)
        }
    }

    /*
    将列表中的数据标记以设置过的
     */
    private fun markMaintainerSelected(bean: MaintainerAdviserItemFJModel?) {
        // Updates the model after a successful set. The chosen bean becomes maintainerInfo, and in
        // optionalMaintainerList only the entry whose adviserId matches keeps repeatSet true.
        // Nothing changes if either argument is null.
        if (bean != null && houseMaintainerInfo != null) {
            bean.repeatSet = true //case: 绑定维护人后，变为绑顶人
            houseMaintainerInfo!!.existMaintainer = true
            houseMaintainerInfo!!.maintainerInfo = bean
            //刷新集合中元素的状态
            if (houseMaintainerInfo!!.optionalMaintainerList != null) {
                for (item in houseMaintainerInfo!!.optionalMaintainerList!!) {
                    if (item.adviserId == bean.adviserId) {
                        item.repeatSet = true
                    } else {
                        item.repeatSet = false
                    }
                }
            }
        }
    }

    /**
     * 设置维护人操作
     */
    private fun uiMaintainerSetting(maintainerInfo: HouseMaintainerInfoFJModel) {
        // Hides everything first. The set view and as many adviser rows as there are options are
        // then made visible.
        hideMaintainerViews()
        // The left label becomes the "cancel" text only when a maintainer already exists, so
        // clicking it returns to the existing-maintainer view.
        val leftSubTitle = NetUtil.choose(maintainerInfo.existMaintainer, "取消", "")
        setLeftSubtitle(leftSubTitle)
        val tvModuleTitle: TextView? = findViewById(R.id.tvH1title)
        tvModuleTitle?.text = this.resources?.getString(R.string.main_house_maintainer_title)
        var view: HouseMaintainerSetMobileView
        val allMaintainerChild = getAllMaintainerChild()
        // The set view is reused if one is already in the container, otherwise created.
        view = if (allMaintainerChild.first != null) {
            allMaintainerChild.first!!
        } else {
            HouseMaintainerSetMobileView(context)
        }
        view.mBusinessType = businessType
        view.visibility = View.VISIBLE
        maintainerSetViewRef = WeakReference(view)
        if (view.parent == null) {
            val llContainer: LinearLayout? = findViewById(R.id.llContainer)
            // It is inserted at index 0 so that it sits above all the adviser rows.
            llContainer?.addView(view, 0)
        }
        view.mHouseOrderId = houseOrderId
        // The set view is told whether this is a first-time set: no maintainer yet and changes
        // remaining.
        view.mNeverSetMaintainerFlag = canSetMaintainer(maintainerInfo)
        view.mParentCallback = this

        //将已设置过的维护人放在列表上,并且最上面显示
        maintainerInfo.optionalMaintainerList?.let { list ->
            Collections.sort(list) { bean1, bean2 ->
                NetUtil.choose(
                    bean1.adviserId.equals(maintainerInfo.maintainerInfo?.adviserId, ignoreCase = false), -1,
                    NetUtil.choose(bean2.adviserId.equals(maintainerInfo.maintainerInfo?.adviserId, ignoreCase = false), 1, 0)
                )
            }
        }

        //动态显示列表
        val optionalMaintainerList = maintainerInfo.optionalMaintainerList
        // The list above was reordered in place to bring the current maintainer's adviserId first.
        // The index here is therefore the sorted position, and it becomes each row's auto_tag.
        if (optionalMaintainerList != null) {

            for ((index, bean) in optionalMaintainerList.withIndex()) {

                // Recomputed for every bean. It is true only when a maintainer exists, the bean's
                // adviserId passes CheckUtil.isOk, and the ids are equal.
                bean.repeatSet = maintainerInfo.existMaintainer && CheckUtil.isOk(bean.adviserId) && bean.adviserId == maintainerInfo.maintainerInfo?.adviserId

                var item: HouseMaintainerAdviserItemView
                // Rows are reused by position, and extra ones are created when the list is longer.
                // Surplus old rows stay hidden from hideMaintainerViews.
                item = if (index < allMaintainerChild.second.size) {
                    allMaintainerChild.second[index]
                } else {
                    HouseMaintainerAdviserItemView(context!!)
                }
                item.visibility = View.VISIBLE
                item.viewType = viewType //设置view【已设置：设置中】
                item.bindData(bean)
                item.parentCall = this
                item.setTag(R.id.auto_tag, index)
                if (item.parent == null) {
                    val llContainer: LinearLayout = findViewById(R.id.llContainer)
                    llContainer.addView(item)
                }
            }

        }
    }

    /**
     * [Pair.first] 设置维护人布局
     * [Pair.second] 维护人条目列表
     */
    private fun getAllMaintainerChild(): Pair<HouseMaintainerSetMobileView?, ArrayList<HouseMaintainerAdviserItemView>> {
        // Scans the container's direct children. If several set views are present the last one
        // wins, and adviser rows are collected in child order.
        var setMaintainerView: HouseMaintainerSetMobileView? = null
        val itemList = ArrayList<HouseMaintainerAdviserItemView>()

        val llContainer: LinearLayout? = findViewById(R.id.llContainer)
        llContainer?.let {

            // With no children the range is empty and both results stay empty.
            for (index in 0..it.childCount - 1) {
                val child = it.getChildAt(index)
                if (child is HouseMaintainerSetMobileView) {
                    setMaintainerView = child
                } else if (child is HouseMaintainerAdviserItemView) {
                    itemList.add(child)
                }
            }
        }

        return Pair(setMaintainerView, itemList)
    }

    /**
     * The left subtitle is enabled and blue only when options exist and maintainerRemainChangeNum
     * is above 0. For example, 3 options with 0 remaining leaves it disabled and grey.
     */
    private fun setLeftSubtitle(subTitle: String?) {
        val tvLeftSubtitle: TextView? = findViewById(R.id.tvLeftSubtitle)
        tvLeftSubtitle?.text = subTitle
        tvLeftSubtitle?.textColor = this.resources.getColor(R.color.font_blue)
        val maintainerList = houseMaintainerInfo?.optionalMaintainerList
        val listSize = maintainerList?.size ?: 0
        val haveEnoughMaintainer =
            if (listSize > 0) {
                (houseMaintainerInfo?.maintainerRemainChangeNum ?: 0) > 0
            } else {
                false
            }

        // The final colour, set below, follows the same condition as isEnabled.
        findViewById<TextView>(R.id.tvLeftSubtitle)?.isEnabled = haveEnoughMaintainer
        findViewById<TextView>(R.id.tvLeftSubtitle)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvLeftSubtitle)?.setTextColor(
            resources.getColor(
                NetUtil.choose(haveEnoughMaintainer, R.color.font_blue, R.color.font_grey)
            )
        )
    }

    /**
     * The right container is made visible only for a non-empty subtitle, but its click listener is
     * attached in every case.
     */
    private fun setRightSubtitle(subTitle: String?) {
        val tvRightSubtitle: TextView? = findViewById(R.id.subtitle)
        tvRightSubtitle?.text = subTitle
        if (CheckUtil.isOk(subTitle)) {
            val llRightCtr: LinearLayout? = findViewById(R.id.llModuleTitleRightCtr)
            llRightCtr?.visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.llModuleTitleRightCtr).setOnClickListener(this)
    }

    /**
     * A null call is ignored, and the previous parent stays in place.
     */
    fun setParentCall(call: CCReactCall<Any>?) {
        if (call != null) {
            parentCallRef = WeakReference(call)
        }
    }

    /**
     * Dispatches by key. Only ACTION_IS_SELECTED_MAINTAINER_MATCH_INPUT returns a Boolean; every
     * other key returns null.
     */
    override fun action(key: String?, bundle: Bundle?): Any? {
        if ("ACTION_SELECT_ADVISER" == key) {
            // The adviser arrives as a JSON string under "bean".
            val bean = JSON.parseObject(bundle?.getString("bean"), MaintainerAdviserItemFJModel::class.java)
            bean?.let { adviserItem ->
                if (adviserItem.maintainCountUpperLimit) {
                    //弹窗
                    (KKControlStack.getInstance().getTopActivity() as? AppCompatActivity)?.takeIf {
                        // The limit dialog is shown only when the top activity is an
                        // AppCompatActivity that CCReactManager reports alive.
                        CCReactManager.isAlive(it)
                    }?.let {
                        // An adviser at their count limit gets only an explanatory dialog, and no
                        // set is attempted.
                        CommonDialog().apply {
                            setTitleAndContent(null, it.resources.getString(R.string.main_button_set_adviser_count_limit_content))
                            setOkButton(it.resources.getString(R.string.bt_dialog_know),
                                View.OnClickListener { _: View? -> CommonDialog.dismissSafely(this) })
                        }.show(it.supportFragmentManager, "adviserCountLimit")
                    }
                } else {
                    // The house and its current model are recorded before the confirmation dialog
                    // opens.
                    MaintainerDialogUtil.rememberMaintainerPair(houseOrderId.toString(), houseMaintainerInfo)
                    // Once the user confirms in the remaining-changes dialog, the chosen adviser
                    // is sent to the server.
                    checkMaintainerRemain<MaintainerAdviserItemFJModel>(context, { item ->
                        if (item != null) {
                            setHouseMaintainer(item)
                        }
                    }, adviserItem)
                }
            }
        } else if ("ACTION_CALL_MAINTAINER" == key) {
            // A call request runs only if the bean parses.
            val bean = JSON.parseObject(bundle?.getString("bean"), MaintainerAdviserItemFJModel::class.java)
            bean?.let { callMaintainer(it) }
        } else if ("action_no_network_refresh" == key) {
            if (CheckUtil.isOk(houseOrderId)) {
                // A reload for the bound house; the same-tag logic in loadMaintainerInfo still
                // applies.
                loadMaintainerInfo(houseOrderId!!)
            }
        } else if ("ACTION_MAINTAINER_REMAIN_CHECK" == key) {
            // The same confirmation as adviser selection, but for the mobile-set flow.
            MaintainerDialogUtil.rememberMaintainerPair(houseOrderId.toString(), houseMaintainerInfo)

            checkMaintainerRemain<Void>(context, {
                // The callback is read when the user confirms, not when the dialog opens, and it
                // runs only if one is held.
                val nextWork = MaintainerMobileSetDialog.checkRemainNextWork.get()
                nextWork?.invoke()
            }, null)
        } else if ("ACTION_MAINTAINER_SET_SUCCESS" == key) {
            // A missing "result" is parsed as an empty string.
            val result = JSON.parseObject(bundle?.getString("result") ?: "",
                object : TypeReference<BaseModel<HouseMaintainerInfoFJModel>>() {

                })
            // Counts are copied only on success, and missing values become 0.
            if (result.isSuccess() && result.data != null) {
                //更新当前缓存数据
                houseMaintainerInfo?.maintainerRemainChangeNum = result.data?.maintainerRemainChangeNum ?: 0
                houseMaintainerInfo?.maintainerLimitChangeNum = result.data?.maintainerLimitChangeNum ?: 0
            }
            // Redrawn only when the server reports that a maintainer now exists.
            if (result.data?.existMaintainer == true) {
                //reset first
                houseMaintainerInfo?.optionalMaintainerList?.forEach {
                    if (result.data?.maintainerInfo?.adviserId.toString() != it.adviserId) {
                        result.data?.maintainerInfo?.repeatSet = false
                    }
                }
                // Returns null from action when the response has no maintainer details.
                val maintainerInfo = result.data?.maintainerInfo ?: return null
                markMaintainerSelected(maintainerInfo)
                // markMaintainerSelected has just set existMaintainer and maintainerInfo, so this
                // resolves to the existing-maintainer mode.
                setViewType(houseMaintainerInfo)
                showExistMaintainer(maintainerInfo)
            }
        } else if ("ACTION_IS_SELECTED_MAINTAINER_MATCH_INPUT" == key) {
            // Tells the caller whether a typed phone number is the current maintainer's.
            val iPhone = bundle?.getString("inputPhone")
            if (CheckUtil.isOk(iPhone) && CheckUtil.isPhoneNumber(iPhone)) {
                // An exact string comparison, so formatting differences count as a mismatch.
                return iPhone == (houseMaintainerInfo?.maintainerInfo?.adviserPhone)
            } else {
                return false
            }
        }

        return null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvLeftSubtitle -> {
                if (houseMaintainerInfo == null) return
                // Toggles between the two modes. From mode 1 the selectable list is shown; from
                // any other value it returns to the existing maintainer.
                if (viewType == 1) {
                    setViewType(2) //设置view【已设置：设置中】
                    uiMaintainerSetting(houseMaintainerInfo!!)
                } else {
                    setViewType(1) //设置view【已设置：设置中】
                    // This assumes maintainerInfo is set whenever the panel is not in mode 1.
                    showExistMaintainer(houseMaintainerInfo!!.maintainerInfo!!)
                }
            }

            R.id.llModuleTitleRightCtr -> {
                val params = HashMap<String, Any>()
                val title = resources?.getString(R.string.main_house_maintainer_about)
                // The blog path template is filled with the about-maintainer article id.
                params["uri"] = java.lang.String.format(URL.H5_BLOG_PATH.hardCode, URL.H5_BLOG_ID_ABOUT_MAINTAINER.hardCode)
                params["title"] = title.toString()
                params["navTitle"] = title.toString()
                // Along with uri and the titles, this flag is passed through DetailCC.openWeb.
                params["titleBack"] = false
                DetailCC.openWeb(params)
            }
        }
    }

    /**
     * A null bean leaves viewType unchanged.
     */
    private fun setViewType(bean: HouseMaintainerInfoFJModel?) {
        if (bean == null) return
        //1 已设置 2 设置中
        viewType = NetUtil.choose(bean.existMaintainer && bean.maintainerInfo != null, 1, 2)
    }

    /**
     * A direct override used by the left-subtitle toggle.
     */
    private fun setViewType(type: Int) {
        viewType = type
    }

    /**
     * Inflation has to come before initViews, because initViews looks up the inflated children.
     */
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.main_sell_maintainer_info, this)
        initViews()
    }

    /**
     * Sets up the title, the right "about" link and the left subtitle's margin and click handling.
     * All of them are needed before any data is bound.
     */
    private fun initViews() {
        val tvModuleTitle: TextView? = findViewById(R.id.tvH1title)
        if (tvModuleTitle != null) {
            tvModuleTitle.text = this.resources?.getString(R.string.main_house_maintainer_title)
        }
        // The title is fixed at 16sp.
        findViewById<TextView>(R.id.tvH1title)?.setTextSize(
            TypedValue.COMPLEX_UNIT_SP, 16f
        )
        var title = resources.getString(R.string.main_house_maintainer_about)
        setRightSubtitle(title)

        // The left subtitle is offset by 4dp, converted with the root view's context.
        ViewUtils.marginLeft(findViewById<TextView>(R.id.tvLeftSubtitle), 4.0f.dp(rootView!!.context).toInt())
        findViewById<TextView>(R.id.tvLeftSubtitle)?.setOnClickListener(this)
    }

    /**
     * Hides every direct child of the container. The render methods then show only the children
     * they reuse, which is why they call this first.
     */
    private fun hideMaintainerViews() {
        val llContainer: LinearLayout? = findViewById(R.id.llContainer)
        llContainer?.let {

            for (index in 0..it.childCount - 1) {
                val child = it.getChildAt(index)
                child.visibility = View.GONE
            }
        }
    }

    /**
     * True only for a house with no maintainer and at least one change left. A negative count is
     * clamped to 0, so -1 gives false.
     */
    private fun canSetMaintainer(info: HouseMaintainerInfoFJModel?): Boolean {
        info ?: return false
        val remainCount = info.maintainerRemainChangeNum.coerceAtLeast(0)

        return !info.existMaintainer && info.maintainerInfo == null && remainCount > 0
    }

    /**
     * Generic so that adviser selection (passing a bean) and the mobile-set flow (passing null)
     * share one confirmation dialog.
     */
    private fun <T> checkMaintainerRemain(
        context: Context,
        function: (T?) -> Unit,
        bean: T?
    ) {
        // For example, a limit of 3 and 2 remaining give limitCount 2 and remainCount 2.
        val remainCount = (houseMaintainerInfo?.maintainerRemainChangeNum ?: 0).coerceAtLeast(0)
        val changeCount = (houseMaintainerInfo?.maintainerLimitChangeNum ?: 0) - 1
        val limitCount = changeCount.coerceAtLeast(0)
        // True for a first-time set with changes left. It picks the wording of the dialog text.
        val haveSelected =
            houseMaintainerInfo?.run { !existMaintainer && maintainerInfo == null } ?: false && remainCount > 0
        // No dialog appears unless the top activity is an AppCompatActivity.
        KKControlStack.getInstance().getTopActivity()?.let {
            it as? AppCompatActivity
        }?.let {
            val dialog = createRemainCountDialog(context, limitCount, remainCount, haveSelected)

            // With nothing remaining there is only a dismiss button, so the callback cannot run.
            if (remainCount <= 0) {
                dialog.setOkButton(resources.getString(R.string.bt_dialog_i_know),
                    View.OnClickListener { CommonDialog.dismissSafely(dialog) }
                )
            } else {
                // The cancel button only dismisses. The confirm button dismisses and then runs the
                // callback.
                dialog.setOkAndCancelButtons(resources.getString(R.string.bt_dialog_think_again),
                    View.OnClickListener { CommonDialog.dismissSafely(dialog) }, "继续更换",
                    View.OnClickListener {
                        if (remainCount != 0) {
                            CommonDialog.dismissSafely(dialog)
                            function.invoke(bean)
                        }
                    }
                )
            }
            // The dialog is skipped when a fragment transaction cannot be committed, and the
            // callback never runs.
            if (FragmentUtils.isSafeToCommit(it.supportFragmentManager)) {
                dialog.show(it.supportFragmentManager, "maintainerDial")
            }
        }
    }

    /**
     * Builds a dialog whose text is the two parts of buildRemainCountTips. Once shown, the first
     * part is highlighted.
     */
    private fun createRemainCountDialog(
        context: Context,
        limitCount: Int,
        remainCount: Int,
        hasSet: Boolean
    ): CommonDialog {
        return CommonDialog().apply {
            setDefaultButtonStyle()
            // The remaining count passed in is capped at limitCount.
            val tips = buildRemainCountTips(limitCount, remainCount.coerceAtMost(limitCount), hasSet)
            setTitleAndContent(
                getResString(R.string.main_house_maintainer_title, context),
                tips.first + tips.second
            )
            // After showing, the content is rewritten through HtmlButter with colour markers
            // around tips.first. This relies on the content containing tips.first exactly as
            // built.
            setOnShowListener(object : DialogInterface.OnShowListener {
                override fun onShow(dialog: DialogInterface?) {
                    this@apply.view?.findViewById<TextView?>(R.id.tvContent)?.let { titleView ->
                        HtmlButter.setHtml(
                            titleView, titleView.text.toString()
                                .replace(tips.first, "[#f25824]${tips.first}[#GGGGGG]")
                        )
                    }
                }
            })
        }
    }

    /**
     * Returns the text as a pair: the part to highlight and the rest. For example, with hasSet,
     * limit 2 and remain 1, the first part holds 1.
     */
    private fun buildRemainCountTips(
        limitCount: Int,
        remainCount: Int,
        hasSet: Boolean
    ): Pair<String, String> {
        if (hasSet) {
            return Pair(
                String.format(
                    "房源维护人指定后只能进行%s次更换操作",
                    limitCount.coerceAtMost(remainCount)
                ), "，请在指定操作之前和维护人联系沟通，慎重选择。"
            )
        }
        // Otherwise a resource template is filled with limitCount and then remainCount.
        return Pair(
            java.lang.String.format(
                getResString(R.string.main_dialog_set_maintainer_content, context),
                limitCount, remainCount
            ),
            getResString(R.string.main_dialog_set_maintainer_content_second, context)
        )
    }

    /**
     * 设置维护人
     */
    private fun setHouseMaintainer(
        adviserItem: MaintainerAdviserItemFJModel//更改的目标数据
    ) {
        // Posts the chosen adviser for the bound house behind a non-cancelable wait dialog. On
        // success the local model and view are updated.
        KKControlStack.getInstance().getTopActivity()?.let {
            it as? AppCompatActivity
        }?.let {
            // Read before the request, because a successful response changes the model this check
            // depends on.
            val neverSet = canSetMaintainer(houseMaintainerInfo)

            // Outside touches and the back key are both set not to cancel it.
            netWaitDialog = NetWaitDialog.createNonCancelableInActivity(netWaitDialog, it)
            netWaitDialog?.setOnOutAndBackCancel(false, false)
            val params = HashMap<String, String>()
            params["type"] = businessType.toString()
            params["houseOrderId"] = houseOrderId.toString()
            params["adviserId"] = adviserItem.adviserId.toString()
            // The request is tied to the wait dialog rather than to the provider.
            netWaitDialog?.add(DetailService.create().postFormUrl(params, DetailService.URL.SELL_EDIT_HOUSE_MAINTAINER.toUrl()),
                Consumer<String> {
                    // The wait dialog is dismissed before the response is parsed, whether or not
                    // it succeeds.
                    NetWaitDialog.dismissSafely(netWaitDialog)

                    val result = JSON.parseObject(it,
                        object : TypeReference<BaseModel<HouseMaintainerInfoFJModel>>() {

                        })

                    // The counts are refreshed only when the response carries data.
                    if (result.isSuccess()) {
                        result.data?.let {
                            this.houseMaintainerInfo?.maintainerRemainChangeNum = it.maintainerRemainChangeNum ?: 0
                            this.houseMaintainerInfo?.maintainerLimitChangeNum = it.maintainerLimitChangeNum ?: 0
                        }

                    } else {
                        // On failure the server's errors are shown in a toast and the view is left
                        // as it was.
                        UI.showToast(result.errors)
                        return@Consumer
                    }

                    // The order matters. The model is marked first, so setViewType sees
                    // existMaintainer true, and then the row is drawn.
                    markMaintainerSelected(adviserItem)
                    setViewType(houseMaintainerInfo)
                    showExistMaintainer(adviserItem)

                    // Receives whether this was a first-time set, as captured before the request.
                    MaintainerDialogUtil.showChangeMaintainerSuccess(neverSet, houseOrderId.toString())

                }) { throwable ->

                NetWaitDialog.dismissSafely(netWaitDialog)
                // Network failures go through BaseModel.getErrorModel to get a toast message.
                UI.showToast(BaseModel.getErrorModel(throwable).errors)

            }
        }
    }

    /*
        调用通话
     */
    private fun callMaintainer(bean: MaintainerAdviserItemFJModel) {
        // Dials only when a context exists and the phone passes both CheckUtil checks.
        if (context != null && CheckUtil.isOk(bean.adviserPhone) && CheckUtil.isPhoneNumber(bean.adviserPhone)) {
            //拨打维护人电话
            WebUtils.dialPhone(context, "tel:${bean.adviserPhone}")
        }
    }
}
