/*
 * Paging request for URL.MESSAGE_BOARD, with write-only setters and defaults for every value
 * except relationId.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class MessageRequest extends BaseRequest {

    int relationType;
    String relationId;
    boolean justnbh = false;
    /**
     * Paging starts at page 0 with 5 entries a page. As primitives, these values, relationType and
     * justnbh are always present when fields are read reflectively, while relationId is omitted
     * until set.
     */
    int page = 0;
    int size = 5;
    int orderType = 0;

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
