/*
 * Presenter for house-tax queries. getOthersSiteRequestParams turns Bundle fields into a string
 * parameter map. The three request methods take such a map, build a URL through GistHelper and
 * call makeThrowableCall. On success they forward the result to the view as a CommonMvp.TaxView;
 * the failure lambdas passed here do nothing. The view casts use as rather than as?, so a view of
 * another type makes the cast throw.
 */
package com.android.app.fragement.house.tax.xinyu

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.app.provider.CommonMvp
import com.android.app.provider.GistHelper
import com.android.app.provider.HouseTaxXinYuModel
import com.android.lib.utils.Numb
import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.model.BaseModel
import com.braledex.network.net.URL
import com.zenmetor.ui.booleanToInt
import net.grandcentrix.thirtyinch.ViewAction

class CommonTaxPst<V : BaseMvp.FAView> : BasePresenter<V>(), CommonMvp.XinYuPst {
    /**
     * Uses the same XIN_YU URL as getResidentialTax, so only the params the caller passes tell the
     * two apart. The raw result reaches onTaxResultSuccess unparsed.
     */
    override fun getNoResidentialTax(params: HashMap<String, String>) {
        val url = GistHelper.gist().getUrl(URL.HOUSE_TAX_XIN_YU.toString(), params)

        makeThrowableCall(url, { result ->
            sendToView(ViewAction<V> { view ->
                (view as CommonMvp.TaxView?)?.onTaxResultSuccess(result)
            })
        }, { })
    }

    /**
     * Returns one of two map shapes. The non-residential map has houseYear and invoice. The
     * residential map has totalArea, yearsType, houseCount and onlyHouse. Numbers are written with
     * toString, so a Float price of 100f becomes "100.0".
     */
    override fun getOthersSiteRequestParams(busLocation: Int,
                                            bundle: Bundle, isOnlyHouse: Boolean): HashMap<String, String> {
        val totalPriceNum: Float = Numb.toFloat(getBundleString(bundle, totalPriceKey))
        val completionTimeNum: Int = Numb.toInt(getBundleString(bundle, completionTimeKey))
        val bidPriceNum: Float = Numb.toFloat(getBundleString(bundle, bidPriceKey))
        val isOwnerNum: Int = Numb.toInt(getBundleString(bundle, isOwnerKey))
        val totalAreaNum: Float = Numb.toFloat(getBundleString(bundle, totalAreaKey))
        val yearType: String = resolveYearsType(getBundleString(bundle, featureKey))

        // 非住宅
        if ("" + "非住宅" == getBundleString(bundle, useTypeKey)) {
            val result: HashMap<String, String> = HashMap()
            result["totalPrice"] = totalPriceNum.toString()  // 市场价(总价、万元)
            result["houseYear"] = completionTimeNum.toString()
            result["buyInPrice"] = bidPriceNum.toString() // 进价(万元)
            result["isOwner"] = isOwnerNum.toString()
            result["useType"] = "1" // 住宅，非住宅(0:住宅，1:非住宅) 0代表住宅，1代表非住宅
            result["invoice"] = "1" // 发票税点
            result["dfyServiceCost"] = "0" //服务费
            result["businessTypeSubclass"] = "1"
            return result
        }

        val result: HashMap<String, String> = HashMap()
        result["totalPrice"] = totalPriceNum.toString()  // 市场价(总价、万元)
        result["totalArea"] = totalAreaNum.toString() // 预估面积(平方米)
        result["buyInPrice"] = bidPriceNum.toString() // 进价(万元)
        result["yearsType"] = yearType
        result["houseCount"] = "1" // 购入时房屋数量
        result["isOwner"] = isOwnerNum.toString()
        result["useType"] = "0" // 住宅，非住宅(0:住宅，1:非住宅) 0代表住宅，1代表非住宅
        result["onlyHouse"] = isOnlyHouse.booleanToInt().toString() // 是否有唯一住房标识 1: 唯一住房; 0: 非唯一住房
        result["dfyServiceCost"] = "0" //服务费
        result["businessTypeSubclass"] = "1"
        return result
    }

    /**
     * A null key and an absent entry both give an empty string, because Bundle.getString with a
     * default returns that default when there is no mapping.
     */
    private fun getBundleString(bundle: Bundle, key: String?): String {
        if (key == null) {
            return ""
        }
        return bundle.getString(key, "")
    }

    /**
     * Picks the endpoint by location. Any location other than JIANG_MEN or ZHANG_JIA_GANG leaves
     * baseUrl empty, and it is still passed to getUrl.
     */
    override fun getOthersTax(busLocation: Int, params: HashMap<String, String>) {
        var baseUrl: String? = ""
        if (busLocation == BusLocationType.JIANG_MEN.category) {
            baseUrl = URL.HOUSE_TAX_JIANG_MEN.toString()
        } else if (busLocation == BusLocationType.ZHANG_JIA_GANG.category) {
            baseUrl = URL.HOUSE_TAX_ZHANG_JIA_GANG.toString()
        }
        val urlHost = GistHelper.gist().getUrl(baseUrl, params)

        // fastjson parses the raw result into BaseModel<HouseTaxXinYuModel> through an anonymous
        // TypeReference, which keeps the generic type argument available at runtime.
        makeThrowableCall(urlHost, { result ->
            val baseModel = JSON.parseObject(result.toString(), object
                : TypeReference<BaseModel<HouseTaxXinYuModel>>() {

            })

            // 如果 baseModel.data instanceof JSONObject 说明还原的不正确
            if ((HouseTaxXinYuModel::class != JSONObject::class
                    && baseModel.data is JSONObject)) {
                // When data arrives as a JSONObject, it is turned back into a string and parsed
                // again directly as HouseTaxXinYuModel, so the view receives the model type.
                val dateStr = if (baseModel != null && baseModel.data != null) baseModel.data.toString() else ""
                baseModel.data = JSON.parseObject(dateStr, HouseTaxXinYuModel::class.java)
            }
            sendToView(ViewAction<V> { view ->
                (view as CommonMvp.TaxView?)?.onOthersTaxDataResult(baseModel.data)
            })
        }, { })
    }

    override fun getResidentialTax(params: HashMap<String, String>) {
        val url = GistHelper.gist().getUrl(URL.HOUSE_TAX_XIN_YU.toString(), params)

        makeThrowableCall(url, { result ->
            sendToView(ViewAction<V> { view ->
                (view as CommonMvp.TaxView?)?.onTaxResultSuccess(result)
            })
        }, { })
    }

    /**
     * Checks feature codes in a fixed priority: 6 or 0 gives gte5, then 4 gives gte2, then 11
     * gives lt2, and anything else gives gte5. A null input also gives gte5. For example, "4|11"
     * yields gte2 because 4 is tested first, and "11|0" yields gte5.
     */
    fun resolveYearsType(yearsFeature: String?): String {
        if (yearsFeature == null) {
            return "gte5"
        }
        // 多选，多选使用|号分隔
        // 默认购房大于5年
        val yearsFeatureItems: List<String?> = yearsFeature.split("\\|".toRegex())

        val inherit: Int = yearsFeatureItems.indexOf("6")
        val buyGt10: Int = yearsFeatureItems.indexOf("0")
        val buyBt5And2: Int = yearsFeatureItems.indexOf("4")
        val buyLt2: Int = yearsFeatureItems.indexOf("11")

        return if ((inherit >= 0 || buyGt10 >= 0)) {
            "gte5"
        } else if (buyBt5And2 >= 0) {
            "gte2" // 购房满2年、未满5年
        } else if (buyLt2 >= 0) {
            "lt2" // 购房未满二2年
        } else {
            "gte5" // 其他
        }
    }

    private val featureKey: String = "feature"
    private val useTypeKey: String = "useType"
    private val isOwnerKey: String = "isOwner"
    private val bidPriceKey: String = "bidPrice"
    private val totalAreaKey: String = "totalArea"
    private val totalPriceKey: String = "totalPric1"
    private val completionTimeKey: String = "completionTime"
}
