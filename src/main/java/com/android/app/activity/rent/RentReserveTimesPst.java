/*
 * Fetches the bookable viewing times of one house from the rest service and passes them to a
 * callback as the map built by ReserveTimeProcessor, always on the UI thread. The last successful
 * model and its house id are kept, so a repeated request for the same house skips the network.
 */
package com.android.app.activity.rent;

import android.text.TextUtils;

import com.android.app.provider.Callback;
import com.android.app.provider.request.Gist;
import com.android.app.util.ReserveTimeProcessor;
import com.alsavia.main.component.modelv3.ReservevaridTimeListModel;
import com.android.app.presenter.NoHostPresenter;

import java.util.Map;

//获取可预约时间段
public class RentReserveTimesPst extends NoHostPresenter {
    private ReservevaridTimeListModel cachedModel;
    private String cachedHouseId;

    public void loadReserveTimes(String houseId, Callback<Map<String, Object>> callback) {
        // The cache answers only when a callback exists, a model is stored and the house id
        // matches the stored one; in every other case a fresh request is made.
        if (callback != null && cachedModel != null && TextUtils.equals(houseId, cachedHouseId)) //同一房源首次拉取后的后续调用
            runOnUiThread(() -> callback.onResult(ReserveTimeProcessor.toReserveTimeMap(cachedModel)));    //转换和回调执行
        else    //首次拉取
            makeRestExceptCall(Gist.service().getAvailableAppointmentTimes(houseId, "1"), model -> {
                cachedModel = model;
                cachedHouseId = houseId;
                if (callback != null)
                    runOnUiThread(() -> callback.onResult(ReserveTimeProcessor.toReserveTimeMap(model)));
            }, e -> {
                // A failure reports null and leaves the cache as it was.
                if (callback != null)
                    runOnUiThread(() -> callback.onResult(null));
            });
    }

    @Override
    public void processActivitiesFinish() {
        super.processActivitiesFinish();
        if (cachedModel != null)    //最后销毁
            cachedModel = null;
    }
}
