/*
 * Carries the messageBoardId for the URL.DEL_MESSAGE endpoint. Through requestWithParams it is
 * sent under that name, and it is left out while null.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

/**
 * 删除评论request
 */
public class DeleteMessageRequest extends BaseRequest {

    private String messageBoardId;

    public String getMessageBoardId() {
        return messageBoardId;
    }

    public void setMessageBoardId(String messageBoardId) {
        this.messageBoardId = messageBoardId;
    }

    @Override
    public String getUrl() {
        return URL.DEL_MESSAGE.toString();
    }
}
