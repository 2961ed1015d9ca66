/*
 * Keeps house detail and VIP user info in one process-wide instance. loadHouseDetail parses a JSON
 * string into houseDetail, which the two predicates read. fetchVipUserInfo posts to
 * URL.INSPECT_COUNT and caches the parsed result, so later calls answer from the cache. Because
 * the state outlives callers, clearData or clearVipUserInfo must be called before a fresh fetch or
 * a different house's data.
 */
package com.android.app.module.reserve

import com.alibaba.fastjson.JSON
import com.android.app.provider.Callback
import com.android.app.provider.GistHelper
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.model.VipUserInfoModel
import com.android.app.presenter.NoHostPresenter
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.ui.helper.CheckUtil
import java.util.concurrent.atomic.AtomicBoolean

class ReserveTimeSelectedDataProviderImpl private constructor() : NoHostPresenter() {

    companion object {
        private val instance = ReserveTimeSelectedDataProviderImpl()

        fun getInstance(): ReserveTimeSelectedDataProviderImpl {
            return instance
        }
    }

    private var houseJson: String? = null

    fun loadHouseDetail(houseJson: String?) {
        this.houseJson = houseJson
        // A null or empty string still overwrites houseJson but leaves the previous houseDetail in
        // place.
        if (CheckUtil.isNotEmpty(houseJson)) {
            houseDetail = JSON.parseObject(houseJson, SellHouseDetailModel::class.java)
        }
    }

    private var houseDetail: SellHouseDetailModel? = null

    fun getHouseDetail(): SellHouseDetailModel? {
        return houseDetail
    }


    private var vipUserInfo: VipUserInfoModel? = null

    fun getVipUserInfo(): VipUserInfoModel? {
        return vipUserInfo
    }

    fun clearData() {
        vipUserInfo = null
        houseDetail = null
    }

    /**
     * Returns false when houseDetail or houseCardInfo is null, since null does not equal 0.
     */
    fun isBusinessSubclassZero(): Boolean = houseDetail?.houseCardInfo?.businessTypeSubclass == 0

    fun hasRecommendLabel(): Boolean {
        return HouseCardUtil.isFlagOn(houseDetail?.house?.recommendLabel)
    }

    // Guards against issuing a second request while one is in flight
    private val requesting: AtomicBoolean = AtomicBoolean(false)

    @Synchronized
    fun fetchVipUserInfo(callback: Callback<VipUserInfoModel>?) {
        // While a request is in flight, a second call returns without ever invoking its callback.
        // Only the caller that started the request is notified.
        if (requesting.get()) return

        // Logged-out callers get no callback at all, not even null.
        if (!UserStore.isLogin()) return

        if (null != vipUserInfo) {
            callback?.onResult(vipUserInfo)
            return
        }

        requesting.set(true)
        // If parsing yields null, the flag resets but the callback is not called. On a failed
        // request, the callback receives null.
        makeRestExceptCall(GistHelper.gist().postUrl(URL.INSPECT_COUNT.toString()), {
            val vipUserInfoModel: VipUserInfoModel? = JSON.parseObject<VipUserInfoModel>(it, VipUserInfoModel::class.java)
            if (vipUserInfoModel != null) {
                this.vipUserInfo = vipUserInfoModel
                callback?.onResult(vipUserInfoModel)
            }
            requesting.set(false)
        }, {
            requesting.set(false)
            callback?.onResult(null)
        })
    }

    fun clearVipUserInfo() {
        this.vipUserInfo = null
    }
}
