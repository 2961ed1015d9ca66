/*
 * Request holding a single ids string aimed at the publish-deletes URL; ids is null until setIds
 * is called.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class DeleteImagesRequest extends BaseRequest {
    private String ids;

    public void setIds(String ids) {
        this.ids = ids;
    }

    @Override
    public String getUrl() {
        return URL.PUBLISH_DELETES.toString();
    }
}
