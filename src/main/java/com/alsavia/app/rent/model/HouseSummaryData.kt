/*
 * Holds one page of house listing results: paging counters, a list of HouseCard items, and a
 * SummaryAddition block of list metadata. All three types implement Parcelable in the same way.
 * writeToParcel writes only the int 1, and CREATOR reads that int back and returns a new default
 * instance. A parcel round trip therefore carries none of the fields, and the data has to reach
 * these objects some other way.
 */
package com.alsavia.app.rent.model

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.littlebusiness.model.rent.RentBaseCard

/**
 * Paging counters start at 0 and dataList at null, so until it is assigned, callers see null
 * rather than an empty list.
 */
class HouseSummaryData : Parcelable {
    var pageTotal:Int = 0
    var pageSize:Int = 0
    var pageIndex:Int = 0
    var additionalData: SummaryAddition? = null
    var dataList: List<HouseCard>? = null
    var dataTotal:Int = 0

    /**
     * Every property added here has JSONField(serialize = false), so fastjson leaves it out when
     * writing a card to JSON but can still fill it while parsing.
     */
    class HouseCard : RentBaseCard() {
        @JSONField(serialize = false)
        var position:Int = 0
        @JSONField(serialize = false)
        var neighborhood: Neighborhood? = null
        @JSONField(serialize = false)
        var viewType:Int? = 0
        @JSONField(serialize = false)
        var bannerUrl:String? = null
        @JSONField(serialize = false)
        var bannerTargetUrl:String? = null

        /**
         * The parcel gets only this marker int. The matching readInt in CREATOR must read the same
         * sequence in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HouseCard> {
                override fun createFromParcel(parcel: Parcel): HouseCard {
                    // Consumes the marker so the parcel position lines up with what writeToParcel
                    // wrote; the returned card has only default values.
                    parcel.readInt()
                    return HouseCard()
                }

                override fun newArray(size: Int): Array<HouseCard?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Declares the same eleven fields as RentAdditionalDataModel but is a separate class, not a
     * subclass, so values are not shared between the two.
     */
    class SummaryAddition : Parcelable{
        var ts:Long = 0
        var exchs:String? = null
        var neighborhood_card_info: Neighborhood? = null
        var auto_import_ai_recommend:Int = 0
        var mix_page:Int = 0
        var online_total_by_page:Int = 0
        var offline_total_by_page:Int = 0
        var offline_start_page_index:Int = 0
        var online_total:Int = 0
        var offline_total:Int = 0
        var online_end_page_index = 0

        override fun describeContents(): Int {
          return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SummaryAddition> {
                override fun createFromParcel(parcel: Parcel): SummaryAddition {
                    parcel.readInt()
                    return SummaryAddition()
                }

                override fun newArray(size: Int): Array<SummaryAddition?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HouseSummaryData> {
            override fun createFromParcel(parcel: Parcel): HouseSummaryData {
                parcel.readInt()
                return HouseSummaryData()
            }

            override fun newArray(size: Int): Array<HouseSummaryData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
