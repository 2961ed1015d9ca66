/*
 * Home-tab presenter that only joins BasePresenter with NHomePresenter.
 */
package com.alsavia.main.component.mvp

import com.android.lib2.ui.mvp.BaseMvp.FAView
import com.android.lib2.ui.mvp.presenter.BasePresenter

class NHomePst<V : FAView> : BasePresenter<V>(),
    MainMvp.NHomePresenter
