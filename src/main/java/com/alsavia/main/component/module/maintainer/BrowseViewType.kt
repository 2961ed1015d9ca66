/*
 * Assigns the three maintainer browse pages their integer category codes, 0 through 2.
 */
package com.alsavia.main.component.module.maintainer

enum class BrowseViewType(val category: Int) {
    MAINTAINER_INFO(0), //维护人信息
    MAINTAINER(1),        //维护人页
    HOUSE_OWNER(2)       //房东信息页
}
