/*
 * Retrofit interface for a search-record backend, with the relative endpoint paths kept in the
 * nested URL class. Both methods take the full path at call time through @Url and return the raw
 * response body as a String inside an RxJava Observable. postUrl sends its map as form-encoded
 * fields.
 */
package com.obrilio.searchstorage.provider;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SearchCCService {
    /**
     * These fields are public and not final, so any caller can reassign them.
     */
    class URL{
        /**
         * 检查记录使用次数
         */
        public static String USE_SEARCH_COUNT = "/api/v3/user/search/count";

        /**
         * 获取通勤历史记录
         */
        public static String USE_COMMUTE_HISTORY= "/api/v3/user/commute";

        /**
         * 保存通勤历史记录
         */
        public static String USE_COMMUTE_SAVE= "/api/v3/save/user/commute";

        /**
         * 保存 searchCC公共接口
         */
        public static String POST_SEARCH_CC_SAVE = "/api/v3/user/search/add";

        /**
         * 通勤圈
         */
        public static String ISOCHRONIC_CIRCLE = "/api/v3/idatatlas/isochrone";
    }

    /**
     * post请求 表单提交
     */
    @FormUrlEncoded
    @POST
    Observable<String> postUrl(@Url String url, @FieldMap Map<String, String> baseform);

    /**
     * get请求 可以请求非域名请求
     * @param url url
     */
    @GET
    Observable<String> getUrl(@Url String url);
}
