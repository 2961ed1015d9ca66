/*
 * Request with two text parameters, an id and an isAutoUpdatePrice flag kept as a String, whose
 * address comes from a constant in URL.
 */
package com.braledex.net.comment.service.response;

import com.braledex.network.net.URL;
import com.braledex.net.comment.service.request.BaseRequest;

public class PostAdjustPriceRequest extends BaseRequest {
    String id ;
    String isAutoUpdatePrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsAutoUpdatePrice() {
        return isAutoUpdatePrice;
    }

    public void setIsAutoUpdatePrice(String isAutoUpdatePrice) {
        this.isAutoUpdatePrice = isAutoUpdatePrice;
    }

    /**
     * Returns the constant's toString form on every call; the two fields do not affect the
     * address.
     */
    @Override
    public String getUrl() {
        return URL.PUBLISH_EDIT_ADJUST_PRICE.toString();
    }
}
