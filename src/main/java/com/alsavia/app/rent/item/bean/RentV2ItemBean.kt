/*
 * Holds one rent listing row that fastjson decodes from JSON. It overrides the properties of
 * MHomeItemBean so that each one maps to a snake_case key of the response. Any field missing from
 * the JSON keeps its default: null for strings and 0 for numbers. A private view class name field
 * is tagged with @ItemView pointing at MHomeItemView, and only its explicit getter and setter can
 * reach it.
 */
package com.alsavia.app.rent.item.bean

import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.app.rent.module.m_home.MHomeItemBean
import com.zenmetor.ui.base.list.annotation.ItemView

class RentV2ItemBean : MHomeItemBean() {

    @JSONField(name = "average_price")
    override var averagePrice: String? = null
    @JSONField(name = "bedroom_num")
    override var bedroomNum = 0
    @JSONField(name = "booking_status")
    override var bookingStatus = 0
    @JSONField(name = "browse_num")
    override var browseNum: String? = null
    /**
     * The key rent_type fills busUseType, so the JSON name and the property name differ, and
     * renaming either side breaks the mapping.
     */
    @JSONField(name = "rent_type")
    override var busUseType: String? = null
    @JSONField(name = "business_type")
    override var businessType = 0
    @JSONField(name = "collect_status")
    override var collectStatus = 0
    @JSONField(name = "description")
    override var description: String? = null
    @JSONField(name = "district_name")
    override var districtName: String? = null
    @JSONField(name = "favorites_num")
    override var favoritesNum = 0
    @JSONField(name = "house_id")
    override var houseId: String? = null
    @JSONField(name = "house_use_type")
    override var houseUseType: String? = null
    @JSONField(name = "house_user_node")
    override var houseUserNode: String? = null
    @JSONField(name = "id")
    override var id: String? = null
    @JSONField(name = "is_agent")
    override var isAgent = 0
    @JSONField(name = "is_owner")
    override var isOwner = 0
    @JSONField(name = "is_proxy")
    override var isProxy = 0
    @JSONField(name = "last_update_date")
    override var lastUpdateDate: String? = null
    @JSONField(name = "main_img")
    override var mainImg: String? = null
    @JSONField(name = "message_board_num")
    override var messageBoardNum: String? = null
    @JSONField(name = "metro_numbers")
    override var metroNumbers: String? = null
    @JSONField(name = "neighborhood_address")
    override var neighborhoodAddress: String? = null
    @JSONField(name = "neighborhood_house_use_type")
    override var neighborhoodHouseUseType = 0
    @JSONField(name = "neighborhood_id")
    override var neighborhoodId = 0
    @JSONField(name = "neighborhood_loop_line")
    override var neighborhoodLoopLine = 0
    @JSONField(name = "neighborhood_name")
    override var neighborhoodName: String? = null
    /**
     * Both dates are read as Long values and stay 0 when the response omits them, so a 0 cannot be
     * told apart from a missing date.
     */
    @JSONField(name = "offline_date")
    override var offlineDate: Long = 0
    @JSONField(name = "online_date")
    override var onlineDate: Long = 0
    @JSONField(name = "parlor_num")
    override var parlorNum = 0
    @JSONField(name = "plate_name")
    override var plateName: String? = null
    @JSONField(name = "price_per_month")
    override var pricePerMonth: String? = null
    @JSONField(name = "recommend_label")
    override var recommendLabel: String? = null
    @JSONField(name = "rent_purpose")
    override var rentPurpose = 0
    @JSONField(name = "short_link")
    override var shortLink: String? = null
    @JSONField(name = "status")
    override var status = 0
    @JSONField(name = "status_supplement_note")
    override var statusSupplementNote: String? = null
    @JSONField(name = "tag0_text")
    override var tag0Text: String? = null
    @JSONField(name = "tag0_type")
    override var tag0Type: String? = null
    @JSONField(name = "tag1_text")
    override var tag1Text: String? = null
    /**
     * tag1Type is an Int, while tag0Type and tag2Type are strings, so its JSON value is read as a
     * number and defaults to 0.
     */
    @JSONField(name = "tag1_type")
    override var tag1Type = 0
    @JSONField(name = "tag2_text")
    override var tag2Text: String? = null
    @JSONField(name = "tag2_type")
    override var tag2Type: String? = null
    @JSONField(name = "toilet_num")
    override var toiletNum = 0
    @JSONField(name = "total_area")
    override var totalArea: String? = null
    @JSONField(name = "total_price")
    override var totalPrice: String? = null
    /**
     * The annotation carries the view class name as a string, while the field itself stays null
     * until setTwinsViewClsName assigns it. Moving or renaming that view class means updating this
     * string by hand.
     */
    @ItemView(name = "com.alsavia.app.rent.module.m_home.MHomeItemView")
    private var twinsViewClsName: String? = null
    @JSONField(name = "type")
    override var type: String? = null
    @JSONField(name = "wish_look_num")
    override var wishLookNum: String? = null
    /**
     * serialize = false keeps busSubType out of any JSON written from this bean, but reading it
     * from JSON is not turned off.
     */
    @JSONField(serialize = false)
    override var busSubType = 0

    /**
     * Kotlin generates no accessor for a private property, so this getter and the setter below are
     * the only access to the field from outside.
     */
    fun getTwinsViewClsName(): String? {
        return twinsViewClsName
    }

    /**
     * Overwrites the stored name, and passing null clears it.
     */
    fun setTwinsViewClsName(twinsViewClsName: String?) {
        this.twinsViewClsName = twinsViewClsName
    }
}
