/*
 * Fetches a banner JSON object with at most one request in flight, republishes its image and jump
 * URLs on the default EventBus as an EventBusJsonObject, and unpacks such events into a callback.
 * Both response paths of loadAlwaysBanner clear the in-flight flag, and the success path then
 * calls postBannerEvent. postBannerEvent rewrites "http:" and "https:" to "http_" and "https_"
 * before posting, and readBanner reverses that through restoreScheme, so the two are used as a
 * pair.
 */
package com.android.app.eventbusobject;

import android.text.TextUtils;

import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class BannerOpUtil {
    /**
     * Set while a request is outstanding. A loadAlwaysBanner call made during that time returns
     * without sending a request.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);
    private static BannerOpUtil instance = new BannerOpUtil();

    private BannerOpUtil() {
    }

    public static BannerOpUtil getInstance() {
        return instance;
    }

    public void loadAlwaysBanner(){
        if(requesting.get()){
            return;
        }
        requesting.set(true);
        ServiceUtils.requestAuto(URL.QINIU_BANNER_ALWAYS.toQiNiu(), JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject bannerObject) {
                requesting.set(false);
                postBannerEvent(bannerObject);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                requesting.set(false);
            }
        });
    }

    public void postBannerEvent(JsonObject bannerObject) {
        if(bannerObject == null || !bannerObject.isJsonObject()){
            return;
        }
        try {
            // URL schemes are masked before the object is posted and restored in readBanner
            if(bannerObject.toString().contains("https:") || bannerObject.toString().contains("http:")){
                try {
                    String target = bannerObject.toString().replace("https:","https_").replace("http:","http_");
                    bannerObject = new JsonParser().parse(target).getAsJsonObject();
                } catch (Exception e) {
                    Timber.i(e);
                }
            }
            // A missing jumpUrl or imgUrl field throws here and is logged by the outer catch, so
            // no event is posted.
            String jumpUrl = bannerObject.get("jumpUrl").getAsString();
            String imgUrl = bannerObject.get("imgUrl").getAsString();
            EventBusJsonObject bus = new EventBusJsonObject();
            bus.addData("eventbus_key", "banner_always_key");
            bus.addData("BANNER_ALWAYS_IMG_URL", imgUrl);
            bus.addData("BANNER_ALWAYS_JUMP_ULR", jumpUrl);
            EventBus.getDefault().post(bus);
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public interface OnReceiveBanner {
        void onBanner(String jumpUrl, String imgUrl);
    }

    public void readBanner(EventBusJsonObject bus, OnReceiveBanner onReceiveBanner) {
        if(onReceiveBanner == null || bus == null){
            return;
        }
        try {
            String img = getStringField(bus.getJsonObject(), "BANNER_ALWAYS_IMG_URL");
            img = restoreScheme(img);
            String jumpUrl = getStringField(bus.getJsonObject(), "BANNER_ALWAYS_JUMP_ULR");
            jumpUrl = restoreScheme(jumpUrl);
            onReceiveBanner.onBanner(jumpUrl, img);
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    private String getStringField(JsonObject objet, String field) {
        // Returns an empty string, not null, when the object or the field is missing.
        return objet != null && objet.get(field) != null ? objet.get(field).getAsString() : "";
    }

    String restoreScheme(String src) {
        // Null and empty input are returned unchanged.
        if(TextUtils.isEmpty(src)){
            return src;
        }
        String target = src.replaceAll("https_","https:").replaceAll("http_", "http:");
        return target;
    }
}
