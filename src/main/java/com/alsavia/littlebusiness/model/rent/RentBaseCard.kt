/*
 * Holds the fields of one rental listing card as nullable strings that fastjson fills from JSON,
 * and implements Parcelable so a card can be handed between Android components. Properties without
 * a JSONField annotation take their JSON key from the property name, which is why most keep
 * snake_case. The annotated ones bind renamed keys, such as is_agent to agent. Numeric, flag and
 * date values all stay strings, so callers parse them themselves.
 */
package com.alsavia.littlebusiness.model.rent

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField

open class RentBaseCard : Parcelable {
    var house_id: String? = null // 房源id
    var id: String? = null// 房源id
    var browse_num: String? = null// 房源浏览次数
    var metro_numbers: String? = null// 附近地铁数
    var last_update_date: String? = null// 房源更新（刷新）时间
    var bedroom_num: String? = null// 卧室数
    var parlor_num: String? = null// 厅数
    var toilet_num: String? = null// 卫生间数
    var total_area: String? = null// 房屋面积，包含单位
    var description: String? = null// 描述
    var tag0_type: String? = null
    var tag0_text: String? = null// 标签
    /**
     * Binds the JSON key tag1_text to this camelCase property, while the other tag texts rely on
     * their names matching the keys.
     */
    @JSONField(name = "tag1_text")
    var tag1Text: String? = null// 标签
    var tag2_text: String? = null// 标签

    var average_price: String? = null// 均价
    var district_name: String? = null// 区县
    var plate_name: String? = null// 片区
    var neighborhood_name: String? = null// 小区名称
    var neighborhood_id: String? = null// 小区 id
    var main_img: String? = null// 房源卡片的图片 url
    var total_price: String? = null// 月租金
    var online_date: String? = null// 上线时间
    var offline_date: String? = null// 下线时间

    var wish_look_num: String? = null
    var favorites_num: String? = null// 收藏数
    var message_board_num: String? = null// 留言数

    var status: String? = null// 房源状态

    var type: String? = null

    var tag1_type: String? = null// 1 district_plate 2 neighborhood 3 loop_line

    var tag2_type: String? = null//标签属性,格式为 属性:位置（前缀），只有类型为 loop_line 才有

    var collect_status: String? = null// 收藏状态

    var booking_status: String? = null// 预约状态

    var status_supplement_note: String? = null

    var neighborhood_loop_line: String? = null

    var house_user_node: String? = null

    var house_use_type: String? = null

    var short_link: String? = null// 生成用于跳转房源页的短链

    @JSONField(name = "is_agent")
    var agent: String? = null//是否中介房源，0=否，1=是

    @JSONField(name = "rent_type")
    var rentType: String? = null //出房类型，整租1， 合租2

    @JSONField(name = "is_owner")
    var owner: String? = null // 当前用户是否是房东

    @JSONField(name = "is_proxy")
    var proxy: String? = null // 当前用户是否是代理人

    /**
     * The parcel carries only a single int marker and no field values. createFromParcel consumes
     * the 1 that writeToParcel wrote and returns a new base card with every field null, even when
     * a subclass instance was written.
     */
    companion object CREATOR : Parcelable.Creator<RentBaseCard> {
        override fun createFromParcel(parcel: Parcel): RentBaseCard {
            parcel.readInt()
            return RentBaseCard()
        }

        override fun newArray(size: Int): Array<RentBaseCard?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

}
