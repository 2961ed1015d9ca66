/*
 * Carries a listing id and lookTimeNote for the PUBLISH_EDIT_LOOK_TIME endpoint, set together by
 * initParams.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

/**
 * id	Long	必填	房源Id	4144
 */

public class PublishEditNoteRequest  extends BaseRequest {

    String id;
    //此处必填
    String  lookTimeNote;
    //选填，最大长度1024，
    @Override
    public String getUrl() {
        return URL.PUBLISH_EDIT_LOOK_TIME.toString();
    }

    public void initParams(String id,
                           String lookTimeNote) {
        this.id = id;
        this.lookTimeNote = lookTimeNote;
    }

    /**
     * Always true, so tokenHeader runs its token path whatever UserStore.isLogin returns.
     */
    @Override
    public boolean isRequireLogin() {
        return true;
    }
}
