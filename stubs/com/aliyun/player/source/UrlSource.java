// Stand-in for the Aliyun player SDK (and its alivcplayerexpand demo module), written for this project from its callers; not the vendor's code.
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
