// Stand-in for the Aliyun hot-fix SDK (Sophix), written for this project from its callers; not the vendor's code.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
