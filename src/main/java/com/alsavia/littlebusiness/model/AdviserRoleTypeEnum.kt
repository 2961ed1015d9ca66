/*
 * Two adviser roles, each with a fixed integer category (0 and 1, equal to their ordinals) and a
 * display label set once by the constructor.
 */
package com.alsavia.littlebusiness.model

enum class AdviserRoleTypeEnum {
    COMMON(category = 0, description = "社顾"),
    PROPERTY_STEWARD(category = 1, description = "物业管家");


    val category: Int
    val description: String

    constructor(category: Int, description: String) {
        this.category = category
        this.description = description

    }


}
