/*
 * Groups the MVP contracts for the home module. The list view receives items, load completion, a
 * neighborhood and error codes. The map view receives filter state, marker results, errors and
 * messages. The presenter interfaces add no members beyond BaseMvp.FAPresenter.
 */
package com.alsavia.app.rent.module.m_home

import com.android.baidu.MapDisplayChooseModel
import com.android.lib2.ui.mvp.BaseMvp
import com.alsavia.app.rent.model.Neighborhood
import com.zenmetor.ui.base.list.KKBean

class MHomeMvp {

    /**
     * View模块
     */
    interface View : BaseMvp.FAView

    /**
     * 列表View
     */
    interface MHomeListView : View {
        /**
         * The generic bound lets callers pass a list of any KKBean subtype.
         */
        fun <T : KKBean> showItems(items: ArrayList<T>)
        fun onLoadComplete()
        fun showNeighborhood(nh: Neighborhood)
        fun showErrorCode(code: Int)
    }

    /**
     * 地图View
     */
    interface MHomeMapView : View {

        fun updateFilterState(pos: Boolean, type: Int)

        //生成标记后返回数据
        fun onMarksResult(result: String, restoreFlag: Boolean, choose: MapDisplayChooseModel?)

        fun onMarkersError(restoreFlag: Boolean)

        fun showMapMessage(msg: String?)
    }

    /**
     * Presenter模块
     */
    interface Presenter : BaseMvp.FAPresenter

    interface MHomePresenter : Presenter

    interface MHomeListPresenter : Presenter

    interface MHomeMapPresenter : Presenter

}
