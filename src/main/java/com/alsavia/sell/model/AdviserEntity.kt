/*
 * Pairs two APPBannerEntity slots, keyed A_APP_00001 and A_APP_00002, both nullable.
 */
package com.alsavia.sell.model

class AdviserEntity {
    var A_APP_00001: APPBannerEntity? = null
    var A_APP_00002: APPBannerEntity? = null
}
