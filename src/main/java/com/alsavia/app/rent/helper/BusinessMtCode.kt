/*
 * Lists map business codes; only the numeric category is kept as a property.
 */
package com.alsavia.app.rent.helper

enum class BusinessMtCode(title: String, val category: Int) {
    AREA("区域", 3), PLATE("板块", 4), NEIGHBOR("小区", 5), METRO("地铁", 6);
}
