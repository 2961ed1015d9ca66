// Stand-in for the Aliyun player SDK (and its alivcplayerexpand demo module), written for this project from its callers; not the vendor's code.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public String mDir;
    public long mMaxDurationS;
    public int mMaxSizeMB;
}
