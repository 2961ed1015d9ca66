/*
 * Carries favourite changes for a house over an event bus, and asks a server whether a WeChat
 * account is bound so it can show a tip dialog when it is not. sendChangeMsg packs the house id,
 * the favourite count and the collected flag under the key change_favor_house. parseChangeMsg
 * reads the same keys back and hands them to an OnFavoriteReceiver, so both sides must agree on
 * these key names. checkWeChatFavorite sends its request only when connect is true and opens the
 * dialog from the success callback.
 */
package com.obrilio.searchstorage.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.lib.EventBusJsonObject;
import com.android.lib.fragment.CommonDialog;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FavoriteOpUtil {
    private static FavoriteOpUtil instance = new FavoriteOpUtil();
    private FavoriteOpUtil() {
    }

    public static void sendChangeMsg(String house_id, int favoiteCount, boolean
            collected) {
        EventBusJsonObject jsonObject = new EventBusJsonObject();
        jsonObject.addData("eventbus_key", "change_favor_house");
        jsonObject.addData("change_favor_house_id", house_id);
        jsonObject.addData("change_favor_house_count", favoiteCount);
        jsonObject.addData("change_favor_collected", collected);
        EventBus.a().c(jsonObject);
    }

    /**
     * Returns quietly for a null event and ignores events whose key is not change_favor_house. A
     * matching event is expected to carry all three keys written by sendChangeMsg, and the
     * receiver must be non-null.
     */
    public static void parseChangeMsg(EventBusJsonObject jsonObject, OnFavoriteReceiver onFavoriteReceiver) {
        if (jsonObject == null) {
            return;
        }
        if ("change_favor_house".equals(jsonObject.getJsonObject().get("eventbus_key").getAsString())) {
            int favoiteCount = jsonObject.getJsonObject().get("change_favor_house_count").getAsInt();
            String house_id = jsonObject.getJsonObject().get("change_favor_house_id").getAsString();
            onFavoriteReceiver.onFavoriteEvent(house_id, favoiteCount, jsonObject.getJsonObject().get
                    ("change_favor_collected").getAsBoolean());
        }
    }

    public interface OnFavoriteReceiver {
        void onFavoriteEvent(String house_id, int favoiteCount, boolean
                colected);
    }

    @SuppressLint("NewApi")
    public static synchronized void checkWeChatFavorite(boolean connect, final Activity activity){
        // With connect false no request is made and no dialog can appear.
        if (!connect) {
            return;
        }
        ServiceUtils.a(URL.USER_WECHAT_CHECK.toString(), JSONObject.class,
                new ResponseListener<JSONObject>() {
                    @Override
                    public void onSuccessResponse(JSONObject response) {
                        //{"success":true,"bind":true}
                        try {
                            // The reply can arrive after the activity has gone, and showing a
                            // dialog on a destroyed or finishing activity would fail, so this is
                            // checked first. isDestroyed needs API 17, which is why the NewApi
                            // lint is suppressed.
                            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                boolean success = response.getBoolean("success");
                                boolean bind = response.getBoolean("bind");
                                // Only a successful reply with bind false opens the tip; a reply
                                // with success false shows nothing whatever bind holds.
                                if (success && !bind) {
                                    final CommonDialog weChatTipsDial = new CommonDialog();
                                    weChatTipsDial.a("", "关注成功，你还可以通过微信搜索\n“大房鸭”公众号关注并绑定，\n即时获取房屋的信息变动。");
                                    weChatTipsDial.a("知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // dismissAllowingStateLoss lets the button close the
                                            // dialog even if the activity has already saved its
                                            // state.
                                            weChatTipsDial.dismissAllowingStateLoss();
                                        }
                                    });
                                    // Any exception here, such as a missing key in the reply or an
                                    // activity that is not an AppCompatActivity, is caught below
                                    // and no dialog is shown.
                                    weChatTipsDial.show(((AppCompatActivity) activity).getSupportFragmentManager(), "");
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
    }
}
