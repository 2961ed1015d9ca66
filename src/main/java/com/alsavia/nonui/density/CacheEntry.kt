/*
 * Holds one cached density with the access statistics used to rank it for eviction: create starts
 * at one access with both timestamps set to now, recordAccess bumps the count and refreshes
 * lastAccessTime, and getWeight turns both into a decaying score.
 */
package com.alsavia.nonui.density

/**
 * 缓存条目，包含密度值和访问统计信息。
 */
data class CacheEntry(
    val density: Float,
    var accessCount: Int,
    var lastAccessTime: Long,
    val createTime: Long
) {
    fun recordAccess() {
        accessCount++
        lastAccessTime = System.currentTimeMillis()
    }

    // 时间衰减因子，越久未访问权重越低
    fun getWeight(): Float {
        val hoursSinceLastAccess = (System.currentTimeMillis() - lastAccessTime) / 1000f / 3600f
        // Example: 4 accesses with the last one 3 hours ago gives 4 / (1 + 3) = 1.0.
        return accessCount / (1 + hoursSinceLastAccess)
    }

    companion object {
        fun create(density: Float): CacheEntry {
            val now = System.currentTimeMillis()
            return CacheEntry(
                density = density,
                accessCount = 1,
                lastAccessTime = now,
                createTime = now
            )
        }
    }
}
