package com.android.app.activity.publish;

import com.android.volley.VolleyError;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import timber.log.Timber;

/**
 * The ownership (use type) dictionary of the older house message screen: dicts.use_type[].value
 * into the screen's useTypeValues, in the server's order. A failed load leaves the list empty.
 */
class UseTypeCallback implements ResponseListener<JsonObject> {
    private final PublishHouseMessageActivity activity;

    UseTypeCallback(PublishHouseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResponse(JsonObject response) {
        try {
            JsonArray useTypes = response.get("dicts").getAsJsonObject().get("use_type").getAsJsonArray();
            String[] values = new String[useTypes.size()];
            int index = 0;
            for (JsonElement useType : useTypes) {
                values[index++] = useType.getAsJsonObject().get("value").getAsString();
            }
            activity.useTypeValues = values;
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
