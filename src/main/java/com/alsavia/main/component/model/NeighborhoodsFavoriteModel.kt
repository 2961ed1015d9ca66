/*
 * Response wrapper for neighborhood favorite states; the list stays null until it is filled.
 */
package com.alsavia.main.component.model

import com.android.app.provider.model.BaseModel

/**
 * @description 获取当前小区用户收藏状态model
 */
class NeighborhoodsFavoriteModel : BaseModel() {
    var neighborhoods: List<NeighborhoodsBean>? = null
}
