/*
 * Maps each destination kind to the Int code that SearchDestinationModel keeps in dataType.
 */
package com.android.app.db

/**
 * 搜索目的地 数据类型
 *
 * [SearchDestinationModel]
 */
enum class SearchDestinationType constructor(type: Int) {
    SEARCH(0),
    ORIGIN(1),
    HISTORY(2),
    CLEAR(3);

    val type: Int = type
}
