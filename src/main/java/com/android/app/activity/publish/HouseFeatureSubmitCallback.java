package com.android.app.activity.publish;

import android.content.Intent;

import com.android.app.activity.publish.success.PublishSuccessActivity;
import com.android.app.dialog.LoadingDialog;
import com.android.volley.VolleyError;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Answer of the last step of the older publish flow: on success the publish success screen opens.
 */
class HouseFeatureSubmitCallback implements ResponseListener<JsonObject> {
    private final PublishHouseMessageActivity2 activity;
    private final LoadingDialog loading;

    HouseFeatureSubmitCallback(PublishHouseMessageActivity2 activity, LoadingDialog loading) {
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public void onSuccessResponse(JsonObject response) {
        LoadingDialog.dismissSafely(loading);
        Intent intent = new Intent(activity, PublishSuccessActivity.class);
        intent.putExtra("houseOrderTempId", activity.getIntent().getStringExtra("houseOrderTempId"));
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismissSafely(loading);
        ErrorParser.showError(error);
    }
}
