package com.braledex.network.service.request;

import com.braledex.network.net.URL;

/**
 * Asks the booking state of one sale house, by its id, before a viewing is reserved.
 */
public class IdRequest extends BaseRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return URL.SELL_HOUSE_BOOKING_STATE.toString();
    }
}
