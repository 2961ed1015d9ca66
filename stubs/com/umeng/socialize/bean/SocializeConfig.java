// Stand-in for the Umeng social (share) SDK, written for this project from its callers; not the vendor's code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

/** The platforms set up for sharing. */
public class SocializeConfig {
    private final List<UMSsoHandler> ssoHandlers = new ArrayList<>();

    public void setSsoHandler(UMSsoHandler handler) {
        if (handler != null) ssoHandlers.add(handler);
    }

    public List<UMSsoHandler> getSsoHandlers() {
        return ssoHandlers;
    }
}
