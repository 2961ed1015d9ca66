package com.example.xh.toolsdk.umeng;

import com.example.xh.toolsdk.update.Version;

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
