/*
 * Maps each neighbor-partner usage context to its string code.
 */
package com.alsavia.main.component.module.maintainer.view

enum class NeighborPartnerUseType constructor(var use: String) {
    NEIGHBOR("0"),
    HOUSE_DETAIL("1")

}
