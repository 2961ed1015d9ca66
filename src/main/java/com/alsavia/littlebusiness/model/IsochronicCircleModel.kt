package com.alsavia.littlebusiness.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * @desc: 职住平衡等时圈 圈其中一个圈的模型
 */
open class IsochronicCircleModel{
    /**
     * 类型 polygon 多边形  circle 圆
     */
    @JSONField(name="type")
    var type : String?= null

    /**
     * Bound by the exact JSON key "lonLat"; keep this name in the annotation if the property is
     * renamed.
     */
    @JSONField(name="lonLat")
    var lonLat: String? = null


    /**
     * 类型 polygon 多边形格式：lat,lng...(纬度,经度。。。多个逗号,隔开 )  circle 单个坐标
     */
    @JSONField(name="coordinates")
    var coordinates : String? = null

    /**
     * contoursMinutes
     * 多边形/圆圈预计分钟数
     */
    @JSONField(name="contoursMinutes")
    var contoursMinutes = 0
}
