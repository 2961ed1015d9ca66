/*
 * Holds one map marker or cluster: id, kind flags, map level, name, location string, next-level
 * center, state, sale and rent counts, and a related bubble id. It travels between Android
 * components as a Parcelable. writeToParcel emits a leading int 1 and then the fields in a fixed
 * order. CREATOR.createFromParcel discards that int and reads the fields back in the same order,
 * so both lists must change together.
 */
package com.alsavia.littlebusiness.model

import android.os.Parcel
import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField

class MarkerData() : Parcelable {

    /**
     * id
     */
    @JSONField(name="id")
    var id: String? = null

    /**
     * 簇类别标识位置
     */
    var type: Int = 0

    /**
     * 是否是商圈
     */
    var busType: Int = 0

    /**
     * 子地图level
     */
    var childMapLevel: Int = 0


    /**
     * 名称
     */
    var name: String? = null

    /**
     * 经纬度 纬度,经度 格式
     */
    var location:String? = null

    /**
     * Computed on every access by parsing location with getLatLng, so it is never stored or
     * parceled. A null or comma-less location yields 0.0, 0.0, and a non-numeric part makes the
     * parse throw.
     */
    val location_2: LatLngData
        get() = getLatLng(location)

    /**
     * 下一级地图中心点位（纬度,经度 格式）
     */
    var nextLevelCenter: String? = null

    /**
     * 房源状态
     */
    var state: Int = 0

    /**
     * 在售数量
     */
    var sells: Int = 0

    /**
     *  在租数量
     */
    var rents: Int = 0

    /**
     * 关联的气泡id
     */
    var relationId: String? = null

    /**
     * Excluded from JSON serialization, but still written to and read from the parcel.
     */
    @JSONField(serialize = false)
    var icLayoutId: Int = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The value 1 is written only to keep the layout in step with createFromParcel, which
        // reads and discards it before the real fields.
        dest.writeInt(1)
        dest.writeString(id)
        dest.writeInt(type)
        dest.writeInt(busType)
        dest.writeInt(childMapLevel)
        dest.writeString(name)
        dest.writeString(location)
        dest.writeString(nextLevelCenter)
        dest.writeInt(state)
        dest.writeInt(sells)
        dest.writeInt(rents)
        dest.writeString(relationId)
        // The last write must stay matched with the final readInt in createFromParcel; a missing
        // or extra field shifts every later read.
        dest.writeInt(icLayoutId)
    }

    companion object CREATOR : Parcelable.Creator<MarkerData> {
        override fun createFromParcel(parcel: Parcel): MarkerData {
            parcel.readInt()//must read
            val result = MarkerData()
            result.id = parcel.readString()
            result.type = parcel.readInt()
            result.busType = parcel.readInt()
            result.childMapLevel = parcel.readInt()
            result.name = parcel.readString()
            result.location = parcel.readString()
            result.nextLevelCenter = parcel.readString()
            result.state = parcel.readInt()
            result.sells = parcel.readInt()
            result.rents = parcel.readInt()
            result.relationId = parcel.readString()
            result.icLayoutId = parcel.readInt()
            return result
        }

        /**
         * Supplies the empty typed array that Parcelable array unmarshalling fills.
         */
        override fun newArray(size: Int): Array<MarkerData?> {
            return arrayOfNulls(size)
        }
    }
}
