/*
 * Carries a listing id and description for the edit-description endpoint, both filled in one
 * initParams call.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

/**
 * id	Long	必填	房源Id	4144
 * description	String	看房前说明
 */

public class PublishEditDescriptionRequest extends BaseRequest {

    String id;
    //此处必填
    String description;
    //选填，最大长度1024，
    @Override
    public String getUrl() {
        return URL.PUBLISH_EDIT_DESCRIPTION.toString();
    }

    public void initParams(String id,
                                   String description) {

        this.id = id;
        this.description = description;

    }


    /**
     * Always true, so tokenHeader runs its token path even when UserStore reports no login, and
     * may call LoginManager.logout.
     */
    @Override
    public boolean isRequireLogin() {
        return true;
    }
}
