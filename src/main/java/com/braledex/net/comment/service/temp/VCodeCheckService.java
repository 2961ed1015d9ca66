/*
 * Asks the server whether an account already exists and reports the answer as a numeric state to a
 * SingleServiceState listener. checkVCode stores the listener and queues a GET request. The JSON
 * result or Volley error then comes back to this object's callbacks, which use the stored
 * listener.
 */
package com.braledex.net.comment.service.temp;

import android.net.Uri;

import com.android.volley.VolleyError;
import com.braledex.net.comment.net.QueueHelpter;
import com.braledex.net.comment.net.SingleServiceState;
import com.braledex.network.net.URL;
import com.braledex.network.tools.NetHelper;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

/**
 * 验证手机号码，手机号码是否存在。
 * 若存在为true
 * 若不存在为false
 */
public class VCodeCheckService implements ResponseListener<JsonObject> {

    /**
     * Set by each checkVCode call and read by both callbacks, so every response goes to the
     * listener passed in the most recent call.
     */
    SingleServiceState listener;
    public void checkVCode(String account,SingleServiceState listener) {
        this.listener = listener;
        String url = URL.ACCOUNT_CHECK+"?account="+Uri.encode(account);
        QueueHelpter.addRequest(NetHelper.<JsonObject>newGetRequest(
                url,JsonObject.class,
                this));
    }

    @Override
    public void onSuccessResponse(JsonObject result) {
            // Response must carry userExist; if absent or null, the listener is told of a check
            // error.
            if(result == null || !result.has("userExist") || result.get("userExist").isJsonNull()){
                listener.notifyState(6,"校验手机号异常");
                return;
            }
            if(!result.get("userExist").getAsBoolean()){
                //表示不存在这个用户
                listener.notifyState(33,null);
            }else{
                //表示这个用户已经存在
                listener.notifyState(17,null);
            }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any Volley failure reports the same state 6 and message as a success body that lacks
        // userExist.
        listener.notifyState(6,"校验手机号异常");
    }
}
