/*
 * Fallback builder: returns an empty string for any category or params.
 */
package com.android.app.fragement.house.tax.common

class EmptyTaxDescBuilder : TaxDescriptionBuilder {
    override fun getDescription(category: Int, params: Map<String, *>?): String {
        return ""
    }
}
