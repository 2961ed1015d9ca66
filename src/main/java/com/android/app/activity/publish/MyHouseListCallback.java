package com.android.app.activity.publish;

import com.android.volley.VolleyError;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.response.MyHouseListResponse;
import com.braledex.network.tools.ResponseListener;

/**
 * The user's houses into the older "my houses" list (the list is replaced, then redrawn).
 */
class MyHouseListCallback implements ResponseListener<MyHouseListResponse> {
    private final MainPublishActivity activity;

    MyHouseListCallback(MainPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResponse(MyHouseListResponse response) {
        activity.items.clear();
        if (response != null && response.getDataList() != null) {
            activity.items.addAll(response.getDataList());
        }
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorParser.showError(error);
    }
}
