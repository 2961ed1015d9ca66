/*
 * Asks the server to send a verification code to an account, then reports the outcome to a
 * SingleServiceState listener through the same stored-listener, queued-GET flow as the account
 * check.
 */
package com.braledex.net.comment.service.temp;

import android.net.Uri;

import com.android.volley.VolleyError;
import com.braledex.network.modle.DataUtils;
import com.braledex.net.comment.net.QueueHelpter;
import com.braledex.net.comment.net.SingleServiceState;
import com.braledex.network.net.URL;
import com.braledex.network.tools.NetHelper;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

public class VCodeSendService implements ResponseListener<JsonObject>{

    SingleServiceState listener;
    public void sendVCode(String account,SingleServiceState listener) {
        this.listener = listener;
        String url = URL.VCODE_SEND+"?account="+Uri.encode(account);
        QueueHelpter.addRequest(NetHelper.<JsonObject>newGetRequest(
                url,
                JsonObject.class,
                this));
    }

    @Override
    public void onSuccessResponse(JsonObject result) {
        // A non-null errMsg from DataUtils.getString is treated as a server-side failure and
        // forwarded as the message of state 6; without it, state 1 is sent with no message.
        if(DataUtils.getString(result.get("errMsg"))!=null){
            listener.notifyState(6,
                    DataUtils.getString(result.get("errMsg")));
        }else{
            listener.notifyState(1,null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.notifyState(6,"发送验证码异常");
    }
}
