package com.alsavia.main.component.modelv3

/**
 * type defaults to 0, which is none of the listed picture types.
 */
class ContractPic {
    var pic: String? = null

    /**
    图片类型 1:附近户型图（纸质版） 20:合同签字扫描件 21:贝壳点赞截图 22:网签截图 23:网签合同 24:租房流程图（带租客签字） 25:租客身份证 26:租客征信
     */
    var type:Int = 0

    var id:String? = null

    /**
     * 显示顺序字段
     */
    var sequence:Int = 0
}
