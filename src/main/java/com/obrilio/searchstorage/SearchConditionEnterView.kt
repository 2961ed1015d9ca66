/*
 * A filter-bar strip that holds a saved-search counter, an isochronic-circle button with a clear
 * icon, a net-house toggle and a sort button. Button taps go to onClick. String commands from
 * elsewhere go through action(), which changes button state, sends commands to mParentCall or
 * starts saving the current conditions. Saving runs in order: showSaveView caches the conditions
 * and asks the server for the saved count. Below five it opens a form dialog, and the form's save
 * action posts the cached conditions plus title, email and frequency. On success the counter goes
 * up by one.
 */
package com.obrilio.searchstorage

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.lib.fragment.CommonDialog
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.filter.shortcut.FindHouseSortButtonInfo
import com.alsavia.littlebusiness.module.filter.shortcut.FindHouseSortTextGetter
import com.alsavia.littlebusiness.module.shortenter.IFindHouseSortSetter
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.JsonUtils
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.base.KnifeTextWatcher
import com.zenmetor.ui.filter.ICCReactCall
import com.zenmetor.ui.filter.IFilterFragment
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.BaseGist
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.sendActionFromBundle
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import com.obrilio.searchstorage.activity.SearchConditionListActivity
import com.obrilio.searchstorage.dialog.SearchWrapConditionDialog
import com.obrilio.searchstorage.fragment.IsochronicButtonInfo
import com.obrilio.searchstorage.provider.CondService
import com.obrilio.searchstorage.provider.SearchCC
import com.obrilio.searchstorage.tools.SearchCCHelper
import com.obrilio.searchstorage.view.SearchConditionTipsView
import com.obrilio.searchstorage.view.SellCondSaveView
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * 筛选区入口：我的搜索保存、等时圈按钮、排序按钮
 */
class SearchConditionEnterView @JvmOverloads
/**
 * Inflates its own layout in init, then receives clicks, CC actions and a sort-text getter through
 * the interfaces it implements.
 */
constructor(private val mContext: Context, attrs: AttributeSet? = null) :
    FrameLayout(mContext, attrs), View.OnClickListener, CCReactCall<Any>, ICCReactCall, IFindHouseSortSetter {

    private val tvSort: TextView
    private val listSaveView: LinearLayout
    // Nullable, so every write to the counter label goes through safe calls.
    private val tvSSNumb: TextView?
    private val tvSearchSave: TextView
    private val tvNoNetHouse: TextView
    private val mTvIsochronicCircle: TextView
    private val mIvIsochronicClean: ImageView
    private val mLlIsochronicCtr: LinearLayout?
    private val SEARCH_SAVE_NUMBER = "我的搜索( %s )"
    private val SEARCH_NON_LOGIN_TIPS = "查看我的搜索"

    // Both button-info helpers stay null unless initView finds a FragmentActivity on top of the
    // stack, and the safe calls on them then do nothing.
    private var mIsochronicButtonInfo: IsochronicButtonInfo? = null
    private var mFindSortButtonInfo: FindHouseSortButtonInfo? = null
    private var findHouseSortTextGetter: FindHouseSortTextGetter? = null

    private var searchSaveView: SellCondSaveView? = null
    private var searchCondDial: SearchWrapConditionDialog? = null
    // Conditions bundle from the latest showSaveView; save() reads its "conditions" JSON, and it
    // is dropped on detach.
    private var cacheSaveConditions: Bundle? = null
    // Target for forwarded CC actions, and the Fragment whose view attachHomeView searches.
    private var mParentCall: CCReactCall<*>? = null
    private var mMainFilterDialogCall: IFilterFragment? = null


    // Holds the wait dialog of the most recent count request.
    var vWaitDialog: NetWaitDialog? = null

    init {
        val layoutId = R.layout.searchccsave_filter_container
        // Inflating with this as root adds the layout as a child, so the returned view is this
        // FrameLayout and its click listener covers the whole strip.
        val inflate = LayoutInflater.from(mContext).inflate(layoutId, this)
        inflate.setOnClickListener(this)

        tvSSNumb = inflate.findViewById(R.id.tvSSNumb)
        listSaveView = inflate.findViewById(R.id.listSaveView)
        tvSearchSave = inflate.findViewById(R.id.list_save_click)

        tvNoNetHouse = inflate.findViewById(R.id.tvNoNetHouse)
        mTvIsochronicCircle = inflate.findViewById(R.id.btIsochronic)
        mLlIsochronicCtr = inflate.findViewById(R.id.llIsochronicCtr)
        mIvIsochronicClean = inflate.findViewById(R.id.ivIsochronicClose)
        tvSort = inflate.findViewById(R.id.tvSort)
        tvSort.setOnClickListener(this)
        tvSearchSave.setOnClickListener(this)
        tvNoNetHouse.setOnClickListener(this)

        resetNetHouseLeftDrawable(tvNoNetHouse)
        mTvIsochronicCircle.setOnClickListener(this)
        // Each text change runs this watcher again, including the text it sets itself, so the
        // steps below must settle after one more pass.
        mTvIsochronicCircle.addTextChangedListener(object : KnifeTextWatcher() {
            override fun afterTextChanged(editable: Editable) {

                val resources = resources
                val defaultSuggest = resources.getString(R.string.component_ss_text_isochronic_circle)

                // 设置Clean的显示 与否
                val s = editable.toString()
                // The clear icon shows only for a real place name, not for blank text or the
                // default label.
                if (!CheckUtil.isNotBlank(s) || defaultSuggest == s) {
                    mIvIsochronicClean.visibility = View.GONE
                } else {
                    mIvIsochronicClean.visibility = View.VISIBLE

                    // 仅显示前 四个字+。。。。
                    val ellipsize = resources.getString(R.string.component_ss_ellipsize)
                    // The ellipsis check stops the loop: "ABCDEFG" becomes "ABCD" plus the
                    // ellipsis string, and the next pass sees the ellipsis and leaves it alone.
                    if (s.length > 4 && !s.contains(ellipsize)) {
                        val substring = s.substring(0, 4)
                        mTvIsochronicCircle.text = substring + ellipsize
                    }
                }
                // Blank text, for example after the clear icon sets null, is swapped for the
                // default label, and that pass then hides the icon.
                if (CheckUtil.isBlank(editable.toString())) {
                    mTvIsochronicCircle.text = defaultSuggest
                }

            }
        })
        val clean = inflate.findViewById<View>(R.id.ivIsochronicClose)
        clean.setOnClickListener(this)
        initView()
    }

    // Does nothing unless the parent is a Fragment whose view already exists; it hands the view
    // tagged "llSellHome" to the sort helper.
    private fun attachHomeView() {
        val parentCall = mParentCall
        if (parentCall is Fragment) {
            val view = parentCall.view
            view ?: return
            mFindSortButtonInfo?.attachHomeParentView(view.findViewWithTag<View>("llSellHome"))
        }
    }

    // Resizes the left compound drawable to a 12dp square. The other three drawables are removed,
    // because only index 0 is passed back.
    private fun resetNetHouseLeftDrawable(tvNoNetHouse: TextView?) {
        if (tvNoNetHouse == null || tvNoNetHouse.compoundDrawables == null) {
            return
        }
        val compoundDrawables = tvNoNetHouse.compoundDrawables
        val drawable = compoundDrawables[0] ?: return

        // The pixel size of 1dp is rounded first and then multiplied by 12, so any rounding error
        // is also 12 times larger.
        val onePx = DensityUtils.dpToPx(context, 1f)
        val dp = 12
        val width = onePx * dp
        val height = onePx * dp
        drawable.setBounds(0, 0, width, height)
        tvNoNetHouse.setCompoundDrawables(compoundDrawables[0], null, null, null)
    }

    /**
     * 获取初始化 设置的  其他类型的等时圈
     */
    private val isochronicCircleButtonExistAddress: Boolean
        get() {
            val resources = resources
            val defaultSuggest = resources.getString(R.string.component_ss_text_isochronic_circle)
            // True whenever the label differs from the default string, so a truncated name such as
            // "ABCD…" also counts as having an address.
            return if (mTvIsochronicCircle != null && defaultSuggest != mTvIsochronicCircle!!.text.toString()) {
                true
            } else false

        }

    // Checks the server-side saved-search count before the save form can open.
    private fun checkCount(bundle: Bundle) {
        val netWaitDialog = NetWaitDialog()
        vWaitDialog = netWaitDialog
        SearchCCHelper.showWithoutException(netWaitDialog, "waitFt")
        ServiceUtils.requestAuto(URL.POST_SEARCH_COUNT.toString(), JsonObject::class.java,
            object : ResponseListener<JsonObject> {
                override fun onErrorResponse(error: VolleyError) {
                    NetWaitDialog.dismissSafely(netWaitDialog)
                    UI.instance.show("网络异常，请稍后重试")
                }

                override fun onSuccessResponse(data: JsonObject) {
                    NetWaitDialog.dismissSafely(netWaitDialog)
                    var count = 0
                    try {
                        // A missing or non-integer "count" leaves the count at 0, so the form
                        // still opens.
                        count = data.get("count").asInt
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    setSearchCondNumb(count)
                    // Five is the limit: a count of 5 or more shows the limit notice, and 4 opens
                    // the form.
                    if (count >= 5) {
                        SearchCCHelper.showSearchLimitExceeded(mContext)
                    } else {
                        saveSearchConditions(bundle)
                    }
                }
            })
    }

    /**
     * 初始化等时圈的view数据
     */
    private fun initView() {
        // Starts the counter label at zero in black before any count is known.
        setSearchCondNumb(0)
        val kkActivityStack = KKActivityStack.getInstance()
        val topActivity = kkActivityStack.getTopActivity()
        topActivity ?: return
        if (topActivity is FragmentActivity) {
            mIsochronicButtonInfo = IsochronicButtonInfo(R.id.llBottomFragmentCtr, this,
                topActivity.supportFragmentManager)
            mFindSortButtonInfo = FindHouseSortButtonInfo(R.id.llBottomFragmentCtr, this,
                topActivity.supportFragmentManager)
            // Sets the sort button icon as soon as the sort helper exists, using its current
            // state.
            mFindSortButtonInfo!!.adjustButtonLeftIcon(tvSort)
        }
    }

    /**
     * 重置 等时圈 button布局
     * 设置轮廓
     */
    private fun resetIsochronicCircleButtonStyle(fragmentVisible: Boolean) {

        if (mLlIsochronicCtr == null || mIsochronicButtonInfo == null) {
            return
        }

        // Assumes the container sits in a LinearLayout, because of the cast on its layout params.
        val lp = mLlIsochronicCtr!!.layoutParams as LinearLayout.LayoutParams
        // 等时圈按钮样式设置
        if (fragmentVisible) {

            // Uses measured sizes from the last layout pass, so a list view 120px tall and a
            // container 90px tall give a top margin of 15 and a height of 120, which vertically
            // centres the container.
            val top = (listSaveView!!.measuredHeight - mLlIsochronicCtr!!.measuredHeight) / 2
            lp.height = listSaveView!!.measuredHeight
            lp.topMargin = top
            mLlIsochronicCtr!!.gravity = Gravity.NO_GRAVITY
            mLlIsochronicCtr!!.background = resources.getDrawable(R.drawable.bg_corners_top_half_corner)
        } else {
            lp.topMargin = 0
            // The closed state is a 30dp pill with white rounded corners and a zero top margin.
            lp.height = dp2px(30)
            mLlIsochronicCtr!!.gravity = Gravity.CENTER_VERTICAL
            mLlIsochronicCtr!!.background = resources.getDrawable(R.drawable.bg_corners_white)
        }
        mLlIsochronicCtr!!.layoutParams = lp
    }

    /**
     * 判断等时圈文案是否有地址 选中
     * 判断 当前 fragmentVisible == true 选中
     * 判断以上都不符合 不选中
     */
    private fun resetIsochronicCircleSelectedState(fragmentVisible: Boolean) {
        //设置button 背景颜色是否有高亮显示
        if (mTvIsochronicCircle != null) {
            // The button stays highlighted after the panel closes if it still shows a place name.
            mTvIsochronicCircle!!.isSelected = isochronicCircleButtonExistAddress || fragmentVisible
        }
    }

    // Converts whole dp to pixels using the view's context.
    private fun dp2px(dpValue: Int): Int {
        return DensityUtils.dpToPx(context, dpValue.toFloat())
    }

    override fun onClick(view: View) {

        when (view.id) {
            R.id.tvSort -> {
                mFindSortButtonInfo?.showOrHideSortFragment()
            }

            R.id.list_save_click, R.id.tvNoNetHouse -> {
            }
            R.id.btIsochronic -> {
                // Only logged-in users can open the isochronic panel; others are sent to login.
                if (!UserStore.isLogin()) {
                    SearchCC.jumpLogin()
                    return
                }

                // True when the helper exists and its panel is not showing, which means this tap
                // is opening it, so style and highlight switch to the open look first.
                val hasVisibleIsochronicCycle = mIsochronicButtonInfo != null && !mIsochronicButtonInfo!!.isShowing()
                resetIsochronicCircleButtonStyle(hasVisibleIsochronicCycle)
                resetIsochronicCircleSelectedState(hasVisibleIsochronicCycle)
                if (mIsochronicButtonInfo != null) {
                    // The flag is read after the highlight update. Opening always passes false,
                    // and closing passes true only when no place name is shown.
                    mIsochronicButtonInfo!!.showOrHideIsochronicCycle(
                        mTvIsochronicCircle != null && !mTvIsochronicCircle!!.isSelected)
                }
            }
            R.id.ivIsochronicClose -> {
                // The text is cleared before hiding so that the watcher restores the default
                // label, and hideIsochronicCycle then computes the button as unselected.
                mTvIsochronicCircle.text = null

                hideIsochronicCycle()
                // 清掉缓存中的sug
                mIsochronicButtonInfo?.clearIsochronicCircleSuggest()
                // 发eventBus消息
                val eventBusJsonObject = EventBusJsonObject()
                // Other listeners learn about the clear from this key in the event posted on the
                // default EventBus.
                eventBusJsonObject.addData("eventbus_key", "isochronic_circle_button_clear")
                EventBus.getDefault().post(eventBusJsonObject)
            }
            else -> {
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cacheSaveConditions = null
    }

    // Setting the parent also tries to attach the home view, so this must be called after the
    // parent Fragment's view exists for the attach to work.
    override fun setCCReactCall(ccReactCall: CCReactCall<*>?) {
        mParentCall = ccReactCall
        attachHomeView()
    }

    fun setMainFilterCall(filterCall: IFilterFragment) {
        //主筛选 数据回调
        this.mMainFilterDialogCall = filterCall
        // Forwarded only when initView created the isochronic helper; otherwise it is only stored.
        if (null != mIsochronicButtonInfo) {
            mIsochronicButtonInfo!!.setMainFilterFragment(filterCall)
        }
    }

    // Works in three stages: the first needs both a non-null action and a bundle, the second needs
    // only the action, and the last compares the action to an enum name. Every path returns null
    // except "switchModule".
    override fun action(action: String?, bundle: Bundle?): Any? {
        if (bundle != null && action != null) {
            when (action) {
                "acton_sell_show_search_enter" -> showSaveView(bundle)
                "setIsoChronicCycleButton" -> setIsochronicCircleButtonText(bundle.getString("name"))
                "hideIsochronicCycle" -> {
                    val hideButton = bundle.getBoolean("model")
                    val hideOverly = bundle.getBoolean("rmOverly")
                    val hideIsochronicFragmentByMap = bundle.getBoolean("rmFragment")
                    val hideIsochronicFragmentByUnSelectedOverly = bundle.getBoolean("rmUnSelectedOverly")

                    // Only one hide path runs, in this priority: rmOverly first, then
                    // rmUnSelectedOverly, then rmFragment.
                    if (hideOverly) {
                        hideIsochronicCycle()
                    } else if (hideIsochronicFragmentByUnSelectedOverly) {
                        hideIsochronicFragmentUnSelectedOverly()
                    } else if (hideIsochronicFragmentByMap) {
                        onlyHideIsochronicFragment()
                    }
                    // Runs whatever hide path was taken: "model" true shows the container and
                    // false hides it.
                    mLlIsochronicCtr?.visibility = if (hideButton) View.VISIBLE else View.GONE
                }
                "switch" -> setSwitchBackground(!bundle.getBoolean("isListType"))
                "action_hide_isochronic_circle", "action_draw_isochronic_circle" -> {
                    val parent = mParentCall
                    if (parent != null) {
                        // Both isochronic draw and hide actions are passed on unchanged to the
                        // parent call.
                        sendActionFromBundle(parent, context, bundle)
                    }
                }
                "houseType" -> {
                    val isDfySource = bundle.getBoolean("isDfySource")
                    tvNoNetHouse!!.isSelected = isDfySource
                }
                "setSaveBtNumb" -> setSearchCondNumb(bundle.getInt("searchCCNumb"))
                "switchModule" -> {
                    val isMap = bundle.getBoolean("isListType")
                    // The dialog helper's return value is this method's result, and it gets the
                    // negated list flag.
                    return SearchCCHelper.showSwitchMapDial(!isMap, context)
                }
                "ACTION_BUTTON_INFO_RELATION_CLASS" -> {
                    val sortClassInfo = bundle.getString("BUTTON_SORT_CLASS")
                    if (NetUtil.instance.isNotBlankText(sortClassInfo)) {
                        if (mFindSortButtonInfo != null) {
                            mFindSortButtonInfo!!.setFuncClassName(sortClassInfo)
                        }
                    }
                }
                "ACTION_HOME_STYLE_CHANGE" -> {
                    val style = bundle.getInt("style", 0)
                    onHomeStyleChange(style)
                }
                else -> {
                }
            }
        }
        if (action != null) {
            when (action) {
                "openSearchCCList" -> {
                    val intent = Intent()
                    // FLAG_ACTIVITY_NEW_TASK is added only on API 23 and below, and the activity
                    // opens only when a context is present.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    if (context != null) {
                        intent.setClass(context, SearchConditionListActivity::class.java)
                        IntentUtil.jump(intent, context)
                    }
                }
                "clearCachedSuggest" ->
                    mIsochronicButtonInfo?.clearIsochronicCircleSuggest()
                "save" -> {
                    save()
                }
                "close" -> CommonDialog.dismissSafely(searchCondDial)
                "setUnLoginSaveBt" -> setUnLoggedTips()
                "sendIsochronicDraw" -> {
                    // With no cached suggestion, both name and value are sent as null.
                    val isochronicCircleSuggest = mIsochronicButtonInfo?.getIsochronicCircleSuggest()
                    CCReactManager.instance.safeInvoke(context,
                        CCBundle.create("action_draw_isochronic_circle")
                            .putString("name", isochronicCircleSuggest?.name)
                            .putString("value", isochronicCircleSuggest?.searchResult)
                            .build(),
                        mParentCall)
                }
                else -> {
                }
            }
        }
        // Checked on its own, so this action also toggles the sort panel even if it matched
        // nothing above.
        if (FindHouseActions.USER_FILTER_CHANGE_LIST_SORT.name == action) {
            mFindSortButtonInfo?.showOrHideSortFragment()
        }
        return null
    }

    // Only a false argument changes anything; true leaves the save button's clickable state as it
    // is.
    fun setSwitchBackground(isMap: Boolean){
        if (!isMap) {
            tvSearchSave.isClickable = true
        }
    }

    /**
     * 仅显示 等时圈背景
     * 不隐藏 等时圈的ctr外边框
     */
    fun onlyHideIsochronicFragment() {

        resetIsochronicCircleSelectedState(false)
        resetIsochronicCircleButtonStyle(false)
        if (mIsochronicButtonInfo != null) {
            // Passing false hides the panel but keeps the overlay, unlike hideIsochronicCycle.
            mIsochronicButtonInfo!!.hideIsochronicFragment(false)
        }
    }

    /**
     * 隐藏等时圈所有内容
     */
    fun hideIsochronicCycle() {
        resetIsochronicCircleSelectedState(false)
        resetIsochronicCircleButtonStyle(false)
        if (mIsochronicButtonInfo != null) {
            // Passing true hides the panel and also removes the overlay.
            mIsochronicButtonInfo!!.hideIsochronicFragment(true)
        }
    }

    /**
     * 隐藏等时圈，按钮未选中时一并移除覆盖物
     */
    fun hideIsochronicFragmentUnSelectedOverly() {
        resetIsochronicCircleSelectedState(false)
        resetIsochronicCircleButtonStyle(false)
        if (mIsochronicButtonInfo != null) {
            // The overlay is removed only when the button, after the reset just above, is not
            // highlighted, which means it shows no place name.
            val isUnSelectedOverly = mTvIsochronicCircle != null && !mTvIsochronicCircle!!.isSelected
            mIsochronicButtonInfo!!.hideIsochronicFragment(isUnSelectedOverly)
        }
    }

    /**
     * 设置 等时圈的 展示内容
     */
    private fun setIsochronicCircleButtonText(name: String?) {
        //如果为空 不进行任何操作
        if (null == mTvIsochronicCircle) return
        //app地址的等时圈按钮 默认标题名称
        val resources = resources
        val defaultSuggest = resources.getString(R.string.component_ss_text_isochronic_circle)
        //设置button显示内容
        mTvIsochronicCircle.text = name
        //设置button 背景颜色是否有高亮显示
        mTvIsochronicCircle.isSelected =
            (null != mTvIsochronicCircle && CheckUtil.isNotBlank(name) && defaultSuggest != name)
    }

    /**
     * 显示已保存的搜索条件数量
     */
    fun setSearchCondNumb(numb: Int) {
        // Counts above zero are blue and zero is black.
        var color = resources.getColor(R.color.font_black)
        if (numb > 0) {
            color = resources.getColor(R.color.font_blue)
        }
        tvSSNumb?.setTextColor(color)
        // The count is stored as a string tag so save() can read it back and add one.
        tvSSNumb?.setTag(R.id.auto_tag, numb.toString())
        val s = String.format(SEARCH_SAVE_NUMBER, "" + numb)
        tvSSNumb?.text = s
    }

    private fun save() {
        // Runs only after saveSearchConditions has built the form dialog.
        if (searchCondDial == null) {
            return
        }
        if (TextUtils.isEmpty(searchSaveView?.saveTitle)) {
            UI.instance.show("请输入标题")
            return
        }
        val email = searchSaveView?.saveEmail
        // An empty email is allowed, but a non-empty one must be valid.
        if (!TextUtils.isEmpty(email) && !CheckUtil.isValidEmail(email)) {
            UI.instance.show("请输入正确的邮箱")
            return
        }

        // Copies only the non-blank values from the cached conditions JSON. The name, email and
        // frequency set afterwards replace any keys of the same name in it.
        val params = HashMap<String, String?>(20)
        val parse = JSON.parseObject(cacheSaveConditions?.getString("conditions"))
        val keySet = parse.keys.iterator()
        while (keySet.hasNext()) {
            val key = keySet.next()
            val value = parse.getString(key)
            if (CheckUtil.isNotBlank(value)) {
                params[key] = value
            }
        }
        params["name"] = searchSaveView?.saveTitle
        params["email"] = searchSaveView?.saveEmail
        // The toString runs on a nullable value, so a missing form sends the text "null".
        params["frequency"] = searchSaveView?.saveFrequency.toString()
        val waitdia = NetWaitDialog()
        SearchCCHelper.showWithoutException(waitdia, "wait save")
        waitdia.add(BaseGist.createService(CondService::class.java).postUrl(CondService.URL.POST_SEARCH_CC_SAVE,
            params), {
            NetWaitDialog.dismissSafely(waitdia)
            // Result -3 means the email is taken, and -1 with EC_2105 opens the permissions
            // screen. Any other failure result keeps the form open and shows a failure message.
            val baseModel: BaseModel<Any> = BaseModel.getNextModel(it)
            // The form closes on success, on an email clash and on the permissions case, but stays
            // open on any other result.
            if (baseModel.isSuccess() || baseModel.result == -3 || (baseModel.result == -1 && baseModel.errorCode == "EC_2105")) {
                try {
                    searchCondDial?.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (baseModel.isSuccess()) {
                val dialog = SearchWrapConditionDialog()
                val confirmView = SearchConditionTipsView(context)
                confirmView.parentCall = dialog
                val email = searchSaveView?.saveEmail
                // The verify-your-email message shows only when a valid email was entered and the
                // user's mail is not yet verified.
                if (!TextUtils.isEmpty(email) && CheckUtil.isValidEmail(email) && !UserStore.isMailvalid()) {
                    confirmView.withMsg("保存成功。\n 请前往邮箱完成认证 \n 以免错过最新的挂牌")
                    confirmView.withTopTip("(如未收到邮件，请检查垃圾邮箱)")
                } else {
                    confirmView.withMsg("保存成功。\n 你可以在“更多>我的搜索”中\n 进行查看和编辑")
                }
                val tvSSNumb = tvSSNumb
                if (tvSSNumb != null) {
                    // Adds one to the stored count, so a tag of "4" shows 5.
                    val s = tvSSNumb.getTag(R.id.auto_tag) as String
                    val i = Numb.toInt(s)
                    setSearchCondNumb(i + 1)
                }
                confirmView.init()
                dialog.setContentView(confirmView)
                SearchCCHelper.showWithoutException(dialog, "alter success")
                searchSaveView?.frequencyIndex
            } else if (baseModel.result == -3) {
                val dialog = SearchWrapConditionDialog()
                val confirmView = SearchConditionTipsView(context)
                confirmView.parentCall = dialog
                confirmView.withMsg("该邮箱被占用，请更换其他邮箱")
                confirmView.init()
                dialog.setContentView(confirmView)
                SearchCCHelper.showWithoutException(dialog, "unavailable email")
            } else if (baseModel.result == -1 && baseModel.errorCode == "EC_2105") {
                if (mParentCall != null) {
                    // Sends the permissions navigation through the parent only when a parent call
                    // is set.
                    CCReactManager.instance
                        .safeInvoke(context, CCBundle.create("navigatorUserPermissions").build(), mParentCall)
                }
            } else {
                UI.instance.show("保存搜索失败")
            }
        }, { throwable ->
            NetWaitDialog.dismissSafely(waitdia)
            val errorModel = BaseModel.getErrorModel(throwable)
            UI.instance.show(errorModel.errors)
        })
    }

    /**
     * 弹出保存当前筛选条件的对话框
     */
    private fun saveSearchConditions(bundle: Bundle) {
        // Each call builds a new dialog and form view, which replace the ones save() and the
        // "close" action use.
        searchCondDial = SearchWrapConditionDialog()
        searchCondDial!!.setShowType(SearchWrapConditionDialog.ShowType.SAVE)
        searchSaveView = SellCondSaveView(context)
        // The form's parent call is set to this view, whose action() handles "save" and "close".
        searchSaveView!!.parentCall = this
        val saveBundle = bundle.getString("conditions")
        try {
            // Missing coordinates, or fewer than two parts, throw here. The house info and email
            // below are still set, and the dialog is still shown.
            val conditions = JsonUtils.getString(JsonUtils.getJsonObject(saveBundle), "landmarkCoordinates")
            val coordinateSplit: Array<String> =
                conditions.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // The second comma-separated part goes first in the map centre, so "31.2,121.4" gives
            // a centre of "121.4,31.2".
            val lng = coordinateSplit[1]
            val lat = coordinateSplit[0]
            if (searchSaveView != null) {
                // Builds a 400x300 static map image at zoom 16 for the form.
                val imgUrl = String.format(
                    "https://api.map.baidu.com/staticimage?center=%s&width=400&height=300&scale=1&zoom=16&dpiType=ph",
                    "$lng,$lat")
                searchSaveView!!.withImgUrl(imgUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Kept apart from the coordinate block so that a bad coordinate still leaves the house
        // info and the email filled in.
        try {
            searchSaveView?.withHouseInfo(bundle)
            searchSaveView?.withEmail(JsonUtils.getString(JsonUtils.getJsonObject(saveBundle), "email"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        searchSaveView?.init()
        searchCondDial?.setContentView(searchSaveView)
        SearchCCHelper.showWithoutException(searchCondDial, "saveView")
    }

    // The logged-out label replaces the counter in black and leaves the stored count tag
    // unchanged.
    fun setUnLoggedTips() {
        tvSSNumb?.text = SEARCH_NON_LOGIN_TIPS
        val cc = resources.getColor(R.color.font_black)
        tvSSNumb?.setTextColor(cc)
    }

    fun showSaveView(bundle: Bundle) {
        // The count request is asynchronous, so the cache below is already set before the form can
        // open and save() reads it.
        checkCount(bundle)
        cacheSaveConditions = bundle
    }

    // Keeps the getter, passes it to the sort helper and refreshes the sort icon.
    override fun setSortButtonSetter(getter: FindHouseSortTextGetter?) {
        findHouseSortTextGetter = getter
        mFindSortButtonInfo?.setSortButtonSetter(getter)
        mFindSortButtonInfo?.adjustButtonLeftIcon(tvSort)
    }

    fun onHomeStyleChange(style: Int) {
        setShortEnterVisible(style)
        mFindSortButtonInfo?.onHomeStyleChange(style)
    }

    private fun setShortEnterVisible(style: Int) {

        // Style 0 hides the sort button, and any other style shows it.
        val sorterHidden = style == 0
        tvSort.visibility = if (sorterHidden) View.GONE else View.VISIBLE

    }
}
