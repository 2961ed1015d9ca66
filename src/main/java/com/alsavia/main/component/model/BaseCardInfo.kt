/*
 * Models a house listing card whose properties are mostly nullable strings, several mapped to
 * snake_case JSON keys through fastjson @JSONField names, and passed between Android components as
 * a Parcelable. writeToParcel writes a marker int, then the siLocal flag as an int, then each
 * string field in a fixed order. The nested Creator reads the marker and then the fields back in
 * exactly that order. Adding, removing or reordering a field means changing both methods together,
 * or every later field is read into the wrong property.
 */
package com.alsavia.main.component.model

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField

/**
 * The no-argument constructor lets fastjson and Creator create an empty card first and then fill
 * its properties; the class is open, but Creator always builds a plain BaseCardInfo and reads only
 * the fields declared here.
 */
open class BaseCardInfo() : Parcelable {
    /**
     * 是否是线上房源
     */
    var siLocal = false
    var id: String? = null
    /**
     * Role flags such as this one are strings here, whereas CurrentUser declares siAgent and
     * siOwner as ints read from the isAgent and isOwner keys.
     */
    @JSONField(name = "is_agent")
    var siAgent: String? = null
    @JSONField(name = "is_owner")
    var siOwner: String? = null
    @JSONField(name = "is_proxy")
    var siProxy: String? = null
    @JSONField(name = "house_user_node")
    var houseUserNode: String? = null
    var type: String? = null

    /**
     * The four counters are strings, so callers must parse them before doing arithmetic;
     * AdditionalData declares counters with the same names as ints.
     */
    @JSONField(name = "browse_num")
    var browseNum: String? = null
    @JSONField(name = "favorites_num")
    var favoritesNum: String? = null
    @JSONField(name = "wish_look_num")
    var wishLookNum: String? = null
    @JSONField(name = "message_board_num")
    var messageBoardNum: String? = null

    @JSONField(name = "collect_status")
    var collectStatus: String? = null


    /**
     * 0 维护中 1 上线中 2 已下线  39已支付未引流
     */
    @JSONField(name = "status")
    var status: String? = null

    /**
     * 状态备注  比如状态为已支付未引流，此时的statusMemo可能为“等待管家维护”
     */
    @JSONField(name = "status_supplement_note")
    var statusSupplementNote: String? = null


    var description: String? = null

    /**
     *
     * 默认空为普通房源 1. 独家 2. 降价
     */
    @JSONField(name = "value_added_service_type")
    var valueAddedServiceType: String? = null

    /**
     * 租住(1整租,2合租)
     */
    @JSONField(name = "rent_type")
    var rentType: String? = null


    /*业务类型(string:1租赁2短租3出售)*/
    @JSONField(name = "business_type")
    var businessType: String? = null

    @JSONField(name = "main_img")
    var mainImg: String? = null

    @JSONField(name = "neighborhood_name")
    var neighborhoodName: String? = null

    @JSONField(name = "neighborhood_id")
    var neighborhoodId: String? = null

    @JSONField(name = "district_name")
    var districtName: String? = null

    @JSONField(name = "plate_name")
    var plateName: String? = null

    @JSONField(name = "parlor_num")
    var parlorNum: String? = null

    @JSONField(name = "toilet_num")
    var toiletNum: String? = null

    @JSONField(name = "bedroom_num")
    var bedroomNum: String? = null

    @JSONField(name = "total_area")
    var totalArea: String? = null

    /**
     * Prices and areas are strings as well, so sorting or summing them needs parsing first, and a
     * key missing from the JSON leaves them null.
     */
    @JSONField(name = "total_price")
    var totalPrice: String? = null

    @JSONField(name = "average_price")
    var averagePrice: String? = null

    @JSONField(name = "last_update_date")
    var lastUpdateDate: String? = null

    @JSONField(name = "metro_numbers")
    var metroNumbers: String? = null

    @JSONField(name = "house_id")
    var houseId: String? = null
    @JSONField(name = "recommend_label")
    var recommendLabel: String? = null
    @JSONField(name = "tag1_text")
    var tag1Text: String? = null
    @JSONField(name = "tag0_type")
    var tag0Type: String? = null
    @JSONField(name = "tag2_type")
    var tag2Type: String? = null
    /*
    起租日期
     */
    @JSONField(name = "online_date")
    var onlineDate: String? = null

    /*
    下线日期
     */
    @JSONField(name = "offline_date")
    var offlineDate: String? = null

    /**
     * Returns 0 because the parcel carries only ints and strings, with no file descriptors to
     * flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The marker 1, then every field of this card in the order createFromParcel reads them
        // back.
        parcel.writeInt(1)
        // The Boolean goes in as an int, 1 for true and 0 for false, because createFromParcel
        // turns any nonzero int back into true.
        parcel.writeInt(if (siLocal) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(siAgent)
        parcel.writeString(siOwner)
        parcel.writeString(siProxy)
        parcel.writeString(houseUserNode)
        parcel.writeString(type)
        parcel.writeString(browseNum)
        parcel.writeString(favoritesNum)
        parcel.writeString(wishLookNum)
        parcel.writeString(messageBoardNum)
        parcel.writeString(collectStatus)
        parcel.writeString(status)
        parcel.writeString(statusSupplementNote)
        parcel.writeString(description)
        parcel.writeString(valueAddedServiceType)
        parcel.writeString(rentType)
        parcel.writeString(businessType)
        parcel.writeString(mainImg)
        parcel.writeString(neighborhoodName)
        parcel.writeString(neighborhoodId)
        parcel.writeString(districtName)
        parcel.writeString(plateName)
        parcel.writeString(parlorNum)
        parcel.writeString(toiletNum)
        parcel.writeString(bedroomNum)
        parcel.writeString(totalArea)
        parcel.writeString(totalPrice)
        parcel.writeString(averagePrice)
        parcel.writeString(lastUpdateDate)
        parcel.writeString(metroNumbers)
        parcel.writeString(houseId)
        parcel.writeString(recommendLabel)
        parcel.writeString(tag1Text)
        parcel.writeString(tag0Type)
        parcel.writeString(tag2Type)
        parcel.writeString(onlineDate)
        parcel.writeString(offlineDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseCardInfo?> = Creator()
    }

    class Creator : Parcelable.Creator<BaseCardInfo?> {
        override fun createFromParcel(`in`: Parcel): BaseCardInfo? {
            // A nonzero marker yields a card holding the fields written after it and 0 yields
            // null, matching the nullable Creator type.
            val flag = `in`.readInt()
            return if (flag != 0) {
                BaseCardInfo().apply {
                    siLocal = `in`.readInt() != 0
                    // readString returns null where writeString was given null, so fields that
                    // were unset come back null rather than empty.
                    id = `in`.readString()
                    siAgent = `in`.readString()
                    siOwner = `in`.readString()
                    siProxy = `in`.readString()
                    houseUserNode = `in`.readString()
                    type = `in`.readString()
                    browseNum = `in`.readString()
                    favoritesNum = `in`.readString()
                    wishLookNum = `in`.readString()
                    messageBoardNum = `in`.readString()
                    collectStatus = `in`.readString()
                    status = `in`.readString()
                    statusSupplementNote = `in`.readString()
                    description = `in`.readString()
                    valueAddedServiceType = `in`.readString()
                    rentType = `in`.readString()
                    businessType = `in`.readString()
                    mainImg = `in`.readString()
                    neighborhoodName = `in`.readString()
                    neighborhoodId = `in`.readString()
                    districtName = `in`.readString()
                    plateName = `in`.readString()
                    parlorNum = `in`.readString()
                    toiletNum = `in`.readString()
                    bedroomNum = `in`.readString()
                    totalArea = `in`.readString()
                    totalPrice = `in`.readString()
                    averagePrice = `in`.readString()
                    lastUpdateDate = `in`.readString()
                    metroNumbers = `in`.readString()
                    houseId = `in`.readString()
                    recommendLabel = `in`.readString()
                    tag1Text = `in`.readString()
                    tag0Type = `in`.readString()
                    tag2Type = `in`.readString()
                    onlineDate = `in`.readString()
                    offlineDate = `in`.readString()
                }
            } else {
                null
            }
        }

        /**
         * Returns an array of the requested size filled with nulls, which Parcel uses when reading
         * arrays of cards; a size of 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<BaseCardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
