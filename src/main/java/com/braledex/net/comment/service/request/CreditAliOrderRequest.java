/*
 * Has no fields; it only supplies the credit order-info endpoint to the inherited header logic.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class CreditAliOrderRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return URL.CHARGET_ALI_CREDIT_ORDER_INFO.toString();
    }

}
