/*
 * Carries one sell listing card as mutable properties that fastjson matches to JSON keys by name.
 * Every property is a nullable String except business_type_subclass, an Int defaulting to 0. The
 * class is open so SellItemBean can add list-only fields on top. Parcelling goes through
 * writeToParcel and the companion CREATOR, which write and read one int and then build a fresh
 * instance with default values.
 */
package com.alsavia.sell.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField
import com.zenmetor.ui.base.list.KKBean

@SuppressLint("ParcelCreator")
open class SellBaseCardInfo: KKBean(), Parcelable {

    /**
     * Counts, prices and flags are held as strings, so callers must parse them before doing any
     * arithmetic or comparison.
     */
    var average_price: String? = null
    var bedroom_num: String? = null
    var booking_status: String? = null
    var browse_num: String? = null
    var business_type: String? = null
    var business_type_subclass: Int = 0
    var collect_status: String? = null
    var description: String? = null
    var district_name: String? = null
    var favorites_num: String? = null
    var house_id: String? = null
    var house_user_node: String? = null
    var id: String? = null
    var is_agent: String? = null
    var is_owner: String? = null
    var is_proxy: String? = null
    var last_update_date: String? = null
    var main_img: String? = null
    var metro_numbers: String? = null
    var neighborhood_id: String? = null
    var neighborhood_loop_line: String? = null
    var neighborhood_name: String? = null
    var offline_date: String? = null
    var online_date: String? = null
    var parlor_num: String? = null
    var plate_name: String? = null
    var status: String? = null
    var status_supplement_note: String? = null
    var tag0_text: String? = null
    var tag0_type: String? = null
    var tag1_text: String? = null
    var tag1_type: String? = null
    var tag2_text: String? = null
    var tag2_type: String? = null
    var total_area: String? = null
    var total_price: String? = null
    var type: String? = null
    var value_added_service_type: String? = null
    var wish_look_num: String? = null

    /**
     * The annotation maps the JSON key recommend_label onto this camelCase property, since its
     * name differs from the key.
     */
    @JSONField(name = "recommend_label")
    var recommendLabel: String? = null
    var toilet_num: String? = null
    var short_link: String? = null
    var message_board_num: String? = null

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SellBaseCardInfo> {
            override fun createFromParcel(parcel: Parcel): SellBaseCardInfo {
                // The int written by writeToParcel must be read here, keeping the parcel position
                // in step with the write.
                parcel.readInt()
                return SellBaseCardInfo()
            }

            override fun newArray(size: Int): Array<SellBaseCardInfo?> {
                return arrayOfNulls<SellBaseCardInfo>(size)
            }
        }
    }
}
