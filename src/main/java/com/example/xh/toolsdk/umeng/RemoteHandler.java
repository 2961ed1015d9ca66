/*
 * Fetches version text from the configured URL through the subclass's fetchContent and parses it
 * with the configured VersionParser. It always hands the result to the VersionCallback, passing
 * null if fetching or parsing threw. configure must be called before run.
 */
package com.example.xh.toolsdk.umeng;

import com.example.xh.toolsdk.update.Version;

import android.util.Log;

import java.io.IOException;

public abstract class RemoteHandler implements Runnable {
    private String url;
    private VersionParser parser;
    private VersionCallback callback;

    public abstract String fetchContent(String url) throws IOException;

    final void configure(String url, VersionParser parser, VersionCallback callback) {
        this.url = url;
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Version version = null;
        try {
            version = parser.parse(fetchContent(url));
        } catch (Exception e) {
            Log.e("RemoteHandler",""+e.getMessage());
        }
        callback.onResult(version);
    }

}
