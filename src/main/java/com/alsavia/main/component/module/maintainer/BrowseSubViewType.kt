/*
 * Assigns the maintainer sub-views their integer category codes, 0 and 1.
 */
package com.alsavia.main.component.module.maintainer

enum class BrowseSubViewType(val category: Int) {
    COMPANY_INNER(0), //公司内维护人
    AREA_ADVISER(1)   //展区管家
}
