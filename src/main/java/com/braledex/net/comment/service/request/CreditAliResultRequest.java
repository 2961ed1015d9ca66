/*
 * Carries one string field, set and read through its accessors, and names the credit-result
 * endpoint.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class CreditAliResultRequest extends BaseRequest {
    //resultBodyStr 字符串 必填 alipay.user.certify.build.initialize返回的请求参数,json格式字符串。


    private String resultBodyStr;

    public String getResultBodyStr() {
        return resultBodyStr;
    }

    /**
     * The string is stored as given; nothing here checks that it is valid JSON or non-null.
     */
    public void setResultBodyStr(String resultBodyStr) {
        this.resultBodyStr = resultBodyStr;
    }

    @Override
    public String getUrl() {
        return URL.CHARGET_ALI_CREDIT_RESULT.toString();
    }
}
