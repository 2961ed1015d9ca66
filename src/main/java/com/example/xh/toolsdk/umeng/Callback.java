package com.example.xh.toolsdk.umeng;

/**
 * <p> Description: version check callback
 * </p>
 */

public interface Callback {
    /**
     * @param version obtain version
     */
    void onVersion(Version version);
}
