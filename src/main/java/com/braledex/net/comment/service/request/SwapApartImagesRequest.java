/*
 * Holds an ids string and an order id for the apart photo sort endpoint. Neither value is split,
 * checked or parsed here.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

/**
 * 发布房源 图片排序
 */
public class SwapApartImagesRequest extends BaseRequest {
    private String ids;
    private String orderId;

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getUrl() {
        return URL.PHOTO_APART_SORT.toString();
    }
}
