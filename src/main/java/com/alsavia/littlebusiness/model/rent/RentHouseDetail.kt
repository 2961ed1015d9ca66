/*
 * Describes one rental listing's detail as fastjson fills it from a JSON object, with each
 * property bound to its key through JSONField. Most keys are camelCase, but offline_reason and
 * house_card_info are snake_case. The house_card_info key nests a RentBaseCard whose string fields
 * overlap several typed ones here, such as rentType, mainImg and shortLink. Scalar properties
 * start as an empty string, zero or false, so a missing key leaves that default, while nested
 * objects stay null until their key is present.
 */
package com.alsavia.littlebusiness.model.rent

import com.alsavia.littlebusiness.model.common.City
import com.alibaba.fastjson.annotation.JSONField

class RentHouseDetail {
    @JSONField(name = "id")
    var id: String? = ""

    @JSONField(name = "orientation")
    var orientation: String? = ""

    @JSONField(name = "servicePayer")
    var servicePayer: Int? = 0

    @JSONField(name = "houseId")
    var houseId: String? = ""

    @JSONField(name = "isFavorite")
    var isFavorite: Boolean? = false

    @JSONField(name = "floorNum")
    var floorNum: Int? = 0

    @JSONField(name = "floorTotal")
    var floorTotal: Int? = 0

    @JSONField(name = "pricePerMonth")
    var pricePerMonth: Int? = 0

    @JSONField(name = "toiletNum")
    var toiletNum: Int? = 0

    @JSONField(name = "totalArea")
    var totalArea: Double? = 0.0

    @JSONField(name = "floorDesc")
    var floorDesc: String? = ""

    @JSONField(name = "favoritesNum")
    var favoritesNum: Int? = 0

    @JSONField(name = "labels")
    var labels: Labels? = null

    @JSONField(name = "description")
    var description: String? = ""

    @JSONField(name = "facilities")
    var facilities: String? = ""

    @JSONField(name = "isLandlord")
    var isLandlord: Boolean? = false

    @JSONField(name = "isProxy")
    var isProxy: Boolean? = false

    @JSONField(name = "isProxyByCurrentUser")
    var isProxyByCurrentUser: Boolean? = false

    @JSONField(name = "isLandlordByCurrentUser")
    var isLandlordByCurrentUser: Boolean? = false

    @JSONField(name = "shortLink")//短链
    var shortLink: String? = ""

    @JSONField(name = "sourceType")
    var sourceType: Int? = 0

    /**
     * Like buttonType and bedroomNum, this scalar is non-nullable, unlike most others here.
     * Readers get an Int without a null check, and 0 when the key is absent.
     */
    @JSONField(name = "rentHideLevel")
    var rentHideLevel: Int = 0

    @JSONField(name = "status")
    var status: Int? = 0

    @JSONField(name = "elevator")
    var elevator: Int? = 0

    @JSONField(name = "mainImg")
    var mainImg: String? = ""

    @JSONField(name = "photoStatus")
    var photoStatus: Int? = 0

    @JSONField(name = "rentType")//出租类型: 不限0, 整租1, 合租2
    var rentType: Int? = 0

    @JSONField(name = "rentPurpose")
    var rentPurpose: Int? = 0

    @JSONField(name = "parlorNum")
    var parlorNum: Int? = 0


    @JSONField(name = "decorationType")
    var decorationType: Int? = 0

    @JSONField(name = "lookTimeNote")
    var lookTimeNote: String? = ""

    @JSONField(name = "buttonTypeName")
    var buttonTypeName: String? = ""

    @JSONField(name = "buttonType")
    var buttonType: Int = 0

    @JSONField(name = "offline_reason")
    var offlineReason: String? = ""

    @JSONField(name = "lookTime")
    var lookTime: Int? = 0

    @JSONField(name = "bedroomNum")
    var bedroomNum: Int = 0

    /**
     * Holds the listing's card data under its own key. Its rentType is a String, while rentType
     * here is an Int, so comparing the two needs a conversion.
     */
    @JSONField(name = "house_card_info")
    var cardInfo: RentBaseCard? = null

    @JSONField(name = "inspectTask")
    var inspectTask: InspectTask? = null

    @JSONField(name = "neighborhood")
    var neighborhood: Neighborhood? = null

    @JSONField(name = "photos")
    var photos: Photos? = null

    @JSONField(name = "additionalData")
    var additionalData: AdditionalData? = null

    /**
     * Arrives as a JSON array and stays null rather than empty when the key is missing.
     */
    @JSONField(name = "houseLabel")
    var houseLabel: List<HouseLabel>? = null

    @JSONField(name = "plate")
    var plate: Plate? = null

    @JSONField(name = "city")
    var city: City? = null

    @JSONField(name = "district")
    var district: District? = null
}
