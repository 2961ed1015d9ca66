/*
 * Loads bookable viewing times for a house, converts them with
 * ReserveTimeProcessor.toReserveTimeMap and hands the map to a callback through runOnUiThread. A
 * repeat request for the same house reuses the stored list instead of calling the server.
 */
package com.android.app.presenter;

import android.text.TextUtils;

import com.android.app.provider.Callback;
import com.android.app.provider.request.Gist;
import com.android.app.util.ReserveTimeProcessor;
import com.alsavia.main.component.modelv3.ReservevaridTimeListModel;
import com.android.app.presenter.NoHostPresenter;
import java.util.Map;

/**
 * Keeps the times from the last successful load, with its house, until processActivitiesFinish.
 */
public class ReserveTimesPst extends NoHostPresenter {

    /**
     * Both fields are written together on success; processActivitiesFinish clears only the list,
     * and that alone stops cache hits.
     */
    private ReservevaridTimeListModel reserveTimeList;
    private String reserveTimeHouseId;

    /**
     * A null callback skips the cached path and still makes the request, which refreshes the
     * cache.
     */
    public void loadAvailableTimes(String houseId, final Callback<Map<String, Object>> callback) {
        // The cached list is used only when it was loaded for the same houseId.
        if (callback != null && reserveTimeList != null && TextUtils.equals(houseId, reserveTimeHouseId)) {
            runOnUiThread(() -> {
                callback.onResult(ReserveTimeProcessor.toReserveTimeMap(reserveTimeList));
            });
            return;
        }
        // orderType is sent as "0"; the cache is replaced before the callback runs.
        makeRestExceptCall(Gist.service().getAvailableAppointmentTimes(houseId, "0"),
                (model) -> {
                    this.reserveTimeList = model;
                    this.reserveTimeHouseId = houseId;
                    if (callback != null) {
                        runOnUiThread(() -> {
                            callback.onResult(ReserveTimeProcessor.toReserveTimeMap(model));
                        });
                    }
                },
                (throwable) -> {
                    if (callback != null) {
                        runOnUiThread(() -> {
                            callback.onResult(null);
                        });
                    }
                });
    }

    @Override
    public void processActivitiesFinish() {
        super.processActivitiesFinish();
        if (reserveTimeList != null) {
            reserveTimeList = null;
        }
    }
}
