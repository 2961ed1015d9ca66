/*
 * Loads district, plate and metro filter data from the server and caches it in
 * MGlobalCache.plateMetroCache under the current business location. loadFilterData starts the
 * request. The success handler parses and checks the payload, and the error handler reports the
 * failure. Both end by calling the callback, with true only when usable data was cached. The
 * getters and hasValidData read the entry for whatever location loadBusLocation returns at call
 * time, so they see a different entry once the location changes.
 */
package com.alsavia.littlebusiness.module.filter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.model.common.DistrictListBean
import com.alsavia.littlebusiness.model.common.MetroLineListBean
import com.alsavia.littlebusiness.model.common.PlateMetroResponse
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.toastError
import com.braledex.network.net.URL
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.GistHelper
import com.zenmetor.ui.isListNotEmpty
import io.reactivex.disposables.Disposable

class LocationFilterManager private constructor() {
    companion object {
        @JvmStatic
        val instance = LocationFilterManager()
    }

    /**
     * Returns the subscription so the caller can dispose of it; isRefresh only decides whether
     * failures are shown as toasts.
     */
    fun loadFilterData(callback: Callback<Boolean>?, isRefresh: Boolean): Disposable {
        return GistHelper.wrap(LittleService.service.postUrl(URL.FILTER_DATA.toString()))
            .subscribe({
                handleFilterResponse(callback, isRefresh, it)
            }, {
                handleFilterError(isRefresh, callback, it)
            })
    }

    // 提取加载数据成功后的处理逻辑
    private fun handleFilterResponse(
        callback: Callback<Boolean>?,
        isRefresh: Boolean,
        response: String?
    ) {
        val model = JSON.parseObject(
            response.toString(),
            object : TypeReference<BaseModel<PlateMetroResponse>>() {}
        )
        // data 仍为 JSONObject 时，再解析为 PlateMetroResponse
        if ((model.data as Any?) is JSONObject) {
            model.data = JSON.parseObject(model.data?.toString() ?: "", PlateMetroResponse::class.java)
        }

        // For Shanghai, the data goes under the Shanghai key only when both the district and metro
        // lists are non-empty. Otherwise any non-empty district list is cached under the current
        // location. For example, Shanghai with districts but no metro lines falls to the second
        // branch and is still cached under the current key. With no districts at all, the callback
        // gets false and nothing is cached.
        if (model.isSuccess() && model.data != null) {
            model.data!!.let { data ->
                if (MGlobalCache.instance.loadBusLocation() == BusLocationType.SHANG_HAI.category
                    && data.districtList.isListNotEmpty() && data.metrolineList.isListNotEmpty()
                ) {
                    MGlobalCache.instance.plateMetroCache[BusLocationType.SHANG_HAI.category] = data
                    callback?.onResult(true)
                } else if (data.districtList.isListNotEmpty()) {
                    MGlobalCache.instance.plateMetroCache[MGlobalCache.instance.loadBusLocation()] =
                        data
                    callback?.onResult(true)
                } else {
                    callback?.onResult(false)
                }
            }
        } else {
            callback?.onResult(false)
            // A successful response with null data reports false without a message; server errors
            // are toasted only on a user refresh.
            if (!model.isSuccess() && isRefresh) {
                model.errors.toastError()
            }
        }
    }


    // 提取加载数据失败的处理逻辑
    private fun handleFilterError(isRefresh: Boolean, callback: Callback<Boolean>?, error: Throwable) {
        if (isRefresh) {
            error.toastError()
        }
        callback?.onResult(false)
    }


    /**
     * Null when the current location has no cached entry.
     */
    fun getMetroLines(): MutableList<MetroLineListBean>? {
        return MGlobalCache.instance.plateMetroCache[MGlobalCache.instance.loadBusLocation()]?.metrolineList
    }

    /**
     * Follows the caching rule above: any cached entry with a non-empty district list counts as
     * valid, Shanghai included, because the metro-line check appears only in the first clause.
     */
    fun hasValidData(): Boolean {
        val metroData: PlateMetroResponse? =
            MGlobalCache.instance.plateMetroCache[MGlobalCache.instance.loadBusLocation()]
        return (MGlobalCache.instance.loadBusLocation()
                == BusLocationType.SHANG_HAI.category
                && metroData?.districtList.isListNotEmpty()
                && metroData?.metrolineList.isListNotEmpty()) || metroData?.districtList.isListNotEmpty()
    }

    fun getDistrictList(): MutableList<DistrictListBean>? {
        return MGlobalCache.instance.plateMetroCache[MGlobalCache.instance.loadBusLocation()]?.districtList
    }
}
