package com.braledex.network.service.request;

import com.braledex.network.net.URL;

/**
 * The houses the logged-in user published (first page, as the older "my houses" list shows them),
 * sent as form fields page and size.
 */
public class MyHouseListRequest extends BaseRequest {
    private String page = "1";
    private String size = "20";

    public void setPage(String page) {
        this.page = page;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public String getUrl() {
        return URL.POST_PUBLISHED_HOUSE_LIST.toString();
    }
}
