/*
 * Models a paged favorites list. Each Cell holds a status, a price-drop message and a HouseCard,
 * and additionalData adds house counts and a recommended-house list. HouseCard extends
 * BaseCardInfo with client-only fields marked serialize = false, so fastjson never writes them
 * out. Its parcel form carries only a marker int: writeToParcel overrides the parent without
 * calling it, and CREATOR reads the int and returns a blank HouseCard, so no card field, inherited
 * or local, survives a parcel round trip.
 */
package com.alsavia.main.component.modelv3

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.littlebusiness.model.sell.BaseCardInfo
import com.alsavia.main.component.model.ListModelV3
import com.braledex.network.service.ParamsIgnore

class HouseFavoriteResp : ListModelV3() {

    open class HouseCard : BaseCardInfo() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JSONField(name = "reduce_msg", serialize = false)
        var reduceMsg: String? = null

        @JSONField(serialize = false)
        var cha: String? = null//间隔标识

        @JSONField(serialize = false)
        var favType: Int = 0//收藏:1; 降价:2; 推荐: 3

        @JSONField(serialize = false)
        var isAdditionalLine = false//是否为追加收藏的线条

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HouseCard?> = object : Parcelable.Creator<HouseCard?> {

                override fun createFromParcel(source: Parcel): HouseCard? {
                    source.readInt()
                    return HouseCard()
                }

                override fun newArray(size: Int): Array<HouseCard?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    open class Cell {

        @JSONField(name = "reduce_msg")
        var reduceMsg: String? = null
        var status: Int = 0
        var id: String? = null

        @JSONField(name = "house_card_info")
        var houseCardInfo: HouseCard? = null

        var cha: String? = null//间隔标识: 1:正常 2:降价

    }

    open class Additional {
        /**
        "all_house_count": "4",
        "offline_house_count": "1",
        "decrease_house_count": "1",
         **/
        @JSONField(name = "all_house_count")
        var allHouseCount: String? = null

        @JSONField(name = "offline_house_count")
        var offlineHouseCount: String? = null

        @JSONField(name = "decrease_house_count")
        var decreaseHouseCount: String? = null

        /**
         * Recommended houses reuse HouseCard, so their client-only fields such as favType start at
         * their defaults after parsing.
         */
        @JSONField(name = "ai_recommend_house_list")
        var aiRecommendHouseList: List<HouseCard?>? = null

    }

    var dataList: List<Cell>? = null

    @ParamsIgnore
    var favType = 0//收藏:0; 降价:1; 推荐: 2

    var additionalData: Additional? = null
}
