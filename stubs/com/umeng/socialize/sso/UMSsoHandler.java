// Stand-in for the Umeng social (share) SDK, written for this project from its callers; not the vendor's code.
package com.umeng.socialize.sso;

/** A share/sign-in platform. addToSocialSDK only records it: no platform app is installed here. */
public abstract class UMSsoHandler {
    private boolean added;

    public void addToSocialSDK() {
        added = true;
    }

    public boolean isClientInstalled() {
        return false;
    }
}
