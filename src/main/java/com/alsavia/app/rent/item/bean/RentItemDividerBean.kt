/*
 * Reuses every rental listing field of RentItemBean but points @ItemView at the divider view class
 * instead.
 */
package com.alsavia.app.rent.item.bean

import com.zenmetor.ui.base.list.annotation.ItemView

class RentItemDividerBean : RentItemBean() {

    /**
     * 双子视图类名
     * com.alsavia.app.rent.item.view.RentItemDividerView
     */
    @ItemView(name = "com.alsavia.app.rent.item.view.RentItemDividerView")
    override var twinsViewClsName: String? = null
}
