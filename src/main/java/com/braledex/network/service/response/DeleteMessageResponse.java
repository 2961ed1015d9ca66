/*
 * Wraps a single boolean flag, which reads false when never set.
 */
package com.braledex.network.service.response;

/**
 * 删除消息返回
 */
public class DeleteMessageResponse {

    boolean OK;

    public boolean isOK() {
        return OK;
    }

    public void setOK(boolean OK) {
        this.OK = OK;
    }
}
