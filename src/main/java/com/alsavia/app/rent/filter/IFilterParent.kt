/*
 * Contract for a container that adds and removes filter tabs and saves or restores their string
 * conditions.
 */
package com.alsavia.app.rent.filter

interface IFilterParent {
    fun addChild(tabInfo: FilterTabInfo)
    fun removeChild(tabInfo: FilterTabInfo? = null)

    fun saveConditions()

    fun restoreConditions(conditions: Map<String, String>)
}
