/*
 * Default tax description source. It takes a TaxEnumType category and optional params and returns
 * one of three things: fixed text, a single string resource passed to getAppString, or one entry
 * of a two-entry resource array chosen by the isNonResidential flag. Any category it does not
 * handle yields an empty string. The JiangMen and ZhangJiaGang builders reach it through factory
 * key 110110.
 */
package com.android.app.fragement.house.tax.common

import com.android.app.R
import com.android.app.fragement.house.tax.TaxEnumType
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.helper.getAppString

class CommonTaxDescBuilderImpl : TaxDescriptionBuilder {
    override fun getDescription(category: Int, params: Map<String, *>?): String {
        // A null params map, a missing key and a null value all count as false, which selects the
        // first array entry.
        val isNoResidential: Boolean = getValueOrDefault("isNonResidential", params, false)

        if (category == TaxEnumType.STAMP_DUTY.category) {
            return stampDutyText
        } else if (category == TaxEnumType.PROPERTY_SAFETY.category) {
            return propertySafetyRes.getAppString()
        } else if (category == TaxEnumType.LAND_APPRECiATION.category) {
            return landAppreciationText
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
        /**
         * The index is 1 only when booleanToInt returns 1, otherwise 0. All three arrays passed in
         * have exactly two entries, so both indexes are in range.
         */
        private fun pickResId(isNoResidential: Boolean, ids: Array<Int>): Int {
            val index = if (isNoResidential.booleanToInt() == 1) 1 else 0
            return ids[index]
        }
    }

    private var propertySafetyRes: Int = R.string.other_tax_property_security_desc
    /**
     * Stamp duty and land appreciation return these literals directly, without a resource lookup.
     */
    private var stampDutyText: String = "暂无"
    private var landAppreciationText: String = "暂无"
    private val deedIds: IntArray = intArrayOf(R.string.residential_tax_deed_desc, R.string.no_residential_tax_deed_desc)
    private val surchargeIds: IntArray = intArrayOf(R.string.residential_tax_added_surcharges_desc, R.string.no_residential_tax_added_surcharges_desc)
    private val incomeIds: IntArray = intArrayOf(R.string.residential_tax_personal_income_desc, R.string.no_residential_tax_personal_income_desc)
}
