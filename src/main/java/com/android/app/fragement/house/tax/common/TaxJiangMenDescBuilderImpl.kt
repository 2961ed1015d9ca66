/*
 * Delegates to the builder cached under factory key 110110, then fills the first %s of its text
 * with the JIANG_MEN keyword.
 */
package com.android.app.fragement.house.tax.common

import com.alsavia.nonui.BusLocationType

class TaxJiangMenDescBuilderImpl : TaxDescriptionBuilder {
    private var userBuilder: TaxDescriptionBuilder = CityTaxDescriptionFactoryImpl.getInstance().getTaxDescBuilder(110110)

    override fun getDescription(category: Int, params: Map<String, *>?): String {
        return TaxDescTool.fillSiteName(userBuilder.getDescription(category, params),
                BusLocationType.JIANG_MEN.keyword)
    }
}
