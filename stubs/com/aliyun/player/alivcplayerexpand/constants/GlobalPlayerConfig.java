// Stand-in for the Aliyun player SDK (and its alivcplayerexpand demo module), written for this project from its callers; not the vendor's code.
package com.aliyun.player.alivcplayerexpand.constants;

/** Player settings shared by the app, as plain static values. */
public class GlobalPlayerConfig {
    public static final String CACHE_DIR_PATH = "/aliyunPlayer/cache";
    public static String mUrlPath = "";
    public static MUTIRATE mCurrentMutiRate = MUTIRATE.RATE_AUTO;

    /** Bandwidth choice; the value is the bandwidth handed to the player (-1: automatic). */
    public enum MUTIRATE {
        RATE_AUTO(-1);

        private final int value;

        MUTIRATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class PlayConfig {
        public static int mStartBufferDuration = 500;
        public static int mHighBufferDuration = 3000;
        public static int mMaxBufferDuration = 50000;
        public static int mMaxDelayTime = 5000;
        public static int mNetworkTimeout = 15000;
        public static int mMaxProbeSize = -1;
        public static String mReferrer = "";
        public static String mHttpProxy = "";
        public static int mNetworkRetryCount = 2;
        public static boolean mEnableSei = false;
        public static boolean mEnableClearWhenStop = false;
    }

    public static class PlayCacheConfig {
        public static boolean mEnableCache = false;
        public static String mDir = "";
        public static long mMaxDurationS = 100;
        public static int mMaxSizeMB = 200;
    }
}
