/*
 * Maps each maintainer user role to its integer category code.
 */
package com.alsavia.main.component.module.housemaintainer

enum class MaintainerUserType(val category: Int) {
    CUSTOMER(0),
    MAINTAINER(1),
    HOUSE_OWNER(2)
}
