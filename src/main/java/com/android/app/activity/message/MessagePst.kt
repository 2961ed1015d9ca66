package com.android.app.activity.message

import com.alibaba.fastjson.JSON
import com.android.app.provider.CommonMvp
import com.android.app.provider.request.Gist
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.littlebusiness.common.MessageType
import com.braledex.network.net.URL

/**
 * Presenter of a message board: finds out whether the user owns the house the board belongs to
 * (an owner edits the house instead of leaving messages) and whether it is still on sale.
 */
class MessagePst<V : CommonMvp.MsgView> : BasePresenter<V>() {
    private var owner = false
    private var onSale = true

    /**
     * Loads the house of a sale or rent board; other boards have no owner. The view hears back in
     * every case, after a failure with the state unchanged.
     */
    fun getRelationHouseState(loginStyle: Boolean, orderId: String?, messageType: Int) {
        val url = when (messageType) {
            MessageType.SELL.category -> URL.SELL_DETAIL.toString()
            MessageType.RENT.category -> URL.RENT_DETAIL.toString()
            else -> null
        }
        if (url == null || orderId.isNullOrEmpty()) {
            sendToView { it.onRelationHouseStateResult(loginStyle) }
            return
        }
        val params = HashMap<String, String>()
        params["id"] = orderId
        makeThrowableCall(Gist.service().postUrl(url, params), { json ->
            val data = JSON.parseObject(json)?.getJSONObject("data")
            if (data != null) {
                owner = if (messageType == MessageType.SELL.category) {
                    data.getJSONObject("currentUser")?.getIntValue("isOwner") == 1
                } else {
                    data.getBooleanValue("isLandlordByCurrentUser")
                }
                onSale = data.getIntValue("status") == 1
            }
            sendToView { it.onRelationHouseStateResult(loginStyle) }
        }, { sendToView { it.onRelationHouseStateResult(loginStyle) } })
    }

    /** Only the owner of a sale or rent house edits it. */
    fun isCanEdit(messageType: Int): Boolean {
        return owner && (messageType == MessageType.SELL.category || messageType == MessageType.RENT.category)
    }

    /** A board of a house taken off sale can only be read. */
    fun isOnSale(messageType: Int): Boolean {
        return onSale || (messageType != MessageType.SELL.category && messageType != MessageType.RENT.category)
    }
}
