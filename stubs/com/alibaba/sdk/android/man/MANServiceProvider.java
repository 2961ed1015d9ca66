// Stand-in for the Aliyun mobile analytics SDK (MAN), written for this project from its callers; not the vendor's code.
package com.alibaba.sdk.android.man;

import android.app.Application;

/** The analytics service: it keeps the app version and channel it is started with; nothing is sent. */
public class MANServiceProvider {
    private static final MANAnalytics ANALYTICS = new MANAnalytics();

    public static MANAnalytics getMANAnalytics() {
        return ANALYTICS;
    }

    public static final class MANAnalytics {
        private String appVersion;
        private String channel;
        private Application application;

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void init(Application application) {
            this.application = application;
        }
    }
}
