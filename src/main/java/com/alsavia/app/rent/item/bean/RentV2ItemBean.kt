package com.alsavia.app.rent.item.bean

import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.app.rent.module.m_home.MHomeItemBean
import com.zenmetor.ui.base.list.annotation.ItemView

class RentV2ItemBean : MHomeItemBean() {

    /**
     * Prices, counts such as browse_num, and areas are kept as String, exactly as received.
     * Nothing here parses them, so any number formatting is up to the reader.
     */
    @JSONField(name = "average_price")
    private var averagePrice: String? = null
    /**
     * Absent numeric keys leave the default 0, so 0 cannot be told apart from a missing key.
     */
    @JSONField(name = "bedroom_num")
    private var bedroomNum = 0
    @JSONField(name = "booking_status")
    private var bookingStatus = 0
    @JSONField(name = "browse_num")
    private var browseNum: String? = null
    /**
     * The JSON key is "rent_type" but the field is busUseType. Renaming the field is fine;
     * changing the key breaks parsing.
     */
    @JSONField(name = "rent_type")
    private var busUseType: String? = null
    @JSONField(name = "business_type")
    private var businessType = 0
    @JSONField(name = "collect_status")
    private var collectStatus = 0
    @JSONField(name = "description")
    private var description: String? = null
    @JSONField(name = "district_name")
    private var districtName: String? = null
    @JSONField(name = "favorites_num")
    private var favoritesNum = 0
    /**
     * house_id and id are separate keys and are stored separately. This class never fills one from
     * the other.
     */
    @JSONField(name = "house_id")
    private var houseId: String? = null
    @JSONField(name = "house_use_type")
    private var houseUseType: String? = null
    @JSONField(name = "house_user_node")
    private var houseUserNode: String? = null
    @JSONField(name = "id")
    private var id: String? = null
    /**
     * These flags are Int, not Boolean. The accessors are isAgent()/setAgent() and the like,
     * overriding the base class.
     */
    @JSONField(name = "is_agent")
    private var isAgent = 0
    @JSONField(name = "is_owner")
    private var isOwner = 0
    @JSONField(name = "is_proxy")
    private var isProxy = 0
    /**
     * last_update_date is kept as text, while online_date and offline_date below are Long.
     */
    @JSONField(name = "last_update_date")
    private var lastUpdateDate: String? = null
    @JSONField(name = "main_img")
    private var mainImg: String? = null
    @JSONField(name = "message_board_num")
    private var messageBoardNum: String? = null
    @JSONField(name = "metro_numbers")
    private var metroNumbers: String? = null
    @JSONField(name = "neighborhood_address")
    private var neighborhoodAddress: String? = null
    @JSONField(name = "neighborhood_house_use_type")
    private var neighborhoodHouseUseType = 0
    @JSONField(name = "neighborhood_id")
    private var neighborhoodId = 0
    @JSONField(name = "neighborhood_loop_line")
    private var neighborhoodLoopLine = 0
    @JSONField(name = "neighborhood_name")
    private var neighborhoodName: String? = null
    /**
     * Both dates default to 0 when the key is missing.
     */
    @JSONField(name = "offline_date")
    private var offlineDate: Long = 0
    @JSONField(name = "online_date")
    private var onlineDate: Long = 0
    @JSONField(name = "parlor_num")
    private var parlorNum = 0
    @JSONField(name = "plate_name")
    private var plateName: String? = null
    @JSONField(name = "price_per_month")
    private var pricePerMonth: String? = null
    @JSONField(name = "recommend_label")
    private var recommendLabel: String? = null
    @JSONField(name = "rent_purpose")
    private var rentPurpose = 0
    @JSONField(name = "short_link")
    private var shortLink: String? = null
    @JSONField(name = "status")
    private var status = 0
    @JSONField(name = "status_supplement_note")
    private var statusSupplementNote: String? = null
    @JSONField(name = "tag0_text")
    private var tag0Text: String? = null
    @JSONField(name = "tag0_type")
    private var tag0Type: String? = null
    @JSONField(name = "tag1_text")
    private var tag1Text: String? = null
    /**
     * tag1_type is an Int while tag0_type and tag2_type are String. JSON for this key must carry a
     * value that fastjson can read as an Int.
     */
    @JSONField(name = "tag1_type")
    private var tag1Type = 0
    @JSONField(name = "tag2_text")
    private var tag2Text: String? = null
    @JSONField(name = "tag2_type")
    private var tag2Type: String? = null
    @JSONField(name = "toilet_num")
    private var toiletNum = 0
    @JSONField(name = "total_area")
    private var totalArea: String? = null
    @JSONField(name = "total_price")
    private var totalPrice: String? = null
    @ItemView(name = "com.alsavia.app.rent.module.m_home.MHomeItemView")
    private var twinsViewClsName: String? = null
    @JSONField(name = "type")
    private var type: String? = null
    @JSONField(name = "wish_look_num")
    private var wishLookNum: String? = null
    /**
     * busSubType is not written when serializing but can still be read. It is the only field here
     * marked this way; the rest serialize normally.
     */
    @JSONField(serialize = false)
    private var busSubType = 0

    override fun getAveragePrice(): String? {
        return averagePrice
    }

    override fun getBedroomNum(): Int {
        return bedroomNum
    }

    override fun getBookingStatus(): Int {
        return bookingStatus
    }

    override fun getBrowseNum(): String? {
        return browseNum
    }

    /**
     * busSubType stays 0 unless a setter or the JSON supplies it.
     */
    override fun getBusSubType(): Int {
        return busSubType
    }

    override fun getBusUseType(): String? {
        return busUseType
    }

    override fun getBusinessType(): Int {
        return businessType
    }

    override fun getCollectStatus(): Int {
        return collectStatus
    }

    override fun getDescription(): String? {
        return description
    }

    override fun getDistrictName(): String? {
        return districtName
    }

    override fun getFavoritesNum(): Int {
        return favoritesNum
    }

    override fun getHouseId(): String? {
        return houseId
    }

    override fun getHouseUseType(): String? {
        return houseUseType
    }

    override fun getHouseUserNode(): String? {
        return houseUserNode
    }

    override fun getId(): String? {
        return id
    }

    override fun getLastUpdateDate(): String? {
        return lastUpdateDate
    }

    override fun getMainImg(): String? {
        return mainImg
    }

    override fun getMessageBoardNum(): String? {
        return messageBoardNum
    }

    override fun getMetroNumbers(): String? {
        return metroNumbers
    }

    override fun getNeighborhoodAddress(): String? {
        return neighborhoodAddress
    }

    override fun getNeighborhoodHouseUseType(): Int {
        return neighborhoodHouseUseType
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

    override fun getOfflineDate(): Long {
        return offlineDate
    }

    override fun getOnlineDate(): Long {
        return onlineDate
    }

    override fun getParlorNum(): Int {
        return parlorNum
    }

    override fun getPlateName(): String? {
        return plateName
    }

    override fun getPricePerMonth(): String? {
        return pricePerMonth
    }

    override fun getRecommendLabel(): String? {
        return recommendLabel
    }

    override fun getRentPurpose(): Int {
        return rentPurpose
    }

    override fun getShortLink(): String? {
        return shortLink
    }

    override fun getStatus(): Int {
        return status
    }

    override fun getStatusSupplementNote(): String? {
        return statusSupplementNote
    }

    override fun getTag0Text(): String? {
        return tag0Text
    }

    override fun getTag0Type(): String? {
        return tag0Type
    }

    override fun getTag1Text(): String? {
        return tag1Text
    }

    override fun getTag1Type(): Int {
        return tag1Type
    }

    override fun getTag2Text(): String? {
        return tag2Text
    }

    override fun getTag2Type(): String? {
        return tag2Type
    }

    override fun getToiletNum(): Int {
        return toiletNum
    }

    override fun getTotalArea(): String? {
        return totalArea
    }

    override fun getTotalPrice(): String? {
        return totalPrice
    }

    fun getTwinsViewClsName(): String? {
        return twinsViewClsName
    }

    override fun getType(): String? {
        return type
    }

    override fun getWishLookNum(): String? {
        return wishLookNum
    }

    /**
     * Returns the raw Int from is_agent; no conversion to Boolean happens here.
     */
    override fun isAgent(): Int {
        return isAgent
    }

    override fun isOwner(): Int {
        return isOwner
    }

    override fun isProxy(): Int {
        return isProxy
    }

    /**
     * Sets the value behind isAgent(). The setter name drops the "is" prefix, and the same goes
     * for setOwner and setProxy.
     */
    override fun setAgent(isAgent: Int) {
        this.isAgent = isAgent
    }

    override fun setAveragePrice(averagePrice: String?) {
        this.averagePrice = averagePrice
    }

    override fun setBedroomNum(bedroomNum: Int) {
        this.bedroomNum = bedroomNum
    }

    override fun setBookingStatus(bookingStatus: Int) {
        this.bookingStatus = bookingStatus
    }

    override fun setBrowseNum(browseNum: String?) {
        this.browseNum = browseNum
    }

    override fun setBusSubType(busSubType: Int) {
        this.busSubType = busSubType
    }

    override fun setBusUseType(busUseType: String?) {
        this.busUseType = busUseType
    }

    override fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }

    override fun setCollectStatus(collectStatus: Int) {
        this.collectStatus = collectStatus
    }

    override fun setDescription(description: String?) {
        this.description = description
    }

    override fun setDistrictName(districtName: String?) {
        this.districtName = districtName
    }

    override fun setFavoritesNum(favoritesNum: Int) {
        this.favoritesNum = favoritesNum
    }

    override fun setHouseId(houseId: String?) {
        this.houseId = houseId
    }

    override fun setHouseUseType(houseUseType: String?) {
        this.houseUseType = houseUseType
    }

    override fun setHouseUserNode(houseUserNode: String?) {
        this.houseUserNode = houseUserNode
    }

    override fun setId(id: String?) {
        this.id = id
    }

    override fun setLastUpdateDate(lastUpdateDate: String?) {
        this.lastUpdateDate = lastUpdateDate
    }

    override fun setMainImg(mainImg: String?) {
        this.mainImg = mainImg
    }

    override fun setMessageBoardNum(messageBoardNum: String?) {
        this.messageBoardNum = messageBoardNum
    }

    override fun setMetroNumbers(metroNumbers: String?) {
        this.metroNumbers = metroNumbers
    }

    override fun setNeighborhoodAddress(neighborhoodAddress: String?) {
        this.neighborhoodAddress = neighborhoodAddress
    }

    override fun setNeighborhoodHouseUseType(neighborhoodHouseUseType: Int) {
        this.neighborhoodHouseUseType = neighborhoodHouseUseType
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

    override fun setOfflineDate(offlineDate: Long) {
        this.offlineDate = offlineDate
    }

    override fun setOnlineDate(onlineDate: Long) {
        this.onlineDate = onlineDate
    }

    override fun setOwner(isOwner: Int) {
        this.isOwner = isOwner
    }

    override fun setParlorNum(parlorNum: Int) {
        this.parlorNum = parlorNum
    }

    override fun setPlateName(plateName: String?) {
        this.plateName = plateName
    }

    override fun setPricePerMonth(pricePerMonth: String?) {
        this.pricePerMonth = pricePerMonth
    }

    override fun setProxy(isProxy: Int) {
        this.isProxy = isProxy
    }

    override fun setRecommendLabel(recommendLabel: String?) {
        this.recommendLabel = recommendLabel
    }

    override fun setRentPurpose(rentPurpose: Int) {
        this.rentPurpose = rentPurpose
    }

    override fun setShortLink(shortLink: String?) {
        this.shortLink = shortLink
    }

    override fun setStatus(status: Int) {
        this.status = status
    }

    override fun setStatusSupplementNote(statusSupplementNote: String?) {
        this.statusSupplementNote = statusSupplementNote
    }

    override fun setTag0Text(tag0Text: String?) {
        this.tag0Text = tag0Text
    }

    override fun setTag0Type(tag0Type: String?) {
        this.tag0Type = tag0Type
    }

    override fun setTag1Text(tag1Text: String?) {
        this.tag1Text = tag1Text
    }

    override fun setTag1Type(tag1Type: Int) {
        this.tag1Type = tag1Type
    }

    override fun setTag2Text(tag2Text: String?) {
        this.tag2Text = tag2Text
    }

    override fun setTag2Type(tag2Type: String?) {
        this.tag2Type = tag2Type
    }

    override fun setToiletNum(toiletNum: Int) {
        this.toiletNum = toiletNum
    }

    override fun setTotalArea(totalArea: String?) {
        this.totalArea = totalArea
    }

    override fun setTotalPrice(totalPrice: String?) {
        this.totalPrice = totalPrice
    }

    fun setTwinsViewClsName(twinsViewClsName: String?) {
        this.twinsViewClsName = twinsViewClsName
    }

    override fun setType(type: String?) {
        this.type = type
    }

    override fun setWishLookNum(wishLookNum: String?) {
        this.wishLookNum = wishLookNum
    }
}
