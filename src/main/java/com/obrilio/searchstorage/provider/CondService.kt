/*
 * Retrofit interface: each method takes the full path through @Url and returns the raw response
 * body as an Observable<String>. gist() builds an implementation through BaseGist.createService.
 * URL holds relative path constants, declared var so they can be reassigned. The two-argument
 * postUrl sends its map as form-encoded fields.
 */
package com.obrilio.searchstorage.provider

import com.zenmetor.ui.net.BaseGist

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface CondService {
    companion object {
        fun gist(): CondService {
            return BaseGist.createService(CondService::class.java)
        }
    }

    object URL {
        var ISOCHRONIC_CIRCLE = "/api/v3/idatatlas/isochrone"// 等时圈绘制
        var USE_COMMUTE_SAVE = "/api/v3/save/user/commute"// 保存通勤条件
        var USE_COMMUTE_HISTORY = "/api/v3/user/commute"// 通勤条件历史
        var USE_SEARCH_COUNT = "/api/v3/user/search/count"// 搜索条件数量
        var POST_SEARCH_CC_SAVE = "/api/v3/user/search/add"// 保存搜索条件
    }

    @GET
    fun getUrl(@Url url: String): Observable<String>

    @POST
    fun postUrl(@Url url: String): Observable<String>

    @FormUrlEncoded
    @POST
    fun postUrl(@Url url: String, @FieldMap props: Map<String, String?>): Observable<String>
}
