/*
 * Open subclass of the shared search condition that adds dt1 and labels text fields.
 */
package com.alsavia.app.rent.model

import com.alsavia.nonui.module.searchcc.SearchConditionModel

open class RentSearchConditionModel : SearchConditionModel(){
    var dt1: String? = null
    var labels: String? = null
}
