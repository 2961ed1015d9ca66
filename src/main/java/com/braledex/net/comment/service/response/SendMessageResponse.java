/*
 * Wraps one boolean flag, OK, read through isOK and written through setOK; it reads false until
 * set.
 */
package com.braledex.net.comment.service.response;

public class SendMessageResponse {

    boolean OK;

    public boolean isOK() {
        return OK;
    }

    public void setOK(boolean OK) {
        this.OK = OK;
    }
}
