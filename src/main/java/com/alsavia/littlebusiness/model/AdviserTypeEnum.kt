/*
 * Eight adviser grades, each with an integer category, a short label and a longer display label.
 */
package com.alsavia.littlebusiness.model

/**
 * Category and ordinal do not match: AREA_MASTER is declared fifth but has category 7, while NEWER
 * (fourth from last) has 4. Lookups from a stored number must therefore match on category, never
 * on ordinal or declaration order.
 */
enum class AdviserTypeEnum {
    TRAINEE(category = 0, description = "实习", otherDesc = "实习社区顾问"),
    REGULA_QUASI(category = 1, description = "准正式", otherDesc = "准正式社区顾问"),
    REGULA(category = 2, description = "正式", otherDesc = "二心社区顾问"),
    TUTOR(category = 3, description = "导师", otherDesc = "四心社区顾问"),
    /**
     * TUTOR and AREA_MASTER share the same description, so only category or otherDesc tells them
     * apart.
     */
    AREA_MASTER(category = 7, description = "导师", otherDesc = "五心社区顾问"),
    NEWER(category = 4, description = "新人", otherDesc = "新人社区顾问"),
    ONE_STAR(category = 5, description = "一星社顾", otherDesc = "一心社区顾问"),
    THREE_STAR(category = 6, description = "三星社顾", otherDesc = "三心社区顾问");


    val category: Int
    val description: String
    val otherDesc : String

    constructor(category: Int, description: String, otherDesc: String) {
        this.category = category
        this.description = description
        this.otherDesc = otherDesc
    }


}
