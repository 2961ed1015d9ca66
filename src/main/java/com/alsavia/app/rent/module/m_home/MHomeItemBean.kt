/*
 * Abstract list-item bean on top of KKBean that carries one home listing's fields. Every field is
 * open, so subclasses can override it. Strings start as null and numbers as 0, so any field the
 * data does not fill keeps those defaults.
 */
package com.alsavia.app.rent.module.m_home

import com.zenmetor.ui.base.list.KKBean

/**
 * Prices, areas, counts and the last update time are held as raw strings, so any formatting or
 * arithmetic on them falls to whoever displays them.
 */
abstract class MHomeItemBean : KKBean(){
    open var houseId: String? = null
    open var neighborhoodId: Int = 0
    open var busSubType : Int = 0
    open var id: String? = null
    open var rentPurpose: Int = 0
    /**
     * Online and offline dates are Long, unlike lastUpdateDate, which is kept as a String.
     */
    open var onlineDate: Long = 0L
    open var offlineDate: Long = 0L
    open var neighborhoodHouseUseType: Int = 0
    open var businessType: Int = 0
    open var bookingStatus: Int = 0
    open var neighborhoodLoopLine: Int = 0
    open var districtName: String? = null
    open var isProxy: Int = 0
    open var metroNumbers: String? = null  //车站编号
    open var busUseType: String? = null
    open var status: Int = 0
    /**
     * With no declared type, isAgent, collectStatus, bedroomNum and isOwner are inferred as Int
     * from their 0 default.
     */
    open var isAgent = 0
    open var collectStatus = 0

    open var wishLookNum: String? = null

    open var plateName: String? = null  //	板块名称
    open var houseUseType: String? = null
    open var totalPrice: String? = null  //卖价
    open var houseUserNode: String? = null
    open var pricePerMonth: String? = null  //租价/月/平
    open var neighborhoodName: String? = null    //	小区名字
    open var bedroomNum = 0
    open var neighborhoodAddress: String? = null
    open var isOwner = 0
    open var recommendLabel: String? = null  //推荐标签
    open var favoritesNum: Int = 0
    open var toiletNum: Int = 0	//卫生间数量
    open var messageBoardNum: String? = null  //评论数量
    open var averagePrice: String? = null
    open var shortLink: String? = null //房源短链接
    open var parlorNum: Int = 0//客厅数量
    open var mainImg: String? = null   //封面图片
    open var type: String? = null
    open var totalArea: String? = null//	总面积
    open var lastUpdateDate: String? = null //最近更新时间
    open var browseNum: String? = null    //浏览数量
    /**
     * Three text and type tag pairs follow; tag1Type is an Int, while tag0Type and tag2Type are
     * strings.
     */
    open var tag0Text: String? = null

    open var description: String? = null
    open var statusSupplementNote: String? = null
    open var tag0Type: String? = null
    open var tag1Text: String? = null
    open var tag1Type: Int = 0
    open var tag2Text: String? = null
    open var tag2Type : String? = null
}
