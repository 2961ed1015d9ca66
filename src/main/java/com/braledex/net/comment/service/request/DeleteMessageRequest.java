/*
 * Identifies one message-board entry by messageBoardId and names the delete endpoint; the id stays
 * null until setMessageBoardId is called.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class DeleteMessageRequest extends BaseRequest {

    private String messageBoardId;

    public String getMessageBoardId() {
        return messageBoardId;
    }

    @Override
    public String getUrl() {
        return URL.DEL_MESSAGE.toString();
    }

    public void setMessageBoardId(String messageBoardId) {
        this.messageBoardId = messageBoardId;
    }
}
