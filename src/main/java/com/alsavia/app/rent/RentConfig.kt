package com.alsavia.app.rent

import com.alsavia.app.rent.helper.RentCache
import com.alsavia.littlebusiness.helper.cache.ICacheObserve
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.mgr.IConfig

/**
 * The rent module's config, mounted by name in ShadowApp. Only one instance exists, reached
 * through INSTANT.
 */
class RentConfig private constructor() : IConfig() {
    override fun init() {
        // Lets the global cache build rent filters for a location.
        MGlobalCache.subject.registerObserver(object : ICacheObserve {
            override fun getBusType(): Int = BusinessType.RENT.category

            override fun createFilterData(busLocation: Int, busType: Int): IFilterData {
                return RentCache.createDefaultFilter()
            }
        })
    }

    companion object {
        val INSTANT = RentConfig()
    }
}
