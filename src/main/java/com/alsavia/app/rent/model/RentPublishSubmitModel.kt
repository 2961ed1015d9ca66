package com.alsavia.app.rent.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * The detail fields are Strings, so numbers travel as text. rentType defaults to 1 (整租), not 0
 * (不限). lookTime keeps -1 when nothing was chosen. finishCommit starts true unless a caller sets
 * it.
 */
class RentPublishSubmitModel {
    /**
     * 基础信息相关
     */

    // 小区Id
    var neighborhoodId: String? = null

    // 小区名称
    var neighborhoodName: String? = null

    // 小区地址
    var neighborhoodAddress: String? = null

    // 联系人
    var landlordName: String? = null

    // 联系电话
    var landlordPhone: String? = null

    // 是否委托直管
    var notMaintainer: Int = 0

    // 其他联系电话
    var landlordSparePhone: String? = null

    // 委托经纪人
    @JSONField(name = "isProxy")
    var isProxy: Boolean = false

    // 幢号
    var unitNum: String? = null

    // 室号
    var roomNum: String? = null

    // 租房角色, 0 不限，1 个人，2 中介，3 装修公司
    var rentPurpose: Int = 0

    // 服务费支付方
    var servicePayer: Int = 0

    // 租房类型, 0不限, 1整租，2合租
    var rentType: Int = 1

    /**
     * 房源详情相关
     */
    // 室
    var bedroomNum: String? = null

    // 厅
    var parlorNum: String? = null

    // 卫
    var toiletNum: String? = null

    // 单月租金
    var pricePerMonth: String? = null

    // 装修
    var decorationType: String? = null

    // 特色标签
    var feature: Array<String>? = null

    // 户型描述
    var description: String? = null

    // 楼层
    var floorNum: String? = null

    // 总楼层
    var totalFloor: String? = null

    // 是否有电梯 0无 1有
    var elevator: String? = null

    // 占地面积
    var totalArea: String? = null

    // 朝向
    var orientation: String? = null

    // 希望开放时间
    var openDate: String? = null

    // 配套设施
    var facilities: Array<String>? = null

    /**
     * 委托经纪人相关
     */

    // 钥匙放在经纪人处
    var keepKey: Boolean = false

    // 看房时间
    var lookTime: Int = -1

    // 特殊看房说明
    var lookTimeNote: String? = null

    /**
     * 其他参数
     */
    var finishCommit = true
}
