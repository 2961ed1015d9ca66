/*
 * Holds paging and relation settings for the message-board endpoint; only setters exist, and the
 * field defaults apply when a setter is not called.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class MessageRequest extends BaseRequest {

    /**
     * Defaults ask for page 0 with 5 entries, orderType 0 and justnbh false.
     */
    boolean justnbh = false;
    int page = 0;
    int size = 5;
    int orderType = 0;

    /**
     * relationId stays null and relationType 0 until set.
     */
    String relationId;
    int relationType;

    @Override
    public String getUrl() {
        return URL.MESSAGE_BOARD.toString();
    }

    public void setJustnbh(boolean justnbh) {
        this.justnbh = justnbh;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
