/*
 * Receives the parsed Version from RemoteHandler.run, or null when fetching or parsing failed.
 */
package com.example.xh.toolsdk.umeng;

import com.example.xh.toolsdk.update.Version;

public interface VersionCallback {
    public void onResult(Version version);
}
