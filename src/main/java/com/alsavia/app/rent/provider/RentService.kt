/*
 * Declares the Retrofit API for rent features together with the paths it calls. Fixed endpoints
 * carry their path in the annotation. The generic getUrl and postUrl take a full address at call
 * time, which a URL entry can supply through toUrl or toH5. Every method returns the response as
 * an Observable<String>, and createService hands out the implementation.
 */
package com.alsavia.app.rent.provider

import com.braledex.network.net.URL.POST_APPOINTMENT_TIMES
import com.braledex.network.net.URL.RENT_POST_USER_BOOK_STATE
import com.zenmetor.ui.net.BaseGist
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RentService {

    /**
     * Entries whose path holds %s are templates. RENT_DICT_GROUPS takes one value, and
     * RENT_H5_REPORT takes an id and then a tel, in that order.
     */
    enum class URL {

        RENT_LIST_AND_MAP_SUMMARY("/api/v3/rent/house/search/map_houses"),
        RENT_HOUSE_NOTE("/api/v3/user/house_note/info"),
        RENT_DICT_GROUPS("/api/v3/bd/dict?groups=%s"),
        RENT_RE_ONLINE("/api/v3/rent/house/order/online"),
        /**
         * !! throws during enum initialization if hardCode is null. That failure leaves every
         * entry of URL unusable, not just this one.
         */
        RENT_USER_BOOK_STATE(RENT_POST_USER_BOOK_STATE.hardCode!!),
        RENT_H5_HOUSE_DETAIL_SHARE("/app5/user/#/rent/house/%s"),
        RENT_H5_REPORT("/app5/user/#/report_rent?id=%s&type=0&tel=%s"),
        RENT_MAP_SATELLITE_STATE("/bd/dict/get?groups=map_satellite"),
        RENT_MAP_POINTS("/api/v3/rent/house/search/map_points"),
        RENT_TEMP_EDIT_ORDER_INFO("/api/v3/rent/user/publish/info"),
        RENT_EDIT_ORDER_INFO("/api/v3/rent/house/order/updateInfo"),
        RENT_APPOINTMENT_TIMES(POST_APPOINTMENT_TIMES.hardCode!!),
        RENT_UPDATE_HOUSE_INFO("/api/v3/rent/house/order/update"),
        RENT_HOUSE_OFFLINE("/api/v3/rent/house/order/offline"),
        RENT_PHOTOS_SORT("/api/v3/photo/sort"),
        RENT_RECOMMEND_APART_PHOTOS("/photo/house/layout/rent/suggestion"),
        RENT_RECOMMEND_TEMP_APART_PHOTOS("/photo/house/layout/rent_temp/suggestion"),
        RENT_PUBLISH_AUTO_DESCRIPTION("/api/v3/rent/user/publish/description"),
        RENT_SENSITIVE_PHOTO_TOKEN("/api/v3/user/sensitive/data/token"),
        RENT_RECOMMEND_HOUSES("/api/v3/rent/house/search/recommend_houses"),
        RENT_H5_VIDEO("/app5/user/#/blog/kn_acLbzT3ynkhBmIpQ4kg"),

        END("");

        private var mUri: String

        constructor(uri: String) {
            mUri = uri
        }

        /**
         * Both converters pass the stored path unchanged to BaseGist. Only the choice of toUrl or
         * toH5 decides which builder adds the rest of the address.
         */
        fun toUrl(): String {
            return BaseGist.buildHostUrl(mUri)
        }

        fun toH5(): String {
            return BaseGist.buildH5Url(mUri)
        }
    }

    @GET
    fun getUrl(@Url url: String, @QueryMap args: Map<String, @JvmSuppressWildcards Any?>?): Observable<String>

    @GET
    fun getUrl(@Url url: String): Observable<String>

    @FormUrlEncoded
    @POST
    fun postUrl(@Url url: String, @FieldMap args: Map<String, @JvmSuppressWildcards Any?>?): Observable<String>

    /**
     * 发布房源
     */
    @POST("/api/v3/rent/user/publish/commit")
    fun commitPublish(@Body body: RequestBody?): Observable<String>

    /**
     * 上传核验照片
     */
    @POST("/api/v3/rent/user/publish/authentic_photo")
    fun uploadAuthenticPhoto(@Body body: RequestBody?): Observable<String>

    /**
     * POST with no body parameter, addressed entirely by the url argument.
     */
    @POST
    fun postUrl(@Url url: String): Observable<String>

    companion object {
        // Obtains the implementation from BaseGist rather than building a Retrofit instance here.
        fun createService(): RentService {
            return BaseGist.createService(RentService::class.java)
        }
    }
}
