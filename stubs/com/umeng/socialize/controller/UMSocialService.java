// Stand-in for the Umeng social (share) SDK, written for this project from its callers; not the vendor's code.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

public interface UMSocialService {
    SocializeConfig getConfig();

    void setShareTitle(String title);

    void setShareContent(String content);

    void setTargetUrl(String url);

    void setShareMedia(UMImage image);

    /** Sends the content set above to the platform. */
    void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);
}
