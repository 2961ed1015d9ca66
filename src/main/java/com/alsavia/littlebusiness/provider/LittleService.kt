/*
 * Retrofit interface whose endpoints take the full URL at call time, paired with an enum of API
 * paths that build those URLs.
 */
package com.alsavia.littlebusiness.provider

import com.zenmetor.ui.net.BaseGist
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface LittleService {
    @POST
    @FormUrlEncoded
    fun postForm(@FieldMap params: MutableMap<String, String?>, @Url url: String): Observable<String>
    @GET
    fun getUrl(@Url url: String): Observable<String>
    @POST
    fun postUrl(@Url url: String): Observable<String>

    companion object {
        // A getter, so each access calls BaseGist.createService again instead of reusing one
        // service.
        val service: LittleService
            get() = BaseGist.createService(LittleService::class.java)
    }

    enum class URL(uri: String) {
        FAV_ADD("/api/v3/user/favorite/add"),
        FAV_REMOVE("/api/v3/user/favorite/remove"),
        END("");

        private var mUri: String = uri
        /**
         * toH5 and toUrl pass the same path to the H5 builder or the host builder.
         */
        fun toH5(): String {
            return BaseGist.buildH5Url(mUri)
        }

        fun toUrl(): String {
            return BaseGist.buildHostUrl(mUri)
        }
    }
}
