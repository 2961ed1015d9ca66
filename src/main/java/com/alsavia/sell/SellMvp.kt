/*
 * Groups the MVP contracts for the sell screens: a list presenter and view for paged results,
 * search status and favourites, a map presenter and view for markers and loading state, and an
 * edit presenter. Every presenter and view extends the base contracts through Presenter and View.
 */
package com.alsavia.sell

import com.android.baidu.MapDisplayChooseModel
import com.android.lib2.ui.mvp.BaseMvp
import com.alsavia.littlebusiness.model.MarkerData
import com.alsavia.sell.model.SellItemBean
import io.reactivex.disposables.Disposable

/**
 * Only the list and map contracts declare their own calls; the other presenter and view
 * interfaces add nothing to the base contracts.
 */
interface SellMvp {
    interface Presenter : BaseMvp.FAPresenter

    interface View : BaseMvp.FAView

    interface SellListPst : Presenter {
        fun requestSellList(url: String, needTL: Boolean)

        fun loadBanners()

        fun toggleFavourite(houseId: String, isFavourite: Boolean, tag: Long)
    }

    interface SellListView : View {
        fun showError(errMsg: String, isHouseEmpty: Boolean)

        fun showSearchStatus(total: Float, keywordCount: Int, resultCount: Int, lastWords: String?)

        /**
         * isClearData tells the view whether to replace the shown items or add to them.
         */
        fun showSellItems(sellItems: List<SellItemBean>, isClearData: Boolean, total: Long, lastWords: String?)

        fun onItemFavSuccess(errMsg: String, isHouseEmpty: Boolean, total: Long, lastWords: String)
    }

    interface SellMapPst : Presenter {
        /**
         * Returns the RxJava Disposable of the request, so the caller can dispose it, for example
         * before starting the next load.
         */
        fun loadMarkers(url: String, fitMap: Boolean, model: MapDisplayChooseModel?): Disposable

        fun loadSatelliteState()
    }

    interface SellMapView : View {
        fun showMarkers(list: MutableList<MarkerData>, isClearData: Boolean, choose: MapDisplayChooseModel?)

        fun showMapLoading(showTag: Boolean)

        fun onMarkersError(restoreFlag: Boolean)
    }

    interface SellEditPst : Presenter
}
