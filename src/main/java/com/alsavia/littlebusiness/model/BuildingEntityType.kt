/*
 * Two building entity kinds, each with a numeric category equal to its ordinal and a label.
 */
package com.alsavia.littlebusiness.model

enum class BuildingEntityType {
    HOUSE(0, "房源"),
    NEIGHBOR(1, "小区");

    val category: Int
    val description: String

    constructor(category: Int, description: String) {
        this.category = category
        this.description = description
    }
}
