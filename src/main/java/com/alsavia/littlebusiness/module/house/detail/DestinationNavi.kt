/*
 * Opens the destination page for a given end point, adding the device's current position as the
 * start point when the Baidu location client gives a valid fix. The target activity's class name
 * is looked up through ICC at call time. The intent is filled in up front and then finished and
 * launched inside the location callback. A wait dialog shows while locating and is dismissed when
 * the page launches. When there is no location client, the page opens at once with an empty start
 * point.
 */
package com.alsavia.littlebusiness.module.house.detail

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.v4.app.FragmentActivity
import com.android.baidu.BaiduUtil
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.IntentUtil
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

class DestinationNavi {

    /**
     * Handler() binds to the Looper of the thread that constructs this object, so the delayed
     * launch runs on that thread.
     */
    private val handler = Handler()
    private var waitDialog: NetWaitDialog? = null
    /**
     * Holds the delayed launch from the no-fix path so that a later valid fix can cancel it.
     */
    private var pendingRunnable: Runnable? = null

    fun navigateDestination(context: Context, destinationEnd: String) {

        val activity = KKActivityStack.getInstance().getTopActivity()
        val mLocationClient = BaiduUtil.getLocationClient()
        mLocationClient?.let {
            // The dialog is created only when a location client exists, and it is attached to the
            // activity at the top of the stack.
            waitDialog = NetWaitDialog.createCancelableInActivity(waitDialog, activity as FragmentActivity)
        }

        val intent = Intent()
        val targetCLazz = ICC.getWant(KKComponent.LittleBusiness.toString(), "GET_DESTINATION_CLAZZ", true) as String
        intent.setClassName(context, targetCLazz)
        intent.putExtra("KEY_LOCATION_END", destinationEnd)

        mLocationClient?.let {
            it.registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation?) {
                    BaiduUtil.unregisterLocationListener(mLocationClient, this)
                    // Only a fix that passes checkLatLng counts as received; a null location or
                    // bad coordinates take the delayed path.
                    val hasReceivedLocation = BaiduUtil.checkLatLng(location?.latitude, location?.longitude)
                    if (hasReceivedLocation) {
                        NetWaitDialog.dismissSafely(waitDialog)
                        doTry { pendingRunnable?.let { runnable -> handler.removeCallbacks(runnable) } }
                        // The start point has the form "latitude|longitude|label". For example,
                        // 31.23 and 121.47 give "31.23|121.47|" followed by the fixed label.
                        intent.putExtra("KEY_LOCATION_BEGIN", String.format("%s|%s|%s", location!!.latitude, location.longitude, "我的位置"))
                        IntentUtil.jump(intent, context)
                    } else {
                        // no valid location yet: open the page without a start point after a short delay
                        synchronized(handler) {
                            // Any delayed launch already queued is removed first, so only one is
                            // queued at a time. The page then opens 1000 ms later with an empty
                            // start point.
                            doTry { pendingRunnable?.let { runnable -> handler.removeCallbacks(runnable) } }
                            pendingRunnable = Runnable {
                                launchIntentAfterLocation(intent, context)
                            }
                            handler.postDelayed(pendingRunnable!!, 1000)
                        }
                    }
                }

                private fun launchIntentAfterLocation(intent: Intent, context: Context) {
                    NetWaitDialog.dismissSafely(waitDialog)
                    intent.putExtra("KEY_LOCATION_BEGIN", "")
                    IntentUtil.jump(intent, context)
                }
            })
        } ?: run {
            // Without a location client, the page launches immediately with an empty start point
            // and no wait dialog.
            intent.putExtra("KEY_LOCATION_BEGIN", "")
            IntentUtil.jump(intent, context)
        }

        // Location starts only after the intent and the listener are set up, because the callback
        // reads and launches that intent.
        BaiduUtil.startLocation(mLocationClient)
    }

}
