/*
 * Parsed banner list: dataList holds Banner items whose image and target URL come from snake_case
 * JSON keys.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.main.component.model.ListModelV3

class MainListBannerModel : ListModelV3() {
    var dataList: MutableList<Banner>? = null

    /**
     * Banner is an inner class, so each instance keeps a reference to its enclosing
     * MainListBannerModel.
     */
    inner class Banner {
        @JSONField(name = "banner_img")
        var bannerImg: String? = null
        @JSONField(name = "target_url")
        var targetUrl: String? = null
    }
}
