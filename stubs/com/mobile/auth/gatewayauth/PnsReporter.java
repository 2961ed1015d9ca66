// Stand-in for the Aliyun one-key number-auth SDK, written for this project from its callers; not the vendor's code.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
