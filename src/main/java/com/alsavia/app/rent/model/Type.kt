package com.alsavia.app.rent.model

/**
 * 看房时间类型：服务器给出的一项，列表中显示它的名字
 */
class Type {
    var name: String? = null
}
