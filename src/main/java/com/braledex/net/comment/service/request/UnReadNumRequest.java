/*
 * Carries no fields, so getUrl alone returns the message count endpoint.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

/**
 * 消息
 */
public class UnReadNumRequest extends BaseRequest {
    @Override
    public String getUrl() {
        return URL.NUM_MESSAGE.toString();
    }
}
