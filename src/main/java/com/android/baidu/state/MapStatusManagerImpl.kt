/*
 * Tracks a map's loading progress through the MapState stages. startMapInit moves the map to the
 * stored start position and advances one stage. It then advances again once the zoom reaches the
 * start level. markInited jumps straight to the last stage, and moveTo replaces the start position
 * that later startMapInit calls use.
 */
package com.android.baidu.state

import com.android.baidu.BaiduUtil
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.model.LatLng
import com.zenmetor.ui.waitUntil
import java.util.concurrent.atomic.AtomicInteger

class MapStatusManagerImpl : MapStateManager() {
    private var map: BaiduMap? = null
    private var initData = MapInitData(11.938001f, getDefaultCenter())
    override var lifecycleState = "LIFE_NOT_INIT"
    override var mapState = MapState.MAP_NOT_INIT.type
        private set
    /**
     * Drives mapState; the counter and mapState change only inside the synchronized markInited and
     * advanceState.
     */
    private val stateCategory = AtomicInteger(MapState.MAP_NOT_INIT.category)

    @Synchronized
    override fun markInited() {
        mapState = MapState.MAP_INITED.type
        stateCategory.set(MapState.MAP_INITED.category)
    }

    @Synchronized
    fun advanceState() {
        // Stops at MAP_INITED. From category 0, the two advances in startMapInit give MAP_INITING
        // and then MAP_MOVE_CITY.
        if (stateCategory.get() >= MapState.MAP_INITED.category) {
            return
        }
        stateCategory.incrementAndGet()
        // NONE serves only as a receiver; getType reads the counter's value, not NONE's own
        // fields.
        val newType = MapState.NONE.getType(stateCategory.get())
        mapState = newType
    }

    fun setMap(map: BaiduMap?) {
        this.map = map
    }

    fun clearMap(){
        map=null
    }

    fun startMapInit() {
        BaiduUtil.moveTo(map, initData.center, initData.mapLevel)
        advanceState()

        // advance once more when the map has zoomed in to the initial level
        waitUntil(checker = {
            val currentZoom = map?.mapStatus?.zoom ?: 0.0f
            currentZoom >= initData.mapLevel
        }, run = {
            advanceState()
        })
    }

    fun isNotInit(): Boolean = mapState == MapState.MAP_NOT_INIT.type

    /** True once the map has finished its first move to the start position. */
    fun isMapLoaded(): Boolean = mapState == MapState.MAP_INITED.type

    /** Moves to [center] at [mapLevel]; the same place is where a later startMapInit begins. */
    fun moveTo(mapLevel: Float, center: LatLng) {
        setInitData(mapLevel, center)
        BaiduUtil.moveTo(map, center, mapLevel)
    }

    /**
     * Read from initData; setInitData builds a new MapInitData, which resets this to null.
     */
    val actionForResume
        get() = initData.actionForResume


    fun setInitData(mapLevel: Float, center: LatLng) {
        initData = MapInitData(mapLevel, center)
    }

    data class MapInitData(val mapLevel: Float, val center: LatLng, var actionForResume: String? = null)
}
