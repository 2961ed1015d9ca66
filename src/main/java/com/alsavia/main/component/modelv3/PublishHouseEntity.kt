/*
 * Holds the form fields for publishing or editing a house listing, almost all as nullable strings,
 * with a few integer and default-valued ones. It implements Parcelable, but writeToParcel puts
 * only the int 1 into the parcel, and CREATOR reads that int back and returns a new empty
 * instance, so no field value crosses a parcel.
 */
package com.alsavia.main.component.modelv3

import android.os.Parcel
import android.os.Parcelable
import com.alsavia.nonui.model.PicModel
import com.braledex.network.service.ParamsIgnore

class PublishHouseEntity : Parcelable {
    var netHouseId: String? = null  // 房源ID：编辑时需要传递
    @ParamsIgnore
    var areaPlate // 区域
            : String? = null

    @ParamsIgnore
    var areaName // 区域
            : String? = null
    var neighborhoodId // 小区id
            : String? = null
    var neighborhoodName // 小区
            : String? = null

    /**
     * Integer fields here start at 0 rather than null, so an unset value cannot be told apart from
     * a real 0.
     */
    @ParamsIgnore
    var nbhPrice = 0

    var notMaintainer // 未有相关服务
            = 0

    @ParamsIgnore
    var housePhotos // 房源图片
            : ArrayList<PicModel>? = null

    @ParamsIgnore
    var delPhotos // 删除的图片
            : ArrayList<PicModel>? = null
    var neighborhoodAddress // 小区地址
            : String? = null
    var orientation // 朝向
            : String? = null
    var photographTime // 时间
            : String? = null
    var totalArea // 面积
            : String? = null
    var floorNum // 楼层
            : String? = null
    var floorTotal // 最大楼层
            : String? = null
    var floorNumUp // 上楼
            : String? = null
    var bedroomNum // 卧室数量
            : String? = null
    var parlorNum // 客厅数量
            : String? = null
    var toiletNum // 卫生间数量
            : String? = null
    var isFloors // 是否连层
            : String? = null
    /**
     * Defaults to the string "0", which is neither listed code, so it stays "0" unless a caller
     * sets 1 or 2.
     */
    var useType = "0" // 物业类型：必传；YPT_MAINTAIN_PROP=[{"1":"住宅"},{"2":"公寓"}]
    var decorationType // 装修 ： 1毛坯，2简装，3精装，4豪装
            : String? = null
    var unitNum // 房屋单元 / 铺位号
            : String? = null
    var roomNum // 房间
            : String? = null
    var totalPrice // 总价
            : String? = null
    var feature // 特色点
            : String? = null
    var elevator // 是否有电梯 0 无电梯 1 有电梯
            : String? = null
    var lookTime // 看房时间
            : String? = null
    var lookTimeNote // 看房时间注意事项标签
            : String? = null
    var yys // 有无钥匙
            : String? = null
    var isProxy // 是否满两年
            : String? = null
    var needPhotograph // 是否需要摄影1是0不是
            : String? = null
    var isAutoUpdatePrice // 是否自动降价：1自动降价，0不自动降价
            : String? = null
    var description // 其他信息（房屋描述）
            : String? = null
    var ownerName // 房主姓名
            : String? = null
    var ownerPhone // 房主手机号
            : String? = null
    var ownerPhone2 // 联系电话（房主固定电话）
            : String? = null
    var completionTime // 竣工年份
            : String? = null
    var netHouseOrderId: String? = null // 预约编号

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublishHouseEntity> = object : Parcelable.Creator<PublishHouseEntity> {
            override fun createFromParcel(parcel: Parcel): PublishHouseEntity {
                // Consumes the single int that writeToParcel wrote, keeping the parcel position in
                // step with the writer.
                parcel.readInt()
                // Returns a fresh instance, so every field comes back at its default, e.g.
                // netHouseId null and useType "0".
                return PublishHouseEntity()
            }

            override fun newArray(size: Int): Array<PublishHouseEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ignores flags and every field, so the same single int 1 is written for any instance.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
