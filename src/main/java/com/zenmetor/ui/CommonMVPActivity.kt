/*
 * Base activity for presenter-driven screens. Like CommonActivity, it applies density on attach,
 * creation and screen-type changes, runs dataSetting and uiSetting in onCreate, disposes added
 * subscriptions, and finishes on registered result codes. It is its own click listener, with an
 * empty onClick for subclasses to fill. Unless mMoveNotHideSoftInput is set, any touch move hides
 * the soft keyboard. Progress calls from the presenter show or dismiss a net-wait screen, and
 * messages go to UI.show.
 */
package com.zenmetor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.nonui.density.DensityManager
import com.alsavia.nonui.lifecycle.MVPLifecycleScopeActivity
import com.zenmetor.mgr.UI
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.showNetWaitActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class CommonMVPActivity<V : BaseMvp.FAView, M : BasePresenter<V>> : MVPLifecycleScopeActivity<V, M>(), View.OnClickListener {

    /**
     * Same role as in CommonActivity, but registerFinishResultCode here adds one code per call.
     */
    private val mProcessFinishCode = ArrayList<Int>() //需要finish链接的页面所有该页面需要响应的finish   resultCode 集合

    //为 true 时，滑动不自动隐藏软键盘
    protected var mMoveNotHideSoftInput = false

    private val mDisposables = CompositeDisposable()

    open fun add(d: Disposable?) {
        if (d != null) mDisposables.add(d)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        DensityManager.applyDensityTo(resources, this)
    }

    protected open fun autoHideSoftInput() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.run {
            // isActive with no argument checks whether any view is the current input target, so
            // the hide is skipped when nothing holds input.
            if (isActive)
                manager.run {
                    hideSoftInputFromWindow(window.decorView.findViewById<View>(android.R.id.content)?.windowToken, 0)
                }
        }
        return
    }

    open fun bindClicks(ids: IntArray?) {
        ids?.forEach {
            findViewById<View>(it)?.setOnClickListener(this)
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        // Every move event of a gesture triggers a hide, and super always dispatches afterwards,
        // so hiding never consumes the touch.
        if (action == MotionEvent.ACTION_MOVE && !mMoveNotHideSoftInput) {
            autoHideSoftInput()
        }
        return super.dispatchTouchEvent(ev)
    }



    override fun hideProgress() {
        dismissNetWaitActivity()
    }

    open fun listenClicks(vararg ids: Int) {
        ids.forEach {
            findViewById<View>(it)?.setOnClickListener(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only positive codes that were registered and arrive with RESULT_OK finish the activity
        // and pass the result on.
        val code = data?.getIntExtra("finish_result_code_key", -1)
                ?: 0  //确保不会出现空指针
        if (resultCode == Activity.RESULT_OK && code > 0 && mProcessFinishCode.contains(code)) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Density is reapplied only when the screen type actually changes.
        if (DensityManager.getScreenType(this) != DensityManager.screenTypeOf(newConfig, isInMultiWindowMode)) {
            DensityManager.applyDensityTo(resources, this)
            refreshUI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DensityManager.applyDensity(this)
        // setContentView, orientation and soft-input mode are not set here, unlike CommonActivity.
        super.onCreate(savedInstanceState)
        dataSetting()
        uiSetting()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, any Disposable added later is disposed at once.
        this.mDisposables.dispose()
    }

    private fun refreshUI() {
        window.decorView.requestLayout()
        window.decorView.invalidate()
    }

    /**
     * 提供presenter方法请求数据
     * 在onCreate里
     */
    open fun dataSetting() {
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
    open fun registerFinishResultCode(code: Int) {
        mProcessFinishCode.add(code)
    }

    /**
     * resId is ignored, so every blocking progress shows the same wait screen.
     */
    override fun showBlockingProgress(resId: Int) {
        showNetWaitActivity()
    }

    override fun showErrorMessage(msgRes: String) {
        UI.show(msgRes)
    }

    /**
     * titleRes is ignored; only the message text is shown.
     */
    override fun showMessage(titleRes: String, msgRes: String) {
        UI.show(msgRes)
    }

    /**
     * 解除finish设置
     */
    open fun unRegisterFinishResultCode(code: Int) {
        // Removes one occurrence of code, if present.
        mProcessFinishCode.remove(code)
    }

}
