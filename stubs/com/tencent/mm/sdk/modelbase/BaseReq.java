// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), written for this project from its callers; not the vendor's code.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
