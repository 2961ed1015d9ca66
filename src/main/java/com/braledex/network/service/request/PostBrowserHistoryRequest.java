package com.braledex.network.service.request;

import com.braledex.network.net.URL;

/**
 * One page of the user's browsing history (houses viewed), sent as form fields page and size.
 */
public class PostBrowserHistoryRequest extends BaseRequest {
    private String page;
    private String size;

    public void setPage(String page) {
        this.page = page;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public String getUrl() {
        return URL.BROWSER_HISTORY.toString();
    }
}
