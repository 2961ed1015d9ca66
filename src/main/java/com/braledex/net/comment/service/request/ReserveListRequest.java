/*
 * Carries one user id, stored in the lower-case userid field; getUrl returns
 * URL.RESERVE_TASK_LIST.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class ReserveListRequest extends BaseRequest {

    String userid;
 public void setUserId(String userId) {
        this.userid = userId;
    }

    @Override
    public String getUrl() {
        return URL.RESERVE_TASK_LIST.toString();
    }
}
