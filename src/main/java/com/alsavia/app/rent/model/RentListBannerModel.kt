/*
 * Holds two optional banner entities keyed by slot code; either may be null.
 */
package com.alsavia.app.rent.model

class RentListBannerModel {
    /**
     * A_APP_00001 品质服务
     */
    var A_APP_00001: APPBannerEntity? = null

    /**
     * A_APP_00002 金牌经纪人
     */
    var A_APP_00002: APPBannerEntity? = null
}
