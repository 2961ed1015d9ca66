/*
 * Holds one image id as a string, set through setImgid; getUrl returns the URL.PUBLISH_DELETES
 * endpoint.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class PublishDelPhotoRequest extends BaseRequest {


    String imgid;


    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    @Override
    public String getUrl() {
        return URL.PUBLISH_DELETES.toString();
    }

}
