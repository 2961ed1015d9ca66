/*
 * Groups three image lists, decorate, neighborhood and layout, each null until fastjson finds its
 * JSON array.
 */
package com.alsavia.app.rent.item.bean

import com.alibaba.fastjson.annotation.JSONField

class Photos {
    @JSONField(name = "decorate")
    var decorate: List<Decorate>? = null
    @JSONField(name = "neighborhood")
    var neighborhood: List<NeighborhoodX>? = null
    @JSONField(name = "layout")
    var layout: List<Layout>? = null
}
