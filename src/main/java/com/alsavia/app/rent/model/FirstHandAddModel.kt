/*
 * Extends RentAdditionalDataModel with a nullable loupan_data_list of SellFirstHandItemBean items.
 */
package com.alsavia.app.rent.model

import com.alsavia.app.rent.item.bean.SellFirstHandItemBean

class FirstHandAddModel : RentAdditionalDataModel() {
    var loupan_data_list: List<SellFirstHandItemBean>? = null
}
