/*
 * Lists kinds of house tax and fee, each with a numeric category and a Chinese display label.
 */
package com.android.app.fragement.house.tax

enum class TaxEnumType(val category: Int, val zh: String) {
    PERSONAL_INCOME(1, "个人所得税"),
    DEED(2, "契税"),
    ADDED_SURCHARGES(3, "增值税及附加税"),
    STAMP_DUTY(4, "印花税"),
    LAND_APPRECiATION(5, "土地增值"),
     PROPERTY_SAFETY(100, "安全保障服务费")
    ;
}
