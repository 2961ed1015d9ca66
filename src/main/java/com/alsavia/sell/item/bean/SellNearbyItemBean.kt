/*
 * Holds one nearby sell listing card and lets it pass through an Android Parcel. writeToParcel
 * writes an int marker, then this class's own view class name and a fixed list of fields from
 * SellBaseCardInfo. The CREATOR companion builds a fresh bean, skips the marker, and reads the
 * same fields back in the same order. The two lists must stay in lockstep, because a Parcel holds
 * no field names and every value is read by position alone.
 */
package com.alsavia.sell.item.bean

import android.os.Parcel
import android.os.Parcelable
import com.alsavia.sell.model.SellBaseCardInfo
import com.zenmetor.ui.base.list.annotation.ItemView

class SellNearbyItemBean: SellBaseCardInfo() {
    /**
     * The ItemView annotation names a view class for this bean, while the field itself starts null
     * and is parcelled like any other string.
     */
    @ItemView(name = "com.alsavia.sell.item.view.SellNearbyItemView")
    var twinsViewClsName:String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The marker, then this bean's field and the card fields it has from SellBaseCardInfo,
        // in the order createFromParcel reads them back.
        parcel.writeInt(1)
        // Written right after the marker, so it must stay the first readString in
        // createFromParcel; a null value is written as null and read back as null.
        parcel.writeString(twinsViewClsName)
        parcel.writeString(average_price)
        parcel.writeString(bedroom_num)
        parcel.writeString(booking_status)
        parcel.writeString(browse_num)
        parcel.writeString(business_type)
        // This is the only int in the list, so it must be read with readInt at the same position,
        // or every later field is misaligned.
        parcel.writeInt(business_type_subclass)
        parcel.writeString(collect_status)
        parcel.writeString(description)
        parcel.writeString(district_name)
        parcel.writeString(favorites_num)
        parcel.writeString(house_id)
        parcel.writeString(house_user_node)
        parcel.writeString(id)
        parcel.writeString(is_agent)
        parcel.writeString(is_owner)
        parcel.writeString(is_proxy)
        parcel.writeString(last_update_date)
        parcel.writeString(main_img)
        parcel.writeString(metro_numbers)
        parcel.writeString(neighborhood_id)
        parcel.writeString(neighborhood_loop_line)
        parcel.writeString(neighborhood_name)
        parcel.writeString(offline_date)
        parcel.writeString(online_date)
        parcel.writeString(parlor_num)
        parcel.writeString(plate_name)
        parcel.writeString(status)
        parcel.writeString(status_supplement_note)
        parcel.writeString(tag0_text)
        parcel.writeString(tag0_type)
        parcel.writeString(tag1_text)
        parcel.writeString(tag1_type)
        parcel.writeString(tag2_text)
        parcel.writeString(tag2_type)
        parcel.writeString(total_area)
        parcel.writeString(total_price)
        parcel.writeString(type)
        parcel.writeString(value_added_service_type)
        parcel.writeString(wish_look_num)
        parcel.writeString(recommendLabel)
        parcel.writeString(toilet_num)
        parcel.writeString(short_link)
        // This is the last field, so a new field added here must also be read after
        // message_board_num in createFromParcel.
        parcel.writeString(message_board_num)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it recreates a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<SellNearbyItemBean> {
        override fun createFromParcel(parcel: Parcel): SellNearbyItemBean {
            // Reads the marker, then the fields in the order writeToParcel writes them.
            parcel.readInt()
            // Any SellBaseCardInfo field that is not read below keeps the value a new instance
            // starts with.
            return SellNearbyItemBean().apply {
                twinsViewClsName = parcel.readString()
                average_price = parcel.readString()
                bedroom_num = parcel.readString()
                booking_status = parcel.readString()
                browse_num = parcel.readString()
                business_type = parcel.readString()
                business_type_subclass = parcel.readInt()
                collect_status = parcel.readString()
                description = parcel.readString()
                district_name = parcel.readString()
                favorites_num = parcel.readString()
                house_id = parcel.readString()
                house_user_node = parcel.readString()
                id = parcel.readString()
                is_agent = parcel.readString()
                is_owner = parcel.readString()
                is_proxy = parcel.readString()
                last_update_date = parcel.readString()
                main_img = parcel.readString()
                metro_numbers = parcel.readString()
                neighborhood_id = parcel.readString()
                neighborhood_loop_line = parcel.readString()
                neighborhood_name = parcel.readString()
                offline_date = parcel.readString()
                online_date = parcel.readString()
                parlor_num = parcel.readString()
                plate_name = parcel.readString()
                status = parcel.readString()
                status_supplement_note = parcel.readString()
                tag0_text = parcel.readString()
                tag0_type = parcel.readString()
                tag1_text = parcel.readString()
                tag1_type = parcel.readString()
                tag2_text = parcel.readString()
                tag2_type = parcel.readString()
                total_area = parcel.readString()
                total_price = parcel.readString()
                type = parcel.readString()
                value_added_service_type = parcel.readString()
                wish_look_num = parcel.readString()
                recommendLabel = parcel.readString()
                toilet_num = parcel.readString()
                short_link = parcel.readString()
                message_board_num = parcel.readString()
            }
        }
        /**
         * Gives Parcel a typed array of the requested size with every slot null, for example size
         * 3 gives three nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<SellNearbyItemBean?>(size)
    }
}
