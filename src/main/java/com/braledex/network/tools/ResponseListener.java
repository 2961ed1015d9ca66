package com.braledex.network.tools;

import com.android.volley.VolleyError;

/**
 * 响应回调
 */
public interface ResponseListener<T> {

    /**
     *  Volley请求成功后响应回调
     */

    void onSuccessResponse(T response);

    /**
     * Volley请求发生错误时候的回调
     * */

    void onErrorResponse(VolleyError volleyError);
}
