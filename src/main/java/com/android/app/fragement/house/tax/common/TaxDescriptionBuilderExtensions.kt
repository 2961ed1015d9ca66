/*
 * Returns map[key] cast to T, or defaultValue when the map, the entry or its value is null.
 */
package com.android.app.fragement.house.tax.common

fun <T> TaxDescriptionBuilder.getValueOrDefault(key: String, map: Map<String, *>?, defaultValue: T): T {
    if (map == null) {
        return defaultValue
    }
    if (map[key] == null) {
        return defaultValue
    }
    return map[key] as T? ?: defaultValue
}
