/*
 * Drives the search bar above the rental listing: a saved-searches entry with a count, a
 * save-search button, a sort button and a commute-circle (isochronic) address box. Taps and
 * `action` codes from the parent both feed into `onClick` and `action`, which forward requests
 * upward through `parentCall` via `CCReactManager`. Saving runs in order: `preSaveConditions`
 * checks the map zoom and the saved-search count, then `saveSearchConditions` builds the form
 * dialog, and `preSaveConditionsCheck` posts it when the form sends "ACTION_SAVE".
 * `tempSaveBundle`, `wrapDialog` and `rentSaveView` carry state between these steps, and
 * `mDisposables` holds count requests until the view detaches.
 */
package com.obrilio.searchstorage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.android.lib.fragment.CommonDialog
import com.android.lib.toast.UI
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.filter.shortcut.FindHouseSortButtonInfo
import com.alsavia.littlebusiness.module.filter.shortcut.FindHouseSortTextGetter
import com.alsavia.littlebusiness.module.main.HomeContentStyleImpl
import com.alsavia.littlebusiness.module.shortenter.IFindHouseSortSetter
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.JsonUtils
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.base.KnifeTextWatcher
import com.zenmetor.ui.filter.ICCReactCall
import com.zenmetor.ui.filter.IFilterFragment
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.GistHelper
import com.zenmetor.ui.net.BaseGist
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import com.obrilio.searchstorage.activity.SearchConditionListActivity
import com.obrilio.searchstorage.dialog.SearchWrapConditionDialog
import com.obrilio.searchstorage.fragment.IsochronicButtonInfo
import com.obrilio.searchstorage.provider.CondService
import com.obrilio.searchstorage.provider.SearchCC
import com.obrilio.searchstorage.provider.SearchCCModel
import com.android.lib.utils.DensityUtils
import com.obrilio.searchstorage.tools.SearchCCHelper
import com.obrilio.searchstorage.view.RentCondSaveView
import com.obrilio.searchstorage.view.SearchConditionTipsView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * Acts as a view, a click listener and a `CCReactCall` target, so child dialogs and the parent can
 * both drive it through string action codes handled in `action`.
 */
class SearchCCRentEnterView @JvmOverloads constructor(private val ctx: Context, attrs: AttributeSet? = null) : FrameLayout(ctx, attrs), View.OnClickListener, CCReactCall<Any>, ICCReactCall, IFindHouseSortSetter {

    /**
     * Stores the getter, hands it to the sort helper and then reapplies the helper's left icon on
     * `tvSort`. Before `uiIsochronicSetting` has created the helper, only the stored getter
     * changes.
     */
    override fun setSortButtonSetter(getter: FindHouseSortTextGetter?) {
        this.sortButtonGetter = getter

        if (mFindSortButtonInfo != null) {
            mFindSortButtonInfo?.setSortButtonSetter(getter)
        }

        if (mFindSortButtonInfo != null) {
            mFindSortButtonInfo?.adjustButtonLeftIcon(tvSort)
        }
    }

    private val root: View
    private val btListEnter: TextView
    private val btSaveEnter: TextView
    private val tvSort: TextView
    private val listSaveView: LinearLayout
    private val llRentIsochronicCtr: FrameLayout
    private val btIsochronic: TextView
    private val llIsochronicCtr: LinearLayout
    private val ivIsochronicClose: ImageView

    // 父类通信功能实现
    private var parentCall: CCReactCall<*>? = null
    /**
     * Format for the logged-in entry text. The `%s` receives the count, so a count of 3 gives the
     * label with "3" inside the brackets.
     */
    private val SEARCH_SAVE_NUMBER = "我的搜索( %s )"
    private val SEARCH_NON_LOGIN_TIPS = "查看我的搜索"

    private var wrapDialog: SearchWrapConditionDialog? = null
    private var rentSaveView: RentCondSaveView? = null
    /**
     * Conditions bundle for the pending save. Only the "ACTION_RENT_TEMP_SAVE_BUNDLE" branch of
     * `action` sets it. Both `saveSearchConditions` and `preSaveConditionsCheck` read its
     * "conditions" JSON string.
     */
    private var tempSaveBundle: Bundle? = null

    private var mIsochronicButtonInfo: IsochronicButtonInfo? = null
    private var mFindSortButtonInfo: FindHouseSortButtonInfo? = null

    /**
     * Kept here as well as passed on, so the most recent getter is remembered even while
     * `mFindSortButtonInfo` is null.
     */
    private var sortButtonGetter: FindHouseSortTextGetter? = null
    // 网络请求订阅
    private val mDisposables = CompositeDisposable()

    //  主界面筛选对象
    private var mMainFilterDialogCall: IFilterFragment? = null

    init {
        this.root = LayoutInflater.from(ctx).inflate(R.layout.searchcc_rent_enter, this)

        this.btListEnter = root.findViewById(R.id.btSearchccCacheList)
        this.btListEnter.setOnClickListener(this)

        this.btSaveEnter = root.findViewById(R.id.btSearchccConditions)
        this.btSaveEnter.setOnClickListener(this)

        this.tvSort = root.findViewById(R.id.tvSort)

        this.listSaveView = root.findViewById(R.id.listSaveView)

        this.llRentIsochronicCtr = root.findViewById(R.id.llRentIsochronicCtr)
        this.btIsochronic = root.findViewById(R.id.btIsochronic)
        this.llIsochronicCtr = root.findViewById(R.id.llIsochronicCtr)
        this.ivIsochronicClose = root.findViewById(R.id.ivIsochronicClose)

        // Must run after every view field above is bound, because it attaches listeners to
        // `btIsochronic`, `tvSort` and `ivIsochronicClose`.
        uiIsochronicSetting()

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels count requests registered through `add` or the resume branch of `action`, so
        // their callbacks do not update a detached view.
        mDisposables.clear()
    }

    private fun uiIsochronicSetting() {
        // Both helpers are created only when the top activity is a `FragmentActivity`, since they
        // need its fragment manager. Otherwise they stay null, and every later `?.` call on them
        // does nothing.
        val show = KKActivityStack.getInstance().getTopActivity()
        if (show is FragmentActivity) {
            mIsochronicButtonInfo = IsochronicButtonInfo(R.id.llRentIsochronicCtr, this, show.supportFragmentManager)
            if (mIsochronicButtonInfo != null) {
                mIsochronicButtonInfo?.addFragmentHideOrShowListener(object : Callback<Boolean> {
                    override fun onResult(obj: Boolean) {
                        // The callback's flag is inverted before it reaches the style reset, so
                        // `true` from the helper gives the unselected (compact) style.
                        resetIsochronicCircleButtonStyle(!obj)
                    }
                })
            }

            mFindSortButtonInfo = FindHouseSortButtonInfo(R.id.llRentIsochronicCtr, this, show.supportFragmentManager)
            if (mFindSortButtonInfo != null) {
                mFindSortButtonInfo?.adjustButtonLeftIcon(tvSort)
            }
        }

        btIsochronic.setOnClickListener(this)
        btIsochronic.addTextChangedListener(object : KnifeTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val defaultVal = resources.getString(R.string.component_ss_text_isochronic_circle)
                val text = s.toString()
                // Treats any non-empty text other than the default label as a chosen address, and
                // shows the close icon only then.
                if (CheckUtil.isNotEmpty(text) && defaultVal != text) {
                    ivIsochronicClose.visibility = View.VISIBLE
                    // 给定位置添加省略号
                    val eTest = resources.getString(R.string.component_ss_ellipsize)
                    // Shortens long addresses to their first four characters plus the ellipsis
                    // string; for example, a seven-character name becomes four characters and the
                    // ellipsis. Setting the text fires this watcher again, but the `contains`
                    // check stops a second cut.
                    if (text.length > 4) {
                        if (!text.contains(eTest)) {
                            val pretext = text.substring(0, 4)
                            val lastText = pretext + eTest
                            btIsochronic.text = lastText
                        }
                    }
                } else {
                    ivIsochronicClose.visibility = View.GONE
                }

                // Empty text, such as after the close icon clears the box, is replaced with the
                // default label. That re-entry then takes the else branch and hides the close
                // icon.
                if (CheckUtil.isEmpty(s.toString())) {
                    btIsochronic.text = defaultVal
                }
            }
        })

        tvSort.setOnClickListener(this)
        ivIsochronicClose.setOnClickListener(this)
    }

    private fun navigateSearchConditionsList() {
        val intent = Intent()
        // A non-Activity context needs `FLAG_ACTIVITY_NEW_TASK` to start an activity.
        if (ctx !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.setClass(ctx, SearchConditionListActivity::class.java)
        IntentUtil.jump(intent, ctx)
    }

    private fun preSaveConditions() {
        // Every step below asks the parent for map state, so without a parent the save flow does
        // nothing.
        if (parentCall == null) {
            return
        }
        val getZFML = CCBundle.create("ACTION_GET_RENT_MAP_ZOOM_LEVEL").build()
        val result: Float
        try {
            // A null reply from the parent becomes 0, which takes the below-threshold branch.
            result = CCReactManager.invokeAction(ctx, getZFML, parentCall) as Float? ?: 0F
            val zoom: Float = result
            // `true` when the rent display style is 0. The switch-map prompt receives it, and only
            // when it is `false` is "ACTION_DISPLAY_MAP_STYLE" sent.
            val type = HomeContentStyleImpl.getInstance().getDisplayStyle(BusinessType.RENT.category) == 0
            // Only at zoom 16.5 or more does the flow go on to the count check; for example, 16.0
            // shows the switch-map prompt and 17.0 starts the request.
            if (zoom >= 16.5) {
                val topActivity = KKActivityStack.getInstance().getTopActivity()
                // The top activity is cast to `AppCompatActivity` to host the blocking wait
                // dialog. The count request is owned by that dialog, not by `mDisposables`.
                val dialog = NetWaitDialog.createNonCancelableInActivity(null, topActivity as AppCompatActivity)
                dialog.add(getCount(dialog, object : Callback<Boolean> {
                    override fun onResult(flag: Boolean) {
                        // `true` means the count reached the limit in `getCount` (5 or more), so
                        // the limit message is shown and no form opens.
                        if (flag) {
                            SearchCCHelper.showSearchLimitExceeded(ctx)
                        } else {
                            // Asks the parent for the conditions first. The form on the next line
                            // is built from whatever `tempSaveBundle` holds once this call
                            // returns.
                            CCReactManager.safeInvoke(ctx, CCBundle.create("ACTION_RENT_TEMP_SAVE_BUNDLE").build(), parentCall)
                            saveSearchConditions(this@SearchCCRentEnterView.tempSaveBundle)
                        }
                    }
                }))

            } else {
                // The touch listener returns `true`, so it consumes every touch. The click is
                // replayed by hand on `ACTION_UP`, while the style switch is sent on every touch
                // event.
                SearchCCHelper.showSwitchMapDial(type, ctx)?.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.performClick()
                    }
                    if (!type) {
                        CCReactManager.safeInvoke(ctx, CCBundle.create("ACTION_DISPLAY_MAP_STYLE").build(), parentCall)
                    }
                    true
                }
            }
        } catch (e: IllegalAccessException) {
            Timber.e(e)
        }
    }

    private fun preSaveConditionsCheck() {
        // `wrapDialog` is set only by `saveSearchConditions`, so "ACTION_SAVE" before the form has
        // been opened is ignored.
        if (wrapDialog == null) {
            return
        }
        if (TextUtils.isEmpty(rentSaveView?.saveTitle)) {
            UI.showToast("请输入标题")
            return
        }
        val email = rentSaveView?.saveEmail
        // Email is optional, but a non-empty value must pass `CheckUtil.isEmail`.
        if (!TextUtils.isEmpty(email) && !CheckUtil.isEmail(email)) {
            UI.showToast("请输入正确的邮箱")
            return
        }
        val postParams = HashMap<String, String?>(20)
        val rentSearchConditions = JSON.parseObject(tempSaveBundle?.getString("conditions"))
        // Copies only non-empty condition values, so blank filters are not posted. The "name",
        // "email" and "frequency" entries written after this loop replace any condition keys with
        // those names.
        for (key in rentSearchConditions.keys) {
            val value = rentSearchConditions.getString(key)
            if (CheckUtil.isNotEmpty(value)) {
                postParams[key] = value
            }
        }
        postParams["name"] = rentSaveView?.saveTitle
        postParams["email"] = rentSaveView?.saveEmail
        postParams["frequency"] = rentSaveView?.saveFrequency.toString()
        val dialog = NetWaitDialog()
        SearchCCHelper.showWithoutException(dialog, "wait save")
        dialog.add(BaseGist.createService(CondService::class.java).postUrl(CondService.URL.POST_SEARCH_CC_SAVE, postParams), { str ->
            NetWaitDialog.dismissSafely(dialog)
            // Result 1 is success and -3 means the email is taken. -1 with EC_2105 leads to the
            // VIP prompt, and only when a parent call is set. Any other result keeps the form open
            // and shows a failure message.
            val bModel = BaseModel.getNextModel(str)
            // On success, a taken email or the EC_2105 case, the form closes. Any exception from
            // dismissing is swallowed so the result handling below still runs.
            if (bModel.result == 1 || bModel.result == -3 || (bModel.result == -1 && "EC_2105" == "${bModel.errorCode}")) {
                try {
                    if (wrapDialog != null) {
                        wrapDialog?.dismissAllowingStateLoss()
                    }
                } catch (ignore: Exception) {
                }
            }
            if (bModel.result == 1) {
                val wrapDlg = SearchWrapConditionDialog()
                val mView = SearchConditionTipsView(context)
                mView.parentCall = wrapDlg
                val email = rentSaveView?.saveEmail
                // The extra verification text appears only when a valid email was entered and
                // `UserStore.isMailvalid()` is false. Every other success shows the plain success
                // message.
                if (!TextUtils.isEmpty(email) && CheckUtil.isEmail(email) && !UserStore.isMailvalid()) {
                    mView.withMsg("保存成功。\n 请前往邮箱完成认证 \n 以免错过最新的挂牌")
                    mView.withTopTip("(如未收到邮件，请检查垃圾邮箱)")
                } else {
                    mView.withMsg("保存成功。\n 你可以在“更多>我的搜索”中\n 进行查看和编辑")
                }

                /* 保存成功则刷新搜索计数 */
                btListEnter?.let {
                    // The count is bumped locally from the tag that `setSearchCondNumb` stores,
                    // with no new request; for example, tag "2" makes the label show 3.
                    val count = btListEnter.getTag(R.id.auto_tag) as String
                    setSearchCondNumb(Numb.toInt(count) + 1)
                }

                mView.init()
                wrapDlg.setContentView(mView)
                SearchCCHelper.showWithoutException(wrapDlg, "alter success")

                rentSaveView?.frequencyIndex

            } else if (bModel.result == -3) {
                /* 邮箱被占用的情况 */
                val wrapDlg = SearchWrapConditionDialog()
                val mView = SearchConditionTipsView(context)
                mView.parentCall = wrapDlg
                mView.withMsg("该邮箱被占用，请更换其他邮箱")
                mView.init()
                wrapDlg.setContentView(mView)
                SearchCCHelper.showWithoutException(wrapDlg, "unavailable email")
            } else if (bModel.result == -1 && "EC_2105" == "${bModel.errorCode}") {
                if (parentCall != null) {
                    SearchCC.showVipPermissions()
                }
            } else {
                UI.showToast("保存搜索失败")
            }
        }, { throwable -> NetWaitDialog.dismissSafely(dialog)
            UI.showToast(BaseModel.getErrorModel(throwable).errors) })
    }

    private fun saveSearchConditions(bundle: Bundle?) {
        // A new dialog and form view are built on every call, and the fields keep the latest ones
        // for `preSaveConditionsCheck` and "ACTION_CLOSE".
        wrapDialog = SearchWrapConditionDialog()
        wrapDialog?.setShowType(SearchWrapConditionDialog.ShowType.SAVE)
        rentSaveView = RentCondSaveView(context)
        rentSaveView?.parentCall = this
        val conditions = bundle?.getString("conditions")
        // A missing landmark or fewer than two comma parts skips the image only; the house info
        // and email are still set, and the save dialog is still shown.
        try {
            run {
                // "landmarkCoordinates" is read as "lat,lng" and swapped to "lng,lat" for the
                // static map's center. For example, "31.2,121.5" becomes "121.5,31.2", requested
                // at 400×300.
                val landMark: String = JsonUtils.getString(JsonUtils.getJsonObject(conditions), "landmarkCoordinates")
                val mArr = landMark.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val lat = mArr[0]
                val lng = mArr[1]
                val latlng = "$lng,$lat"
                val urlTempt = "https://api.map.baidu.com/staticimage?center=%s&width=%d&height=%d&scale=1&zoom=16&dpiType=ph"
                rentSaveView?.withImgUrl(String.format(urlTempt, latlng, 400, 300))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs in its own try block, so a failure in the image step above does not stop the
        // house info and email from being filled in.
        try {
            rentSaveView?.withHouseInfo(bundle)
            rentSaveView?.withEmail(JsonUtils.getString(JsonUtils.getJsonObject(conditions), "email"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        rentSaveView?.init()
        wrapDialog?.setContentView(rentSaveView)
        SearchCCHelper.showWithoutException(wrapDialog, "saveView")
    }

    // 更新搜索的条件数量
    private fun getCount(rwd: NetWaitDialog?, cb: Callback<Boolean>?): Disposable {
        // Fetches the saved-search count on the schedulers from `GistHelper`. On success it closes
        // the wait dialog, reports whether the count is at least 5, then shows the count on the
        // entry.
        return GistHelper.applySchedulers(SearchCCModel.gist().getUrl(CondService.URL.USE_SEARCH_COUNT))
                .subscribe({ str ->
                    NetWaitDialog.dismissSafely(rwd)
                    val count = JSON.parseObject(str).getIntValue("count")
                    cb?.onResult(count >= 5)
                    setSearchCondNumb(count)
                }, { throwable ->
                    UI.showToast(BaseModel.getErrorModel(throwable).errors)
                    NetWaitDialog.dismissSafely(rwd)
                })
    }

    fun setSearchCondNumb(numb: Int) {
        val isLogin = UserStore.isLogin()
        // Logged-out users see the login prompt in black, and the count tag is not written.
        if (!isLogin) {
            btListEnter.text = SEARCH_NON_LOGIN_TIPS
            val color = resources.getColor(R.color.font_black)
            btListEnter.setTextColor(color)
            return
        }
        // Blue when at least one search is saved, black for 0 or less; for example, 3 is blue and
        // 0 is black.
        val color: Int = resources.getColor(R.color.font_blue).run {
            if (numb > 0) {
                this
            } else {
                resources.getColor(R.color.font_black)
            }
        }
        btListEnter.setTextColor(color)
        // The tag keeps the number as a string so the save-success handler can add one to it.
        btListEnter.setTag(R.id.auto_tag, "$numb")
        val text = String.format(this.SEARCH_SAVE_NUMBER, numb.toString())
        btListEnter.text = text
    }

    fun add(d: Disposable?) {
        if (d != null) {
            mDisposables.add(d)
        }
    }

    override fun onClick(v: View) {
        // Each of the three entry buttons sends logged-out users to login instead of running its
        // action.
        if (v.id == R.id.btSearchccCacheList) {
            if (!UserStore.isLogin()) {
                SearchCC.jumpLogin()
            } else {
                navigateSearchConditionsList()
            }
            return
        }
        if (v.id == R.id.btSearchccConditions) {
            if (!UserStore.isLogin()) {
                SearchCC.jumpLogin()
            } else {
                preSaveConditions()
            }
        }

        if (v.id == R.id.btIsochronic) {
            if(!UserStore.isLogin()){
                SearchCC.jumpLogin()
                return
            }
            /*同城圈地址输入框显示*/
            val showIsochronic = mIsochronicButtonInfo != null && !mIsochronicButtonInfo!!.isShowing()
            resetIsochronicCircleButtonStyle(showIsochronic)
            resetIsochronicCircleSelectedState(showIsochronic)

            // Passes the opposite of the selection just set; for example, opening from a hidden
            // panel with no address selects the button and so passes `false`.
            mIsochronicButtonInfo?.showOrHideIsochronicCycle(btIsochronic != null && !btIsochronic.isSelected)

        } else if (v.id == R.id.ivIsochronicClose) {
            /*关闭同城圈地址输入框*/
            btIsochronic?.text = null
            this.hideIsochronicCycle()
            mIsochronicButtonInfo?.clearIsochronicCircleSuggest()
            CCReactManager.safeInvoke(context, CCBundle.create(FindHouseActions.USER_ISOCHRONIC_CLEAR.name).build(), parentCall)
        }

        if(v.id == R.id.tvSort){
            mFindSortButtonInfo?.showOrHideSortFragment()
        }
    }

    /*重置同城圈选框文字的 颜色/背景/位置 ，分 选中 与 未选中 两种状态*/
    private fun resetIsochronicCircleButtonStyle(selected: Boolean) {
        // Guards both calls: before `uiIsochronicSetting` made the helper, the style is not
        // touched.
        if (llIsochronicCtr == null || mIsochronicButtonInfo == null) return
        val lpIsoChrChldr = llIsochronicCtr.layoutParams as LinearLayout.LayoutParams
        if (selected) {
            /*计算同城地址view居中的topMargin值*/
            val topMargin = (listSaveView.measuredHeight - llIsochronicCtr.measuredHeight) / 2
            lpIsoChrChldr.height = listSaveView.measuredHeight
            lpIsoChrChldr.topMargin = topMargin
            llIsochronicCtr.gravity = Gravity.NO_GRAVITY
            llIsochronicCtr.background = resources.getDrawable(R.drawable.bg_corners_top_half_corner)
        } else {
            lpIsoChrChldr.topMargin = 0
            lpIsoChrChldr.height = DensityUtils.dip2px(context, 30f)
            llIsochronicCtr.gravity = Gravity.CENTER_VERTICAL
            llIsochronicCtr.background = resources.getDrawable(R.drawable.bg_corners_white)
        }

        llIsochronicCtr.layoutParams = lpIsoChrChldr
    }

    private fun getIsochronicCircleButtonExistAddress(): Boolean {
        val defaultValue = resources.getString(R.string.component_ss_text_isochronic_circle)
        // `true` once the label differs from the default, i.e. an address is set.
        return btIsochronic != null && defaultValue != btIsochronic.text.toString()
    }

    /*重置选框文字 的选中未选中 */
    private fun resetIsochronicCircleSelectedState(isShowing: Boolean) {
        if (btIsochronic != null) {
            /*同城圈地址存在 或者面板显示时 为选中状态，其它状态皆为未选中*/
            btIsochronic.isSelected = getIsochronicCircleButtonExistAddress() || isShowing
        }
    }


    /**
     * Always returns null. Codes not listed fall through, except the sort-change code checked
     * after the `when`.
     */
    override fun action(code: String?, data: Bundle?): Any? {

        when (code) {
            "ACTION_SAVE" -> {
                preSaveConditionsCheck()
            }
            "ACTION_CLOSE" -> {
                CommonDialog.dismissSafely(wrapDialog)
            }
            "ACTION_RENT_TEMP_SAVE_BUNDLE" -> {
                // Stores the bundle as received, including null, replacing any earlier one.
                tempSaveBundle = data
            }
            "ACTION_BUTTON_INFO_RELATION_CLASS" -> {
                if (data == null) return null
                val execute = data.getString("BUTTON_SORT_CLASS")
                if (CheckUtil.isNotEmpty(execute)) {
                    if (mFindSortButtonInfo != null) {
                        mFindSortButtonInfo?.setFuncClassName(execute)
                    }
                }
            }
            "ACTION_HOME_FRAGMENT_RESUME" -> {
                if (!UserStore.isLogin()) {
                    setSearchCondNumb(0)
                    return null
                }
                // Refreshes the count without a wait dialog or callback. The request is tied to
                // this view's lifetime.
                mDisposables.add(getCount(null,null))
            }

            /*隐藏同城圈，并设置选框的可见性*/
            "hideIsochronicCycle" -> {
                if (data == null) return null
                val isVisible = data.getBoolean("model")
                val rmOverlay = data.getBoolean("rmOverly")
                val rmFragment = data.getBoolean("rmFragment")
                val rmUnselectedOverlay = data.getBoolean("rmUnSelectedOverly")
                // Only one hide path runs, in priority order: overlay, then unselected overlay,
                // then fragment only. Keys missing from `data` read as `false`.
                if (rmOverlay) {
                    hideIsochronicCycle()
                } else if (rmUnselectedOverlay) {
                    hideIsochronicFragmentUnSelectedOverly()
                } else if (rmFragment) {
                    onlyHideIsochronicFragment()
                }
                // Independent of which hide path ran, "model" decides whether the address box
                // stays visible.
                llIsochronicCtr?.let { it.visibility = if (isVisible) View.VISIBLE else GONE }
            }
            "ACTION_HOME_STYLE_CHANGE" -> {
                if (data == null) return null
                onHomeStyleChange(data.getInt("style", 0))
            }
            "sendIsochronicDraw" -> {
                // Without a helper or a cached suggestion, the draw request still goes to the
                // parent with null name and value.
                val isochronicSuggest = if (mIsochronicButtonInfo == null) null
                else mIsochronicButtonInfo?.getIsochronicCircleSuggest()
                val bundle = CCBundle.create("action_draw_isochronic_circle")
                bundle.putString("name", isochronicSuggest?.name)
                bundle.putString("value", isochronicSuggest?.searchResult)
                CCReactManager.safeInvoke(ctx, bundle.build(), parentCall)
            }

            "clearCachedSuggest" -> {
                /*清除缓存的同城圈记录*/
                mIsochronicButtonInfo?.clearIsochronicCircleSuggest()
            }

            /*更新同城圈按钮文字*/
            "setIsoChronicCycleButton" -> {
                val isochronicSuggestName = data?.getString("name")
                // Sets the label; an empty or default name leaves the button unselected. The text
                // watcher then shortens long names and restores the default on empty.
                setIsochronicCircleButtonText(((isochronicSuggestName)))
            }
            "action_draw_isochronic_circle",
            "action_hide_isochronic_circle" -> {
                // These two codes are forwarded to the parent unchanged, bundle included.
                if (data != null) {
                    CCReactManager.safeInvoke(context, data, parentCall)
                }
            }
        }

        // Checked after the `when`, so this code both notifies the parent and toggles the sort
        // panel.
        if (FindHouseActions.USER_FILTER_CHANGE_LIST_SORT.name == code) {
            sendParentAction(FindHouseActions.USER_FILTER_CHANGE_LIST_SORT.name)
            mFindSortButtonInfo?.showOrHideSortFragment()
        }

        return null
    }

    private fun setIsochronicCircleButtonText(text: String?) {
        if(btIsochronic==null) return
        btIsochronic.text = text

        val defaultValue = resources.getString(R.string.component_ss_text_isochronic_circle)
        var selected= btIsochronic  != null && CheckUtil.isNotEmpty(text) && defaultValue != text

        btIsochronic.isSelected = selected
    }

    /*排序按钮显示 或者 隐藏*/
    private fun setShortEnterVisible(situation: Int) {
        // Home style 0 hides the sort button; any other style shows it.
        val isHidden = situation == 0
        tvSort?.visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    override fun setCCReactCall(parentCall: CCReactCall<*>?) {
        this.parentCall = parentCall
        // Attaching the home view depends on the parent, so it is repeated on every parent change.
        attachHomeView()
    }

    private fun sendParentAction(action: String) {
        if (parentCall != null) {
            CCReactManager.safeInvoke(context, CCBundle.create(action).build(), parentCall)
        }
    }

    fun setMainFilterCall(filterFragment: IFilterFragment) {
        mMainFilterDialogCall = filterFragment

        // The fragment is also kept in `mMainFilterDialogCall`, but only the helper receives it
        // here.
        if (mIsochronicButtonInfo != null) {
            mIsochronicButtonInfo?.setMainFilterFragment(filterFragment)
        }
    }

    /**
     * The three hide variants differ only in the flag given to `hideIsochronicFragment`. This one
     * passes `false`, `hideIsochronicCycle` passes `true`, and the unselected variant decides from
     * the button.
     */
    fun onlyHideIsochronicFragment() {
        resetIsochronicCircleSelectedState(false)
        resetIsochronicCircleButtonStyle(false)
        mIsochronicButtonInfo?.hideIsochronicFragment(false)
    }

    fun hideIsochronicCycle() {
        resetIsochronicCircleSelectedState(false)
        resetIsochronicCircleButtonStyle(false)
        mIsochronicButtonInfo?.hideIsochronicFragment(true)
    }

    fun hideIsochronicFragmentUnSelectedOverly() {
        resetIsochronicCircleSelectedState(false)
        resetIsochronicCircleButtonStyle(false)

        // The selected state was reset first, so this passes `true` only when no address is set;
        // with an address the button stays selected and `false` is passed.
        mIsochronicButtonInfo?.hideIsochronicFragment(btIsochronic != null && !btIsochronic.isSelected)
    }

    fun onHomeStyleChange(style: Int) {
        setShortEnterVisible(style)
        mFindSortButtonInfo?.onHomeStyleChange(style)
    }

    private fun attachHomeView() {
        val rootView = parentCall
        // Only a `Fragment` parent provides a root view for the sort helper; any other parent is
        // ignored.
        if (parentCall is Fragment) {
            mFindSortButtonInfo?.attachHomeParentView(((rootView as Fragment).view))
        }
    }
}
