/*
 * Holds one banner slot's tab, integer type and advert item list.
 */
package com.alsavia.sell.model

class APPBannerEntity {
    var tab: String? = null
    var advert_content_list: List<AdvertItemEntity>? = null
    var type: Int = 0
}
