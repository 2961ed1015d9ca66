/*
 * One advert entry with nullable tab, target_url and banner strings.
 */
package com.alsavia.sell.model

class AdvertItemEntity {

    var tab: String? = null
    var target_url: String? = null
    var banner: String? = null
}
