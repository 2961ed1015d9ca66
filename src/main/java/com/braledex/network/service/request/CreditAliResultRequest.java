/*
 * Carries one value, resultBodyStr, for the URL.CHARGET_ALI_CREDIT_RESULT endpoint.
 * requestWithParams sends it under that key once it is set and non-null.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class CreditAliResultRequest extends BaseRequest {
    private String resultBodyStr;


    @Override
    public String getUrl() {
        return URL.CHARGET_ALI_CREDIT_RESULT.toString();
    }

    public String getResultBodyStr() {
        return resultBodyStr;
    }

    public void setResultBodyStr(String resultBodyStr) {
        this.resultBodyStr = resultBodyStr;
    }
}
