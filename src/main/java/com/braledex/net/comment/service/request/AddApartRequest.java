/*
 * Request that sends an order id and a transfer id to the publish-transfer URL; transferType is
 * always HOUSE_LAYOUT, since nothing here changes it.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class AddApartRequest extends BaseRequest {

    public AddApartRequest(String orderId, String transferId) {
        this.orderId = orderId;
        this.transferId = transferId;
    }
    private String orderId;//订单ID
    private String transferId;
    private String transferType="HOUSE_LAYOUT";//默认是户型图

    @Override
    public String getUrl() {
        return URL.PUBLISH_TRANSFER.toString();
    }
}
