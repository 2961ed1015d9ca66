package com.alsavia.app.rent.model

import com.alsavia.nonui.model.PublishNeighborModel

/**
 * Choice fields start at -1, meaning nothing chosen. This keeps them apart from 0, which the
 * comments define as a real option such as 不限 or 无电梯.
 */
class RentPublishBaseInfo {

    var temPublishNeighbor : PublishNeighborModel? = null

    /**
     * 装修类型, 0 不限，1 毛坯，2 简装，3 精装，4 豪装
     */
    var decorationType: Int = -1

    /**
     * 整租间租 1 整租， 2 合租
     */
    var rentType: Int = -1

    /**
     * 租房角色, 0 不限，1 个人，2 中介，3 装修公司
     */
    var rentPurpose: Int = -1


    /**
     * 0 无电梯 1 有电梯
     */
    var elevator: Int = -1

    /**
     * 占地面积
     */
    var area: Float = 0f

    /**
     * 朝向
     */
    var orientation = ""

    /**
     * 室的数量
     */
    var roomNum: Int = 0

    /**
     * 厅的数量
     */
    var parlorNum: Int = 0

    /**
     * 卫的数量
     */
    var toiletNum: Int = 0

    /**
     * 价格
     */
    var pricePerMonth: Int = 0

    /**
     * 楼层
     */
    var floorNum: Int = 0

    /**
     * 总楼层
     */
    var totalFloor: Int = 0

    var temDescription: String? = null

    var temOpenTime: Long? = null
}
