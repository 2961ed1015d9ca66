/*
 * Base activity that applies DensityManager density when the base context attaches and again in
 * onCreate. After a configuration change it reapplies density and redraws the window only if the
 * screen type changed. onCreate inflates layoutId when it is nonzero, then calls dataSetting and
 * uiSetting for subclasses to override. Rx subscriptions made through subscribe2 or add are
 * collected and disposed together in onDestroy. One non-cancelable wait dialog is shown and
 * dismissed through NetWaitDialog.
 */
package com.zenmetor.ui.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import com.alsavia.nonui.density.DensityManager
import com.alsavia.nonui.lifecycle.LifeCycleScopeActivity
import com.zenmetor.ui.helper.GistHelper
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

open class KKActivity : LifeCycleScopeActivity() {
    private var waitDialog: NetWaitDialog? = null
    /**
     * Disposed once in onDestroy. After that, CompositeDisposable disposes anything added to it at
     * once.
     */
    private val disposables = CompositeDisposable()

    /**
     * 刷新 UI. 用于配置 (例如横竖屏切换) 发生改变后, 再 refresh 一下 UI.
     */
    private fun refreshUI() {
        // requestLayout reruns measure and layout with the new density, and invalidate forces a
        // redraw.
        window.decorView.requestLayout()
        window.decorView.invalidate()
    }

    /**
     * Subclasses override this with a layout resource. The default 0 makes onCreate skip
     * setContentView.
     */
    open val layoutId: Int
        get() = 0

    fun dismissWaitDialog() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    fun showWaitDialog() {
        // The current dialog is passed in and the returned one replaces it, so dismissWaitDialog
        // acts on the latest result.
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
    }

    fun <T> subscribe2(observable: Observable<T>, onNext: Consumer<T>, onError: Consumer<Throwable>) {
        // The observable is wrapped by GistHelper.applySchedulers before subscribing. Its
        // Disposable is tracked, so the subscription ends with the activity.
        add(GistHelper.applySchedulers(observable).subscribe(onNext, onError))
    }

    fun add(d: Disposable?) {
        // Null is ignored, so callers may pass an optional Disposable unchecked.
        if (d != null) {
            disposables.add(d)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Density is applied to this activity's resources as soon as the base context is attached,
        // before onCreate runs.
        DensityManager.applyDensityTo(
                resources,
                this
        )
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val currentScreenType = DensityManager.getScreenType(this)
        // The stored screen type is compared with the one derived from the new configuration and
        // multi-window state. Other configuration changes skip the reapply and the redraw.
        if (currentScreenType != DensityManager.screenTypeOf(newConfig, isInMultiWindowMode)) {
            DensityManager.applyDensityTo(resources, this)
            refreshUI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = Configuration.ORIENTATION_PORTRAIT
        DensityManager.applyDensity(this)
        if (layoutId != 0) {
            setContentView(layoutId)
        }
        // dataSetting runs before uiSetting, and both run after any content view is set.
        dataSetting()
        uiSetting()
    }

    open fun uiSetting() {}

    open fun dataSetting() {}

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
