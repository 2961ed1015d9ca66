/*
 * Presenter that loads two kinds of map data for RentMvp.RentMapView: the satellite display
 * setting and marker data. Each request goes through the BasePresenter call helpers, and results
 * reach the view only through sendToView.
 */
package com.alsavia.app.rent.map

import com.alibaba.fastjson.JSON
import com.android.baidu.MapDisplayChooseModel
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.app.rent.RentMvp
import com.alsavia.app.rent.model.SatelliteSettingModel
import com.alsavia.app.rent.provider.RentService
import com.alsavia.nonui.model.toastError
import io.reactivex.disposables.Disposable

class RentMapPst : BasePresenter<RentMvp.RentMapView>(), RentMvp.RentMapPresenter {
    override fun loadSatelliteState() {
        makeRestCall(RentService.createService().postUrl(RentService.URL.RENT_MAP_SATELLITE_STATE.toUrl()),
                {
                    
                    // The view gets nothing if parsing yields null, if dicts or map_satellite is
                    // missing, or if the list is empty; only the first item's value is sent.
                    val model = JSON.parseObject(it, SatelliteSettingModel::class.java)

                    if (model != null) {
                        val dicts = model.dicts
                        val items = dicts?.map_satellite

                        if (dicts != null && items != null && items.isNotEmpty()) {

                            val satellite_show = items[0].value

                            sendToView {
                                it.onSatelliteStateResult(satellite_show)
                            }
                        }
                    }


                })
    }

    /**
     * Returns the Disposable so the caller can cancel a pending load. flag and model go back
     * unchanged on both success and error, so the view can tell which request answered.
     */
    override fun loadMarkers(url: String, flag: Boolean, model: MapDisplayChooseModel?): Disposable {

        return makeThrowableCall4Result(RentService.createService().getUrl(url),
                {

                    sendToView { view ->
                        view.onMarksResult(it, flag, model)
                    }
                },
                {
                    // The error is shown as a toast before the view is told.
                    it.toastError()
                    sendToView {
                        it.onMarkersError(flag)
                    }
                })
    }
}
