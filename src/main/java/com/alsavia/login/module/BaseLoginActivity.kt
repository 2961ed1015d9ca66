/*
 * Base for login screens: after the parent onCreate it lets the window resize around the soft
 * keyboard, keeps the keyboard hidden on entry and locks the screen to portrait.
 */
package com.alsavia.login.module

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager

import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.zenmetor.ui.CommonMVPActivity

abstract class BaseLoginActivity<V : BaseMvp.FAView, M : BasePresenter<V>> : CommonMVPActivity<V, M>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
