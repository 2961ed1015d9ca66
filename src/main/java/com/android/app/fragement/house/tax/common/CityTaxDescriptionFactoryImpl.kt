/*
 * Singleton factory that turns a location category into a TaxDescriptionBuilder and caches one
 * builder per category in a shared HashMap. getTaxDescBuilder returns the cached builder when
 * there is one; otherwise it falls through to createTaxDescBuilder, which builds a builder and
 * caches it.
 */
package com.android.app.fragement.house.tax.common

import com.alsavia.nonui.BusLocationType

class CityTaxDescriptionFactoryImpl private constructor() {

    /**
     * 根据城市创造税费描述的构造器
     */
    fun createTaxDescBuilder(category: Int): TaxDescriptionBuilder {
        val build: TaxDescriptionBuilder = when (category) {
            // Building this instance calls back into the factory for key 110110, so the common
            // builder is cached before this one is.
            BusLocationType.XIN_YU.category -> TaxXinYuDescBuilderImpl()
            BusLocationType.JIANG_MEN.category -> TaxJiangMenDescBuilderImpl()
            BusLocationType.ZHANG_JIA_GANG.category -> TaxZhangJiaGangDescBuilderImpl()

            // 通用的描述构造器
            110110 -> CommonTaxDescBuilderImpl()
            else -> EmptyTaxDescBuilder()
        }

        // 不创造重复的构造器
        if (!builders.containsKey(category)) {
            builders[category] = build
        }
        return build
    }

    fun getTaxDescBuilder(category: Int): TaxDescriptionBuilder {
        val builder = builders[category]
        if (builder != null) {
            return builder
        }

        return createTaxDescBuilder(category)
    }

    companion object {
        private val instance: CityTaxDescriptionFactoryImpl = CityTaxDescriptionFactoryImpl()

        /**
         * 工厂生产的税费描述构造器
         */
        private val builders = HashMap<Int, TaxDescriptionBuilder>()

        fun getInstance(): CityTaxDescriptionFactoryImpl {
            return instance
        }
    }

}
