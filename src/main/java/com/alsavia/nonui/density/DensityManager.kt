/*
 * Computes a display density per screen configuration, caches it in memory and in a private
 * SharedPreferences file, and writes it into DisplayMetrics. getDensity classifies the Activity
 * with resolveScreenType, builds a key from screen type and display id, and looks in memory, then
 * preferences, before computing a width-based density; each hit or new entry is written back to
 * preferences. Only creating an entry can trigger eviction, which drops expired entries first and
 * then ranks the rest by CacheEntry weight, never touching full-screen keys. init must be called
 * first, because prefs is lateinit and otherwise throws on access.
 */
package com.alsavia.nonui.density

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import com.alsavia.nonui.base.AppConfig
import kotlin.math.abs

/**
 * 密度管理器。
 *
 * 核心职责：
 * 1. 根据窗口上下文和屏幕类型获取/计算密度值
 * 2. 维护缓存，避免重复计算
 * 3. 实现智能清理策略，防止缓存无限增长
 *
 * 清理优先级：
 * 1. 全面屏类型缓存永不清理
 * 2. 严格过期：创建超过30天，或访问次数少于2次且超过7天未访问
 * 3. 时间衰减加权：综合访问次数和最后访问时间，越久未访问权重越低
 */
object DensityManager {

    /**
     * No eviction runs while the map holds this many entries or fewer.
     */
    private const val MAX_CACHE_SIZE = 8

    // 过期时间阈值
    private const val CREATE_EXPIRE_MS = 30L * 24 * 60 * 60 * 1000
    private const val ACCESS_EXPIRE_MS = 7L * 24 * 60 * 60 * 1000
    private const val MIN_ACCESS_COUNT = 2

    private lateinit var prefs: SharedPreferences
    private var initialized = false
    private val cache = mutableMapOf<String, CacheEntry>()
    /**
     * Ratio of scaledDensity to density captured once in init, so the font-size scaling survives a
     * density override; example: scaledDensity 3.3 over density 3.0 gives 1.1.
     */
    private var fontScale: Float = 1f

    // 全面屏类型（永不清理）
    private val fullScreenTypes = setOf(
        ScreenType.FULL_PORTRAIT,
        ScreenType.FULL_LANDSCAPE
    )

    /**
     * Any failure or null along the chain gives an empty id, so displays whose id can't be read
     * share one key such as "full_portrait_".
     */
    private fun getDisplayId(activity: Activity): String {
        return try {
            activity.windowManager?.defaultDisplay?.displayId?.toString() ?: ""
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * Only String values are read; values that fail parseEntry are skipped but left in the file.
     */
    private fun loadCache() {
        prefs.all.forEach { (key, value) ->
            if (value is String) {
                parseEntry(value)?.let { cache[key] = it }
            }
        }
    }

    /**
     * 初始化密度管理器。
     *
     * @param context 上下文，用于获取 SharedPreferences
     */
    fun init(context: Context) {
        if (initialized) return
        prefs = context.getSharedPreferences("density_cache", Context.MODE_PRIVATE)
        val dm = context.resources.displayMetrics
        fontScale = if (dm.density > 0) dm.scaledDensity / dm.density else 1f
        loadCache()
        initialized = true
    }

    /**
     * 确定 Activity 的屏幕类型。
     *
     * 基于 Application 的 Configuration + 窗口模式判断：
     * - 窗口模式 (isInMultiWindowMode) → 分屏 (SPLIT )
     * - 折叠屏特性 → 折叠屏 (FOLDED / UNFOLDED)
     * - 其余按屏幕方向 → 全面屏 (FULL )
     */
    fun getScreenType(activity: Activity): ScreenType {
        val appConfig = activity.applicationContext.resources.configuration
        // Split state comes from the Activity, while size and orientation come from the
        // application's Configuration.
        val isSplit = activity.isInMultiWindowMode

        return resolveScreenType(appConfig, isSplit)
    }

    /**
     * 获取指定 Activity 的密度值。
     *
     * 缓存键包含显示器 ID，多屏异显时 id 变化会触发密度重新计算。
     *
     * 缓存查找策略：
     * 1. 内存缓存命中 → 记录访问后返回
     * 2. 内存未命中 → 查 SP
     * 3. SP 命中 → 回填内存缓存并返回
     * 4. SP 也未命中 → 计算密度，写入内存缓存和 SP
     *
     * 新条目写入后，缓存超过 8 条时执行清理。
     */
    fun getDensity(activity: Activity): Float {
        val screenType = getScreenType(activity)
        val key = buildKey(activity, screenType)

        // 1. 检查内存缓存
        cache[key]?.let { entry ->
            entry.recordAccess()
            // Even a memory hit is rewritten to preferences, so the stored count and last-access
            // time stay current for weighting after a restart.
            saveEntry(key, entry)
            return entry.density
        }

        // 2. 检查 SharedPreferences
        loadEntry(key)?.let { entry ->
            cache[key] = entry
            entry.recordAccess()
            saveEntry(key, entry)
            return entry.density
        }

        // 3. 计算新密度
        val dm = activity.applicationContext.resources.displayMetrics
        val minWidthPixels = minOf(dm.widthPixels, dm.heightPixels)
        // The shorter side in pixels always spans 360 dp; example: 1080 x 2400 gives 1080 / 360 =
        // 3.0.
        val density = minWidthPixels / 360f

        val entry = CacheEntry.create(density)
        cache[key] = entry
        saveEntry(key, entry)

        // 4. 缓存超出上限时清理
        evictIfNeeded()

        return density
    }

    /**
     * 从 Configuration 和窗口状态确定屏幕类型。
     *
     * 折叠屏检测逻辑：
     * - 设备具有 foldable 特性时，screenWidthDp 大于 600 视为展开，否则视为折叠
     */
    private fun resolveScreenType(
        config: Configuration, isInMultiWindowMode: Boolean
    ): ScreenType {
        val orientation = config.orientation
        val dpWidth = config.screenWidthDp
        val dpHeight = config.screenHeightDp

        // 分屏模式
        if (isInMultiWindowMode) {
            // Split orientation compares dp width and height instead of config.orientation; a 500
            // x 700 dp window is SPLIT_PORTRAIT.
            return if (dpWidth < dpHeight) ScreenType.SPLIT_PORTRAIT
            else ScreenType.SPLIT_LANDSCAPE
        }

        // 根据屏幕大小 + 折叠屏特性 判断折叠状态
        val hasFoldable = AppConfig.INSTANT.app?.packageManager?.hasSystemFeature("android.hardware.type.foldable") ?: false
        if (hasFoldable) {
            // On a foldable device only the 600 dp width separates unfolded from folded and
            // orientation picks the variant; example: 840 dp in landscape gives
            // UNFOLDED_LANDSCAPE.
            val isInnerScreen = dpWidth > 600
            val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
            return when {
                isInnerScreen && isPortrait -> ScreenType.UNFOLDED_PORTRAIT
                isInnerScreen && !isPortrait -> ScreenType.UNFOLDED_LANDSCAPE
                isPortrait -> ScreenType.FOLDED_PORTRAIT
                else -> ScreenType.FOLDED_LANDSCAPE
            }
        }

        // 全面屏
        return when (orientation) {
            // Any orientation other than landscape maps to FULL_PORTRAIT, so this function never
            // yields UNKNOWN.
            Configuration.ORIENTATION_PORTRAIT -> ScreenType.FULL_PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> ScreenType.FULL_LANDSCAPE
            else -> ScreenType.FULL_PORTRAIT
        }
    }

    /**
     * 检查缓存是否超出上限，按优先级执行清理。
     */
    private fun evictIfNeeded() {
        // Full-screen keys are exempt from both passes, so the map can stay above the limit when
        // they alone outnumber it.
        if (cache.size <= MAX_CACHE_SIZE) return

        // 先清理过期条目
        evictExpired()
        if (cache.size <= MAX_CACHE_SIZE) return

        // 仍超过限制：用加权分数兜底淘汰
        evictByWeight()
    }

    /**
     * 第二层：过期条目清理（全面屏类型缓存除外），满足任一即清理：
     *   - 创建超过30天
     *   - 访问次数不足2次且最后访问超过7天
     */
    private fun evictExpired() {
        val now = System.currentTimeMillis()
        val keysToRemove = mutableListOf<String>()

        cache.forEach { (key, entry) ->
            // 全面屏类型不清理
            if (isFullScreenKey(key)) return@forEach

            // 硬上限：创建超过30天
            val expiredByAge = (now - entry.createTime) > CREATE_EXPIRE_MS
            // 条件清理：访问次数不足且长期未访问
            val expiredByAccess = entry.accessCount < MIN_ACCESS_COUNT &&
                (now - entry.lastAccessTime) > ACCESS_EXPIRE_MS

            // Example: one access last used 8 days ago is removed even if created yesterday; an
            // entry created 31 days ago is removed however often it is used.
            if (expiredByAge || expiredByAccess) {
                keysToRemove.add(key)
            }
        }

        // Keys are removed after the loop because changing the map inside forEach would throw
        // ConcurrentModificationException; removing them from preferences too keeps loadEntry from
        // restoring them.
        keysToRemove.forEach { key ->
            cache.remove(key)
            removeFromPrefs(key)
        }
    }

    /**
     * 第三层：基于时间衰减加权的淘汰。
     * 全面屏类型缓存不参与淘汰。
     * 加权分数 = 访问次数 / (1 + 距最后访问的小时数)，保留分数最高的普通缓存。
     */
    private fun evictByWeight() {
        // 分离全面屏类型缓存和普通缓存
        val fullScreenEntries = mutableMapOf<String, CacheEntry>()
        val normalEntries = mutableMapOf<String, CacheEntry>()

        cache.forEach { (key, entry) ->
            if (isFullScreenKey(key)) {
                fullScreenEntries[key] = entry
            } else {
                normalEntries[key] = entry
            }
        }

        // 全面屏类型固定占用，普通缓存最多占用剩余空间
        val normalCapacity = MAX_CACHE_SIZE - fullScreenEntries.keys.toSet().size
        // Example: 2 full-screen and 9 normal entries give capacity 6, so the 3 lowest-weight
        // normal entries go; with 8 or more full-screen entries every normal entry is dropped.
        if (normalCapacity <= 0) {
            normalEntries.keys.forEach { key ->
                cache.remove(key)
                removeFromPrefs(key)
            }
            return
        }

        // 保留权重最高的普通缓存
        val retainedNormalKeys = normalEntries.entries
            .sortedByDescending { it.value.getWeight() }
            .take(normalCapacity)
            .map { it.key }
            .toSet()

        normalEntries.keys.forEach { key ->
            if (key !in retainedNormalKeys) {
                cache.remove(key)
                removeFromPrefs(key)
            }
        }
    }

    /**
     * 判断缓存键是否属于全面屏类型。
     * 全面屏缓存永不清理。
     */
    private fun isFullScreenKey(key: String): Boolean {
        // Matches by prefix, so a FULL_PORTRAIT or FULL_LANDSCAPE key counts as full-screen
        // whatever its display id.
        return fullScreenTypes.any { key.startsWith(it.key) }
    }

    /**
     * 构建缓存键：ScreenType key + displayId。
     *
     * 例如: "full_portrait_0"
     */
    private fun buildKey(activity: Activity, screenType: ScreenType): String {
        val displayId = getDisplayId(activity)
        return "${screenType.key}_$displayId"
    }

    private fun saveEntry(key: String, entry: CacheEntry) {
        // Fields are stored in the order parseEntry reads them back; apply writes asynchronously,
        // so the newest update can be lost if the process dies right after.
        val value = "${entry.density}|${entry.accessCount}|${entry.lastAccessTime}|${entry.createTime}"
        prefs.edit().putString(key, value).apply()
    }

    private fun loadEntry(key: String): CacheEntry? {
        val value = prefs.getString(key, null) ?: return null
        return parseEntry(value)
    }

    private fun parseEntry(value: String): CacheEntry? {
        val parts = value.split("|")
        // Fewer than four fields or any unparsable number gives null, which loadCache skips and
        // getDensity treats as a miss; extra fields are ignored.
        if (parts.size < 4) return null
        return try {
            CacheEntry(
                density = parts[0].toFloat(),
                accessCount = parts[1].toInt(),
                lastAccessTime = parts[2].toLong(),
                createTime = parts[3].toLong()
            )
        } catch (_: Exception) {
            null
        }
    }

    private fun removeFromPrefs(key: String) {
        prefs.edit().remove(key).apply()
    }

    /**
     * 为指定 Activity 应用其密度。
     */
    fun applyDensity(activity: Activity) {
        val density = getDensity(activity)
        val dm = activity.resources.displayMetrics
        // The Activity's own metrics are updated only when the gap exceeds 0.01, with
        // scaledDensity from the init-time font scale and densityDpi against 160.
        if (abs(dm.density - density) > 0.01f) {
            dm.density = density
            dm.scaledDensity = density * fontScale
            dm.densityDpi = (160 * density).toInt()
        }
    }

    /**
     * 应用自定义密度到指定 Resources。
     */
    fun applyDensityTo(resources: Resources, activity: Activity) {
        // Same update as applyDensity but on caller-supplied Resources, while the density still
        // comes from the Activity's screen type and display.
        val density = getDensity(activity)
        val dm = resources.displayMetrics
        if (abs(dm.density - density) > 0.01f) {
            dm.density = density
            dm.scaledDensity = density * fontScale
            dm.densityDpi = (160 * density).toInt()
        }
    }

    /**
     * 根据 Configuration 和分屏状态直接确定屏幕类型。
     */
    fun screenTypeOf(config: Configuration, isSplit: Boolean): ScreenType {
        return resolveScreenType(config, isSplit)
    }

    /**
     * 获取字体缩放比例（scaledDensity / density）。
     */
    fun getFontScale(): Float = fontScale
}
