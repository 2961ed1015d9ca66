/*
 * Holds one first-hand sale listing that fastjson decodes. It reuses MHomeItemBean's properties
 * under its own key names and adds fields for building, decoration, delivery and price. Business
 * type and sub type are fixed to sell and first-hand through deserialize = false, so the response
 * cannot change them. Its @ItemView field points at MHomeFirstHandItemView.
 */
package com.alsavia.app.rent.item.bean

import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.app.rent.module.m_home.MHomeItemBean
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.ui.base.list.annotation.ItemView

/** 一手房列表项 */
class SellFirstHandItemBean : MHomeItemBean() {
    @JSONField(name = "building_type") var buildingType: String? = null
    @JSONField(name = "decoration_type") var decorationType: Int = 0
    @JSONField(name = "deliver_type") var deliverType: Int = 0
    @JSONField(name = "completion_year") var completionYear: Int = 0
    @JSONField(name = "advance_sale_year") var advanceSaleYear: Int = 0
    @JSONField(name = "status") override var status: Int = 0
    @JSONField(name = "bedroom_nums") var bedroomNums: String? = null
    /**
     * The plural key total_areas fills totalArea. The bedroom_nums key below fills a new String
     * property rather than the inherited bedroomNum.
     */
    @JSONField(name = "total_areas") override var totalArea: String? = null
    @JSONField(name = "use_type") var useType: String? = null
    @JSONField(name = "feature") var feature: String? = null
    @JSONField(name = "buy_in_price") var buyInPrice: Float = 0.toFloat()
    @JSONField(name = "neighborhood_id") override var neighborhoodId: Int = 0
    /**
     * These keys are camelCase, unlike the snake_case keys RentV2ItemBean uses for the same
     * properties, so the two item types expect differently shaped JSON.
     */
    @JSONField(name = "neighborhoodName") override var neighborhoodName: String? = null
    @JSONField(name = "neighborhoodAddress") override var neighborhoodAddress: String? = null
    @JSONField(name = "district_name") override var districtName: String? = null
    @JSONField(name = "plate_name") override var plateName: String? = null
    @JSONField(name = "recommend_label") override var recommendLabel: String? = null
    @JSONField(name = "metroNumbers") override var metroNumbers: String? = null
    @JSONField(name = "main_img") override var mainImg: String? = null
    @JSONField(name = "neighborhoodLoopLine") override var neighborhoodLoopLine: Int = 0
    @ItemView(name = "com.alsavia.app.rent.module.m_home.MHomeFirstHandItemView")
    private var twinsViewClsName: String? = null

    /** 视图类型 */
    var tabViewType: Int = 0
    var title: String? = null
    /** 业务类型 */
    @JSONField(deserialize = false)
    override var businessType = BusinessType.SELL.category
    /** 业务子类型 */
    @JSONField(deserialize = false)
    override var busSubType = BusinessSellSubType.FIRST_HAND.category

    fun getTwinsViewClsName(): String? {
        return twinsViewClsName
    }

    fun setTwinsViewClsName(twinsViewClsName: String?) {
        this.twinsViewClsName = twinsViewClsName
    }
}
