package com.alsavia.littlebusiness.model.sell

import com.alsavia.littlebusiness.model.common.City
import com.braledex.network.service.ParamsIgnore

/**
 * 功能说明: 房源详情
 */
class SellHouseDetailModel {
    /**
     * 房源详情
     */
    var house: House? = null

    /**
     * 区域
     */
    var district: District? = null

    /**
     * 楼盘信息
     */
    var neighborhood: Neighborhood? = null

    /**
     * 板块
     */
    var plate: Plate? = null

    /**
     * 城市信息
     */
    var city: City? = null

    /**
     * 业主
     */
    var owner: Owner? = null

    /**
     * 视频
     */
    var video: Video? = null

    /**
     * 户型图
     */
    var layoutPhotoList: MutableList<Photo>? = null

    /**
     * 房源实景照片
     */
    var decoratePhotoList : MutableList<DecoratePhoto>? = null

    /**
     * 当前用户
     */
    var currentUser : CurrentUser? = null

    // 房源状态
    var status = 0

    // 额外数据
    var additionalData : AdditionalData? = null

    // 状态文字
    var statusDisplayText = ""

    // image
    var mainImg = ""

    // 总面积
    var totalArea : Double = 0.0

    // 总价
    var totalPrice : Double = 0.0

    // 装修类型
    var decorationType = 0

    /** Text form of decorationType, sent by the server. */
    var decorationTypeDisplayText = ""

    // 房屋使用情况
    var useType = 0


    /**
     * Text form of useType, stored separately. It starts empty, not null.
     */
    var useTypeDisplayText = ""

    // 户型的描述，别名
    var feature = ""

    /**
     * 朝向
     */
    var orientation = ""


    var description = ""

    /**
     * 楼层
     */
    var floorHeight = 0

    /**
     * underGround and onGround default to 0 when absent, like floorHeight above.
     */
    var underGround = 0

    var onGround = 0

    // 竣工年份
    var completionYear = 0

    // 空调类型
    var airConditionerType = 0

    // 有无电梯
    var elevator = 0

    // 电梯文字描述
    var elevatorDisplayText = ""

    // 卧室数量
    var bedroomNum = 0

    // 客厅
    var parlorNum = 0

    // 卫生间
    var toiletNum = 0

    /**
     * Empty string, not null, until an id is set.
     */
    var id : String = ""

    // 购入年份
    var buyInYear = 0

    // 购入价格
    var buyInPrice = 0.0

    // 均价
    var averagePrice = 0

    /*
         * 贷款利率
         */
    var loanRate : LoanRate? = null

    /*
         * 放款利率
         */
    var lendingRate : LendingRate? = null

    /**
     * 房源卡片信息
     */
    var houseCardInfo : BaseCardInfo? = null

    // 房源标签
    var featureList : MutableList<Feature>? = null

    // 个税文案
    var taxFeatureByHouse = ""

    /**
     * An Int, unlike taxFeatureByHouse above, which is a String.
     */
    var taxFeatureByPerson = 0

    /**
     * onlineDate, offlineDate and lastUpdateDate are Long values that stay 0 when absent.
     */
    var onlineDate :  Long = 0

    var offlineDate : Long = 0

    var lastUpdateDate : Long = 0

    // 是否隐藏敏感数据
    var hideSensitiveData = false

    // 客梯数量
    var passengerElevatorNum = 0

    // 货梯数量
    var freightElevatorNum = 0

    // 停车费
    var parkingFee : Float = 0.toFloat()

    // 看房时间
    var lookTime = 0
    /**
     * Text paired with lookTime. It starts empty.
     */
    var lookTimeDisplayText = ""

    // 看房备注
    var lookTimeNote = ""

    // 物业费
    var propertyCosts : Float = 0.toFloat()

    // 车位个数
    var parkingNum = 0

    // 简短链接
    var shortLink = ""

    // 房源的预约情况
    @ParamsIgnore
    var userBookStatus : UserBookDataEntity? = null

    // 成交信息
    var dealInfo : DealInfo? = null

    /**
     * Kept as a String, unlike the numeric airConditionerType.
     */
    var airConditionerTime = ""

}
