/*
 * Wraps the recommended photo records under the JSON key list.
 */
package com.alsavia.app.rent.model

import com.alibaba.fastjson.annotation.JSONField

class RentRecommendPhotos {
    @JSONField(name = "list")
    var list: List<RentRecommendModel>? = null
}
