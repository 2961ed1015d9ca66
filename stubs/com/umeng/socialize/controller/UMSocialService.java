// Stand-in for the Umeng social (share) SDK, written for this project from its callers; not the vendor's code.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public interface UMSocialService {
    SocializeConfig getConfig();
}
