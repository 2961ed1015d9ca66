package com.android.app.fragement.house.tax.common

/**
 * 税费描述的构造器
 */
interface TaxDescriptionBuilder {
    /**
     * 获取对应的说明文本
     */
    fun getDescription(category: Int, params: Map<String, *>? = null): String
}
