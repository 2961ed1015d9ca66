/*
 * Holds one tax and fee breakdown as text fields; TaxView.onOthersTaxDataResult receives it as a
 * nullable model.
 */
package com.android.app.provider

class HouseTaxXinYuModel {
    /**
     * Every field starts as an empty String but also allows null, so readers must handle both.
     */
    var dfyServiceCost: String? = ""
    var insuranceCost: String? = ""
    var totalTax: String? = ""
    var totalCost: String? = ""
    var reductionCostInfo: String? = ""
    var dfyServiceInfo: String? = ""
    var taxInfo: String? = ""
    var alarmInfo: String? = ""
    //          增值税
    var valueAdded: String? = ""
    //          个人所得税
    var individualIncome: String? = ""
    //          契税
    var deed: String? = ""
    //          增值税附加
    var valueAddedAndAdditional: String? = ""
    //          城建税
    var cityService: String? = ""
    //          教育费附加
    var educationAdditional: String? = ""
    //          地方教育费附加
    var localEducationAdditional: String? = ""
    //          印花税
    var stamp: String? = ""
    //          土地增值税
    var landValueIncrement: String? = ""
}
