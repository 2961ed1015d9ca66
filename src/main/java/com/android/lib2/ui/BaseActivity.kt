/*
 * Base activity for ThirtyInch presenters that also implements FAView, mostly with empty callbacks
 * for subclasses to override. onCreate sets the keyboard mode and the orientation before the
 * superclass runs, then inflates the subclass layout. The activity records whether it sits between
 * onResume and onPause, and it closes when a child returns a close result code.
 */
package com.android.lib2.ui

import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.view.WindowManager
import android.widget.Toast
import com.android.lib2.R
import com.android.lib2.helper.ViewHelper
import com.android.lib2.ui.mvp.BaseMvp.FAView
import com.android.lib2.ui.mvp.presenter.BasePresenter
import net.grandcentrix.thirtyinch.TiActivity

abstract class BaseActivity<V : FAView, P : BasePresenter<V>> : TiActivity<P, V>(), FAView {
    private var activeState: Boolean = false
    private var backPressTimer: Long = 0
    private var loggedIn: Boolean = false
    /**
     * Read only in onCreate, so setKKRequestedOrientation has an effect only when it is called
     * before onCreate runs.
     */
    private var screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    override fun isLoggedIn(): Boolean {
        return false
    }

    private fun canExit(): Boolean {
        // Exit is allowed only when the previous press came less than 2000 ms earlier. Presses at
        // t=0 and t=1500 exit, while presses at t=0 and t=2500 only restart the timer. The first
        // press never exits, because the timer starts at 0.
        if (backPressTimer + 2000 > System.currentTimeMillis()) {
            return true
        } else {
            val resId = R.string.in_press_again_to_exit
            showMessage(resId, resId)
            backPressTimer = System.currentTimeMillis()
            return false
        }
    }

    @LayoutRes
    protected abstract fun layout(): Int

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected fun changeStatusBarColor(isTransparent: Boolean) {
        if (!isTransparent) {
            window.statusBarColor = ViewHelper.getPrimaryDarkColor(this)
        }
    }

    override fun hideProgress() {

    }

    fun isActiveState(): Boolean {
        return activeState
    }

    override fun onLogoutPressed() {

    }

    override fun onOpenUrlInBrowser() {

    }

    override fun onRequireLogin() {

    }

    override fun showBlockingProgress(resId: Int) {

    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun showMessage(titleResId: Int, msgResId: Int) {

    }

    override fun showMessage(title: String, message: String) {

    }

    override fun showProgress(resId: Int) {

    }

    override fun showError(errorMessage: String) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun showToast(toastResId: Int) {
        Toast.makeText(this, toastResId, Toast.LENGTH_SHORT).show()
    }

    override fun showLongToast(toastResId: Int) {
        Toast.makeText(this, toastResId, Toast.LENGTH_LONG).show()
    }

    override fun hideLoading() {
        hideProgress()
    }

    fun isValid(): Boolean {
        // Valid means the activity is not finishing and, on API 17 and above where isDestroyed
        // exists, not destroyed.
        var valid = !isFinishing

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            valid = valid and !isDestroyed
        }

        return valid
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_CLOSE_UP closes only this activity. RESULT_CLOSE_ALL is also passed on as this
        // activity's own result, so each BaseActivity beneath it closes in turn.
        if (resultCode == RESULT_CLOSE_UP) {
            finish()
        }

        if (resultCode == RESULT_CLOSE_ALL) {
            setResult(resultCode, data)
            finish()
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        requestedOrientation = screenOrientation
        super.onCreate(savedInstanceState)

        // A layout() of 0 skips setContentView, so the subclass must set its own views.
        if (layout() != 0) {
            setContentView(layout())
        }
    }

    protected override fun onPause() {
        super.onPause()
        activeState = false
    }

    protected override fun onResume() {
        super.onResume()
        activeState = true
    }

    fun setActiveState(isActive: Boolean) {
        activeState = isActive
    }

    open fun setKKRequestedOrientation(screenOrientation: Int) {
        this.screenOrientation = screenOrientation
    }

    open fun setLoggedIn(isLoggedIn: Boolean) {
        loggedIn = isLoggedIn
    }

    protected fun setToolbarIcon(@DrawableRes iconRes: Int) {
        if (supportActionBar != null) {
            supportActionBar!!.setHomeAsUpIndicator(iconRes)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    fun superOnBackPressed(doubleClickToExit: Boolean) {
        // The check uses the fully qualified class name in lower case, so a package segment
        // containing "main" also matches. Non-matching activities, and matching ones with
        // doubleClickToExit false, go straight back.
        val name = javaClass.name
        val simpleContext = name.lowercase()

        if (simpleContext.contains("main")) {
            if (doubleClickToExit) {
                if (canExit()) {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val RESULT_CLOSE_UP = 200
        const val RESULT_CLOSE_ALL = 2000
    }
}
