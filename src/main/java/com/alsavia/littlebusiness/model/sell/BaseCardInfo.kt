/*
 * Models the summary card for one house listing as mutable fields. fastjson fills them from
 * snake_case JSON keys through JSONField names. Most fields are nullable strings, even counts,
 * prices and areas. The Parcelable part writes one int, and createFromParcel reads that int back.
 */
package com.alsavia.littlebusiness.model.sell

import android.os.Parcel
import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField

/**
 * Open class, so subclasses can build on these card fields.
 */
open class BaseCardInfo() : Parcelable {
    var id: String ?=null
    /**
     * Each JSONField name gives the JSON key, which can differ from the Kotlin name, so renaming a
     * property leaves its binding intact.
     */
    @JSONField(name= "house_id") var houseId: String ?=null
    var type: String ?=null
    var description: String ?=null
    @JSONField(name= "business_type") var businessType: String ?=null
    @JSONField(name= "status") var status: String ?=null
    @JSONField(name= "neighborhood_id") var neighborhoodId: String ?=null
    @JSONField(name= "neighborhood_name") var neighborhoodName: String ?=null
    @JSONField(name= "plate_name") var plateName: String ?=null
    @JSONField(name= "metro_numbers") var metroNumbers: String ?=null
    @JSONField(name= "house_user_node") var houseUserNode: String ?=null
    @JSONField(name= "total_price") var totalPrice: String ?=null
    @JSONField(name= "average_price") var averagePrice: String ?=null
    @JSONField(name= "total_area") var totalArea: String ?=null
    @JSONField(name= "parlor_num") var parlorNum: String ?=null
    @JSONField(name= "bedroom_num") var bedroomNum: String ?=null
    @JSONField(name= "toilet_num") var toiletNum: String ?=null
    @JSONField(name= "last_update_date") var lastUpdateDate: String ?=null
    @JSONField(name= "online_date") var onlineDate: String ?=null
    @JSONField(name= "offline_date") var offlineDate: String ?=null
    @JSONField(name= "main_img") var mainImg: String ?=null
    @JSONField(name= "browse_num") var browseNum: String ?=null
    /**
     * The keys is_proxy, is_agent and is_owner bind to siProxy, siAgent and siOwner. Keep the
     * JSONField names to preserve this mapping.
     */
    @JSONField(name= "is_proxy") var siProxy: String ?=null
    @JSONField(name= "is_agent") var siAgent: String ?=null
    @JSONField(name= "is_owner") var siOwner: String ?= null
    @JSONField(name = "rent_type") var rentType :String?=null
    @JSONField(name = "value_added_service_type") var valueAddedServiceType :String?=null
    @JSONField(name = "favorites_num") var favoritesNum: String? = null
    @JSONField(name = "collect_status") var collectStatus: String? = null
    @JSONField(name = "wish_look_num") var wishLookNum: String? = null
    @JSONField(name = "recommend_label") var recommendLabel: String? = null
    @JSONField(name = "tag0_type") var tag0Type :String?=null
    @JSONField(name = "tag1_text") var tag1Text :String?=null
    @JSONField(name = "tag2_type") var tag2Type :String?=null
    /**
     * One of the few non-string fields: an int that stays 0 when service_fee_payment_method is
     * absent.
     */
    @JSONField(name = "service_fee_payment_method")var serviceFeePaymentMethod:Int=0
    @JSONField(name = "message_board_num") var messageBoardNum: String? = null
    @JSONField(name = "district_name")  var districtName: String? = null
    /**
     * An int that defaults to 1, not 0, when business_type_subclass is missing from the JSON.
     */
    @JSONField(name = "business_type_subclass") var businessTypeSubclass = 1
    /**
     * An int that defaults to 0 when foreclosure is absent.
     */
    @JSONField(name = "foreclosure") var foreclosure:Int=0
    @JSONField(name = "status_supplement_note") var statusSupplementNote:String?=null
    @JSONField(name = "share_num") var shareNum:String?=null
    /**
     * Has no JSONField name, unlike the other fields, and starts false.
     */
    var siLocal = false

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
    companion object CREATOR : Parcelable.Creator<BaseCardInfo> {
        /**
         * Reads the one int that writeToParcel writes, and returns a new instance whose fields
         * keep their declared defaults.
         */
        override fun createFromParcel(source: Parcel) = BaseCardInfo().apply {
            source.readInt()
        }
        override fun newArray(size: Int) = arrayOfNulls<BaseCardInfo>(size)
    }
}
