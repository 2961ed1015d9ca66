/*
 * Builds the address of the loan calculator H5 page for a house. It picks a city-specific page
 * from the business location type in the parameters and appends the house id as a query parameter.
 */
package com.android.app.fragement.house.loan

import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.util.URLParam
import com.braledex.network.net.URL
import com.zenmetor.ui.parseIntOrZero

object HouseCalculatorImpl {

    /**
     * The Shanghai category applies only when the busLocationType key is absent. A present value
     * goes through parseIntOrZero instead.
     */
    fun resolveLocationCategory(params: Map<String, String>): Int {
        return params["busLocationType"]?.parseIntOrZero() ?: BusLocationType.SHANG_HAI.category
    }

    fun buildLoanCalculatorUrl(params: Map<String, String>): String {
        val queryParams = HashMap<String, String>()
        // String interpolation turns a missing id into the text "null" rather than leaving the
        // parameter out.
        queryParams["id"] = "${params["id"]}"

        val bizLocationType = resolveLocationCategory(params)

        return when {
            bizLocationType == BusLocationType.XIN_YU.category -> {
                URL.H5_CALCULATOR_LOAN_XINYU.toH5(queryParams)
            }
            bizLocationType == BusLocationType.JIANG_MEN.category -> {
                URL.H5_CALCULATOR_LOAN_JIANG_MEN.toH5(queryParams)
            }
            bizLocationType == BusLocationType.ZHANG_JIA_GANG.category -> {
                URL.H5_CALCULATOR_LOAN_ZHNAG_JIA_GANG.toH5(queryParams)
            }
            else -> {
                URL.H5_CALCULATOR_LOAN.toH5(queryParams)
            }
        }
    }

    /**
     * 在H5地址后拼接参数
     */
    private fun URL.toH5(params: Map<String, String>?): String {
        if (params == null) {
            return this.toH5()
        }
        // The base H5 address is parsed so that each entry is added to its existing query. A null
        // map returns the plain address unchanged.
        val param = URLParam.fromUrl(this.toH5())
        for ((key, value) in params) {
            param.addParam(key, value)
        }
        return param.build()
    }
}
