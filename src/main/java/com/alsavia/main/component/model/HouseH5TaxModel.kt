/*
 * Builds the tax calculator web page URL from the house fields this model holds. Either public
 * entry point picks a base domain, then hands it to getH5Url. getH5Url fills a fixed query
 * template from the current field values, appends any extra parameters, and passes the result
 * through H5TokenSynTools to attach sync tokens. Fields must be set before the URL is built,
 * because the values are read at call time.
 */
package com.alsavia.main.component.model

import com.android.app.provider.model.BaseModel

import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.nonui.BusLocationType
import com.braledex.network.net.URL

/**
 * @description 房产税费计算器
 */
class HouseH5TaxModel : BaseModel() {

    var alarmInfo: String? = null
    var buyInPrice = 0f// 进价
    /**
     * serialize = false leaves these fields out of fastjson output, but getH5Url still puts them
     * into the query string.
     */
    @JSONField(serialize = false)
    var completionTime = 0// 竣工时间
    var deed: String? = null
    var dfyServiceCost = 0f// 代服务费
    var dfyServiceInfo: String? = null
    @JSONField(serialize = false)
    var feature: String? = null
    var firstHouse = 0// 是否首套房
    var houseYear = 0// 房龄
    var individualIncome: String? = null// 个税
    var invoice = 0// 是否已发票
    var isOwner = 0// 产权人
    var landvalueIncrement: String? = null// 土地增值税
    var loopLine = 0
    var onlyHouse = 0// 唯一住房
    var reductionCost: String? = null
    var reductionCostInfo: String? = null
    var stamp: String? = null// 印花税
    var taxInfo: String? = null// 税费说明
    var totalArea = 0f// 面积
    var totalCost: String? = null// 总费用
    @JSONField(serialize = false)
    var totalPrice = 0f// 总价
    var totalTax: String? = null// 总税费
    @JSONField(serialize = false)
    var useType: String? = null// 房屋用途
    var valueAddedAndAdditional: String? = null
    var yearsType = ""
    var portion = ""
    var hasInsurance = "0"
    var insuranceCost = ""// 保险费用金额
    var businessTypeSubclass = 1

    /**
     * 拼接计算参数并带上同步token
     */
    private fun getH5Url(domain: String, endParams: String): String {
        // Holds 16 %s slots filled in the argument order below, plus a fixed houseCount=1.
        val param = "?buyInPrice=%s&completionTime=%s&feature=%s&" + "loopLine=%s&totalArea=%s&totalPrice=%s&useType=%s&isOwner=%s&" + "invoice=%s&firstHouse=%s&dfyServiceCost=%s&onlyHouse=%s&" + "yearsType=%s&portion=%s&hasInsurance=%s&businessTypeSubclass=%s&houseCount=1"
        // %s renders each value through toString, so totalArea 89.5f becomes "totalArea=89.5" and
        // a null feature becomes "feature=null". Values are inserted as they are, with no URL
        // encoding.
        val endUrl = domain + String.format(
            param, buyInPrice, completionTime, feature,
            loopLine, totalArea, totalPrice, useType,
            isOwner, invoice, firstHouse,
            dfyServiceCost, onlyHouse, yearsType, portion,
            hasInsurance, businessTypeSubclass
        ) + endParams
        // Tokens are added only after the full query, including endParams, has been assembled.
        return H5TokenSynTools
            .buildSynUrlWithTokens(endUrl)
    }

    /**
     * 直接输出webview的url
     */
    fun toCommonH5Url(busLocationType: Int): String {
        // Matches busLocationType against each BusLocationType category. Any value that matches
        // none falls through to the default tax calculator page.
        val url = when (busLocationType) {
            BusLocationType.XIN_YU.category -> {
                URL.H5_CALCULATOR_TAX_XINYU.toH5()
            }
            BusLocationType.JIANG_MEN.category -> {
                URL.H5_CALCULATOR_TAX_JIANG_MEN.toH5()
            }
            BusLocationType.ZHANG_JIA_GANG.category -> {
                URL.H5_CALCULATOR_TAX_ZHANG_JIA_GANG.toH5()
            }
            else -> {
                URL.H5_CALCULATOR_TAX.toH5()
            }
        }
        // Every branch passes a bare domain into getH5Url.
        return getH5Url(url, "&houseCount=1")
    }

    /**
     * Ignores location and always uses the default calculator domain with no extra parameters.
     */
    override fun toString(): String {
        return getH5Url(URL.H5_CALCULATOR_TAX.toH5(), "")
    }
}
