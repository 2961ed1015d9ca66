/*
 * Describes the reply to a publish request: a result code, error fields and an optional Data block
 * holding a description, a repeat count, a TempInfo and a House whose fields echo the listing
 * back. fastjson builds each open nested class through its no-argument constructor and fills the
 * mutable properties. Snake_case JSON keys reach the camelCase properties only through their
 * @JSONField names. Missing objects stay null and missing numbers stay zero, so callers must
 * null-check data, house and tempInfo before reading them.
 */
package com.alsavia.main.component.model

import com.android.app.provider.model.BaseModel

import com.alibaba.fastjson.annotation.JSONField

class PublishResultModel : BaseModel() {
    var result: Int = 0
    var data: Data? = null
    var errorCode: String? = null
    var errorCodeMsg: String? = null
    var errorCodeObj: String? = null

    open class Data {
        var description: String? = null
        var repeat: Int = 0
        @JSONField(name = "temp_info")
        var tempInfo: TempInfo? = null

        //回显数据
        var house: House? = null

    }

    open class House {
        @JSONField(name = "order_id")
        var orderId: String? = null

        @JSONField(name = "order_district_name")
        var orderDistrictName: String? = null

        @JSONField(name = "order_plate_name")
        var orderPlateName: String? = null

        @JSONField(name = "order_address")
        var orderAddress: String? = null

        /**
         * Defaults to 0 when the key is absent, so an area or price of zero cannot be told apart
         * from a missing one.
         */
        @JSONField(name = "order_area")
        var orderArea: Float = 0.toFloat()

        @JSONField(name = "order_price")
        var orderPrice: Float = 0.toFloat()

        @JSONField(name = "order_bedroom_num")
        var orderBedroomNum: Int = 0

        @JSONField(name = "order_parlor_num")
        var orderParlorNum: Int = 0

        @JSONField(name = "order_toilet_num")
        var orderToiletNum: Int = 0

        @JSONField(name = "order_type")
        var orderType: String? = null

        /**
         * Holds the raw number the server sends; no unit conversion happens here.
         */
        @JSONField(name = "order_time")
        var orderTime: Long = 0

        @JSONField(name = "order_status")
        var orderStatus: Int = 0

        @JSONField(name = "order_business_type")
        var orderBusinessType: Int = 0

        @JSONField(name = "order_owner_phone")
        var orderOwnerPhone: String? = null

        @JSONField(name = "order_main_pic_info")
        var orderMainPicInfo: TempPhotoInfo? = null

        @JSONField(name = "offline_date")
        var offlineDate: String? = null

        @JSONField(name = "order_metro_numbers")
        var orderMetroNumbers: String? = null
    }

    //回显图片的model
    open class TempPhotoInfo {

        var id: String? = null

        var width: Float = 0.toFloat()

        var pic: String? = null

        var size: Int = 0

        var format: String? = null

        var height: Float = 0.toFloat()

        var sequence: Int = 0
    }

    open class TempInfo {
        var description: String? = null
        var orientation: String? = null
        var id: String? = null
        var elevator: Int = 0
        var feature: String? = null
        @JSONField(name = "use_type")
        var useType: Int = 0
    }

}
