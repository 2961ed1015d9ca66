/*
 * Field-less request whose only content is the URL.GET_FEATURE_PUBLISH address plus the base
 * headers.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class GetFeatureRequestForPublishHouse extends BaseRequest {
    @Override
    public String getUrl() {
        return URL.GET_FEATURE_PUBLISH.toString();
    }

}
