package com.android.app.presenter;

import com.android.app.provider.Callback;
import com.android.app.provider.request.Gist;
import com.android.app.util.ReserveTimeProcessor;
import com.alsavia.main.component.modelv3.ReservevaridTimeListModel;
import com.android.app.presenter.NoHostPresenter;
import java.util.Map;

/**
 * Keeps the times from the first successful load until processActivitiesFinish.
 */
public class ReserveTimesPst extends NoHostPresenter {

    private ReservevaridTimeListModel reserveTimeList;

    public void loadAvailableTimes(String houseId, final Callback<Map<String, Object>> callback) {
        // The cached list is used whatever houseId is passed, so a second house gets the first
        // house's times until the cache is cleared.
        if (callback != null && reserveTimeList != null) {
            runOnUiThread(() -> {
                callback.onResult(ReserveTimeProcessor.toReserveTimeMap(reserveTimeList));
            });
            return;
        }
        // orderType is always "0" here.
        makeRestExceptCall(Gist.service().getAvailableAppointmentTimes(houseId, "0"),
                (model) -> {
                    // Cached even when no callback is given.
                    this.reserveTimeList = model;
                    if (callback != null) {
                        runOnUiThread(() -> {
                            callback.onResult(ReserveTimeProcessor.toReserveTimeMap(model));
                        });
                    }
                },
                (throwable) -> {
                    if (callback != null) {
                        runOnUiThread(() -> {
                            // Failure is reported as a null map, so callers must check for null.
                            callback.onResult(null);
                        });
                    }
                });
    }

    @Override
    public void processActivitiesFinish() {
        super.processActivitiesFinish();
        // Clearing forces the next load to hit the network.
        if (reserveTimeList != null) {
            reserveTimeList = null;
        }
    }
}
