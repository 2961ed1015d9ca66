package com.android.app.activity.house.area

import android.view.View
import com.alibaba.fastjson.JSON
import com.alsavia.main.component.model.NeighborhoodsFavoriteModel
import com.alsavia.nonui.model.toastError
import com.android.app.provider.request.Gist
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.braledex.network.net.URL

/**
 * Presenter of the neighborhood detail: the user's favorite state and count of the neighborhood,
 * and the entry to its market page.
 */
class AreaDetailActivityPresenter : BasePresenter<AreaDetailActivityMvp.View>() {

    /** Asks the favorite state of neighborhood [areaId]; the view gets it when it succeeds. */
    fun loadFavoriteInfo(areaId: Int) {
        val url = String.format(URL.AREA_FAVOURITE_INFO.toString(), areaId)
        makeThrowableCall(Gist.service().getUrl(url), { rst ->
            val model = JSON.parseObject(rst, NeighborhoodsFavoriteModel::class.java)
            val data = JSON.parseObject(rst)?.getJSONObject("data")
            // the list travels inside the envelope's data
            if (model != null && model.neighborhoods == null && data != null) {
                model.neighborhoods = JSON.parseObject(data.toJSONString(), NeighborhoodsFavoriteModel::class.java)?.neighborhoods
            }
            if (model != null) sendToView { it.showNeighborhoodFavorite(model) }
        }, { it.toastError() })
    }

    /** Opens the market page of the neighborhood shown by [activity]. */
    fun enterNeighborMarket(activity: NeighborDetailActivity, view: View?) {
        view ?: return
        NeighborMarketOpener(activity, view).invoke()
    }
}
