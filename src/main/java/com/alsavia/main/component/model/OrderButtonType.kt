/*
 * Order button kinds, each with a numeric code and a label. The codes are not in declaration
 * order, so a lookup must match category, not ordinal.
 */
package com.alsavia.main.component.model

enum class OrderButtonType(val category: Int, val description: String) {
    DELETE(3, "用户删除带看任务"),  // 用户删除带看任务

    PAY_WAITING(5, "发起支付服务费"),  // 发起支付服务费

    PAY_DETAIL(2, "查看合同"),  // 查看合同

    ADVISER_EVALUATION(12, "社顾服务评价"),
    COMPLAIN_REPORT(13, "投诉/举报");
}
