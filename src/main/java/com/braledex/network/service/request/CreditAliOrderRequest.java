/*
 * Declares no fields, so requestWithParams would send an empty parameter map; only the URL and the
 * headers apply.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class CreditAliOrderRequest extends BaseRequest {


    @Override
    public String getUrl() {
        return URL.CHARGET_ALI_CREDIT_ORDER_INFO.toString();
    }
}
