/*
 * Adds the reserve order cards to ListModelV3; dataList stays null when absent.
 */
package com.alsavia.main.component.model

class TabOrderResp : ListModelV3() {
    var dataList: List<ReserveOrderCard>? = null
}
