package com.android.app.data;

import com.android.volley.VolleyError;
import com.app.api.core.model.OrderDetail;
import com.braledex.network.net.URL;
import com.braledex.network.service.HttpClient;
import com.braledex.network.service.request.BaseRequest;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Loads data the older screens share from the server.
 */
public class DataLoader {

    private static final DataLoader INSTANCE = new DataLoader();

    public static DataLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the sale house of an order: its status, whether the current user owns it (and so may
     * edit it), its business subclass and its neighbourhood name. A failure or a reply without
     * data reports onFailure.
     */
    public void loadOrderInfo(String orderId, final DataCallback<OrderDetail.Info> callback) {
        OrderInfoRequest request = new OrderInfoRequest();
        request.id = orderId;
        HttpClient.post(request, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                JsonObject data = response == null ? null : object(response, "data");
                if (data == null) {
                    callback.onFailure();
                    return;
                }
                OrderDetail.Info info = new OrderDetail.Info();
                info.setStatus(intValue(data, "status"));
                info.setBusinessTypeSubclass(intValue(data, "businessTypeSubclass"));
                JsonObject currentUser = object(data, "currentUser");
                info.setCanEdit(currentUser != null && intValue(currentUser, "siOwner") == 1);
                JsonElement nbhName = data.get("nbhName");
                info.setNbhName(nbhName == null || !nbhName.isJsonPrimitive() ? null : nbhName.getAsString());
                callback.onSuccess(info);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure();
            }
        });
    }

    private static JsonObject object(JsonObject parent, String key) {
        JsonElement element = parent.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static int intValue(JsonObject parent, String key) {
        JsonElement element = parent.get(key);
        if (element == null || !element.isJsonPrimitive()) {
            return 0;
        }
        try {
            return element.getAsInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sends "id" to the sale house detail address. */
    static class OrderInfoRequest extends BaseRequest {
        private String id;

        @Override
        public String getUrl() {
            return URL.SELL_DETAIL.toString();
        }
    }
}
