package com.alsavia.app.rent

import com.android.lib2.ui.mvp.BaseMvp
import com.alsavia.app.rent.model.RentHouseTempEditModel
import com.alsavia.app.rent.model.RentRecommendModel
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
    }

    interface RentVerifyView : RentMvp.View {
        fun showHouseInfo(info: RentHouseTempEditModel)
    }

    interface RentEditPhotosView : View {
        fun showEmptyPhotos()
        @CallOnMainThread
        fun showPhotos(photos: List<RentRecommendModel>)

        fun showPhotosError(error: String)
        fun showPhotosLoading()
        /**
         * Also runs on the main thread, so hiding the loader stays in order with showPhotos.
         */
        @CallOnMainThread
        fun hidePhotosLoading()
        fun onPhotosRefresh()
    }
}
