/*
 * Carries failed-reservation tickets from an event to a dialog. broadcastBackTicketsEvent posts
 * count and type on the default EventBus. checkAndShowBackTicketDialog reads both values from such
 * an object and calls showBackTicketDialog. That method keeps the latest dialog in the shared
 * fragment field and dismisses the previous one before showing a new one.
 */
package com.android.app.module.advertisement

import android.os.Bundle
import android.support.v4.app.FragmentManager
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.useSafely
import com.braledex.network.store.UserStore
import com.zenmetor.ui.net.NetUtil
import org.greenrobot.eventbus.EventBus

object ReserveFailureCompensationUtil {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this


    /**
     * The dialog shown last; it is replaced on each show and never cleared here.
     */
    private var fragment: ReserveFailureCompensationFragment? = null

    /**
     * 检查并显示
     */
    fun checkAndShowBackTicketDialog(body: EventBusJsonObject?, manager: FragmentManager?) {
        if (body == null || manager == null) {
            return
        }

        useSafely {
            val count = body.jsonObject["count"].asInt
            val type = body.jsonObject["type"].asString

            // NetUtil.choose picks between NEED_TAKE, when the string equals that name, and
            // RECEIVE_DIRECTLY.
            if (count > 0) {
                showBackTicketDialog(
                    count, manager,
                    NetUtil.choose(
                        type == TicketsType.NEED_TAKE.name,
                        TicketsType.NEED_TAKE,
                        TicketsType.RECEIVE_DIRECTLY
                    )
                )
            }
        }
    }

    /**
     * 显示领取赔偿的dialog
     */
    @Synchronized
    fun showBackTicketDialog(count: Int, fragmentMgr: FragmentManager, type: TicketsType?) {
        // A logged-out user sees nothing, and any earlier dialog is left as it is.
        if (!UserStore.isLogin()) return
        useSafely {
            fragment?.dismissAllowingStateLoss()
        }
        fragment = ReserveFailureCompensationFragment()
        fragment?.arguments = Bundle().apply {
            putInt("count", count)
            // type must be non-null here; the dialog compares this name with RECEIVE_DIRECTLY.
            putString("type", type!!.name)
        }
        // isCancelable false keeps back presses and outside touches from dismissing it.
        fragment?.isCancelable = false
        fragment?.setOnOutAndBackCancel(false, false)
        fragment?.show(fragmentMgr, "backTickets")
    }

    /**
     * 广播返回赔偿信息的消息
     */
    fun broadcastBackTicketsEvent(count: Int, type: TicketsType?) {
        // A count of zero or less posts nothing.
        if (count > 0) {
            val busObj = EventBusJsonObject.getActionBusObj(
                "METHOD_SHOW_RESERVE_FAILURE_BACK_TICKETS",
                ""
            )

            busObj.addData("count", count)
            // A null type is sent as NEED_TAKE.
            busObj.addData("type", type?.name ?: TicketsType.NEED_TAKE.name)

            EventBus.getDefault().post(busObj)
        }
    }

}
