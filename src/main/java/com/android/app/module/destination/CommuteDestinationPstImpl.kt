/*
 * Presenter that turns "lat|lng" strings into coordinates and runs route searches on the shared
 * CommuteRouteSearch instance, pushing progress changes and results to the view through
 * sendToView. Each search follows the same order: set the city, call init, register a callback,
 * then call search. searchRoutePlan reports one route plan for a given type.
 * searchDestinationDistance runs the search once for each of the types 1 to 4 and reports every
 * non-null route separately. The reserveFlag state, set beforehand through setReserveFlag, decides
 * whether the start and end points are swapped.
 */
package com.android.app.module.destination

import com.android.app.fragement.house.facility.RoutePlanManager
import com.android.app.provider.CommonMvp
import com.android.baidu.BaiduUtil
import com.android.lib.utils.Numb
import com.android.lib.utils.TimeUtils
import com.android.lib2.ui.mvp.presenter.BasePresenter
import net.grandcentrix.thirtyinch.ViewAction
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.RouteLine
import com.baidu.mapapi.search.core.RouteStep
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.alsavia.sell.helper.trimZero2
import com.zenmetor.ui.net.NetUtil
import search.CommuteRouteSearch
import com.android.app.activity.house.commute.RouteModel

class CommuteDestinationPstImpl : BasePresenter<CommonMvp.CommuteDestinationView>(), CommonMvp.CommuteDestinationPst {

    override fun setReserveFlag(flag: Boolean) {
        reserveFlag = flag
    }

    /**
     * Hides any progress first, then delegates with a null duration.
     */
    override fun searchRoutePlan(routeType: Int, start: String?, end: String?) {
        sendToView(ViewAction { it.hideProgress() })
        searchRoutePlan(routeType, start, end, null)
    }

    // When set, start and end swap places for route planning
    private var reserveFlag = false

    /**
     * Both strings must be non-blank and parse into coordinates. Otherwise it returns before any
     * progress is shown, so no blocking dialog is left open.
     */
    override fun searchRoutePlan(routeType: Int, start: String?, end: String?, duration: String?) {
        if (!NetUtil.isBlankText(start) && !NetUtil.isBlankText(end)) {
            // The end is parsed before the start, but either one failing to parse ends the call
            // silently.
            val endLatlng = getLatlngByStr(end) ?: return
            val startLatlng = getLatlngByStr(start) ?: return

            sendToView(ViewAction { it.showBlockingProgress(0) })

            val routeSearch = CommuteRouteSearch.getInstance()
            routeSearch.setCity(BusLocationHelper.getBusLocationName())
            routeSearch.init()
            // A null line means no route was found: only the progress is hidden and the view gets
            // no result.
            routeSearch.setModeCallback(routeType) { line ->
                if (line == null) {
                    sendToView(ViewAction {
                        it.hideProgress()
                    })
                    return@setModeCallback
                }
                val model = RouteModel()
                model.distance = line.distance
                model.duration = line.duration
                val routeManager = RoutePlanManager<RouteLine<RouteStep>>()
                // The unchecked cast assumes the search delivers RouteLine objects whose steps are
                // RouteStep.
                routeManager.setRoute(line as RouteLine<RouteStep>)
                // Progress is hidden before the result is delivered, so the view can open new UI
                // from onSearchRoutePlanResult.
                sendToView(ViewAction {
                    it.hideProgress()
                })
                sendToView(ViewAction {
                    it.onSearchRoutePlanResult(routeType, model, routeManager,
                        getDistFormatStr(line.distance, line.duration))
                })
            }
            // With reserveFlag set, the search runs from the parsed end to the parsed start.
            routeSearch.search(routeType, if (reserveFlag) endLatlng else startLatlng, if (reserveFlag) startLatlng else endLatlng)
        }
    }

    /**
     * Only non-null routes are forwarded, tagged with their type, so the view receives at most one
     * callback for each type.
     */
    private fun searchDistance(type: Int, startLatlng: LatLng, endLatlng: LatLng) {
        sendToView(ViewAction { it.hideProgress() })
        val routeSearch = CommuteRouteSearch.getInstance()
        routeSearch.setCity(BusLocationHelper.getBusLocationName())
        routeSearch.init()
        routeSearch.addRouteCallback { route ->
            if (route != null) {
                sendToView(ViewAction {
                    it.onSearchDestinationOneResult(type, route)
                })
            }
        }
        routeSearch.search(type, startLatlng, endLatlng)
    }

    private val logTag = "CommuteDestinationPstIm"

    /**
     * dist is in metres and is divided by 1000 to two decimals, so 12340 gives 12.34 before
     * trimZero2. dur is in seconds and is multiplied by 1000L into milliseconds for
     * TimeUtils.formatDuration. The duration sits inside HTML big and font tags, so the view has
     * to render the text as HTML.
     */
    override fun getDistFormatStr(dist: Int, dur: Int): String {
        val kilometers = Numb.divideTwoDecimals(dist.toString(), "1000")
        return "全程${kilometers.trimZero2()}km,预计 <big><big><font color='black'>${TimeUtils.formatDuration(dur.times(1000L))}</font></big></big>"
    }

    /**
     * The expected format is "lat|lng[|name]". For example, "31.2|121.5|Park" gives LatLng(31.2,
     * 121.5). Fewer than two fields, or null, gives null.
     */
    override fun getLatlngByStr(str: String?): LatLng? {
        if (str != null) {
            val queryLatlngs = str.split("|")
            if (queryLatlngs.size >= 2) {
                val queryStartLatlng = LatLng(Numb.toDouble(queryLatlngs[0]),
                    Numb.toDouble(queryLatlngs[1]))
                return queryStartLatlng
            }
        }
        return null
    }

    /**
     * Returns the third field, "Park" in "31.2|121.5|Park", or null when there are fewer than
     * three fields.
     */
    override fun getNeighborByStr(str: String?): String? {
        if (str != null) {
            val queryLatlngs = str.split("|")
            if (queryLatlngs.size >= 3) {
                return queryLatlngs[2]
            }
        }
        return null
    }

    override fun getLocation() {
        BaiduUtil.requestLocation(null)
    }

    override fun searchDestinationDistance(start: String?, end: String?) {
        // Holding the lock keeps two concurrent calls from interleaving their set-up of the shared
        // search instance.
        synchronized(this) {
            if (!NetUtil.isBlankText(start) && !NetUtil.isBlankText(end)) {
                val endLatlng = getLatlngByStr(end) ?: return
                val startLatlng = getLatlngByStr(start) ?: return

                // Four searches run on the same instance, one for each route type.
                for (type in arrayOf(1, 2, 3, 4)) {
                    searchDistance(type, startLatlng, endLatlng)
                }
            }
        }
    }
}
