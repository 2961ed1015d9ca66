/*
 * Sends one id to the tax history info URL; id stays null until setId is called.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class PostTaxHistoryInfoRequest extends BaseRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {

        return URL.POST_HISTORY_TAX_INFO.toString();
    }
}
