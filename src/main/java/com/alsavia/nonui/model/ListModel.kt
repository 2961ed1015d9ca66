/*
 * Holds a paged list response whose items are in dataList, with paging fields overridden from
 * BaseModel. getTModel parses the text into a ListModel of T, and BaseModel.getListTypeModel uses
 * this class too. getNextModel parses into a ListModel but returns it typed as BaseModel<Any>, so
 * a caller must cast it to reach dataList.
 */
package com.alsavia.nonui.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference

class ListModel<T> : BaseModel<T>() {
    companion object {

        inline fun <reified T> getTModel(result: String?): ListModel<T> {
            return JSON.parseObject<ListModel<T>>("$result", object : TypeReference<ListModel<T>>() {

            })
        }

        fun getNextModel(result: String?): BaseModel<Any> {
            return JSON.parseObject<ListModel<Any>>("$result", object : TypeReference<ListModel<Any>>() {

            })
        }
    }


    var dataList: List<T>? = null


    override var dataTotal: Int = 0
    override var pageIndex: Int = 0
    override var pageSize: Int = 0
    override var pageTotal: Int = 0


}
