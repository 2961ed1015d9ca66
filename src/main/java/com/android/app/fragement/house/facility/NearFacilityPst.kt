/*
 * Presenter for a house's surroundings screen. It fetches and caches the user's commute origin,
 * plans a route from that origin to a given point, and loads nearby facilities. getHistoryRecord
 * stores the server's origin as JSON under "commuteCache", and getRouteStartLatLng reads that same
 * key, so each route uses whatever the last fetch saved. When the cached origin is unusable, the
 * start falls back to the first place suggestion for the current business location before
 * searchRoute runs the shared CommuteRouteSearch instance. Results reach the view through
 * sendToView, either as route duration and distance or as onChangeRouteTypeFailure.
 */
package com.android.app.fragement.house.facility

import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.app.provider.CommonMvp
import com.android.app.provider.request.Gist
import com.android.lib2.helper.PrefHelper
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.RouteLine
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.android.app.provider.model.BaseModel
import com.alsavia.main.component.model.HouseCommuteModel
import com.alsavia.main.component.modelv3.NearFacilityResp
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.ui.isListNotEmpty
import com.zenmetor.ui.net.NetUtil
import search.CommuteRouteSearch
import search.RouteSuggestItemBean

class NearFacilityPst : BasePresenter<CommonMvp.NearFacilityView>(), CommonMvp.NearFacilityPst {

    /**
     * Becomes false after the first route request. Only later requests show the blocking progress,
     * but every finished request still sends hideProgress.
     */
    private var isFirst = true

    /**
     *  获取通勤出发地历史记录
     */
    override fun getHistoryRecord() {
        // Success and failure both end in onCommuteHistoryFinish, so the view is released
        // whichever way the call goes; only success rewrites the cache.
        makeThrowableCall(
            Gist.service().commuteDestination,
            {result ->
                saveCommuteModel(result)
            },
            { error ->
                onCommuteHistoryError(error)
            })

    }

    /**
     * 根据获取到的出发地地址，以及终点的坐标进行路径规划
     */
    override fun getRouteStartLatLng(routeType: Int, latLng: LatLng) {
        val commuteModel =
            JSON.parseObject(PrefHelper.getString("commuteCache"),
                HouseCommuteModel::class.java) //读取历史记录
        var start: RouteSuggestItemBean? = null
        if (isFirst) {
            isFirst = false
        } else {
            sendToView {
                it.showBlockingProgress(0)
            }
        }
        // A usable cached origin is searched at once. Otherwise the origin comes from an
        // asynchronous suggestion lookup, and the route search starts later, inside its callback.
        if ((isCommuteModelValid(commuteModel))) {
            start = RouteSuggestItemBean()
            start.address = commuteModel!!.name
            start.latLng = LatLng(commuteModel.lat, commuteModel.lon)
            start.name = commuteModel.name
            searchRoute(start, latLng, routeType)
        } else {
            val startStr = BusLocationHelper.getAddressByType(MGlobalCache.loadBusLocation())
            val intance = CommuteRouteSearch.getInstance()
            intance.setCity(BusLocationHelper.getBusLocationName())
            intance.init()
            intance.addSuggestCallback { result ->
                if (result.isListNotEmpty()) {
                    // The first suggestion supplies the coordinates, but its name and address are
                    // replaced by the location label, and that label is the name later passed to
                    // setCommuteDestination.
                    result?.get(0)?.name = startStr
                    result?.get(0)?.address = startStr
                    searchRoute(result?.get(0), latLng, routeType)
                } else {
                    // With no suggestions, progress is hidden and the failure is reported with a
                    // null first argument, the same way searchRoute handles a missing start.
                    sendToView { it.hideProgress() }
                    sendToView {
                        it.onChangeRouteTypeFailure(null,
                            latLng, routeType)
                    }
                }
            }
            intance.suggest(MGlobalCache.loadBusLocation(), startStr)
        }
    }

    /**
     * 搜索地点的配套
     *
     * @param tab           点击的tab
     * @param neighborId    地点的id
     * @param type          地点的配套类型
     * @param showList      模式地图模式还是列表模式
     */
    override fun searchNearby(
        tab: TextView?,
        neighborId: String,
        type: String,
        showList: Boolean
    ) {
        val url = URL.AREA_FACILITY_LIST.toString()
        val param = HashMap<String, String>()

        param["id"] = neighborId
        param["pfTypes"] = type
        // All facilities of the requested types are asked for in a single call with a size of
        // 1000.
        param["size"] = "1000"
        makeThrowableCall(
            Gist.service().postUrl(url, param),
            {result ->
                val resp: NearFacilityResp? = JSON.parseObject(result, NearFacilityResp::class.java)
                val dataList = resp?.dataList
                // A missing body or list sends nothing to the view, and ignoreError drops
                // failures, so the view hears back only on success.
                if (dataList != null) {
                    sendToView { view ->
                        view.onSearchNearbySuccess(tab, type, showList, dataList)
                    }
                }
            },
            { error ->
                ignoreError(error)
            })
    }

    /**
     * 上传通勤出发地
     *
     * @param destination  出发地名称
     */
    fun saveCommuteDestination(destination: String?, lat: String, lon: String) {
        // The response goes to onBaseModelReceived, which does nothing with it, and no error
        // handler is passed to this call.
        makeRestCall(
            Gist.service()
                .postCommuteDestination(lat, destination, lon),
            { result ->
                onBaseModelReceived(result)
            })
    }

    /**
     * Login is required, and a coordinate of exactly 0.0 counts as unset. For a null model both
     * coordinate checks pass, so the result then depends on what NetUtil.isNotBlankText returns
     * for null.
     */
    fun isCommuteModelValid(model: HouseCommuteModel?) =
        UserStore.isLogin() && (model == null || model.lat != 0.0) && (model == null || model.lon != 0.0) && NetUtil.isNotBlankText(
            model?.name)

    private fun saveCommuteModel(result: HouseCommuteModel?) {
        PrefHelper.put("commuteCache", JSON.toJSONString(result))
        sendToView { view ->
            view?.onCommuteHistoryFinish()
        }
    }

    private fun onRouteLineResult(
        latlng: LatLng,
        routeId: Int,
        start: RouteSuggestItemBean?,
        result: RouteLine<*>?,
    ) {
        // Progress is hidden before either outcome, so the indicator is cleared on success and
        // failure alike.
        sendToView { it.hideProgress() }
        if (result == null) {
            sendToView {
                it.onChangeRouteTypeFailure(null, latlng, routeId)
            }
        } else {
            sendToView {
                // Duration and distance come straight from the RouteLine. start?.name is either
                // the cached origin name or the replaced suggestion label.
                it.setCommuteDestination(
                    routeId,
                    result.duration,
                    result.distance,
                    start?.name
                )
            }
        }
    }

    private fun searchRoute(start: RouteSuggestItemBean?, latlng: LatLng, routeId: Int) {
        if (start == null) {
            sendToView {it.hideProgress()
            }
            sendToView {
                it.onChangeRouteTypeFailure(null, latlng, routeId)
            }
            return
        }

        val intance = CommuteRouteSearch.getInstance()
        intance.setCity(BusLocationHelper.getBusLocationName())
        intance.init()
        // The callback is registered for routeId before search is called, so the result for that
        // mode comes back paired with this request's target and start.
        intance.setModeCallback(routeId) { result ->
            onRouteLineResult(latlng, routeId, start, result)
        }
        intance.search(routeId, start.latLng, latlng)
    }

    private fun onBaseModelReceived(result: BaseModel) {
    }

    private fun onCommuteHistoryError(error: Throwable) {
        sendToView { view ->
            view?.onCommuteHistoryFinish()
        }
    }

    private fun ignoreError(error: Throwable?) {
    }
}
