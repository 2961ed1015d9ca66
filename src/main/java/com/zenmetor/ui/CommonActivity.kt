/*
 * Base activity for screens without a presenter. onCreate applies density and, for translucent or
 * floating themes, fixes orientation before super.onCreate. It then sets the soft-input mode,
 * locks portrait, inflates getContentViewId when that is non-zero, and runs dataSetting and then
 * uiSetting. Density is applied again on attachBaseContext and on configuration changes that
 * change the screen type. Disposables passed to add are disposed in onDestroy. Registered finish
 * codes let a chain of activities close together, each one passing the same result up the chain.
 */
package com.zenmetor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import com.alsavia.nonui.density.DensityManager
import com.alsavia.nonui.lifecycle.LifeCycleScopeActivity
import com.alsavia.ui.tools.Version26TranslateThemeFix
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class CommonActivity : LifeCycleScopeActivity() {

    /**
     * onActivityResult finishes this activity for any code held here. Duplicates are kept, and
     * each unRegister call removes one occurrence.
     */
    private val mProcessFinishCode = ArrayList<Int>() //需要finish链接的页面所有该页面需要响应的finish   resultCode 集合

    /**
     * 处理主题的工具
     */
    private val mFixTheme = Version26TranslateThemeFix()


    private val mDisposables = CompositeDisposable()

    /**
     * elapsedRealtime in milliseconds at the last isFastClick call; 0 until the first call.
     */
    private var lastClickTime = 0L

    /** True for a second tap within 500 ms of the previous one. */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < 500
        // This is updated on every call, fast or not, so taps 400 ms apart keep reporting fast
        // without end.
        lastClickTime = now
        return fast
    }


    private fun refreshUI() {
        window.decorView.requestLayout()
        window.decorView.invalidate()
    }

    open fun add(d: Disposable?) {
        if (d != null) mDisposables.add(d)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        DensityManager.applyDensityTo(resources, this)
    }

    open fun bindClicks(ids: IntArray?) {
        ids?.forEach {
            // The listener is this activity only when a subclass implements View.OnClickListener;
            // otherwise null is set, which clears any existing listener. Ids with no view are
            // skipped.
            findViewById<View>(it)?.setOnClickListener(this as? View.OnClickListener)
        }
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    open fun listenClicks(vararg ids: Int) {
        ids.forEach {
            findViewById<View>(it)?.setOnClickListener(this as? View.OnClickListener)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing extra reads as -1 and a null Intent as 0. Both fail the code > 0 test, so only
        // positive registered codes close this activity.
        val code = data?.getIntExtra("finish_result_code_key", -1)
                ?: 0  //确保不会出现空指针
        if (resultCode == Activity.RESULT_OK && code > 0 && mProcessFinishCode.contains(code)) {
            // The same resultCode and data go upward, so the parent can finish on the same code in
            // turn.
            setResult(resultCode, data)
            finish()
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a change of screen type reapplies density and lays out the window again; other
        // configuration changes leave it as is.
        if (DensityManager.getScreenType(this) != DensityManager.screenTypeOf(newConfig, isInMultiWindowMode)) {
            DensityManager.applyDensityTo(resources, this)
            refreshUI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DensityManager.applyDensity(this)
        if (mFixTheme.isTranslucentOrFloating(this))// fixOrientation 这个调用需要放在onCreate之前
            mFixTheme.fixOrientation(this)//在onCreate 之前调用
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // This passes through the setRequestedOrientation override, which ignores it when the
        // theme needs the orientation fix.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val contentViewId = getContentViewId()
        if (contentViewId != 0)
            setContentView(contentViewId)
        // The hooks run after setContentView, so they can find views in the layout.
        dataSetting()
        uiSetting()
    }


    override fun onDestroy() {
        super.onDestroy()
        isAtyRunning = false
        // After dispose, any Disposable added later is disposed at once.
        mDisposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        isAtyRunning = false
    }

    override fun onResume() {
        super.onResume()
        // Cleared again in onPause, onStop and onDestroy, so it is true only while the activity is
        // resumed.
        isAtyRunning = true
    }

    override fun onStop() {
        super.onStop()
        isAtyRunning = false
    }

    /**
     * 提供presenter方法请求数据
     * 在onCreate里
     */
    open fun dataSetting() {
    }

    /**
     * @return 布局资源id，为0时不调用setContentView
     */
    open fun getContentViewId(): Int {
        return 0
    }

    /**
     * 现在点击事件的绑定只能靠自己了
     * 所有的listener有dal设置
     * bindClick
     * xxx.setAdapter  xxx.setListener
     */
    open fun uiSetting() {
    }


    /**
     * 主动注册，可以响应哪些finish resultCode触发了本页面的finish
     * resultCode必须大于0，负数和0都不行
     * 为了规范的命名，请常量命名，且提交到相关文件
     */
    open fun registerFinishResultCode(vararg codes: Int) {
        // Codes are stored as given. A code of 0 or below is kept but can never match, because
        // onActivityResult requires code > 0.
        for (code in codes) mProcessFinishCode.add(code)
    }


    /**
     * 解除finish设置
     */
    open fun unRegisterFinishResultCode(code: Int) {
        mProcessFinishCode.remove(code)
    }

    /**
     * 主题需要修复方向时，不设置屏幕方向
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (mFixTheme.needsOrientationFix(this))
            return
        super.setRequestedOrientation(requestedOrientation)
    }

    var isAtyRunning = false   //本aty 当前是否正在运行

}
