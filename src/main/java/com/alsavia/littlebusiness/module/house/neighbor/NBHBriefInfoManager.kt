/*
 * Fetches a neighborhood's detail from the network through one shared instance and hands the
 * result to an optional callback. The neighborhood ID is formatted into a URL template and posted
 * through GistHelper, and the response is parsed into a BaseModel wrapping NeighborDetail. On
 * success the callback gets the parsed data. Server failures, empty data and stream errors give it
 * null, with an optional error toast.
 */
package com.alsavia.littlebusiness.module.house.neighbor

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alsavia.littlebusiness.model.common.NeighborDetail
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.toastError
import com.braledex.network.net.URL
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.GistHelper
import io.reactivex.disposables.Disposable

class NBHBriefInfoManager private constructor() {

    /**
     * 请求小区详情信息-获取小区均价
     */
    fun fetchNeighborDetail(nbhId: String, callback: Callback<NeighborDetail?>?, showError: Boolean)
            : Disposable {
        val service = LittleService.service
        val url = String.format(URL.NBH_AVERAGE_PRICE.toString(), nbhId)

        // The returned Disposable lets the caller cancel the request; it is not kept here.
        return GistHelper.gistService(service.postUrl(url))
                .subscribe({ response ->
                    val model = JSON.parseObject(response.toString(), object : TypeReference<BaseModel<NeighborDetail>>() {
                    })
                    if (NeighborDetail::class != JSONObject::class) {
                        // If the generic data field arrived as a raw JSONObject, it is
                        // re-serialized and parsed as NeighborDetail so the callback receives the
                        // typed object.
                        if ((model?.data as Any?) is JSONObject) {
                            val opJson: String = model.data?.toString() ?: ""
                            model.data = JSON.parseObject(opJson, NeighborDetail::class.java)
                        }
                    }

                    // A successful response with null data still yields null, but shows no toast.
                    if (model.isSuccess() && model.data != null) {
                        callback?.onResult(model.data)
                    } else {
                        callback?.onResult(null)
                        // Toasts appear only for server-reported failures and only when showError
                        // is set.
                        if (!model.isSuccess() && showError) model.errors.toastError()
                    }
                }) { throwable ->
                    if (showError) throwable.toastError()
                    // Errors from the stream also end with null, after the optional toast.
                    callback?.onResult(null)
                }
    }

    companion object {
        /**
         * Created eagerly; the private constructor leaves getInstance as the only way to obtain
         * it.
         */
        private val INSTANCE = NBHBriefInfoManager()

        fun getInstance() = INSTANCE
    }
}
