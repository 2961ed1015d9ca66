/*
 * Wraps the viewing-time type list read from the JSON key type_list.
 */
package com.alsavia.app.rent.model

import com.alibaba.fastjson.annotation.JSONField

class RentLookTime {
    /**
     * 新增出租店铺门店看房传类型model
     */
    @JSONField(name = "type_list")
    var typeList: List<Type>? = null

}
