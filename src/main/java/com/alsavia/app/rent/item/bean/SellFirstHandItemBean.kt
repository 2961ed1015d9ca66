package com.alsavia.app.rent.item.bean

import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.app.rent.module.m_home.MHomeItemBean
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.ui.base.list.annotation.ItemView

/** 一手房列表项 */
class SellFirstHandItemBean : MHomeItemBean() {
    /**
     * Keys are mostly snake_case, but neighborhoodName, neighborhoodAddress, metroNumbers and
     * neighborhoodLoopLine are camelCase. They must match the JSON exactly.
     */
    @JSONField(name = "building_type") private var buildingType: String? = null
    @JSONField(name = "decoration_type") private var decorationType: Int = 0
    @JSONField(name = "deliver_type") private var deliverType: Int = 0
    @JSONField(name = "completion_year") private var completionYear: Int = 0
    @JSONField(name = "advance_sale_year") private var advanceSaleYear: Int = 0
    @JSONField(name = "status") private var status: Int = 0
    /**
     * Keys here are plural, "bedroom_nums" and "total_areas", unlike the singular keys of the
     * rental bean. totalArea reads from total_areas.
     */
    @JSONField(name = "bedroom_nums") private var bedroomNums: String? = null
    @JSONField(name = "total_areas") private var totalArea: String? = null
    @JSONField(name = "use_type") private var useType: String? = null
    @JSONField(name = "feature") private var feature: String? = null
    /**
     * Defaults to 0.0 when buy_in_price is missing.
     */
    @JSONField(name = "buy_in_price") private var buyInPrice: Float = 0.toFloat()
    @JSONField(name = "neighborhood_id") private var neighborhoodId: Int = 0
    /**
     * This key is camelCase, not "neighborhood_name". Changing it to snake_case stops the value
     * from being read.
     */
    @JSONField(name = "neighborhoodName") private var neighborhoodName: String? = null
    @JSONField(name = "neighborhoodAddress") private var neighborhoodAddress: String? = null
    @JSONField(name = "district_name") private var districtName: String? = null
    @JSONField(name = "plate_name") private var plateName: String? = null
    @JSONField(name = "recommend_label") private var recommendLabel: String? = null
    @JSONField(name = "metroNumbers") private var metroNumbers: String? = null
    @JSONField(name = "main_img") private var mainImg: String? = null
    @JSONField(name = "neighborhoodLoopLine") private var neighborhoodLoopLine: Int = 0
    /**
     * The view class is named by a string, so renaming MHomeFirstHandItemView will not update it
     * here.
     */
    @ItemView(name = "com.alsavia.app.rent.module.m_home.MHomeFirstHandItemView")
    private var twinsViewClsName: String? = null

    /** 视图类型 */
    private var tabViewType: Int = 0
    private var title: String? = null
    /** 业务类型 */
    @JSONField(deserialize = false)
    private var businessType = BusinessType.SELL.category
    /** 业务子类型 */
    @JSONField(deserialize = false)
    private var busSubType = BusinessSellSubType.FIRST_HAND.category

    fun getAdvanceSaleYear(): Int {
        return advanceSaleYear
    }

    fun getBedroomNums(): String? {
        return bedroomNums
    }

    fun getBuildingType(): String? {
        return buildingType
    }

    /**
     * Returns FIRST_HAND's category unless setBusSubType has been called.
     */
    override fun getBusSubType(): Int {
        return busSubType
    }

    /**
     * Returns SELL's category unless setBusinessType has been called.
     */
    override fun getBusinessType(): Int {
        return businessType
    }

    /**
     * Returns 0.0 if the key was missing. That cannot be told apart from a real zero.
     */
    fun getBuyInPrice(): Float {
        return buyInPrice
    }

    fun getCompletionYear(): Int {
        return completionYear
    }

    fun getDecorationType(): Int {
        return decorationType
    }

    fun getDeliverType(): Int {
        return deliverType
    }

    override fun getDistrictName(): String? {
        return districtName
    }

    fun getFeature(): String? {
        return feature
    }

    override fun getMainImg(): String? {
        return mainImg
    }

    override fun getMetroNumbers(): String? {
        return metroNumbers
    }

    override fun getNeighborhoodAddress(): String? {
        return neighborhoodAddress
    }

    override fun getNeighborhoodId(): Int {
        return neighborhoodId
    }

    override fun getNeighborhoodLoopLine(): Int {
        return neighborhoodLoopLine
    }

    override fun getNeighborhoodName(): String? {
        return neighborhoodName
    }

    override fun getPlateName(): String? {
        return plateName
    }

    override fun getRecommendLabel(): String? {
        return recommendLabel
    }

    override fun getStatus(): Int {
        return status
    }

    fun getTabViewType(): Int {
        return tabViewType
    }

    fun getTitle(): String? {
        return title
    }

    override fun getTotalArea(): String? {
        return totalArea
    }

    fun getTwinsViewClsName(): String? {
        return twinsViewClsName
    }

    fun getUseType(): String? {
        return useType
    }

    fun setAdvanceSaleYear(advanceSaleYear: Int) {
        this.advanceSaleYear = advanceSaleYear
    }

    fun setBedroomNums(bedroomNums: String?) {
        this.bedroomNums = bedroomNums
    }

    fun setBuildingType(buildingType: String?) {
        this.buildingType = buildingType
    }

    override fun setBusSubType(busSubType: Int) {
        this.busSubType = busSubType
    }

    override fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }

    fun setBuyInPrice(buyInPrice: Float) {
        this.buyInPrice = buyInPrice
    }

    fun setCompletionYear(completionYear: Int) {
        this.completionYear = completionYear
    }

    fun setDecorationType(decorationType: Int) {
        this.decorationType = decorationType
    }

    fun setDeliverType(deliverType: Int) {
        this.deliverType = deliverType
    }

    override fun setDistrictName(districtName: String?) {
        this.districtName = districtName
    }

    fun setFeature(feature: String?) {
        this.feature = feature
    }

    override fun setMainImg(mainImg: String?) {
        this.mainImg = mainImg
    }

    override fun setMetroNumbers(metroNumbers: String?) {
        this.metroNumbers = metroNumbers
    }

    override fun setNeighborhoodAddress(neighborhoodAddress: String?) {
        this.neighborhoodAddress = neighborhoodAddress
    }

    override fun setNeighborhoodId(neighborhoodId: Int) {
        this.neighborhoodId = neighborhoodId
    }

    override fun setNeighborhoodLoopLine(neighborhoodLoopLine: Int) {
        this.neighborhoodLoopLine = neighborhoodLoopLine
    }

    override fun setNeighborhoodName(neighborhoodName: String?) {
        this.neighborhoodName = neighborhoodName
    }

    override fun setPlateName(plateName: String?) {
        this.plateName = plateName
    }

    override fun setRecommendLabel(recommendLabel: String?) {
        this.recommendLabel = recommendLabel
    }

    override fun setStatus(status: Int) {
        this.status = status
    }

    fun setTabViewType(tabViewType: Int) {
        this.tabViewType = tabViewType
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    override fun setTotalArea(totalArea: String?) {
        this.totalArea = totalArea
    }

    fun setTwinsViewClsName(twinsViewClsName: String?) {
        this.twinsViewClsName = twinsViewClsName
    }

    fun setUseType(useType: String?) {
        this.useType = useType
    }
}
