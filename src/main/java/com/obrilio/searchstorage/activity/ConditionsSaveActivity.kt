/*
 * Shows a screen anchored to the bottom for saving the current search conditions, which arrive as
 * a JSON string in the "conditions" intent extra. dataSetting inflates the binding and adds a
 * cancel/save button row. uiSetting then inserts a rent or sell condition view above that row and
 * fills it from the JSON. Pressing save checks the title and email, asks the presenter how many
 * conditions are already saved, and saves only when fewer than five exist. The save result either
 * opens a tips dialog that returns the new count with RESULT_OK, or opens an error or permission
 * dialog chosen by the result code.
 */
package com.obrilio.searchstorage.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.alsavia.littlebusiness.helper.VipInterceptor
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.tools.KKLytParams
import com.alsavia.ui.tools.ViewUtils
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.UI
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.setDebouncedClick
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import com.obrilio.searchstorage.R
import com.obrilio.searchstorage.databinding.SsCondActivityBinding
import com.obrilio.searchstorage.dialog.SearchWrapConditionDialog
import com.obrilio.searchstorage.provider.CondMvp
import com.obrilio.searchstorage.provider.CondPst
import com.obrilio.searchstorage.tools.SearchCCHelper
import com.obrilio.searchstorage.view.ICondSave
import com.obrilio.searchstorage.view.RentCondSaveView
import com.obrilio.searchstorage.view.SearchConditionTipsView
import com.obrilio.searchstorage.view.SellCondSaveView

class ConditionsSaveActivity:CondMvp.CondMainView,
    CommonMVPActivity<CondMvp.CondMainView,CondPst<CondMvp.CondMainView>>(){
    //params
    private var mCondParamsJsonStr:String? = null
    /**
     * Set from the server count in onConditionCountResult and raised by one when the success
     * dialog's button is pressed; that raised value goes back to the caller in the "count" extra.
     */
    private var mAlreadyCondCount:Int = 0//已经拥有的搜索条件数量
    //end

    //vars
    private lateinit var vBind: SsCondActivityBinding
    /**
     * Null until uiSetting picks RentCondSaveView or SellCondSaveView; every later read uses safe
     * calls, so a missing view gives null title and email.
     */
    private var vConditionSave:ICondSave? = null
    private var vBottomBtn:View? = null
    /**
     * Passed back into createNonCancelableInActivity on each show, with the previous instance as
     * the first argument, and closed through dismissSafely in hideProgress.
     */
    private var vWaiting:NetWaitDialog? = null
    //end

    private var mContentRectH = 0f
    private var mOriginVia:Int = 0
    private var mHideNavigateVia: Int = 0

    @Override
    override fun providePresenter(): CondPst<CondMvp.CondMainView>
            = CondPst()

    /**
     * Returns 0 because the content view is set from the view binding inside dataSetting instead.
     */
    override fun layout(): Int {
        return 0
    }

    override fun dataSetting() {
        // Both no-title requests come before setContentView, since Android requires window
        // features to be requested before content is set; adjust-resize lets the window shrink
        // when the keyboard opens.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        vBind = SsCondActivityBinding.inflate(layoutInflater)
        setContentView(vBind.root)
        //first init
        vBottomBtn = generateSubmitButton().let {
            // The row goes into the same container that later gets the condition view at index 0,
            // so the row ends up below that view.
            vBind.llCondSaveCtr.addView(it.first,it.second)
            it.first
        }
        //second init
        intent?.let { itt->
            mCondParamsJsonStr = itt.getStringExtra("conditions")
        }
    }

    override fun uiSetting() {
        // Rent gets its own view; every other business type falls back to the sell view.
        vConditionSave = if(MGlobalCache.instance.busType == BusinessType.RENT.category)
            RentCondSaveView(this,null)
        else{
            SellCondSaveView(this,null)
        }
        vBind.llCondSaveCtr.addView(vConditionSave as View,0)
        vBind.llCondSaveCtr.background = ViewUtils.createInsetRoundedLayerDrawableWithColors(
            DensityUtils.dp2px(AppConfig.INSTANT.app!!,8f).toFloat(),
            DensityUtils.dp2px(AppConfig.INSTANT.app!!,8f).toFloat(),
            0f, 0f, 1,
            getAppColor(R.color.bg_white),
            getAppColor(R.color.bg_white))
        setCondViewInfo()
    }

    private fun setCondViewInfo(){
        doTry {
            // The JSON string is parsed again for each field that is read, and any failure inside
            // the block is caught by doTry.
            val llm = JsonUtils.getString(JsonUtils.getJsonObject(mCondParamsJsonStr), "landmarkCoordinates")
            // Trailing empty parts are dropped, so "31.2," yields a single part and no map image
            // is set.
            val s_list = llm.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // With fewer than two comma-separated parts no map image is set, and the remaining
            // calls in the block, including init(), still run.
            if (s_list.size >= 2) {
                // Index 0 is taken as latitude and index 1 as longitude, and the center is written
                // longitude first, so "31.2,121.5" becomes center=121.5,31.2 in the static map
                // URL.
                val lon = s_list[1]
                val lat = s_list[0]
                val coord = "$lon,$lat"
                vConditionSave?.withImgUrl(String.format("https://api.map.baidu.com/staticimage?center=%s" +
                        "&width=400&height=300&scale=1&zoom=16&dpiType=ph", coord))
            }
            // The whole conditions JSON is handed on under the same "conditions" key it arrived
            // with.
            vConditionSave?.withHouseInfo(Bundle().apply{
                putString("conditions",mCondParamsJsonStr) })
            vConditionSave?.withEmail(JsonUtils.getString(JsonUtils.getJsonObject(mCondParamsJsonStr), "email"))
            // init is called after the with* setters, so their values are already in place when it
            // runs.
            vConditionSave?.init()
        }
    }

    /**
     * Builds a horizontal row holding a 72dp-wide cancel label and a save label that is
     * match_parent wide and 40dp high. It returns the row together with 46dp-high LinearLayout
     * params so the caller can add both in one step.
     */
    private fun generateSubmitButton(): Pair<LinearLayout, LinearLayout.LayoutParams> {
        val menuCtr = LinearLayout(this)
        menuCtr.apply {
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
        }
        //cancel
        val tip = TextView(this).apply {
            this.text = "取消"
            gravity = Gravity.CENTER
            setTextColor(getAppColor(R.color.font_black_333))
            textSize = 14f
            val tipLyt = KKLytParams.instance
            val tipWidth = DensityUtils.dp2px(AppConfig.INSTANT.app!!,72f)
            val tipHeight = KKLytParams.instance.matchParent
            var tipParams: ViewGroup.LayoutParams? = null
            // The layout params are built by reflection on the (int, int) constructor inside
            // useSafely and are assigned only if that block runs.
            tipLyt.useSafely("LayoutParamsExtension") {
                tipParams = ViewGroup.LayoutParams::class.java
                    .getConstructor(Int::class.java, Int::class.java)
                    .newInstance(tipWidth, tipHeight)
            }
            layoutParams = tipParams
        }
        // Cancel closes the screen with a fade and sets no result.
        tip.setDebouncedClick(1000L){
            finish()
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
        }
        menuCtr.addView(tip)
        //menus
        TextView(this).apply {
            this.text = "保存搜索"
            gravity = Gravity.CENTER
            paint.isFakeBoldText = true
            setTextColor(getAppColor(R.color.font_black_333))
            val saveLyt = KKLytParams.instance
            val saveWidth = saveLyt.matchParent
            val saveHeight = DensityUtils.dp2px(AppConfig.INSTANT.app!!,40f)
            var saveParams: ViewGroup.LayoutParams? = null
            saveLyt.useSafely("LayoutParamsExtension") {
                saveParams = ViewGroup.LayoutParams::class.java
                    .getConstructor(Int::class.java, Int::class.java)
                    .newInstance(saveWidth, saveHeight)
            }
            layoutParams = saveParams
            background = ViewUtils.createRoundedLayerDrawable(DensityUtils.dp2px(AppConfig.INSTANT.app!!,38F).toFloat(),
                getAppColor(R.color.bg_yellow_shadow))
            setDebouncedClick(1000L){
                // The check runs first; only a form that passes sends the count request, whose
                // answer arrives in onConditionCountResult.
                if(preCheckCond()) {
                    presenter?.getConditionsCount()
                }
            }
            menuCtr.addView(this)
        }
        val ctrLyt = KKLytParams.instance
        val ctrWidth = ctrLyt.matchParent
        val ctrHeight = DensityUtils.dp2px(AppConfig.INSTANT.app!!,46f)
        var ctrParams: LinearLayout.LayoutParams? = null
        ctrLyt.useSafely("LayoutParamsExtension") {
            ctrParams = LinearLayout.LayoutParams::class.java
                .getConstructor(Int::class.java, Int::class.java)
                .newInstance(ctrWidth, ctrHeight)
        }
        // A 10dp right margin, a 20dp bottom margin and bottom gravity keep the row off the
        // container's edges.
        val params = ctrParams!!.apply {
            rightMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!,10f)
            bottomMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!,20F)
            gravity = Gravity.BOTTOM
        }
        return Pair(menuCtr, params)
    }

    private fun transparentNavBar(window: Window){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION == 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        }
        val decorView = window.decorView
        var systemUiVisibility = decorView.systemUiVisibility
        systemUiVisibility = systemUiVisibility or (
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = systemUiVisibility
    }

    @Override
    override fun onStart() {
        super.onStart()
        // Sets the window to full screen width, content height and bottom gravity, so the activity
        // shows as a panel at the bottom of the screen; this is reapplied on every onStart.
        val params = window.attributes
        params.width = AppConfig.INSTANT.screenWidth
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun showBlockingProgress(resId: Int) {
        vWaiting = NetWaitDialog.createNonCancelableInActivity(vWaiting, this)
    }

    override fun hideProgress() {
        NetWaitDialog.dismissSafely(vWaiting)
    }

    /**
     * The title is required. The email is optional, but when it is not blank it must pass
     * CheckUtil.isEmail. The method shows a message for the first rule that fails and returns
     * false.
     */
    fun preCheckCond():Boolean{
        if(NetUtil.isBlankText(vConditionSave?.saveTitle)) {
            UI.instance.show("请输入标题")
            return false
        }
        if(NetUtil.isNotBlankText(vConditionSave?.saveEmail)
            && !CheckUtil.isEmail(vConditionSave?.saveEmail)){
            UI.instance.show("请输入正确的邮箱")
            return false
        }
        return true
    }

    /**
     * A failed count request does nothing, and the screen stays as it is.
     */
    override fun onConditionCountResult(success: Boolean, count: Int) {
        if(success){
            mAlreadyCondCount = count
            // With counts 0 to 4 the save goes ahead; at 5 or more the limit prompt is shown
            // instead and nothing is saved.
            if(count >= 5){
                SearchCCHelper.showSearchLimitExceeded(this)
            }
            else{
                // Frequency falls back to 1 when the view has none, and the original JSON is sent
                // unchanged along with the title and email.
                presenter.saveSSConditions(vConditionSave?.saveTitle.toString(),
                    vConditionSave?.saveEmail,vConditionSave?.saveFrequency?:1,mCondParamsJsonStr)
            }
        }
    }

    override fun onSaveSSConditionResult(success: Boolean, rltCode: Int) {
        if(success){
            val dialog = SearchWrapConditionDialog()
            SearchConditionTipsView(this,null).let { cv ->
                cv.parentCall = dialog
                // The verification hint is shown only when the entered email is non-empty and well
                // formed and UserStore reports the mail as not yet valid; every other case gets
                // the general success text.
                if(!TextUtils.isEmpty(vConditionSave?.saveEmail)
                    && CheckUtil.isEmail(vConditionSave?.saveEmail) && !UserStore.isMailvalid()){
                    cv.withMsg("保存成功。\n" +
                            " 请前往邮箱完成认证 \n" +
                            " 以免错过最新的挂牌")
                    cv.withTopTip("(如未收到邮件，请检查垃圾邮箱)")
                }
                else{
                    cv.withMsg("保存成功。\n" +
                            "                   你可以在“更多>我的搜索”中\n" +
                            "                    进行查看和编辑")
                }
                cv.init()
                dialog.setContentView(cv)
                //此处点击弹窗具有的回调处理的事件不一样，需要进行特殊的处理
                dialog.setButtonListener { _ ->
                    val intent = Intent()
                    // The prefix increment stores the new total before it is sent, so 3 saved
                    // conditions before this one gives 4 in the result.
                    intent.putExtra("count",++mAlreadyCondCount)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                    overridePendingTransition(R.anim.anim_enter_from_buttom,
                        R.anim.anim_exit_to_bottom)
                }
                SearchCCHelper.showWithoutException(dialog,"alter success")
            }
        }
        else{
            // Codes -3 and -1 each get their own dialog; any other failure code shows nothing.
            if(rltCode == -3){//邮箱被占用
                val dialog = SearchWrapConditionDialog()
                SearchConditionTipsView(this,null).let { cv ->
                    cv.parentCall = dialog
                    cv.withMsg("该邮箱被占用，请更换其他邮箱")
                    cv.init()
                    dialog.setContentView(cv)
                    SearchCCHelper.showWithoutException(dialog,"unavailable email")
                }
            }
            else if(rltCode == -1){
                // Opens the permission upgrade dialog; the callback ignores its result, so the
                // screen stays open either way.
                VipInterceptor.elevationPermissionDialog(
                    "保存个性化搜索功能，及时获得最新挂牌房源与价格变动信息。",
                    this.resources,
                    supportFragmentManager,
                    object : VipInterceptor.UserPermissionsCheckCallback {
                        override fun checkResult(result: Boolean, state: Boolean) {

                        }
                    })
            }
        }
    }

    @Override
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When the info view is not found, touches pass straight to the default handling with no
        // keyboard handling.
        val v = this.findViewById<View>(R.id.llCondInfo)
        v ?: return super.dispatchTouchEvent(ev)
        val pointLoc = IntArray(2)
            v.getLocationOnScreen(pointLoc)
        // pointLoc[1] plus the measured height is the view's bottom edge on screen: with its top
        // at 200 and a height of 600, touches with rawY below 800 count as inside the area.
        if (ev.rawY<pointLoc[1]+v.measuredHeight) {
            //触摸点在条件信息区域底部以上时收起软键盘
            if (ev.action == MotionEvent.ACTION_MOVE ||ev.action == MotionEvent.ACTION_MOVE
                || ev.action == MotionEvent.ACTION_UP|| ev.action == MotionEvent.ACTION_CANCEL) {
                    autoHideSoftInput()
            }
            // Touches below the info area set the flag to true and touches above it set it to
            // false, with the flag kept in mMoveNotHideSoftInput.
            mMoveNotHideSoftInput = false
        }
        else {
            mMoveNotHideSoftInput = true
        }
        return super.dispatchTouchEvent(ev)
    }
}
