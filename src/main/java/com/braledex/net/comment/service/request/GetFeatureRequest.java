/*
 * Has no parameters of its own; getUrl only returns the URL.GET_FEATURE endpoint string.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class GetFeatureRequest extends BaseRequest {


    public GetFeatureRequest() {

    }



    @Override
    public String getUrl() {
        return URL.GET_FEATURE.toString();
    }

}
