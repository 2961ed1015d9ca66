// Stand-in for the Umeng social (share) SDK, written for this project from its callers; not the vendor's code.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface SocializeListeners {
    /** Told when a share starts and how it ended (code 200: sent). */
    interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int code);
    }
}
