/*
 * Deletes and uploads rent images one request at a time, chaining each next request from the
 * previous success callback. Progress and the caller's listener live in fields of this object, so
 * only one delete run and one upload run can be tracked at once. Starting a new run resets its
 * index and replaces its listener. Every run ends by calling exactly one of onComplete or
 * onError(null) on the listener current at that moment, provided one is set.
 */
package com.alsavia.app.rent.helper

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib.toast.UI
import com.zenmetor.ui.helper.CheckUtil
import com.android.volley.VolleyError
import com.alsavia.main.component.modelv3.AddImgModel.DataBean as AddImgModel
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.PicModel
import com.braledex.network.service.ErrorAnalysis
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.DelImgReq
import com.braledex.network.service.request.PublishAddPhotoRequest
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject

// 租房图片的逐张删除与上传
object RentImgOptUtl {

    // region delete
    private var deleteIndex = 0
    var deleteListener: OnImgOptListener? = null
        private set

    /**
     * imgs is a comma-separated id list; each id is sent in turn.
     */
    fun deleteImgs(imgs: String, deleteListener: OnImgOptListener?) {
        deleteIndex = 0
        this.deleteListener = deleteListener
        startDeleteImgs(imgs)
    }

    private fun startDeleteImgs(imgIds: String?) {
        deleteIndex = 0
        // An empty string or one made only of commas completes at once with no request.
        if (CheckUtil.isEmpty(imgIds) || CheckUtil.isEmpty(imgIds!!.replace(",".toRegex(), ""))) {
            if (deleteListener != null) {
                deleteListener!!.onComplete()
            }
            return
        }
        val id = imgIds.split(",".toRegex()).toTypedArray()
        requestDeleteImg(id[deleteIndex], object : ResponseListener<JsonObject> {
            override fun onSuccessResponse(response: JsonObject?) {
                // The same listener object is passed again, so ids run strictly in order. For
                // example, "a,b" sends a, then b, then calls onComplete.
                deleteIndex++
                if (deleteIndex < id.size) {
                    requestDeleteImg(id[deleteIndex], this)
                } else {
                    if (deleteListener != null) {
                        deleteListener!!.onComplete()
                    }
                }
            }

            // The first failure stops the chain, and later ids are not sent. The toast is shown
            // only when a listener is set.
            override fun onErrorResponse(error: VolleyError) {
                if (deleteListener != null) {
                    ErrorAnalysis.showErrorToast(error)
                    deleteListener!!.onError(null)
                }
            }
        })
    }

    private fun requestDeleteImg(id: String, listener: ResponseListener<JsonObject>) {
        val req = DelImgReq()
        req.setId(id)
        ServiceUtils.requestWithParams(req, JsonObject::class.java, listener)
    }
    // endregion delete

    // region add
    var addIndex = 0
    var addListener: OnImgOptListener? = null
        private set

    /**
     * isRent chooses the room (entity type "14") over the apartment (entity type "12") as the
     * owner of the upload.
     */
    fun addApartImgs(pics: List<PicModel>?, apartId: String?, roomId: String?, isRent: Boolean, listener: OnImgOptListener?) {
        addIndex = 0
        addListener = listener

        sendAddImg(pics, apartId, roomId, isRent)
    }

    /**
     * sendAddImg uploads pics[addIndex] with the current index. A direct call without addApartImgs
     * keeps the index and listener left from the previous run.
     */
    fun sendAddImg(pics: List<PicModel>?, apartId: String?, roomId: String?, isRent: Boolean) {
        if (pics == null || pics.isEmpty()) {
            if (addListener != null) {
                addListener!!.onComplete()
            }
            return
        }
        val req = PublishAddPhotoRequest()
        req.initParams(pics[addIndex].qiNiuResult)

        val type: String?
        val entityId: String?
        if (isRent) {
            type = "14"
            entityId = roomId
        } else {
            type = "12"
            entityId = apartId
        }

        // The type is always "1". The room or apartment choice travels in the entity type instead.
        req.setType("1")
        req.setEntityId(entityId)
        req.setEntityType(type)
        ServiceUtils.requestWithParams(req, String::class.java, object : ResponseListener<String> {
            override fun onSuccessResponse(data: String) {
                // The response is parsed with fastjson, and its success flag decides whether the
                // chain continues.
                val model = JSON.parseObject(data, object : TypeReference<BaseModel<AddImgModel>>() {

                })
                if (model.isSuccess()) {
                    // 成功后设置图片id
                    val picId = pics[addIndex].picId
                    // The old id moves to lastPicId, and picId takes the id from the parsed data.
                    pics[addIndex].lastPicId = picId
                    pics[addIndex].picId = model.data?.id

                    // 上传下一张
                    if (addIndex + 1 >= pics.size) {
                        if (RentImgOptUtl.addListener != null) {
                            RentImgOptUtl.addListener!!.onComplete()
                        }
                    } else {
                        // The next upload starts only after this one succeeds, so the pics are
                        // uploaded strictly in list order.
                        addIndex++
                        sendAddImg(pics, apartId, roomId, isRent)
                    }
                } else {
                    // Shows the server's errors text when present, otherwise a fixed fallback
                    // message, and stops the chain. Pics already uploaded keep their new ids.
                    UI.showToast(if (CheckUtil.isNotEmpty(model.errors)) model.errors else "上传图片失败")
                    if (RentImgOptUtl.addListener != null) {
                        RentImgOptUtl.addListener!!.onError(null)
                    }
                }
            }

            // A network failure also stops the chain, with an error toast and onError(null).
            override fun onErrorResponse(error: VolleyError) {
                ErrorAnalysis.showErrorToast(error)
                if (RentImgOptUtl.addListener != null) {
                    RentImgOptUtl.addListener!!.onError(null)
                }
            }
        })
    }
    // endregion add

    interface OnImgOptListener {
        fun onComplete()
        fun onError(msg: String?)
    }
}
