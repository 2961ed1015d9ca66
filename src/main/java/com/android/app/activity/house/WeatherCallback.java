package com.android.app.activity.house;

import com.android.volley.VolleyError;
import com.braledex.network.modle.WeatherData;
import com.braledex.network.tools.ResponseListener;

/**
 * Keeps the district forecast on the booking screen; errors leave the pickers without weather.
 */
class WeatherCallback implements ResponseListener<WeatherData> {
    private final ReserveTimeSlectedActivity2 activity;

    WeatherCallback(ReserveTimeSlectedActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResponse(WeatherData response) {
        if (response != null) {
            activity.weatherInfo = response;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
