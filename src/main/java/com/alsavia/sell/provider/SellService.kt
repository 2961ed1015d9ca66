/*
 * Declares the Retrofit endpoints for the sell module and its known paths. Each method takes a
 * full URL through @Url and returns the response body as an Observable of String, as GET, bare
 * POST or form POST. The URL enum expands paths into API or H5 addresses through BaseGist, and
 * getService builds the implementation the presenter calls.
 */
package com.alsavia.sell.provider

import com.zenmetor.ui.net.BaseGist
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface SellService {
    @GET
    fun getUrl(@Url uri: String): Observable<String>

    //get
    @GET
    fun getUrl(@Url uri: String, @QueryMap params: Map<String, String>): Observable<String>

    //post
    @POST
    fun postUrl(@Url uri: String): Observable<String>

    //formPost
    @FormUrlEncoded
    @POST
    fun postUrl(@Url uri: String, @FieldMap params: Map<String, String>): Observable<String>

    /**
     * Each constant holds only a path; the host comes from BaseGist when toUrl or toH5 is called.
     */
    enum class URL (private val mUri: String) {
        MAP_SATELLITE_STATE("/bd/dict/get?groups=map_satellite"),
        SELL_RECOMMEND_HOUSES("/api/v3/search/recommend_houses"),
        END("");

        // full API address of this path
        fun toUrl(): String {
            return BaseGist.buildHostUrl(mUri)
        }
        // H5 page address of this path
        open fun toH5(): String {
            return BaseGist.buildH5Url(mUri)
        }
    }

    companion object {
        fun getService(): SellService {
            return BaseGist.createService(SellService::class.java)
        }
    }
}
