/*
 * Maps each user browsing type to a fixed Int category, 0 through 3.
 */
package com.alsavia.main.component.module.maintainer

/**
 * 用户带看类型
 * */
enum class BrowseUserType(val category:Int) {
    CUSTOMER(0),
    MAINTAINER(1), // 职业租管
    HOUSE_OWNER(2), // 房主
    FIVE_STAR_ADVISER(3) // 五星管家
}
