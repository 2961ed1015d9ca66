/*
 * Login-requiring request that sends a full set of editable listing fields to PUBLISH_EDIT,
 * including the purchase date buyInDate. initParams copies its twelve arguments into the
 * same-named fields in order. There are no setters, so every value must go through that one call.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class PublishEditRequest extends BaseRequest {
    String id;
    int lookTime;
    String lookTimeNote;
    String description;
    double totalPrice;
    int useType;
    String feature;
    double buyInPrice;
    /**
     * Held as a string, so the date text is kept exactly as the caller formats it.
     */
    String buyInDate;
    int elevator;
    String ownerPhone2;
    boolean isAutoUpdatePrice;

    @Override
    public String getUrl() {
        return URL.PUBLISH_EDIT.toString();
    }

    public void initParams(String id, int lookTime, String lookTimeNote,
                           String description, double totalPrice, int useType,
                           String feature, double buyInPrice, String buyInDate,
                           int elevator, String ownerPhone2,
                           boolean isAutoUpdatePrice) {
        this.id = id;
        this.lookTime = lookTime;
        this.lookTimeNote = lookTimeNote;
        this.description = description;
        this.totalPrice = totalPrice;
        this.useType = useType;
        this.feature = feature;
        this.buyInPrice = buyInPrice;
        this.buyInDate = buyInDate;
        this.elevator = elevator;
        this.ownerPhone2 = ownerPhone2;
        this.isAutoUpdatePrice = isAutoUpdatePrice;
    }

    @Override
    public boolean isRequireLogin() {
        return true;
    }
}
