/*
 * A paged list model that overrides BaseModel's paging counters and maps the JSON key "data" onto
 * dataList through fastjson. Its companion parses raw JSON into ListModel using anonymous
 * TypeReference subclasses, which keep the generic type visible to fastjson.
 */
package com.alsavia.nonui.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alibaba.fastjson.annotation.JSONField

class StupidListModel<T> : BaseModel<T>() {
    override var pageIndex: Int = 0
    override var pageSize: Int = 0
    override var pageTotal: Int = 0
    override var dataTotal: Int = 0
    @JSONField(name = "data")
    var dataList: List<T>? = null

    companion object {

        /**
         * Because T is reified, the concrete element type reaches the TypeReference at runtime,
         * and toString turns a null result into "null" before parsing.
         */
        inline fun <reified T> getTModel(result: String?): ListModel<T> {
            return JSON.parseObject(result.toString(), object : TypeReference<ListModel<T>>() {})
        }

        fun getNextModel(result: String?): BaseModel<Any> {
            return JSON.parseObject(result.toString(), object : TypeReference<ListModel<Any>>() {})
        }
    }
}
