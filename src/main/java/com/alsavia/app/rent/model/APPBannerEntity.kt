/*
 * Holds a banner slot: its type, its tab and a nullable list of items.
 */
package com.alsavia.app.rent.model

class APPBannerEntity {
    // 广告位 type
    var type: Int? = 0
    var advert_content_list: List<RentListBannerItemBean?>? = null
    var tab: String? = null
}
