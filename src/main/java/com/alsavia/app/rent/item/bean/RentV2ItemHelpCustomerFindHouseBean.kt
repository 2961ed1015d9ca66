package com.alsavia.app.rent.item.bean

import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.annotation.ItemView

/**
 *  帮帮我找房 item bean
 */

class RentV2ItemHelpCustomerFindHouseBean : KKBean() {

    /**
     * busSubType and busType default to 0 and are only changed through the setters.
     */
    private var busSubType = 0
    private var busType = 0
    /**
     * The view class is given as a string and differs in name from this bean, so keep the two in
     * step by hand.
     */
    @ItemView(name = "com.alsavia.app.rent.item.view.RentItemWantBuyHouseView") private var twinsViewClsName: String? = null

    fun getBusSubType(): Int {
        return busSubType
    }

    fun getBusType(): Int {
        return busType
    }

    fun getTwinsViewClsName(): String? {
        return twinsViewClsName
    }

    fun setBusSubType(busSubType: Int) {
        this.busSubType = busSubType
    }

    fun setBusType(busType: Int) {
        this.busType = busType
    }

    fun setTwinsViewClsName(twinsViewClsName: String?) {
        this.twinsViewClsName = twinsViewClsName
    }
}
