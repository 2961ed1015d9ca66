/*
 * Message request for ADD_MESSAGE carrying recipient, parent and relation ids, the content text
 * and int type and orderType values. Every field is written only through setters, and content is
 * the one value with a getter. Unset ints stay 0 and unset strings stay null.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class SendMessageRequest extends BaseRequest {

    private String toUserId;
    private String parentId;
    private String relationId;
    private String content;
    private int type;
    private int orderType;

    public String getContent() {
        return content;
    }

    @Override
    public String getUrl() {
        return URL.ADD_MESSAGE.toString();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
