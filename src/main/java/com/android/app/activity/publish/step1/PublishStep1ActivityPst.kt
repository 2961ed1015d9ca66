package com.android.app.activity.publish.step1

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alsavia.main.component.model.PublishResultModel
import com.alsavia.main.component.modelv3.PublishHouseEntity
import com.alsavia.nonui.model.BaseModel
import com.android.app.module.update.UpdateHelper
import com.android.app.provider.GistHelper
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.braledex.network.net.URL
import com.example.xh.toolsdk.update.AnyVersion

/**
 * Presenter of the sell publish address step: the app update check, and the check whether the
 * filled house was published before (the server answers repeat = 1 with the earlier listing).
 */
class PublishStep1ActivityPst : BasePresenter<PublishHouseStep1ActivityMvp.View>() {

    fun checkAppVersion() {
        sendToView { view ->
            (view as? FragmentActivity)?.let { UpdateHelper.checkUpdate(it, AnyVersion.checkType.IGNORE) }
        }
    }

    fun checkHouseExist(entity: PublishHouseEntity) {
        val view = view ?: return
        if (view.checkOwnerPhone()) return
        val params = HashMap<String, String>()
        if (!TextUtils.isEmpty(entity.neighborhoodId)) {
            params["neighborhoodId"] = entity.neighborhoodId.toString()
        }
        params["neighborhoodName"] = entity.neighborhoodName.toString()
        params["neighborhoodAddress"] = entity.neighborhoodAddress.toString()
        params["unitNum"] = entity.unitNum.toString()
        params["roomNum"] = entity.roomNum.toString()
        view.showBlockingProgress(0)
        makeThrowableCall(GistHelper.gist().postUrl(URL.PUBLISH_SELL_EXIST_CHECK.toString(), params),
            { body -> onCheckResult(entity, body) },
            { error -> sendToView { it.hideProgress(); it.showErrorMessage(BaseModel.getErrorModel(error).errors) } })
    }

    private fun onCheckResult(entity: PublishHouseEntity, body: String?) {
        val model: BaseModel<PublishResultModel.Data>? =
            JSON.parseObject(body, object : TypeReference<BaseModel<PublishResultModel.Data>>() {})
        sendToView { view ->
            view.hideProgress()
            when {
                model == null -> view.showErrorMessage("")
                !model.isSuccess() -> view.showErrorMessage(model.errors)
                model.data?.repeat == 1 -> view.showRepeatOrder(true, repeatArgs(model.data!!.house))
                else -> view.goToPhotoPage(entity)
            }
        }
    }

    /** The earlier listing, under the keys RepeatOrderActivity reads. */
    private fun repeatArgs(house: PublishResultModel.House?): Bundle {
        val args = Bundle()
        if (house != null) {
            args.putString("order_address", house.orderAddress)
            args.putString("order_plate", house.orderPlateName)
            args.putString("order_district", house.orderDistrictName)
            args.putDouble("order_area", house.orderArea.toDouble())
            args.putFloat("order_price", house.orderPrice)
            args.putLong("order_time", house.orderTime)
            args.putInt("order_status", house.orderStatus)
            args.putInt("order_business_type", house.orderBusinessType)
            args.putString("order_id", house.orderId)
            args.putString("order_owner_phone", house.orderOwnerPhone)
            args.putInt("order_palor", house.orderParlorNum)
            args.putInt("order_bed", house.orderBedroomNum)
            args.putInt("order_toilet", house.orderToiletNum)
            args.putString("order_metro_numbers", house.orderMetroNumbers)
            house.orderMainPicInfo?.let {
                args.putString("order_pic", it.pic)
                args.putInt("width", it.width.toInt())
                args.putInt("height", it.height.toInt())
            }
        }
        return args
    }
}
