// Stand-in for the Umeng social (share) SDK, written for this project from its callers; not the vendor's code.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
