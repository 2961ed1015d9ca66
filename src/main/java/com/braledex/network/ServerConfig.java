package com.braledex.network;

import com.zenmetor.ui.net.domain.URLSManager;

/**
 * The bases of the server for the older screens, read from URLSManager: web pages (blog, tax,
 * share) live on the H5 base, requests on the host.
 */
public class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Base of the web pages, e.g. getBaseUrl() + "/html/blog/search.html".
     */
    public String getBaseUrl() {
        return URLSManager.INSTANCE.getH5Url();
    }

    public String getH5Host() {
        return URLSManager.INSTANCE.getH5Url();
    }

    public String getWebUrl() {
        return URLSManager.INSTANCE.getH5Url();
    }

    /**
     * Base of the requests.
     */
    public String getServiceUrl() {
        return URLSManager.INSTANCE.getHostUrl();
    }
}
