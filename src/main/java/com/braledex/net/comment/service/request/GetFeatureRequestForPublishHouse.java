/*
 * Has no fields; it only supplies the GET_FEATURE_PUBLISH endpoint to the inherited header logic.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class GetFeatureRequestForPublishHouse extends BaseRequest {

    @Override
    public String getUrl() {
        return URL.GET_FEATURE_PUBLISH.toString();
    }
}
