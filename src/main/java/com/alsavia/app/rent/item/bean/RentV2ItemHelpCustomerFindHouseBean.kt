/*
 * Marks the help-find-a-house row in the list, a KKBean with no JSON mapping whose @ItemView field
 * names RentItemWantBuyHouseView, with busType and busSubType defaulting to 0.
 */
package com.alsavia.app.rent.item.bean

import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.annotation.ItemView

/**
 *  帮帮我找房 item bean
 */

class RentV2ItemHelpCustomerFindHouseBean : KKBean() {

    var busSubType = 0
    var busType = 0
    @ItemView(name = "com.alsavia.app.rent.item.view.RentItemWantBuyHouseView") private var twinsViewClsName: String? = null

    fun getTwinsViewClsName(): String? {
        return twinsViewClsName
    }

    fun setTwinsViewClsName(twinsViewClsName: String?) {
        this.twinsViewClsName = twinsViewClsName
    }
}
