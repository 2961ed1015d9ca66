package com.android.app.activity.publish;

import com.android.app.dialog.LoadingDialog;
import com.android.lib.toast.UI;
import com.android.volley.VolleyError;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Answer of the 删除 request of the older "my houses" list: the waiting dialog goes and the list
 * is loaded again.
 */
class DeleteHouseCallback implements ResponseListener<JsonObject> {
    private final MainPublishActivity activity;
    private final LoadingDialog loading;

    DeleteHouseCallback(MainPublishActivity activity, LoadingDialog loading) {
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public void onSuccessResponse(JsonObject response) {
        LoadingDialog.dismissSafely(loading);
        UI.showToast("删除成功");
        activity.loadOwnedHouses();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismissSafely(loading);
        ErrorParser.showError(error);
    }
}
