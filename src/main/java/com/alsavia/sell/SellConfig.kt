/*
 * Ties the sell business into MGlobalCache: once init runs, an observer registered for the SELL
 * category supplies default filter data whenever the cache asks for it, based on the current sell
 * filter and adjusted by the price range helper.
 */
package com.alsavia.sell

import com.alsavia.littlebusiness.helper.cache.ICacheObserve
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.buslocation.BusProcessBarHelper
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.mgr.IConfig

class SellConfig private constructor() : IConfig() {
    override fun init() {
        MGlobalCache.subject.registerObserver(object : ICacheObserve {
            override fun getBusType(): Int = BusinessType.SELL.category

            override fun createFilterData(location: Int, oldBusType: Int): IFilterData {
                // Calling sellFilterData also writes the current SELL entry back into MGlobalCache
                // before its default is derived.
                val result = GlobalCache.sellFilterData().createDefault() as SellFilterData
                BusProcessBarHelper.applyPriceRange(result, location, oldBusType)
                return result
            }
        })
    }

    companion object {
        /**
         * The single instance; the private constructor prevents others, and init must still be
         * called on it before the observer is registered.
         */
        val INSTANT = SellConfig()
    }
}
