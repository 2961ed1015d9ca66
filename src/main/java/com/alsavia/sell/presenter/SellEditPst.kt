/*
 * Binds the SellMvp.SellEditPst contract to BasePresenter without adding members of its own.
 */
package com.alsavia.sell.presenter

import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.sell.SellMvp

class SellEditPst<V : BaseMvp.FAView> : BasePresenter<V>(), SellMvp.SellEditPst
