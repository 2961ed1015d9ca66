/*
 * Sends a house state change over the default EventBus as one keyed JSON event object.
 */
package com.alsavia.littlebusiness.module.house

import com.alsavia.nonui.model.EventBusJsonObject
import org.greenrobot.eventbus.EventBus

object HouseStatusUtil {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this

    private val statusCodes = arrayOf(5, 7, 8, 9, 10, 11)

    fun postHouseStateChange(
        operFlag: Boolean,
        houseOrderId: String?,
        newOrderId: String?
    ) {
        EventBusJsonObject().run {
            // The flag and both order ids are stored under fixed keys, and either id may be null.
            addData("KEY_HOUSE_STATE_CHANGE_FLAG", operFlag)
            addData("KEY_HOUSE_STATE_CHANGE_ORDER_ID", houseOrderId)
            addData("KEY_HOUSE_STATE_CHANGE_ORDER_ID_NEW", newOrderId)
            addData("eventbus_key", "ACTION_HOUSE_STATE_CHANGE")
            // Posting comes after every addData call, so subscribers get the object with all four
            // entries set.
            EventBus.getDefault().post(this)
        }
    }

}
