/*
 * Login-requiring edit request for the same PUBLISH_EDIT endpoint as PublishEditRequest, with the
 * same fields except buyInDate, which it has no field for. Only initParams writes the eleven
 * values, and its argument order matches the field order.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class PublishEditNullBuyYearRequest extends BaseRequest {
    String id;
    int lookTime;
    String lookTimeNote;
    String description;
    double totalPrice;
    int useType;
    String feature;
    double buyInPrice;
    int elevator;
    String ownerPhone2;
    boolean isAutoUpdatePrice;

    @Override
    public String getUrl() {
        return URL.PUBLISH_EDIT.toString();
    }

    /**
     * Every argument is copied exactly as given, with no checks. Until this runs, the numeric
     * fields hold 0, the strings null and isAutoUpdatePrice false.
     */
    public void initParams(String id, int lookTime, String lookTimeNote,
                           String description, double totalPrice, int useType,
                           String feature, double buyInPrice, int elevator,
                           String ownerPhone2, boolean isAutoUpdatePrice) {
        this.id = id;
        this.lookTime = lookTime;
        this.lookTimeNote = lookTimeNote;
        this.description = description;
        this.totalPrice = totalPrice;
        this.useType = useType;
        this.feature = feature;
        this.buyInPrice = buyInPrice;
        this.elevator = elevator;
        this.ownerPhone2 = ownerPhone2;
        this.isAutoUpdatePrice = isAutoUpdatePrice;
    }

    @Override
    public boolean isRequireLogin() {
        return true;
    }
}
