package com.android.app.activity.publish;

import com.android.volley.VolleyError;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import timber.log.Timber;

/**
 * The feature dictionary for the house's use type (dicts.feature[] of {desc, value, team}) into the
 * older features screen: team codes, values and names, index for index.
 */
class UseTypeInfoCallback implements ResponseListener<JsonObject> {
    private final PublishHouseMessageActivity2 activity;

    UseTypeInfoCallback(PublishHouseMessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResponse(JsonObject response) {
        try {
            JsonArray features = response.get("dicts").getAsJsonObject().get("feature").getAsJsonArray();
            String[] codes = new String[features.size()];
            String[] options = new String[features.size()];
            String[] names = new String[features.size()];
            for (int i = 0; i < features.size(); i++) {
                JsonObject feature = features.get(i).getAsJsonObject();
                codes[i] = feature.has("team") && !feature.get("team").isJsonNull() ? feature.get("team").getAsString() : "";
                options[i] = feature.get("value").getAsString();
                names[i] = feature.get("desc").getAsString();
            }
            activity.featureCodes = codes;
            activity.featureOptions = options;
            activity.featureNames = names;
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
