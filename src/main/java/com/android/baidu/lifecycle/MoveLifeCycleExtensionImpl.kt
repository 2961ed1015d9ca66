/*
 * Turns the Baidu map's raw status-change callbacks into start and finish events for a
 * KKMapEventChangeListener, dropping changes with no action or reason and repeats of the last
 * reported position. The caller sets action and reason; onMapStatusChangeStart notifies start and
 * schedules a trailing runnable, and onMapStatusChangeFinish, once the MapStateManager reports the
 * map initialized, forwards finish and replaces that runnable with a shorter one. Every trailing
 * runnable clears action, reason and lastMapStatus, and the one scheduled at start also emits a
 * finish with the map's current status.
 */
package com.android.baidu.lifecycle

import android.os.Handler

import com.android.baidu.state.MapState
import com.android.baidu.state.MapStateManager
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.alsavia.nonui.util.useSafely
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil

import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

import timber.log.Timber

class MoveLifeCycleExtensionImpl {
        private val logTag = "MoveLifeCycleExtensionI"

        private var baiduMap: BaiduMap? = null

        private var listener: KKMapEventChangeListener? = null

        private var stateManager: MapStateManager? = null

        private var lastStartTime: Long = 0

        /**
         * -1 means no reason; shouldDispatch treats any value at or below 0 as absent, and
         * runTrailFinish resets it to -1.
         */
        private var reason: Int = -1

        private var action: String = ""
        /**
         * Set only while blank, so it keeps the first action seen by onMapStatusChangeStart.
         */
        private val lastAction = AtomicReference("")

        private var lastMapStatus: MapStatus? = null
        private val delayMillis: Long = 600
        /**
         * Shifting left by one doubles 600 to 1200 ms, the delay that onMapStatusChangeStart
         * schedules.
         */
        private val doubleDelayMillis: Long = delayMillis.shl(1)


        /**
         * The no-argument Handler uses the Looper of the thread that constructs this object, so
         * trailing runnables run on that thread.
         */
        private val handler = Handler()
        private var pendingRunnable: Runnable? = null
        private val lock = ReentrantLock()


        private fun describeMapStatus(mapStatus: MapStatus): String {
            return "lat:" + mapStatus.target.latitude +
                    "lng:" + mapStatus.target.longitude + "zoom:" + mapStatus.zoom
        }

        /**
         * 地图状态改变完成
         */
        fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
            // On the first passing finish while mapState is not MAP_INITED, nothing is dispatched
            // and only markInited runs; later finishes dispatch and store lastMapStatus, so the
            // same lat, lng and zoom reported again is filtered, then a 300 ms (touch action) or
            // 600 ms trailing reset is scheduled.
            lock.lock()
            Timber.i("%s===>%s==>%s", logTag, "onMapStatusChangeFinishLockStart", System.currentTimeMillis())
            useSafely(this@MoveLifeCycleExtensionImpl, logTag) {
                if (shouldDispatch(mapStatus)) {
                    if (stateManager?.lifecycleState != "LIFE_NOT_INIT"
                        && stateManager?.mapState == MapState.MAP_INITED.type
                    ) {
                        lastMapStatus = mapStatus
                        Timber.i("%s===>%s==>%s", logTag, "onMapEventChangeFinish", System.currentTimeMillis())
                        Timber.i("%s===>%s==>%s", logTag, "onMapEventChangeFinish::trailInterval", System.currentTimeMillis() - lastStartTime)
                        listener?.onMapEventChangeFinish(action, mapStatus, reason)
                        val timeDelay: Long = if (action == "USER_MAP_TOUCH_CHANGE_LOCATION_OR_ZOOM") {
                            300
                        } else {
                            delayMillis
                        }
                        postTrailRunnable(false, timeDelay)
                    }
                    if (stateManager?.mapState != MapState.MAP_INITED.type) {
                        stateManager?.markInited()
                    }
                }
            }
            Timber.i("%s===>%s==>%s", logTag, "onMapStatusChangeFinishLockEnd", System.currentTimeMillis())
            lock.unlock()
        }

        fun onMapStatusChange(mapStatus: MapStatus?) {

        }

        /**
         * onMapStatusChangeStart and runTrailFinish pass null, which skips the movement test so
         * only action and reason decide; for example, action "" with reason -1 gives false, while
         * reason 1 with a moved status gives true.
         */
        fun shouldDispatch(mapStatus: MapStatus?): Boolean {
            // This is true when either status is null, or when the two give different lat, lng or
            // zoom text.
            val mapStatusMoved = if (lastMapStatus != null && mapStatus != null) {
                describeMapStatus(lastMapStatus!!) != describeMapStatus(mapStatus)
            } else {
                true
            }
            // Returns true only if mapStatusMoved holds and it is not the case that
            // CheckUtil.isNotEmpty(action) is false while reason <= 0.
            return !((!CheckUtil.isNotEmpty(action)
                    && reason <= 0)
                    || !mapStatusMoved)
        }

        /**
         * @param reason 地图状态改变的原因 REASON_GESTURE手势操作地图  ; REASON_API_ANIMATION:动画开始;  REASON_DEVELOPER_ANIMATION:设置地图状态或动画导致地图变化
         * @description 主要监听手势动作开始 以及 非手势动作开始
         */
        fun onMapStatusChangeStart(mapStatus: MapStatus?, reason: Int) {
            this@MoveLifeCycleExtensionImpl.reason = reason
            Timber.i("%s===>%s==>%s", logTag, "onMapStatusChangeStart2ParamsAction", reason.toString() + "||" + action)
            Timber.i("%s===>%s==>%s", logTag, "onMapStatusChangeStart2Params", System.currentTimeMillis())
            // reason was stored just above, so a start with a positive reason passes even when
            // action is empty, and the 1200 ms runnable emits a finish unless a finish call
            // replaces it first.
            if (shouldDispatch(null)) {
                lastStartTime = System.currentTimeMillis()
                val timeDelay: Long = if (action == "USER_MAP_TOUCH_CHANGE_LOCATION_OR_ZOOM") {
                    doubleDelayMillis
                } else {
                    doubleDelayMillis
                }
                postTrailRunnable(true, timeDelay)
            }
            if (NetUtil.isBlankText(lastAction.get())) {
                lastAction.set(action)
            }
            // The start notice is sent on every call, even when shouldDispatch fails.
            listener?.onMapEventChangeStart(action)
        }

        fun setReason(reason: Int) {
            this.reason = reason
        }

        fun setAction(action: String) {
            this.action = action
        }

        fun setBaiduMap(baiduMap: BaiduMap?) {
            this.baiduMap = baiduMap
        }

        fun setListener(listener: KKMapEventChangeListener?) {
            this.listener = listener
        }

        fun setStateManager(stateManager: MapStateManager?) {
            this.stateManager = stateManager
        }

        /**
         * Removing the pending runnable stops any trailing finish from reaching the listener after
         * release; stateManager and lastAction are kept.
         */
        fun release() {
            if (lock.isLocked) {
                lock.unlock()
            }
            baiduMap = null
            listener = null
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable!!)
                pendingRunnable = null
            }
        }


        private fun getTrailRunnable(dispatchStart: Boolean): Runnable {
            return Runnable { runTrailFinish(dispatchStart) }
        }

        /**
         * The resets sit outside the dispatchStart check, so both kinds of trailing runnable clear
         * the state, and shouldDispatch(null) then stays false until a new action or positive
         * reason is set.
         */
        private fun runTrailFinish(dispatchStart: Boolean) {
            synchronized(this) {
                if ((dispatchStart)) {
                    if (shouldDispatch(null)) {
                        Timber.i("%s===>%s==>%s", logTag, "getTrailRunnable::onMapEventChangeFinish", System.currentTimeMillis())
                        listener?.onMapEventChangeFinish(action, baiduMap?.mapStatus, reason)
                    }
                }
            }
            reason = -1
            action = ""
            lastMapStatus = null
        }
        /**
         * Removing the earlier runnable first keeps only one pending, so a burst of calls fires
         * just the last one, after its own delay.
         */
        private fun postTrailRunnable(dispatchStart: Boolean, delayMillis: Long) {
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable!!)
            }
            val runnable = getTrailRunnable(dispatchStart)
            pendingRunnable = runnable
            handler.postDelayed(runnable, delayMillis)
        }


}
