/*
 * Holds a response tree that fastjson parses: the root model's data holds a DataEntity, whose
 * firstAdviserList holds AdviserPerfItem entries, each with AdviserHtmlLabel entries that may
 * carry an AdviserItemAddition, and AdviserItem is a separate flat record. Every class implements
 * Parcelable the same way. writeToParcel writes the int 1, and the matching Creator reads one int
 * back. A nonzero value builds a fresh default instance and zero returns null, so field values do
 * not come back from a parcel round trip.
 */
package com.alsavia.main.component.modelv3

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.android.app.provider.modelv3.BaseModelV3

/* The data class for 用户看房助理 */
class UserBookStatusModel: BaseModelV3(), Parcelable {
    /*用户看房*/
    var data:DataEntity?=null

    /**
     * Returns 0 because only a plain int is written and no file descriptors; the same holds for
     * every nested class.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Only a presence marker is parcelled; the fields are not
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    open class DataEntity: Parcelable {
        /**
         * Int fields default to 0, so a missing key reads the same as an explicit 0.
         */
        @JSONField(name="can_booking") var canBooking = 0
        var favorite = 0
        var owner = 0
        @JSONField(name="first_adviser_list") var firstAdviserList:List<AdviserPerfItem>?=null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        /**
         * Reads the single int written by writeToParcel: 1 yields a new DataEntity with default
         * fields, and 0 yields null; every Creator below follows this pattern.
         */
        class Creator: Parcelable.Creator<DataEntity> {
            override fun createFromParcel(parcel: Parcel): DataEntity? {
                return if (0 != parcel.readInt()) DataEntity() else null
            }

            /**
             * Used by the framework for typed-array reads; every slot starts as null.
             */
            override fun newArray(size: Int): Array<DataEntity?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataEntity> = Creator()
        }
    }

    /**
     * One entry of firstAdviserList; its label list nests AdviserHtmlLabel, which in turn nests
     * AdviserItemAddition.
     */
    open class AdviserPerfItem: Parcelable {
        @JSONField(name="adviser_id") var adviserId:String?=null
        @JSONField(name="adviser_name") var adviserName:String?=null
        @JSONField(name="adviser_lock_status") var adviserLockStatus = 0
        var content:String?=null
        /**
         * The property name differs from the JSON key, so only this annotation ties it to
         * is_house_maintainer.
         */
        @JSONField(name="is_house_maintainer") var siHouseMaintainer = 0
        @JSONField(name="content_html_label_list") var contentHtmlLabelList:List<AdviserHtmlLabel>?=null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator: Parcelable.Creator<AdviserPerfItem> {
            override fun createFromParcel(parcel: Parcel): AdviserPerfItem? {
                return if (0 != parcel.readInt()) AdviserPerfItem() else null
            }

            override fun newArray(size: Int): Array<AdviserPerfItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdviserPerfItem> = Creator()
        }
    }

    /**
     * addition is parsed from the nested additional_information object, and stays null when that
     * key is absent.
     */
    open class AdviserHtmlLabel: Parcelable {
        var type:String?=null
        @JSONField(name="replace_text") var replaceText:String?=null
        @JSONField(name="replace_target") var replaceTarget:String?=null
        @JSONField(name="additional_information") var addition:AdviserItemAddition?=null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator: Parcelable.Creator<AdviserHtmlLabel> {
            override fun createFromParcel(parcel: Parcel): AdviserHtmlLabel? {
                return if (0 != parcel.readInt()) AdviserHtmlLabel() else null
            }

            override fun newArray(size: Int): Array<AdviserHtmlLabel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdviserHtmlLabel> = Creator()
        }
    }

    /**
     * Each URL stays null when its key is missing from the JSON.
     */
    open class AdviserItemAddition: Parcelable {
        @JSONField(name="url_app") var urlApp:String?=null
        @JSONField(name="url_pc") var urlPc:String?=null
        @JSONField(name="url_h5") var urlH5:String?=null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator: Parcelable.Creator<AdviserItemAddition> {
            override fun createFromParcel(parcel: Parcel): AdviserItemAddition? {
                return if (0 != parcel.readInt()) AdviserItemAddition() else null
            }

            override fun newArray(size: Int): Array<AdviserItemAddition?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdviserItemAddition> = Creator()
        }
    }

    open class AdviserItem: Parcelable {
        var username:String?=null
        var content:String?=null
        var neighborhoodName:String?=null // 小区
        var serviceType = 0 // 服务类型
        var successCount = 0 // 成交笔数
        var finalTime:String?=null // 成交时间
        var finalTimeDesc:String?=null // 成交时间描述
        var lockStatus: Int = 0 // 是否是此小区的看房助理
        var id:String?=null // 看房助理的id
        var phone:String?=null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator: Parcelable.Creator<AdviserItem> {
            override fun createFromParcel(parcel: Parcel): AdviserItem? {
                return if (0 != parcel.readInt()) AdviserItem() else null
            }

            override fun newArray(size: Int): Array<AdviserItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdviserItem> = Creator()
        }
    }

    /**
     * Root-level Creator; the marker 1 gives a UserBookStatusModel whose data is null.
     */
    class Creator: Parcelable.Creator<UserBookStatusModel> {
        override fun createFromParcel(parcel: Parcel): UserBookStatusModel? {
            return if (0 != parcel.readInt()) UserBookStatusModel() else null
        }

        override fun newArray(size: Int): Array<UserBookStatusModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBookStatusModel> = Creator()
    }
}
