/*
 * Declares the view and presenter contract for the house summary on the rent map. The presenter
 * takes summary data and flags, and the view receives the house cards, total count and bar text.
 */
package com.alsavia.app.rent.map.summary

import com.android.lib2.ui.mvp.BaseMvp
import com.alsavia.app.rent.model.HouseSummaryData
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

class RentHouseSummaryMvp {
    interface View : BaseMvp.FAView {
        /**
         * Marked to run on the main thread even when the presenter calls it from another thread.
         */
        @CallOnMainThread
        fun showHouseSummary(houses: MutableList<HouseSummaryData.HouseCard>?, secHAs: Boolean, total: Long, bar: String?)
    }

    interface Presenter : BaseMvp.FAPresenter {
        fun showSummary(data: HouseSummaryData?, isFromMapSearch: Boolean, mapHouse: Boolean)
    }
}
