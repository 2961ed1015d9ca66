/*
 * Maps one rental listing from JSON onto a list item model. Most properties override ones from
 * MHomeItemBean and bind them through fastjson's @JSONField to a snake_case key, so parsing
 * matches JSON keys rather than Kotlin names. Flags, counts and dates are Int or Long and default
 * to 0. Text and ID fields default to null, and a key missing from the JSON leaves that default in
 * place. The last property carries an @ItemView annotation naming this item's view class, and
 * subclasses replace it by overriding that property with another annotation.
 */
package com.alsavia.app.rent.item.bean

import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.app.rent.module.m_home.MHomeItemBean
import com.zenmetor.ui.base.list.annotation.ItemView

open class RentItemBean : MHomeItemBean() {

    /**
     * 类型
     */
    @JSONField(name = "type")
    override var type: String? = null

    /**
     * 房屋ID
     */
    @JSONField(name = "id")
    override var id: String? = null

    /**
     * 状态
     */
    @JSONField(name = "status")
    override var status: Int = 0

    /**
     * 上架时间
     */
    @JSONField(name = "online_date")
    override var onlineDate: Long = 0

    /**
     * 图片
     */
    @JSONField(name = "main_img")
    override var mainImg: String? = null

    /**
     * 房屋描述
     */
    @JSONField(name = "description")
    override var description: String? = null

    /**
     * 建筑面积
     */
    @JSONField(name = "total_area")
    override var totalArea: String? = null

    /**
     * 总价
     */
    @JSONField(name = "total_price")
    override var totalPrice: String? = null

    /**
     * 月租金
     */
    @JSONField(name = "price_per_month")
    override var pricePerMonth: String? = null

    /**
     * 单价
     */
    @JSONField(name = "average_price")
    override var averagePrice: String? = null

    /**
     * 标签0
     */
    @JSONField(name = "tag0_type")
    override var tag0Type: String? = null

    /**
     * 标签0 文案
     */
    @JSONField(name = "tag0_text")
    override var tag0Text: String? = null

    /**
     * 标签1
     */
    @JSONField(name = "tag1_type")
    override var tag1Type: Int = 0

    /**
     * 标签1 文案
     */
    @JSONField(name = "tag1_text")
    override var tag1Text: String? = null

    /**
     * 标签2
     */
    @JSONField(name = "tag2_type")
    override var tag2Type: String? = null

    /**
     * 标签2 文案
     */
    @JSONField(name = "tag2_text")
    override var tag2Text: String? = null

    /**
     * 是否是经纪人
     */
    @JSONField(name = "is_agent")
    override var isAgent: Int = 0

    /**
     * 是否是代理人
     */
    @JSONField(name = "is_proxy")
    override var isProxy: Int = 0

    /**
     * 是否是业主
     * */
    @JSONField(name = "is_owner")
    override var isOwner: Int = 0

    /**
     * 区域名称
     */
    @JSONField(name = "district_name")
    override var districtName: String? = null

    /**
     * 想看数量
     */
    @JSONField(name = "wish_look_num")
    override var wishLookNum: String? = null

    /**
     * 房源ID
     */
    @JSONField(name = "house_id")
    override var houseId: String? = null

    /**
     * Bound to the key "house_user_node" and kept as a nullable String like the other ID-style
     * fields, so an absent key leaves null.
     */
    @JSONField(name = "house_user_node")
    override var houseUserNode: String? = null

    /**
     * 房产用途类型
     */
    @JSONField(name = "house_use_type")
    override var houseUseType: String? = null

    /**
     * 户型
     */
    @JSONField(name = "bedroom_num")
    override var bedroomNum: Int = 0

    /**
     * 客厅
     */
    @JSONField(name = "parlor_num")
    override var parlorNum: Int = 0

    /**
     * 卫生间
     */
    @JSONField(name = "toilet_num")
    override var toiletNum: Int = 0

    /**
     * 是否收藏
     */
    @JSONField(name = "collect_status")
    override var collectStatus: Int = 0

    /**
     * Unlike its neighbours this property has no override, so it belongs only to RentItemBean and
     * not to MHomeItemBean. Code typed as MHomeItemBean cannot read it without a cast.
     */
    @JSONField(name = "rent_type")
    var rentType: String? = null

    /**
     * rentPurpose is an Int while rentType above is a String, so code that compares the two must
     * convert one of them. An absent key reads as 0.
     */
    @JSONField(name = "rent_purpose")
    override var rentPurpose: Int = 0

    //浏览次数
    @JSONField(name = "browse_num")
    override var browseNum: String? = null

    //留言数量
    @JSONField(name = "message_board_num")
    override var messageBoardNum: String? = null

    /**
     * An absent "business_type" key leaves 0, which cannot be told apart from a real value of 0.
     */
    @JSONField(name = "business_type")
    override var businessType: Int = 0

    /**
     * plateName is nullable text and stays null when the key is absent.
     */
    @JSONField(name = "plate_name")
    override var plateName: String? = null

    /*addditional：补充字段*/
    @JSONField(name = "short_link")
    override var shortLink: String? = null

    /**
     * This is free text kept beside the numeric status field, so it is read separately from the
     * status code.
     */
    @JSONField(name = "status_supplement_note")
    override var statusSupplementNote: String? = null

    /**
     * metroNumbers is held as a single String rather than a list, so any splitting into separate
     * lines is left to the code that reads it.
     */
    @JSONField(name = "metro_numbers")
    override var metroNumbers: String? = null

    //小区id
    @JSONField(name = "neighborhood_id")
    override var neighborhoodId: Int = 0

    //小区地址
    @JSONField(name = "neighborhood_address")
    override var neighborhoodAddress: String? = null

    //小区名称
    @JSONField(name = "neighborhood_name")
    override var neighborhoodName: String? = null

    //小区用途
    @JSONField(name = "neighborhood_house_use_type")
    override var neighborhoodHouseUseType: Int = 0

    //小区环线
    @JSONField(name = "neighborhood_loop_line")
    override var neighborhoodLoopLine: Int = 0

    /**
     * offlineDate is a Long like onlineDate, but lastUpdateDate below is a String, so code
     * comparing the three dates must parse that one first.
     */
    @JSONField(name = "offline_date")
    override var offlineDate: Long = 0

    /**
     * lastUpdateDate is kept as the raw string from the JSON, with no conversion to a time value
     * in this class.
     */
    @JSONField(name = "last_update_date")
    override var lastUpdateDate: String? = null

    /**
     * 收藏数量
     */
    @JSONField(name = "favorites_num")
    override var favoritesNum: Int = 0

    /**
     * 预约状态
     */
    @JSONField(name = "booking_status")
    override var bookingStatus: Int = 0

    /**
     * 双子视图类名
     * com.alsavia.app.rent.item.view.RentItemView
     */
    @ItemView(name = "com.alsavia.app.rent.item.view.RentItemView")
    open var twinsViewClsName: String? = null
}
