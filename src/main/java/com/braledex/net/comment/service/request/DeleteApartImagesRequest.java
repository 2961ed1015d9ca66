/*
 * Request carrying a picture ids string and an order id for deleting layout pictures; both stay
 * null until their setters run.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class DeleteApartImagesRequest extends BaseRequest {
    private String ids;
    private String orderId;

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getUrl() {
        return URL.PUBLISH_DELETES_APART_LAYOUT.toString();
    }
}
