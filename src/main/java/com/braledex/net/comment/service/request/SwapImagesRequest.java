/*
 * Holds one ids string for the photo sort endpoint, stored as given without parsing or checks.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

/**
 * 修改图片排序
 */
public class SwapImagesRequest extends BaseRequest {
    private String ids;

    public void setIds(String ids) {
        this.ids = ids;
    }

    @Override
    public String getUrl() {
        return URL.PHOTO_SORT.toString();
    }
}
