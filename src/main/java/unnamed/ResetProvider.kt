/*
 * Builds and caches one OkHttpClient, and one Retrofit per base URL, for the whole process.
 * getRetrofit reuses a cached Retrofit or builds one on top of getClient, which lazily assembles
 * the client from the registered interceptors. Adding interceptors drops the client and the
 * Retrofit cache, while adding converter factories drops only the Retrofit cache. Register both
 * before calling getRetrofit, since instances already returned keep their old setup.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ResetProvider {


    /**
     * getClient reads this without a lock, and volatile makes a client written under the lock
     * visible fully built.
     */
    @Volatile
    private var cachedClient: OkHttpClient? = null

    // cached Retrofit per base url
    private val retrofitCache = ConcurrentHashMap<String, Retrofit>()

    // interceptors to apply when building client
    private val interceptors: MutableList<Interceptor> = CopyOnWriteArrayList()

    // converter factories
    private val converterFactories: MutableList<Converter.Factory> = CopyOnWriteArrayList()

    // --- API ---------------------------------------------------------------

    fun addInterceptors(extra: List<Interceptor>) {
        interceptors.addAll(extra)
        // The client bakes in the interceptors, so it and every Retrofit built on it must be
        // rebuilt.
        resetClient()
    }


    fun addConverterFactories(factories: List<Converter.Factory>) {
        converterFactories.addAll(factories)
        // Converters live only in Retrofit, so the client is kept.
        clearCache()
    }

    /** Clear cached client & retrofit instances. Next getRetrofit call will rebuild them. */
    private fun resetClient() {
        synchronized(this) {
            cachedClient = null
        }
        clearCache()
    }

    private fun clearCache() {
        retrofitCache.clear()
    }

    // --- internals ---------------------------------------------------------

    private fun getClient(): OkHttpClient {
        cachedClient?.let { return it }
        // Rechecked under the lock so concurrent first callers build a single client.
        return synchronized(this) {
            cachedClient ?: run {
                val builder = OkHttpClient.Builder()
                builder.connectTimeout(15_000L, TimeUnit.MILLISECONDS)
                builder.readTimeout(15_000L, TimeUnit.MILLISECONDS)
                builder.writeTimeout(15_000L, TimeUnit.MILLISECONDS)
                builder.retryOnConnectionFailure(false)
                // interceptors whose class name mentions "network" go in as network interceptors
                interceptors.forEach {
                    // This is a case-insensitive match on the fully qualified name, so a package
                    // segment containing network also counts.
                    if (it::class.java.name.contains("network",true)){
                        builder.addNetworkInterceptor(it)
                    }
                    else builder.addInterceptor(it)
                }
                builder.build().also { cachedClient = it }
            }
        }
    }

    fun getRetrofit(baseUrl: String): Retrofit {
        retrofitCache[baseUrl]?.let { return it }
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getClient())
            .apply { converterFactories.forEach { addConverterFactory(it) } }
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // Two threads may both build one. putIfAbsent keeps the first stored instance and returns
        // it, or null when this one was inserted, so every caller shares one instance.
        return retrofitCache.putIfAbsent(baseUrl, retrofit) ?: retrofit
    }
}
