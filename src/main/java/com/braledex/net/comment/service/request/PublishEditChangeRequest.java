/*
 * Sends the changed business type, subtype and total price for one listing id. initParams fills
 * all four fields in one call, and isRequireLogin is overridden to return true.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class PublishEditChangeRequest extends BaseRequest {

    String id;
    int businessType;//业务类型
    int businessTypeSubclass;//业务子类型
    double totalPrice;//售价

    public void initParams(String id, int businessType, int businessTypeSubclass, double totalPrice) {
        this.id = id;
        this.businessType = businessType;
        this.businessTypeSubclass = businessTypeSubclass;
        this.totalPrice = totalPrice;
    }

    @Override
    public String getUrl() {
        return URL.PUBLISH_EDIT_CHANGED.toString();
    }

    @Override
    public boolean isRequireLogin() {
        return true;
    }
}
