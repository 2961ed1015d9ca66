/*
 * Presenter for confirming a net house listing: it checks whether the house already exists, loads
 * the house's earlier photos and fetches neighbourhood details, and sends each outcome to the
 * view. Each network request first puts up a blocking progress indicator through sendToView. The
 * success and error paths take that indicator down again. Results come back through makeRestCall
 * callbacks or a Callback and pass through private companion helpers that call the view only when
 * it is non-null. When the existence check passes, fields of the returned house are packed into a
 * Bundler and handed to the view as a built bundle.
 */
package com.android.app.activity.publish.nethouse

import com.android.app.provider.helper.OKErrorAnalysis
import com.android.app.provider.request.Gist
import com.android.lib.utils.Bundler
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.littlebusiness.model.common.NeighborDetail
import com.alsavia.littlebusiness.module.house.neighbor.NBHBriefInfoManager
import com.alsavia.main.component.model.PublishResultModel
import com.alsavia.nonui.model.PicModel
import com.braledex.network.service.request.PublishHouseStep1
import com.google.gson.JsonObject
import com.zenmetor.ui.isListNotEmpty
import com.zenmetor.ui.base.Callback
import net.grandcentrix.thirtyinch.ViewAction as ToViewUtils

class ConfirmNetHouseActivityPresenter : BasePresenter<ConfirmNetHouseActivityMvp.View>(), ConfirmNetHouseActivityMvp.Presenter {
    fun checkNetHouseExists(houseData: PublishHouseStep1) {
        sendToView(ToViewUtils { showProgress(it) })
        val ob = Gist.service().existCheck(houseData.checkParams)
        makeRestCall(ob) { pubRel -> handlePublishResult(houseData, pubRel) }
    }


    override fun handlePublishResult(houseData: PublishHouseStep1?, pubRel: PublishResultModel?) {
        // The check passes only when a response exists, its result is 1 and data.repeat is 1; a
        // null response, result 0 or repeat 0 all end in showRejected.
        if (pubRel == null || pubRel.result != 1 || pubRel.data?.repeat != 1) {
            sendToView(ToViewUtils { showPublishRejected(it) })
            return
        }
        sendToView(ToViewUtils { hideProgressOnSuccess(it) })

        // The keys written here are the ones the view reads from the built bundle. order_pic,
        // width and height are added only when the house has main picture info, so the view may
        // not find them.
        val b = Bundler.create()
        pubRel.data?.house!!.run {
            b.put("order_address", orderAddress)
            b.put("order_plate", orderPlateName)
            b.put("order_district", orderDistrictName)
            b.put("order_area", orderArea)
            b.put("order_price", orderPrice)
            b.put("order_status", orderStatus)
            b.put("order_business_type", orderBusinessType)
            b.put("order_id", orderId)
            b.put("order_owner_phone", orderOwnerPhone)
            b.put("order_palor", orderParlorNum)
            b.put("order_time", orderTime)
            b.put("order_bed", orderBedroomNum)
            b.put("order_toilet", orderToiletNum)
            b.put("order_metro_numbers", orderMetroNumbers)
            if (orderMainPicInfo != null) {
                b.put("order_pic", orderMainPicInfo?.pic)
            }
            if (orderMainPicInfo != null) {
                b.put("width", orderMainPicInfo?.width)
                b.put("height", orderMainPicInfo?.height)
            }
        }
        sendToView(ToViewUtils { showSuccessInfo(b, it) })
    }

    override fun onError(throwable: Throwable) {
        // Progress is hidden before the message is shown; the text comes from OKErrorAnalysis,
        // given a default tip string and the exception model built from the throwable.
        sendToView(ToViewUtils { hideProgressOnError(it) })
        val msg = OKErrorAnalysis.getErrorTips("操作失败", OKErrorAnalysis.getExceptionModel(throwable))
        sendToView(ToViewUtils { showErrorTips(msg, it) })
    }

    override fun loadNeighborDetail(nbhId: String?) {
        // False is passed as the last argument, the returned subscription is handed to
        // manageDisposable, and the result, possibly null, goes straight to showNeighbor.
        val subscription = NBHBriefInfoManager.getInstance().fetchNeighborDetail(nbhId.toString(), object : Callback<NeighborDetail?> {
            override fun onResult(result: NeighborDetail?) {
                sendToView(ToViewUtils { showNeighborDetail(result, it) })
            }
        }, false)
        manageDisposable(subscription)
    }

    fun loadOldImages(houseId: String) {
        val parms = HashMap<String, String>()
        // The old photos are requested with a single id parameter.
        parms["id"] = houseId
        sendToView(ToViewUtils { showProgressForOldImgs(it) })
        val observable = Gist.service().getNetHouseOldImgs(parms)
        // Each temp photo becomes a remote PicModel flagged as a net house transfer. When the
        // response, its data or the list is null or empty, the view still has progress hidden and
        // gets an empty list.
        makeRestCall(observable) { it ->
            val photos = ArrayList<PicModel>()
            val photoList = it?.data?.tempPhotoList
            if (photoList.isListNotEmpty()) {
                it!!.data!!.tempPhotoList!!.forEach { tmp ->
                    val photo = PicModel()
                    photo.pic = tmp.pic
                    photo.setNetHouseTransfer(true)
                    // Each picture carries a JSON string of upload metadata: a photo with width
                    // 800 and height 600 yields w 800 and h 600, key repeats the pic value, and
                    // persistentId is set to an empty string.
                    val qiniuResult = JsonObject()
                    qiniuResult.addProperty("w", tmp.width)
                    qiniuResult.addProperty("h", tmp.height)
                    qiniuResult.addProperty("size",tmp.size)
                    qiniuResult.addProperty("key", tmp.pic)
                    qiniuResult.addProperty("format", tmp.format)
                    qiniuResult.addProperty("persistentId", "")
                    photo.qiNiuResult = qiniuResult.toString()
                    photo.setLocal(false)
                    photos.add(photo)
                }
            }
            sendToView(ToViewUtils { hideProgressForImages(it) })
            sendToView(ToViewUtils { showPicModels(photos, it) })
        }
    }
    /**
     * Each helper takes the view as nullable and does nothing when it is null; showProgress and
     * showProgressForOldImgs both call showBlockingProgress(0), and three helpers share
     * hideProgress.
     */
    companion object {

        private fun hideProgressForImages(it: ConfirmNetHouseActivityMvp.View?) {
            it?.hideProgress()
        }

        private fun showPicModels(photos: ArrayList<PicModel>, it: ConfirmNetHouseActivityMvp.View?) {
            it?.showPicList(photos)
        }

        private fun showProgressForOldImgs(it: ConfirmNetHouseActivityMvp.View?) {
            it?.showBlockingProgress(0)
        }

        private fun showProgress(it: ConfirmNetHouseActivityMvp.View?) {
            it?.showBlockingProgress(0)
        }

        private fun hideProgressOnError(it: ConfirmNetHouseActivityMvp.View?) {
            it?.hideProgress()
        }

        private fun showPublishRejected(it: ConfirmNetHouseActivityMvp.View?) {
            it?.showRejected()
        }

        private fun hideProgressOnSuccess(it: ConfirmNetHouseActivityMvp.View?) {
            it?.hideProgress()
        }

        private fun showSuccessInfo(b: Bundler, it: ConfirmNetHouseActivityMvp.View?) {
            it?.showSuccess(b.build())
        }

        private fun showErrorTips(msg: String, it: ConfirmNetHouseActivityMvp.View?) {
            it?.showErrorMessage(msg)
        }

        private fun showNeighborDetail(detail: NeighborDetail?, it: ConfirmNetHouseActivityMvp.View?) {
            it?.showNeighbor(detail)
        }
    }
}
