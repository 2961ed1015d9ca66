/*
 * Binds the rent_feature key to a list whose elements may be null.
 */
package com.alsavia.app.rent.model

import com.alibaba.fastjson.annotation.JSONField

class Dicts {
    @JSONField(name = "rent_feature")
    var rentFeature: List<RentFeature?>? = null
}
