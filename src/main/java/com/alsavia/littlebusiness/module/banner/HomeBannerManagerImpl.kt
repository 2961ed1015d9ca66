/*
 * Loads home-page banner adverts per tab type and keeps them in a memory map, with a fallback to
 * JSON read from preferences. loadBanners answers from memory alone when the entry is at most ten
 * minutes old. Otherwise it may answer early from stale memory or from the preference JSON, then
 * posts a request. A successful, non-empty reply replaces the memory entry and is delivered, so
 * one load can invoke the callback twice. The single instance shares the map across all callers.
 */
package com.alsavia.littlebusiness.module.banner

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib2.helper.PrefHelper
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.model.BannerItemBean
import com.alsavia.littlebusiness.model.ListBannerCtrMode
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.nonui.model.BaseModel
import com.zenmetor.ui.base.Callback
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

class HomeBannerManagerImpl private constructor() {
    /**
     * Keys join MGlobalCache.loadBusLocation() and the type, so the same type under another
     * location is a separate entry.
     */
    private var cachedBannerData: ConcurrentHashMap<String, ListBannerCtrMode> =
        ConcurrentHashMap()

    private fun collectAdverts(type: String): ArrayList<BannerItemBean> {
        // Throws NullPointerException if nothing is cached; each caller here first confirms or
        // stores an entry for this key.
        val ctrModel = cachedBannerData[getCachedKey2(type)]!!
        val adverts = ArrayList<BannerItemBean>()
        ctrModel.appFirst?.advertList?.let { adverts.addAll(it) }
        ctrModel.appSecond?.advertList?.let { adverts.addAll(it) }
        return adverts
    }

    private fun getCachedKey2(type: String): String {
        // For example, a location rendering as "12" with type "home" gives the key "12home".
        return MGlobalCache.loadBusLocation().toString() + type
    }

    private fun getShareKey(type: String): String {
        return "SHARE_BANNER_" + MGlobalCache.loadBusLocation() + type
    }

    fun getCachedBanner(type: String): ListBannerCtrMode {
        // Throws NullPointerException when nothing is cached for this type at the current
        // location.
        return cachedBannerData[getCachedKey2(type)]!!
    }

    fun isCacheFresh(type: String): Boolean {
        val key = getCachedKey2(type)
        if (hasBanners(type)) {
            val ctrModel = cachedBannerData[key]
            if (ctrModel != null) {
                // Age is truncated to whole minutes, so an entry 10 min 59 s old is still fresh
                // (10 <= 10) and turns stale at 11 minutes.
                return (System.currentTimeMillis() - ctrModel.cacheTime) / 60000 <= 10 //10分钟
            }
        }
        return false
    }

    fun loadBanners(
        disposable: CompositeDisposable?,
        useCache: Boolean,
        typeUrl: Pair<String, String>,
        callback: Callback<ArrayList<BannerItemBean>>?
    ): Disposable? {
        val type = typeUrl.first
        if (useCache && isCacheFresh(type)) {
            val adverts: ArrayList<BannerItemBean> =
                collectAdverts(type)
            callback?.onResult(adverts)
            return null
        } else {
            // With a stale or missing entry, whatever is available is delivered first, and the
            // network request below still runs.
            if (useCache) {
                val ctrModel = cachedBannerData[getCachedKey2(type)]
                if (hasAdverts(ctrModel)) {
                    val adverts: ArrayList<BannerItemBean> =
                        collectAdverts(type)
                    callback?.onResult(adverts)
                } else {
                    val cacheModel = PrefHelper.getString(getShareKey(typeUrl.first))?.let {
                        JSON.parseObject(it, ListBannerCtrMode::class.java)
                    }
                    // The preference copy is used when either section is present, even if both
                    // lists are empty. It then sits in memory until a good reply replaces it.
                    if (cacheModel?.appFirst != null || cacheModel?.appSecond != null) {
                        cachedBannerData[getCachedKey2(type)] = cacheModel
                        val adverts: ArrayList<BannerItemBean> =
                            collectAdverts(type)
                        callback?.onResult(adverts)
                    }
                }
            }
            // schedulerTransformer makes the request run on the IO scheduler and deliver on the
            // main thread.
            return LittleService.service.postForm(
                hashMapOf("tabs" to typeUrl.first),
                typeUrl.second
            ).compose(schedulerTransformer<String>()).subscribe({ json: String ->
                val bean =
                    JSON.parseObject<BaseModel<ListBannerCtrMode>>(
                        json,
                        object : TypeReference<BaseModel<ListBannerCtrMode>>() {})
                // A null parse gives no callback at all. A failed or empty reply yields an empty
                // list, which may follow an earlier cached answer.
                if (bean != null) {
                    if (bean.isSuccess() && hasAdverts(bean.data)) {
                        putCachedBanner(type, bean.data!!)
                        val cachedModel = cachedBannerData[getCachedKey2(type)]
                        // Stamping cacheTime after storing is what lets isCacheFresh treat the
                        // entry as fresh for the next ten minutes.
                        cachedModel!!.cacheTime = System.currentTimeMillis()
                        callback?.onResult(collectAdverts(type))
                        return@subscribe
                    }
                    callback?.onResult(ArrayList())
                }
            }) { t: Throwable? ->
                Timber.i(
                    "",
                    "HomeBannerManagerImpl",
                    t?.stackTrace.toString()
                )
                // Errors are only logged, and the caller receives an empty list.
                callback?.onResult(ArrayList())
            }
        }
    }

    fun putCachedBanner(type: String, ctrModel: ListBannerCtrMode) {
        cachedBannerData[getCachedKey2(type)] = ctrModel
    }

    @Synchronized
    fun hasBanners(type: String): Boolean {
        return hasAdverts(cachedBannerData[getCachedKey2(type)])
    }

    private fun hasAdverts(ctrModel: ListBannerCtrMode?): Boolean {
        if (ctrModel == null) return false
        // Null sections or lists add nothing to the count. For example, sizes 0 and 3 total 3,
        // which counts as having adverts.
        var advertCount = 0
        ctrModel.appFirst?.advertList?.size?.let {
            advertCount += it
        }

        ctrModel.appSecond?.advertList?.size?.let {
            advertCount += it
        }
        return advertCount > 0
    }

    private fun <T> schedulerTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream: Observable<T> ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    companion object {
        @JvmStatic
        val instance = HomeBannerManagerImpl()
    }
}
