/*
 * Declares the MVP contracts for the rent screens: house editing, publish step two, the rent map,
 * verification and photo editing, each view extending View and so BaseMvp.FAView. The generic
 * Presenter handles result and error models for the edit flow, and its offline handler carries an
 * expiration date of the same nullable type that RentEditHouseView.showOfflineSuccess takes. The
 * map pair is matched: RentMapPresenter loads satellite state and markers, and RentMapView
 * receives the satellite state and the marker result or error.
 */
package com.alsavia.app.rent

import com.android.baidu.MapDisplayChooseModel
import com.android.lib2.ui.mvp.BaseMvp
import com.alsavia.app.rent.model.RentHouseTempEditModel
import com.alsavia.app.rent.model.RentRecommendModel
import com.alsavia.nonui.model.BaseModel
import io.reactivex.disposables.Disposable
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

class RentMvp {
    interface View : BaseMvp.FAView {

    }

    /**
     * 房源编辑界面
     */
    interface RentEditHouseView : View {

        fun showError2(msg: String)

        fun hideLoading3()

        fun showLoading()

        fun showEditOrderInfo(info: String)

        fun showEditHouseSuccess()

        fun showOfflineSuccess(expirationDate: String?)
    }

    /**
     * 发布第二步：特色标签加载完成后显示
     */
    interface RentPublishStep2View : View {
        fun showFeatures()
    }

    /**
     * 出租地图
     */
    interface RentMapView : View {
        fun onSatelliteStateResult(value: String?)

        /**
         * The flag and model are the same parameter types that loadMarkers accepts.
         */
        fun onMarksResult(result: String, flag: Boolean, model: MapDisplayChooseModel?)

        fun onMarkersError(flag: Boolean)
    }

    interface Presenter : BaseMvp.FAPresenter {
        fun handleResult(result: BaseModel<Any>)

        fun handleError(result: BaseModel<Any>)

        fun handleOfflineResult(result: BaseModel<Any>, expirationDate: String?)
    }

    interface RentMapPresenter : BaseMvp.FAPresenter {
        fun loadSatelliteState()

        /**
         * Returns the RxJava Disposable of the marker request, so the caller can dispose it to
         * stop a pending load.
         */
        fun loadMarkers(url: String, flag: Boolean, model: MapDisplayChooseModel?): Disposable
    }

    interface RentVerifyView : RentMvp.View {
        fun showHouseInfo(info: RentHouseTempEditModel)
    }

    interface RentEditPhotosView : View {
        fun onPhotosLoaded(result: String)
        /**
         * ThirtyInch's CallOnMainThread marks this view call to be run on the main thread,
         * whichever thread the presenter calls it from.
         */
        @CallOnMainThread
        fun showRecommendApart(recommendModelList: List<RentRecommendModel>?)

        fun refreshPhotos()
        fun expandApartAndRefreshPhotos()
        fun onPhotosSaved()
        fun closePage()
    }
}
