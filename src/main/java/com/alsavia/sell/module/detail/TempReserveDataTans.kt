/*
 * Keeps string values in one shared map with deferred deletion. Reads and writes go straight to
 * the map, while dropCache only marks a key that is present; the entry stays readable until
 * delDeprecatedData removes every marked key under a lock on the map.
 */
package com.alsavia.sell.module.detail

import com.zenmetor.ui.net.NetUtil
import timber.log.Timber
import java.util.LinkedList

/**
 *  Description : 临时缓存的字符串数据, 用完的key先做标记, 再由delDeprecatedData统一删除
 */
class TempReserveDataTans private constructor() {

    private val TAG: String = "TempReserveDataTans"

    private val cache: HashMap<String, String> = HashMap()

    private val deprecatedKeyCache = LinkedList<String>()

    /**
     * putCache, getTempTransData and dropCache all pass through this prefix, so the caller key
     * "42" is stored as "sell_42".
     */
    private fun toCacheKey(t: String): String {
        return "sell_$t"
    }

    fun putCache(key: String, value: String) {
        val cacheKey = toCacheKey(key)

        cache[cacheKey] = value

        Timber.i("%s:putCache => key:$key valueIsEmpty:${NetUtil.isBlankText(value)}", TAG)
    }

    fun getTempTransData(key: String): String? {
        val cacheKey = toCacheKey(key)
        val result = cache[cacheKey]
        Timber.i("%s:getTempTransDataWithSellHDK => id:$key dataIsEmpty:${NetUtil.isBlankText(result)}", TAG)
        return result
    }

    fun dropCache(key: String) {

        val cacheKey = toCacheKey(key)

        // 只标记已存在的key, 等待delDeprecatedData统一删除
        if (cache.containsKey(cacheKey)) {
            // The mark stays until delDeprecatedData runs, so a value put again for this key in
            // between is deleted too; dropping the same key twice adds two marks.
            deprecatedKeyCache.add(cacheKey)
        }
        Timber.i("%s:dropCache => key:$cacheKey", TAG)
    }

    fun delDeprecatedData() {
        val ks = deprecatedKeyCache.toArray()
        Timber.i("%s:delDeprecatedData => keys:${ks.joinToString("|")}", TAG)

        // 线程同步
        synchronized(cache) {

            val itr = deprecatedKeyCache.iterator()
            while (itr.hasNext()) {
                val next = itr.next()
                if (cache.containsKey(next)) {
                    cache.remove(next)
                }
                itr.remove()
            }

            if (cache.isEmpty()) {
                // Each mark is removed once its key has been handled, so a value put again later
                // is kept.
                deprecatedKeyCache.clear()
            }
        }
    }

    companion object {

        val instance: TempReserveDataTans = TempReserveDataTans()
    }
}
