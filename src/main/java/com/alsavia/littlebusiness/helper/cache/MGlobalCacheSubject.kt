/*
 * Maps each business type to the observer that builds its filter data. Registering a second
 * observer for the same type replaces the first.
 */
package com.alsavia.littlebusiness.helper.cache

import com.alsavia.littlebusiness.module.filter.IFilterData

class MGlobalCacheSubject {

    private val observers: MutableMap<String, ICacheObserve> = HashMap(6)

    fun registerObserver(observe: ICacheObserve?) {
        if (observe != null) {
            observers.put(observe.getBusType().toString() , observe)
        }
    }

    /**
     * A type with no observer, or any exception while building, comes out as IllegalStateException
     * naming the location and type.
     */
    fun getFilterData(busLocationType: Int, busType: Int) : IFilterData {
        val observe = observers.get(busType.toString())
        try {
            return observe!!.createFilterData(busLocationType, busType)
        } catch (e: Exception) {
            throw IllegalStateException("Global cache listener is not initial --->conditions :: =>busLocationType ::$busLocationType =>busType ::$busType")
        }
    }
}
