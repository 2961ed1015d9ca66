package com.alsavia.app.rent.module.m_home

import com.zenmetor.ui.base.list.KKBean

/**
 * Base for home list items. Numbers start at 0 and strings at null.
 */
abstract class MHomeItemBean : KKBean(){
    var houseId: String? = null
    var neighborhoodId: Int = 0
    var busSubType : Int = 0
    var id: String? = null
    var rentPurpose: Int = 0
    /**
     * Online and offline dates are Long, while lastUpdateDate is a String.
     */
    var onlineDate: Long = 0L
    var offlineDate: Long = 0L
    var neighborhoodHouseUseType: Int = 0
    var businessType: Int = 0
    var bookingStatus: Int = 0
    var neighborhoodLoopLine: Int = 0
    var districtName: String? = null
    var isProxy: Int = 0
    var metroNumbers: String? = null  //车站编号
    var busUseType: String? = null
    var status: Int = 0
    var isAgent = 0
    var collectStatus = 0

    /**
     * Counts mix types: wishLookNum, browseNum and messageBoardNum are strings, but favoritesNum
     * is Int.
     */
    var wishLookNum: String? = null

    var plateName: String? = null  //	板块名称
    var houseUseType: String? = null
    var totalPrice: String? = null  //卖价
    var houseUserNode: String? = null
    var pricePerMonth: String? = null  //租价/月/平
    var neighborhoodName: String? = null    //	小区名字
    var bedroomNum = 0
    var neighborhoodAddress: String? = null
    var isOwner = 0
    var recommendLabel: String? = null  //推荐标签
    var favoritesNum: Int = 0
    var toiletNum: Int = 0	//卫生间数量
    var messageBoardNum: String? = null  //评论数量
    var averagePrice: String? = null
    var shortLink: String? = null //房源短链接
    var parlorNum: Int = 0//客厅数量
    var mainImg: String? = null   //封面图片
    var type: String? = null
    var totalArea: String? = null//	总面积
    var lastUpdateDate: String? = null //最近更新时间
    var browseNum: String? = null    //浏览数量
    var tag0Text: String? = null

    var description: String? = null
    var statusSupplementNote: String? = null
    var tag0Type: String? = null
    var tag1Text: String? = null
    /**
     * tag1Type is Int, while tag0Type and tag2Type are strings.
     */
    var tag1Type: Int = 0
    var tag2Text: String? = null
    var tag2Type : String? = null
}
