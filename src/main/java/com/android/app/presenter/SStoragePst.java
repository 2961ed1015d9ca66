package com.android.app.presenter;

import com.android.volley.VolleyError;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.SearchSaveHistoryRequest;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

public class SStoragePst {


    /**
     * Reports the earlier of last_send_time and last_save_time. Calls onError when result is not
     * 1, when the body is null, or when the request fails.
     */
    public static void getLastSaveTime(NetResponseCallback<Long> resultCallback) {
        final SearchSaveHistoryRequest req = new SearchSaveHistoryRequest();
        final ResponseListener listener = new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject data) {
                handleLastSaveTimeResponse(data);
            }

            public void handleLastSaveTimeResponse(JsonObject data) {
                if (resultCallback == null) {
                    return;
                }
                int state = -1;
                long lastSendTime = -1;
                long lastSaveTime = -1;
                // The contains check matches "result" anywhere in the JSON text, not only as a
                // top-level key. If the top-level key is missing, the read throws inside the try
                // and state stays -1, which leads to onError.
                if (data != null && data.toString().contains("result")) {
                    try {
                        state = data.get("result").getAsInt();
                        lastSendTime = data.getAsJsonObject("data").get("last_send_time").getAsLong();
                        lastSaveTime = data.getAsJsonObject("data").get("last_save_time").getAsLong();
                    } catch (Exception e) {
                        // 字段缺失或格式不符时按失败处理
                        state = -1;
                    }
                    if (state == 1) {
                        // Example: send 500 and save 300 give 300. If either time fails to
                        // parse, state is reset and onError is called instead.
                        long result = lastSendTime > lastSaveTime ? lastSaveTime : lastSendTime;
                        resultCallback.onSuccess(result);
                    } else {
                        resultCallback.onError();
                    }
                } else {
                    resultCallback.onError();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (resultCallback != null) {
                    resultCallback.onError();
                }
            }
        };
        ServiceUtils.requestWithFields(req, JsonObject.class, listener);
    }
}
