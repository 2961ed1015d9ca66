/*
 * XinYu tax descriptions. It maps a TaxEnumType category to a string resource id and passes that
 * id to getAppString. Stamp duty, property safety and land appreciation each use one fixed
 * resource. Deed, surcharges and personal income choose between two resources by the
 * isNonResidential flag in params. Other categories return an empty string. Unlike the JiangMen
 * and ZhangJiaGang builders, it does not use the common builder and fills in no site name.
 */
package com.android.app.fragement.house.tax.common

import com.android.app.R
import com.android.app.fragement.house.tax.TaxEnumType
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.helper.getAppString

class TaxXinYuDescBuilderImpl : TaxDescriptionBuilder {
    override fun getDescription(category: Int, params: Map<String, *>?): String {
        // A missing params map, key or value defaults to false, which selects the first entry of
        // each array.
        val isNoResidential: Boolean = getValueOrDefault("isNonResidential", params, false)

        if (category == TaxEnumType.STAMP_DUTY.category) {
            return stampDutyRes.getAppString()
        } else if (category == TaxEnumType.PROPERTY_SAFETY.category) {
            return propertySafetyRes.getAppString()
        } else if (category == TaxEnumType.LAND_APPRECiATION.category) {
            return landAppreciationRes.getAppString()
        } else if (category == TaxEnumType.DEED.category) {
            return (pickResId(isNoResidential, deedIds.toTypedArray())).getAppString()
        } else if (category == TaxEnumType.ADDED_SURCHARGES.category) {
            return (pickResId(isNoResidential, surchargeIds.toTypedArray())).getAppString()
        } else if (category == TaxEnumType.PERSONAL_INCOME.category) {
            return (pickResId(isNoResidential, incomeIds.toTypedArray())).getAppString()
        } else {
            return ""
        }
    }

    companion object {
        private fun pickResId(isNoResidential: Boolean, ids: Array<Int>): Int {
            // With isNonResidential true, the index becomes 1 when booleanToInt gives 1. For
            // example, DEED then returns the second deedIds entry.
            val index: Int = if (isNoResidential.booleanToInt() == 1) 1 else 0
            return ids[index]
        }
    }

    private var propertySafetyRes: Int = R.string.other_tax_property_security_desc
    private var landAppreciationRes: Int = R.string.other_tax_land_appreciation_desc
    /**
     * Stamp duty uses this single resource whatever the isNonResidential flag says.
     */
    private var stampDutyRes: Int = R.string.no_residential_tax_stamp_duty_desc
    /**
     * Each pair is ordered first for false and second for true. The second deed entry and all
     * surcharge and income entries are XinYu-specific resources.
     */
    private val deedIds: IntArray = intArrayOf(R.string.residential_tax_deed_desc, R.string.no_residential_tax_deed_in_xin_yu_desc)
    private val surchargeIds: IntArray = intArrayOf(R.string.residential_tax_added_surcharges_in_xin_yu_desc, R.string.no_residential_tax_added_surcharges_in_xin_yu_desc)
    private val incomeIds: IntArray = intArrayOf(R.string.residential_tax_personal_income_in_xin_yu_desc, R.string.no_residential_tax_personal_income_in_xin_yu_desc)
}
