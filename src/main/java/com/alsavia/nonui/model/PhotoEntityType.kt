/*
 * Gives each kind of listing media an integer category code and a label; the codes are not
 * consecutive.
 */
package com.alsavia.nonui.model

enum class PhotoEntityType(val category: Int, val desc: String) {
    Photo(0, "房源照片"),
    Layout(1, "房型图"),
    VIDEO(2001, "房子视频")
}
