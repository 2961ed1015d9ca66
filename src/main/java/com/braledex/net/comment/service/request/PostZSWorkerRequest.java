/*
 * Request whose URL is the string form of URL.POST_ZS_WORKER; the rest is inherited from
 * BaseRequest.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class PostZSWorkerRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return URL.POST_ZS_WORKER.toString();
    }
}
