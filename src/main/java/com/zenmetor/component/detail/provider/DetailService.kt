/*
 * A Retrofit interface that declares the detail HTTP endpoints, each returning an RxJava
 * Observable. An enum of relative paths turns each path into a full host URL or H5 URL through
 * BaseGist. The methods that take @Url accept such built URLs, and create() gets the
 * implementation from BaseGist.
 */
package com.zenmetor.component.detail.provider

import com.android.app.provider.modelv3.BaseModelV3
import com.alsavia.main.component.modelv3.HouseFavoriteResp
import com.zenmetor.ui.net.BaseGist
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface DetailService {

    @FormUrlEncoded
    @POST("/api/v3/user/favorite/house_collection")
    fun fetchHouseCollection(
        @Field("page") page: String?,
        @Field("houseCategory") category: Int,
        @Field("size") size: String
    ): Observable<HouseFavoriteResp>

    /**
     * 清空离线
     */
    @GET("/api/v3/user/favorite/house_clear_all_offline")
    fun clearAllOffline(): Observable<BaseModelV3>

    @POST
    fun postUrl(@Url url: String): Observable<String>

    @GET
    fun getUrl(@Url url: String): Observable<String>

    /**
     * An overload that also adds each map entry as a query parameter.
     */
    @GET
    fun getUrl(@Url url: String, @QueryMap params: Map<String, String>): Observable<String>

    @GET("/api/v3/activity/older/introduce/info")
    fun getOlderIntroduceInfo(): Observable<String>

    @FormUrlEncoded
    @POST
    fun postFormUrl(
        @FieldMap params: Map<String, String>,
        @Url url: String
    ): Observable<String>

    /**
     * H5_RENT_ORDER_CONTRACT has a %s placeholder that callers must fill, and SELL_HOUSE_FEATURE
     * already carries its own query string.
     */
    enum class URL(private var mUri: String) {
        RENT_PAY_INFO("/api/v3/rent/user/contract/payment/info"),
        LOOK_HOUSE_TOUR("/api/v3/user/booking/look_house_tour"),
        H5_RENT_ORDER_CONTRACT("/app5" + "/user/#/contract/%s"),
        RENT_PAY_GET_BUSINESS_ID("/api/v3/rent/user/contract/payment/pay"),
        RENT_PAY_RESULT_CHECK("/api/v3/rent/user/contract/payment/status"),
        RENT_PAY_NEED_PAPER_INVOICE("/api/v3/rent/user/contract/mail_info/save"),
        HOUSE_MAINTAINER_INFO("/api/v3/user/house/maintainer/info"),
        NEIGHBOR_PROPERTY_ADVISER_LIST("/api/v3/neighborhood/property_adviser_list"),
        SELL_EDIT_HOUSE_MAINTAINER("/api/v3/user/house/maintainer/edit"),
        SELL_MAINTAIN_MOBILE_ADVISER_INFO("/api/v3/user/house/maintainer/search_adviser"),
        SELL_HOUSE_FEATURE("/bd/dict/get?groups=feature"),
        END("");

        // toH5 and toUrl pass the same path to different BaseGist builders, so the caller picks
        // the base by the method it calls.
        fun toH5() = BaseGist.buildH5Url(this.mUri)
        fun toUrl() = BaseGist.buildHostUrl(this.mUri)
    }

    companion object {
        fun create(): DetailService {
            return BaseGist.createService(DetailService::class.java)
        }
    }

}
