/*
 * Marks a divider row in the list: a plain KKBean whose @ItemView field names RentItemDividerView,
 * with busType and busSubType starting at 0.
 */
package com.alsavia.app.rent.item.bean

import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.annotation.ItemView

/** 分隔 item bean */
class RentV2ItemDividerBean : KKBean() {

    var busSubType = 0
    var busType = 0
    @ItemView(name = "com.alsavia.app.rent.item.view.RentItemDividerView") private var twinsViewClsName: String? = null

    fun getTwinsViewClsName(): String? {
        return twinsViewClsName
    }

    fun setTwinsViewClsName(twinsViewClsName: String?) {
        this.twinsViewClsName = twinsViewClsName
    }
}
