/*
 * Per-neighborhood favorite entry; fastjson maps the snake_case JSON keys onto these fields.
 */
package com.alsavia.main.component.model

import com.alibaba.fastjson.annotation.JSONField

class NeighborhoodsBean {

    var id: Int = 0
    @JSONField(name = "user_favorite_status")
    var userFavoriteStatus: Int = 0
    @JSONField(name = "favorites_num")
    var favoritesNum: Int = 0
}
