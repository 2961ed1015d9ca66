/*
 * Holds the editable fields of a rental house listing, each bound by JSONField to an explicit
 * snake_case key so the camelCase property names can differ from the JSON names. Text values
 * default to null. The numeric and boolean values are nullable but start at 0 or false, so a key
 * missing from parsed JSON leaves that default in place.
 */
package com.alsavia.app.rent.model

import com.alibaba.fastjson.annotation.JSONField

class RentHouseEditModel {
    /**
     * id and house_id are separate keys, both kept as strings, so neither is parsed as a number.
     */
    @JSONField(name = "id")
    var id:String? = null
    @JSONField(name = "house_id")
    var houseId:String? = null
    @JSONField(name = "open_date")
    var openDate:String? = null
    /**
     * 楼栋号
     */
    @JSONField(name = "house_room_num")
    var houseRoomNum:String? = null
    /**
     * 单元
     */
    @JSONField(name = "house_unit_num")
    var houseUnitNum:String? = null
    /**
     * 房源描述
     */
    @JSONField(name = "description")
    var description:String? = null
    /**
     * 特色
     */
    @JSONField(name = "feature")
    var feature:String? = null
    /**
     * 看房时间
     */
    @JSONField(name = "look_time")
    var lookTime:Int? = 0
    /**
     * 看房时间描述
     */
    @JSONField(name = "look_time_note")
    var lookTimeNote:String? = null
    @JSONField(name = "check_in")
    var checkIn:String? = null
    /**
     * isLandlord and isProxy are independent flags; nothing here keeps them consistent, and either
     * becomes null if the JSON sends null.
     */
    @JSONField(name = "is_landlord")
    var isLandlord:Boolean? = false
    @JSONField(name = "is_proxy")
    var isProxy:Boolean? = false
    /**
     * 承租人
     */
    @JSONField(name = "service_payer")
    var servicePayer:String? = null
    /**
     * 房东电话
     */
    @JSONField(name = "landlord_phone")
    var landlordPhone:String? = null
    /**
     * 房东其他电话
     */
    @JSONField(name = "landlord_spare_phone")
    var landlordSparePhone:String? = null
    /**
     * 是否有电梯？
     */
    @JSONField(name = "elevator")
    var elevator:Int? = 0
    /**
     * 主图
     */
    @JSONField(name = "main_img")
    var mainImg:String? = null
    /**
     * 经纪人户型图
     */
    @JSONField(name = "photo_list")
    var photoList:List<Photo>? = null
    /**
     * 房东户型图
     */
    @JSONField(name = "house_photo_list")
    var housePhotoList:List<Photo>? = null
    /**
     * 租赁价
     */
    @JSONField(name = "price_per_month")
    var pricePerMonth:String? = null
    /**
     * 小区名称
     */
    @JSONField(name = "neighborhood_name")
    var neighborhoodName:String? = null
    /**
     * The neighborhood appears twice, as a display name string and as an Int id, and nothing here
     * checks that the two agree.
     */
    @JSONField(name = "neighborhood_id")
    var neighborhoodId:Int? = 0
}
