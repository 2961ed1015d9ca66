/*
 * Describes one sell order, which fastjson fills from JSON. Snake_case keys are bound through
 * @JSONField, and unannotated properties keep their own names as keys. The class is also
 * Parcelable, so writeToParcel and CREATOR must stay in step: the creator reads exactly the one
 * Int the writer puts down before it builds a fresh instance.
 */
package com.alsavia.littlebusiness.model.sell

import android.os.Parcel
import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField

open class OrderEntity() : Parcelable {
    @JSONField(name = "buy_in_date")
    var buyInDate: String? = null
    @JSONField(name = "buy_in_price")
    var buyInPrice: Float = 0f
    var description: String? = null
    var elevator: Int = 0
    @JSONField(name = "offline_apply_exists")
    var existOfflineApply: Int = 0
    var feature: String? = null
    @JSONField(name = "house_id")
    var houseId: String? = null
    @JSONField(name = "house_photo_list")
    var housePhotoList: List<HousePhotoListEntity>? = null
    var id: String? = null
    @JSONField(name = "look_time")
    var lookTime: Int = 0
    @JSONField(name = "look_time_note")
    var lookTimeNote: String? = null
    var neighborhoodAveragePrice: String? = null
    @JSONField(name = "neighborhood_name")
    var neighborhoodName: String? = null
    @JSONField(name = "owner_phone2")
    var ownerPhone2: String? = null
    @JSONField(name = "photo_list")
    var photoList: List<PhotoListEntity>? = null
    @JSONField(name = "is_allow_update_price")
    var siAllowUpdatePrice: Boolean = false
    @JSONField(name = "is_auto_update_price")
    var siAutoUpdatePrice: Boolean = false
    @JSONField(name = "is_proxy")
    var siProxy: Boolean = false
    @JSONField(name = "total_area")
    var totalArea: String? = null
    @JSONField(name = "total_price")
    var totalPrice: Float = 0f
    @JSONField(name = "use_type")
    var useType: Int = 0

    @JSONField(name = "next_update_price_time")
    var nextUpdatePriceTime: String? = null

    /**
     * Unlike the other flags, this one starts true, so a JSON payload without is_allow_price_rise
     * leaves it true rather than false.
     */
    @JSONField(name = "is_allow_price_rise")
    var siAllowUpdateRise: Boolean = true


    override fun describeContents() = 0

    // Only a marker value is written; no field state is parcelled
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(1)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderEntity> = object : Parcelable.Creator<OrderEntity> {
            override fun createFromParcel(source: Parcel): OrderEntity {
                // Consumes the marker Int so the parcel position moves past what writeToParcel
                // wrote; the returned object carries only constructor defaults.
                source.readInt()
                return OrderEntity()
            }
            // Used when arrays of this type are unparcelled; every slot starts null.
            override fun newArray(size: Int): Array<OrderEntity?> = arrayOfNulls(size)
        }
    }
}
