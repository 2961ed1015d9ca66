/*
 * Map loading stages, each with a text type and an ordered category. getType maps a category
 * number back to its type, and any unknown number, including -1, gives MAP_NOT_INIT.
 */
package com.android.baidu.state

internal enum class MapState(var type: String, var category: Int) {
    NONE("",-1),
    MAP_NOT_INIT("MAP_NOT_INIT", 0),
    MAP_INITING("MAP_INITING", 1),
    MAP_MOVE_CITY("MAP_MOVE_CITY", 2),
    MAP_INITED("MAP_INITED", 3);

    fun getType(category: Int): String = when (category) {
        MAP_INITING.category -> MAP_INITING.type
        MAP_MOVE_CITY.category -> MAP_MOVE_CITY.type
        MAP_INITED.category -> MAP_INITED.type
        else -> MAP_NOT_INIT.type
    }
}
