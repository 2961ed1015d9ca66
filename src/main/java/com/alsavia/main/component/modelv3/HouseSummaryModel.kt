/*
 * Models a house summary list response parsed with fastjson. The ListModelV3 base is extended by
 * two parts: additionalData, which carries page-level counts, a timestamp and a neighborhood card,
 * and dataList, a list of Cell items. Each Cell is a BaseCardInfo that also states its ViewType,
 * so one list can mix banners, carousels, ordinary cards and empty-state placeholders. JSON keys
 * in snake_case are mapped onto the camelCase fields through @JSONField names.
 */
package com.alsavia.main.component.modelv3

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.littlebusiness.model.sell.BaseCardInfo
import com.alsavia.main.component.model.ListModelV3

class HouseSummaryModel : ListModelV3() {

    var additionalData: AdditionalDataEntity? = null
    var dataList: List<Cell>? = null

    /**
     * When the response omits a field, the Int fields stay 0 and the references stay null, so
     * callers cannot tell a zero total from a missing one.
     */
    open class AdditionalDataEntity {
        var exchs: String? = null

        @JSONField(name = "neighborhood_card_info")
        var neighborhoodCardInfo: Neighborhood? = null

        @JSONField(name = "mix_page")
        var mixPage = 0

        @JSONField(name = "online_total")
        var onlineTotal = 0

        @JSONField(name = "offline_total")
        var offlineTotal = 0

        var ts: Long = 0
    }

    open class Cell : BaseCardInfo(), Parcelable {

        /**
         * serialize = false keeps this field and the ones below out of any JSON that fastjson
         * writes from a Cell, while parsing still fills the named ones.
         */
        @JSONField(serialize = false)
        var position = 0

        /**
         * Defaults to CARD, so a cell whose JSON has no view_type is treated as an ordinary house
         * card.
         */
        @JSONField(name = "view_type", serialize = false)
        var viewType = ViewType.CARD

        @JSONField(name = "banner_img", serialize = false)
        var bannerImg: String? = null

        @JSONField(name = "target_url", serialize = false)
        var targetUrl: String? = null

        /**
         * This is the same Neighborhood card type that AdditionalDataEntity carries at page level,
         * here attached to a single cell.
         */
        @JSONField(name = "neighborhood_card_info", serialize = false)
        var neighborhoodCardInfo: Neighborhood? = null

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Cell> = object : Parcelable.Creator<Cell> {
                override fun createFromParcel(source: Parcel): Cell {
                   source.readInt()
                    return Cell()
                }

                override fun newArray(size: Int): Array<Cell?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    open class Neighborhood : Parcelable {
        var id = 0
        var name: String? = null
        var address: String? = null

        @JSONField(name = "main_img")
        var mainImg: String? = null

        @JSONField(name = "district_name")
        var districtName: String? = null

        @JSONField(name = "plate_name")
        var plateName: String? = null

        @JSONField(name = "favorites_num")
        var favoritesNum = 0

        @JSONField(name = "collect_status")
        var collectStatus = 0

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Neighborhood> = object : Parcelable.Creator<Neighborhood> {
                override fun createFromParcel(source: Parcel): Neighborhood {
                    source.readInt()
                    return Neighborhood()
                }

                override fun newArray(size: Int): Array<Neighborhood?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    enum class ViewType {
        BANNER, // banner卡片
        AREA, // 风格顾问轮播卡片
        CARD, // 普通房源卡片
        EMPTY_ONLINE, // 线上房源为空
        EMPTY_OFFLINE // 线下房源为空
    }
}
