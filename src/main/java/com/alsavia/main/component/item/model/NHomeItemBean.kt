/*
 * Data for one NHomeItemView row: display text plus a fixed image resource id.
 */
package com.alsavia.main.component.item.model

import com.company.recycler.list.KKRBean

class NHomeItemBean : KKRBean() {
    var text: String? = null
    val imageRes: Int = 17301651
}
