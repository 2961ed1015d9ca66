/*
 * Supplies filter data for a location and business type it reports serving.
 */
package com.alsavia.littlebusiness.helper.cache

import com.alsavia.littlebusiness.module.filter.IFilterData

interface ICacheObserve {

    fun createFilterData(busLocation: Int, busType: Int): IFilterData

    fun getBusType(): Int
}
