package com.alsavia.nonui

/**
 * category is a var, so changing it at runtime affects every use of that constant.
 */
enum class QueryType(var category: Int) {
    KEY_WORD(0),
    BOX(1),
    POINT(2),
    LINE(3);
}
