/*
 * Holds the server response for editing a house listing. The root model wraps an optional
 * DataEntity, which wraps an optional OrderEntity that fastjson fills from mostly snake_case keys
 * named in @JSONField, alongside two photo list types of identical shape. Every class implements
 * Parcelable the same way: writeToParcel puts the single int 1 into the parcel, and the matching
 * CREATOR reads one int back. Each level may be null, so readers must null-check at every step
 * from root to order to photo lists.
 */
package com.alsavia.main.component.modelv3

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.android.app.provider.modelv3.BaseModelV3

class EditHouseDetailModel : BaseModelV3(), Parcelable {
    /**
     * Stays null until parsing sets it; callers reach the order through data?.order.
     */
    var data: DataEntity? = null
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditHouseDetailModel?> = object : Parcelable.Creator<EditHouseDetailModel?> {
            override fun createFromParcel(`in`: Parcel): EditHouseDetailModel? {
                // The marker int decides the result: the 1 written by writeToParcel yields a new
                // instance with default field values, and a 0 yields null.
                return if (`in`.readInt() != 0) {
                    EditHouseDetailModel()
                } else {
                    null
                }
            }

            // Returns an array of size null slots, as Parcelable.Creator requires for typed array
            // reads.
            override fun newArray(size: Int): Array<EditHouseDetailModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds only the order reference and uses the same marker-only Parcelable scheme as the root.
     */
    open class DataEntity : Parcelable {
        var order: OrderEntity? = null
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataEntity?> = object : Parcelable.Creator<DataEntity?> {
                override fun createFromParcel(`in`: Parcel): DataEntity? {
                    return if (`in`.readInt() != 0) {
                        DataEntity()
                    } else {
                        null
                    }
                }

                override fun newArray(size: Int): Array<DataEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    open class OrderEntity : Parcelable {
        var id: String? = null

        var neighborhoodAveragePrice: String? = null

        @JSONField(name = "next_update_price_time")
        var nextUpdatePriceTime: String? = null

        /**
         * This property and the other si-prefixed Booleans read is_ keys. Each stays false when
         * its key is absent, except siAllowUpdateRise, which starts as true.
         */
        @JSONField(name = "is_proxy")
        var siProxy = false

        var feature: String? = null

        var description: String? = null

        @JSONField(name = "house_id")
        var houseId: String? = null

        /**
         * Prices are Float and default to 0f, so an absent price reads the same as a price of
         * zero.
         */
        @JSONField(name = "total_price")
        var totalPrice: Float = 0.toFloat()

        @JSONField(name = "buy_in_date")
        var buyInDate: String? = null

        @JSONField(name = "buy_in_price")
        var buyInPrice: Float = 0.toFloat()

        /**
         * photoList and housePhotoList come from separate keys and hold different element types,
         * although both types declare the same fields. Either list is null when its key is
         * missing.
         */
        @JSONField(name = "photo_list")
        var photoList: List<PhotoListEntity>? = null

        @JSONField(name = "neighborhood_name")
        var neighborhoodName: String? = null

        @JSONField(name = "is_auto_update_price")
        var siAutoUpdatePrice = false

        var elevator: Int = 0

        @JSONField(name = "look_time")
        var lookTime: Int = 0

        @JSONField(name = "owner_phone2")
        var ownerPhone2: String? = null


        @JSONField(name = "look_time_note")
        var lookTimeNote: String? = null

        @JSONField(name = "is_allow_update_price")
        var siAllowUpdatePrice = false

        @JSONField(name = "total_area")
        var totalArea: String? = null

        @JSONField(name = "use_type")
        var useType: Int = 0

        @JSONField(name = "house_photo_list")
        var housePhotoList: List<HousePhotoListEntity>? = null
        /**
         * 是否允许涨价
         */
        @JSONField(name = "is_allow_price_rise")
        var siAllowUpdateRise : Boolean = true

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderEntity?> = object : Parcelable.Creator<OrderEntity?> {
                override fun createFromParcel(`in`: Parcel): OrderEntity? {
                    return if (`in`.readInt() != 0) {
                        OrderEntity()
                    } else {
                        null
                    }
                }

                override fun newArray(size: Int): Array<OrderEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A photo entry with width, height, size, format, sequence and pic. siCertificate reads
     * is_certificate and is false when that key is absent.
     */
    open class PhotoListEntity : Parcelable {
        var id: String? = null

        var sequence: Int = 0

        var width: Int = 0

        var height: Int = 0

        var format: String? = null

        var size: Int = 0

        @JSONField(name = "is_certificate")
        var siCertificate = false

        var pic: String? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PhotoListEntity?> = object : Parcelable.Creator<PhotoListEntity?> {
                override fun createFromParcel(`in`: Parcel): PhotoListEntity? {
                    return if (`in`.readInt() != 0) {
                        PhotoListEntity()
                    } else {
                        null
                    }
                }

                override fun newArray(size: Int): Array<PhotoListEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Has the same fields and key mapping as PhotoListEntity but is a separate type, so a list of
     * one cannot be assigned to the other.
     */
    open class HousePhotoListEntity : Parcelable {
        var id: String? = null
        var sequence: Int = 0
        var width: Int = 0
        var height: Int = 0
        var format: String? = null
        var size: Int = 0
        @JSONField(name = "is_certificate")
        var siCertificate = false
        var pic: String? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HousePhotoListEntity?> = object : Parcelable.Creator<HousePhotoListEntity?> {
                override fun createFromParcel(`in`: Parcel): HousePhotoListEntity? {
                    return if (`in`.readInt() != 0) {
                        HousePhotoListEntity()
                    } else {
                        null
                    }
                }

                override fun newArray(size: Int): Array<HousePhotoListEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
