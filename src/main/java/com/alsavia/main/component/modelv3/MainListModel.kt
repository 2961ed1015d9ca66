/*
 * Parsed main list response with paging totals in additionalData and a list of cells in dataList.
 * Each Cell extends BaseCardInfo and adds a view type, a banner image and a target URL for banner
 * cells. Cell's parcel support writes and reads only one placeholder int.
 */
package com.alsavia.main.component.modelv3

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.littlebusiness.model.sell.BaseCardInfo
import com.alsavia.main.component.model.ListModelV3

class MainListModel : ListModelV3() {
    var additionalData: AdditionalDataEntity? = null
    var dataList: List<Cell>? = null

    /**
     * Each constant's value equals its ordinal (Card 0, Banner 1, Divider 2).
     */
    enum class ViewType(var value: Int) {
        Card(0),
        Banner(1),
        Divider(2);


        fun toValue(): Int {
            return value
        }
    }

    open class Cell : BaseCardInfo() {
        /**
         * serialize = false means these three fields are read from JSON but left out when the cell
         * is written back to JSON.
         */
        @JSONField(name = "view_type", serialize = false)
        var viewType: ViewType? = null
        @JSONField(name = "banner_img", serialize = false)
        var bannerImg: String? = null
        @JSONField(name = "target_url", serialize = false)
        var targetUrl: String? = null

        /**
         * Writes one int and none of the fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Cell?> = object : Parcelable.Creator<Cell?> {
                override fun createFromParcel(source: Parcel): Cell {
                    // Reads that int so the parcel position matches what writeToParcel wrote, then
                    // returns a new Cell with default fields.
                    source.readInt()
                    return Cell()
                }

                override fun newArray(size: Int): Array<Cell?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    open class AdditionalDataEntity {
        var exchs: String? = null
        /**
         * The count fields stay 0 when their keys are absent from the JSON.
         */
        @JSONField(name = "mix_page")
        var mixPage: Int = 0
        @JSONField(name = "online_total")
        var onlineTotal: Int = 0
        @JSONField(name = "offline_total")
        var offlineTotal: Int = 0
        var ts: Long = 0
    }
}
