/*
 * Holds one rental listing card as nullable String properties and implements Parcelable. fastjson
 * fills the properties from JSON, and @JSONField maps keys such as is_owner or rent_type onto
 * differently named properties. When the card is parcelled, writeToParcel and CREATOR pass only an
 * int marker between them, not the property values.
 */
package com.alsavia.app.rent.model

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField

/**
 * Open so other classes can extend it. Every property is a nullable String that starts as null,
 * including counts, prices and dates.
 */
open class RentBaseCard : Parcelable {
    var average_price: String? = null
    var bedroom_num: String? = null
    var booking_status: String? = null
    var browse_num: String? = null
    var collect_status: String? = null
    var description: String? = null
    var district_name: String? = null
    /**
     * 收藏数
     */
    var favorites_num: String? = null
    var house_id: String? = null
    var house_use_type: String? = null
    var house_user_node: String? = null // 用户参照节点
    var id: String? = null
    // 数据更新时间
    var last_update_date: String? = null
    var main_img: String? = null
    /**
     * 留言数
     */
    var message_board_num: String? = null
    var metro_numbers: String? = null
    var neighborhood_id: String? = null
    var neighborhood_loop_line: String? = null
    var neighborhood_name: String? = null
    /**
     * 下架时间
     */
    var offline_date: String? = null
    var online_date: String? = null
    @JSONField(name = "is_owner")
    var owner: String? = null
    var parlor_num: String? = null
    var plate_name: String? = null
    @JSONField(name = "is_proxy")
    var proxy: String? = null
    @JSONField(name = "rent_type")
    var rentType: String? = null
    var short_link: String? = null
    var status: String? = null
    /**
     * 补充情况
     */
    var status_supplement_note: String? = null
    var tag0_text: String? = null
    var tag0_type: String? = null
    @JSONField(name = "tag1_text")
    var tag1Text: String? = null
    var tag1_type: String? = null
    var tag2_text: String? = null
    var tag2_type: String? = null

    var toilet_num: String? = null
    var total_area: String? = null
    var total_price: String? = null
    var type: String? = null
    var wish_look_num: String? = null

    @JSONField(name = "is_agent")
    var agent: String? = null

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RentBaseCard> {
            override fun createFromParcel(parcel: Parcel): RentBaseCard? {
                // Reads the int written by writeToParcel: any nonzero value gives a new card with
                // every property null, and zero gives null.
                return if (parcel.readInt() != 0) RentBaseCard() else null
            }

            override fun newArray(size: Int): Array<RentBaseCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the marker 1 that createFromParcel checks; no property value goes into the
        // parcel.
        dest.writeInt(1)
    }
}
