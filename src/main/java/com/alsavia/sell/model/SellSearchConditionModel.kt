/*
 * Adds loop line, building age and release time filters, each defaulting to an empty string.
 */
package com.alsavia.sell.model

import com.alsavia.nonui.module.searchcc.SearchConditionModel

class SellSearchConditionModel: SearchConditionModel(){

    //地铁：环线
    var loopLine = ""
    //小区：楼龄
    var buildingAge = ""
    //发布时间
    var releaseTime = ""
}
