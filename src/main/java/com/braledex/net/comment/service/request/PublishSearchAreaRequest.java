/*
 * An area search by name against PUBLISH_GET_AREA, with paging fixed at page 0 and size 100.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class PublishSearchAreaRequest extends BaseRequest {
    String name;
    /**
     * No setter exists for page or size, so these defaults always apply.
     */
    int page = 0;
    int size = 100;

    @Override
    public String getUrl() {
        return URL.PUBLISH_GET_AREA.toString();
    }

    public void setName(String name) {
        this.name = name;
    }
}
