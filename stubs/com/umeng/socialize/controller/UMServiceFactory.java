// Stand-in for the Umeng social (share) SDK, written for this project from its callers; not the vendor's code.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands out one share service per descriptor. There are no platform apps here: a post is kept in
 * the list of posted shares (platform, title, content, link, picture) and answered as sent.
 */
public class UMServiceFactory {
    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();
    private static final List<PostedShare> POSTED = Collections.synchronizedList(new ArrayList<>());

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            service = new LocalService();
            SERVICES.put(descriptor, service);
        }
        return service;
    }

    /** The shares posted so far, oldest first. */
    public static List<PostedShare> getPostedShares() {
        synchronized (POSTED) {
            return new ArrayList<>(POSTED);
        }
    }

    public static final class PostedShare {
        public final SHARE_MEDIA platform;
        public final String title;
        public final String content;
        public final String url;
        public final String image;

        PostedShare(SHARE_MEDIA platform, String title, String content, String url, String image) {
            this.platform = platform;
            this.title = title;
            this.content = content;
            this.url = url;
            this.image = image;
        }
    }

    private static final class LocalService implements UMSocialService {
        private final SocializeConfig config = new SocializeConfig();
        private String title;
        private String content;
        private String url;
        private UMImage image;

        @Override
        public SocializeConfig getConfig() {
            return config;
        }

        @Override
        public void setShareTitle(String title) {
            this.title = title;
        }

        @Override
        public void setShareContent(String content) {
            this.content = content;
        }

        @Override
        public void setTargetUrl(String url) {
            this.url = url;
        }

        @Override
        public void setShareMedia(UMImage image) {
            this.image = image;
        }

        @Override
        public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
            if (listener != null) listener.onStart();
            POSTED.add(new PostedShare(platform, title, content, url, image == null ? null : image.toUrl()));
            if (listener != null) listener.onComplete(platform, 200);
        }
    }
}
