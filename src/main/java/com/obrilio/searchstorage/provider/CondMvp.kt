/*
 * MVP contracts for search conditions: CondPst acts as CondMainPresenter and reports to
 * CondMainView through its two result callbacks.
 */
package com.obrilio.searchstorage.provider

import com.android.lib2.ui.mvp.BaseMvp.FAPresenter
import com.android.lib2.ui.mvp.BaseMvp.FAView

interface CondMvp {
    interface View : FAView
    interface Presenter : FAPresenter

    interface CondMainView : View {
        fun onConditionCountResult(success: Boolean, count: Int)
        fun onSaveSSConditionResult(success: Boolean, rltCode: Int)
    }

    interface CondMainPresenter : Presenter
}
