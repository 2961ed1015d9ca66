/*
 * Retrofit interface for the login endpoints. Each method takes a complete address through @Url,
 * so one interface serves every path, and each returns the response body as an RxJava Observable
 * of String. URL holds the paths, and toUrl or toH5 joins one to a base through BaseGist. create
 * builds the implementation through BaseGist.createService.
 */
package com.alsavia.login.provider

import com.zenmetor.ui.net.BaseGist
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * retrofit 网络请求接口
 */
interface LoginService {

    /**
     * Sends only headers; this POST has no body.
     */
    @POST
    fun postRequest(@Url url: String,
                    @HeaderMap headers: Map<String, String>): Observable<String>

    /**
     * The params map is appended to the address as query parameters.
     */
    @GET
    fun getRequest(@Url url: String,
                   @HeaderMap headers: Map<String, String>,
                   @QueryMap params: Map<String, String>): Observable<String>

    @FormUrlEncoded
    @POST
    fun postUrl (@Url url: String,
                 @FieldMap map: Map<String, String>): Observable<String>

    enum class URL(private var mUri: String) {
        LOGIN_WE_CHAT("/wechat/app/code/login"),
        LOGIN_ACCOUNT_INFO("/api/v3/user/info"),
        LOGIN_PASS_WORD_OR_SMS("/api/login"),
        LOGIN_HARDWARE("/api/onceLogin"),
        LOGIN_REG_ACCOUNT_CHECK("/reg/check/account"),
        LOGIN_DISPATCH_CODE("/api/v3/reg/phone/captcha/get"),
        LOGIN_SET_PSW("/api/v3/user/account/update_password_new");

        fun toH5(): String {
            return BaseGist.buildH5Url(mUri)
        }

        fun toUrl(): String {
            return BaseGist.buildHostUrl(mUri)
        }
    }

    companion object {
        fun create(): LoginService {
            return BaseGist.createService(LoginService::class.java)
        }
    }
}
