/*
 * Holds a parsed advert response whose data carries two banner slots, each read from its own JSON
 * key. Each slot has a tab, an integer type and a list of adverts, and each advert has a target
 * URL, a banner string and a tab.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField
import com.android.app.provider.modelv3.BaseModelV3

class MainListAdvertModel : BaseModelV3() {
    var data: DataEntity? = null

    open class APPBannerEntity {
        var tab: String? = null
        @JSONField(name = "advert_content_list")
        var advertContentList: List<AdvertListEntity>? = null
        var type: Int = 0
    }

    /**
     * The two slots share the APPBannerEntity shape and differ only by the JSON key they are read
     * from.
     */
    open class DataEntity {
        @JSONField(name = "A_APP_00001")
        var aAPP00001: APPBannerEntity? = null
        @JSONField(name = "A_APP_00002")
        var aAPP00002: APPBannerEntity? = null
    }

    open class AdvertListEntity {
        @JSONField(name = "target_url")
        var targetUrl: String? = null
        var banner: String? = null
        var tab: String? = null
    }
}
