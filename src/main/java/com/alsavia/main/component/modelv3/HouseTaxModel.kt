/*
 * Holds a tax estimate response, where data wraps a taxation entity listing the fees and taxes.
 */
package com.alsavia.main.component.modelv3

import com.android.app.provider.modelv3.BaseModelV3

class HouseTaxModel  : BaseModelV3() {

    var data: DataEntity? = null

    open class DataEntity {
        var taxation: TaxationEntity? = null
    }

    /**
     * Every amount is a nullable String, so any numeric parsing or formatting falls to the code
     * that reads these fields.
     */
    open class TaxationEntity {

        var alarmInfo: String? = null
        var deed: String? = null // 契税

        // 	经纪费
        var dfyServiceCost: String? = null

        var dfyServiceInfo: String? = null
        var individualIncome: String? = null //个税

        var landValueIncrement: String? = null //土地增值税

        var reductionCost: String? = null
        var reductionCostInfo: String? = null
        var stamp: String? = null //印花税
        var taxInfo: String? = null
        var totalCost: String? = null
        var totalTax: String? = null
        var valueAddedAndAdditional: String? = null


    }
}
