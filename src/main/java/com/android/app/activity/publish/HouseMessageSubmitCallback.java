package com.android.app.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.app.dialog.LoadingDialog;
import com.android.app.provider.model.PublishResultModel;
import com.android.volley.VolleyError;
import com.braledex.net.comment.service.request.PublishHouseStep3;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.tools.ResponseListener;

/**
 * Answer of the older house message step: on success the next step (features and viewing times)
 * opens with the submitted request, the listing's temp id and the description the server drafted.
 */
class HouseMessageSubmitCallback implements ResponseListener<PublishResultModel> {
    private final PublishHouseMessageActivity activity;
    private final PublishHouseStep3 request;
    private final LoadingDialog loading;

    HouseMessageSubmitCallback(PublishHouseMessageActivity activity, PublishHouseStep3 request, LoadingDialog loading) {
        this.activity = activity;
        this.request = request;
        this.loading = loading;
    }

    @Override
    public void onSuccessResponse(PublishResultModel result) {
        LoadingDialog.dismissSafely(loading);
        String description = "";
        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getDescription())) {
            description = result.getData().getDescription();
        }
        Intent intent = new Intent(activity, PublishHouseMessageActivity2.class);
        intent.putExtra("descp", description);
        intent.putExtra("houseOrderTempId", activity.getIntent().getStringExtra("houseOrderTempId"));
        Bundle bundle = new Bundle();
        bundle.putSerializable("request", request);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismissSafely(loading);
        ErrorParser.showError(error);
    }
}
