/*
 * Holds a paged list response: dataList carries the items and additionalData carries one more
 * payload of type K. getNextModel parses the whole text through a TypeReference. Unlike
 * getListTypeModel, it does not re-parse list items left as JSONObject.
 */
package com.alsavia.nonui.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference

class List2Model<T, K> : BaseModel<T>() {
    companion object {
        inline fun <reified T, reified K> getNextModel(result: String?): List2Model<T, K> {
            return JSON.parseObject<List2Model<T, K>>("$result", object : TypeReference<List2Model<T, K>>() {

            })
        }
    }

    override var pageIndex: Int = 0
    override var pageSize: Int = 0
    override var pageTotal: Int = 0

    override var dataTotal: Int = 0

    var dataList: List<T>? = null

    var additionalData: K? = null


}
