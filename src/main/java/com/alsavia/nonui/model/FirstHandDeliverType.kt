/*
 * Lists new-build delivery states, each pairing a category code with Chinese display text.
 */
package com.alsavia.nonui.model

/**
 * 现房期房
 */
enum class FirstHandDeliverType(val category: Int, val desc: String) {
    BUILDING_FINISHED(0, "现房"), BUILDING_WAITING(1, "期房")
}
