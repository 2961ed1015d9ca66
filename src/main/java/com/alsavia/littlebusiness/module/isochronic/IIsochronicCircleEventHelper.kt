/*
 * Posts one message on the default EventBus carrying a clear-button flag and a fixed routing key,
 * so subscribers to EventBusJsonObject tell this event apart by that key rather than by type.
 */
package com.alsavia.littlebusiness.module.isochronic

import com.alsavia.nonui.model.EventBusJsonObject
import org.greenrobot.eventbus.EventBus

object IIsochronicCircleEventHelper {

    @JvmStatic
    private val EVENTBUS_KEY_CLEAN_OVERLY = "isochronic_circle_when_location_change_clean_overly"
    @JvmStatic
    private val BUNDLE_KEY_CLEAR_BUTTON_SELECTE = "clearButtonSelected"
    @JvmStatic
    private val BUNDLE_KEY_EVENBUS_KEY = "eventbus_key"


    @JvmOverloads
    @JvmStatic
    fun postCleanOverlyEvent(clearButtonSelected: Boolean = false) {
        val eventBusJsonObject = EventBusJsonObject()
        eventBusJsonObject.addData(BUNDLE_KEY_CLEAR_BUTTON_SELECTE, clearButtonSelected)
        eventBusJsonObject.addData(BUNDLE_KEY_EVENBUS_KEY, EVENTBUS_KEY_CLEAN_OVERLY)
        // Delivery is up to whoever has registered on the default bus.
        EventBus.getDefault().post(eventBusJsonObject)
    }

}
