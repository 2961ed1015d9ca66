package com.android.app.activity.house.reserve;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.app.presenter.CommonModel;
import com.android.app.provider.request.Gist;
import com.android.lib.utils.Numb;
import com.android.volley.VolleyError;
import com.alsavia.littlebusiness.helper.WeChatCheck;
import com.alsavia.littlebusiness.model.sell.UserBookDataEntity;
import com.braledex.network.modle.WeatherData;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.AddInspectRequest;
import com.braledex.network.service.request.Reserve3partyHouseRequest;
import com.braledex.network.service.response.InspectCountResponse;
import com.braledex.network.service.response.InspectVipInfoResp;
import com.braledex.network.service.response.PostOccupiedTimeResponse;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.android.app.presenter.NetResponseCallback;
import com.zenmetor.ui.helper.CheckUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Presenter of the sale viewing booking screen: weather and occupied times for the pickers, then
 * the booking itself (own-house check, viewing quota, phone binding, the inspect request).
 */
public class ReserveTimeSelectedActivity2Presenter {
    private final ReserveTimeSelectedActivity2Mvp.View view;
    private WeatherData weatherData;
    private Bitmap weatherIcon;
    private JsonObject weatherIconMap;
    private PostOccupiedTimeResponse occupiedTimeResponse;

    public ReserveTimeSelectedActivity2Presenter(ReserveTimeSelectedActivity2Mvp.View view) {
        this.view = view;
    }

    /** Forecast of the district; errors leave the pickers without weather. */
    public void loadWeather(String districtName) {
        ServiceUtils.requestAuto(String.format(URL.GET_WEATHER_INFO.toString(), districtName), WeatherData.class, new ResponseListener<WeatherData>() {
            @Override
            public void onSuccessResponse(WeatherData response) {
                if (response != null) {
                    weatherData = response;
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /** The user's and the advisers' booked times, so the pickers can mark clashes. Logged out: nothing. */
    public void loadOccupiedTime(String neighborhoodId) {
        if (!UserStore.isLogin()) {
            return;
        }
        String url = URL.POST_USER_OCCUPIED_TIMELIST.toString();
        if (CheckUtil.isNotEmpty(neighborhoodId)) {
            url = url + "?neighborhoodId=" + neighborhoodId;
        }
        ServiceUtils.requestAuto(url, PostOccupiedTimeResponse.class, new ResponseListener<PostOccupiedTimeResponse>() {
            @Override
            public void onSuccessResponse(PostOccupiedTimeResponse response) {
                occupiedTimeResponse = response;
                view.onOccupiedTimeLoaded(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    public WeatherData.WeatherItem getWeatherItem(String date) {
        if (weatherData == null || weatherData.getFc40() == null || date == null) {
            return null;
        }
        for (WeatherData.WeatherItem item : weatherData.getFc40()) {
            if (date.equals(item.getDate())) {
                return item;
            }
        }
        return null;
    }

    /** Cuts the 30x30 icon of a weather type out of the sprite (offsets "y|x" in weather.txt). */
    public Bitmap getWeatherIcon(Context context, int weatherType) throws IOException {
        AssetManager assets = context.getResources().getAssets();
        if (weatherIcon == null) {
            InputStream is = assets.open("img_weather.png");
            weatherIcon = BitmapFactory.decodeStream(is);
            is.close();
        }
        if (weatherIconMap == null) {
            InputStream is = assets.open("weather.txt");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            weatherIconMap = new JsonParser().parse(new String(buffer)).getAsJsonObject();
        }
        String[] p = weatherIconMap.get(String.valueOf(weatherType)).getAsString().split("\\|");
        return Bitmap.createBitmap(weatherIcon, Numb.toInt(p[1]), Numb.toInt(p[0]), 30, 30);
    }

    /** True when the user already has a viewing at that minute. */
    public boolean hasReserveAt(long time) {
        if (occupiedTimeResponse == null || occupiedTimeResponse.getData() == null) {
            return false;
        }
        return occupiedAt(occupiedTimeResponse.getData().getOccupiedTimeListByUser(), null, time);
    }

    /** True when the adviser already has a viewing at that minute. */
    public boolean isTimeConflict(String adviserId, long time) {
        if (occupiedTimeResponse == null || occupiedTimeResponse.getData() == null || CheckUtil.isEmpty(adviserId)) {
            return false;
        }
        return occupiedAt(occupiedTimeResponse.getData().getOccupiedTimeListByAdviser(), adviserId, time);
    }

    private boolean occupiedAt(List<PostOccupiedTimeResponse.OccupiedTime> list, String adviserId, long time) {
        if (list == null) {
            return false;
        }
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (PostOccupiedTimeResponse.OccupiedTime occupied : list) {
            if (adviserId != null && !adviserId.equals(occupied.getAdviserId())) {
                continue;
            }
            if (minute.format(time).equals(minute.format(occupied.getOccupiedTime()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether this user may book this house: the owner is refused (and told so), a house that
     * cannot be booked is refused with the reason, any other goes on to the quota check.
     */
    public void checkBooking(String houseId) {
        view.showWaitDialog();
        CommonModel.subscribeAsync(Gist.service().userBookingState(houseId), model -> {
            UserBookDataEntity data = model == null ? null : model.getData();
            if (data == null) {
                view.hideWaitDialog();
                return;
            }
            if (data.getOwner() == 1) {
                view.onOwnerChecked(true, "抱歉，你不能预约自己的房子");
            } else if (data.getCanBooking() == 0) {
                view.onOwnerChecked(false, "你已预约过这套房子了");
            } else {
                checkReserveQualification();
            }
        }, error -> {
            view.hideWaitDialog();
            view.showToast("网络异常，请稍后再试");
        });
    }

    /**
     * No viewings left: the user buys some first. Otherwise a bound phone (or WeChat) lets the
     * booking go ahead; without one the user binds a phone.
     */
    public void checkReserveQualification() {
        view.showWaitDialog();
        view.getVipPresenter().loadVipInfo(new NetResponseCallback<InspectVipInfoResp>() {
            @Override
            public void onSuccess(InspectVipInfoResp resp) {
                if (resp.getData().getSurplusNumber() == 0) {
                    view.hideWaitDialog();
                    view.startFakeCashPay(resp);
                } else if (CheckUtil.isValidPhone(UserStore.getPhone())) {
                    view.submitAddInspect(resp, true);
                } else {
                    WeChatCheck.INSTANCE.checkWeChatBind((code, bind) -> {
                        if (code == 200 && bind) {
                            view.submitAddInspect(resp, true);
                        } else {
                            view.hideWaitDialog();
                            if (code == 200) {
                                view.bindPhone();
                            } else {
                                view.showToast("网络异常，请稍后再试");
                            }
                        }
                    });
                }
            }

            @Override
            public void onError() {
                view.hideWaitDialog();
            }
        });
    }

    /** Books the viewing; on success the success screen opens with the remaining count. */
    public void submitInspect(AddInspectRequest request, boolean isPaid, int remainInspect) {
        view.showWaitDialog();
        ServiceUtils.requestWithParams(request, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                view.hideWaitDialog();
                if (response != null && response.has("result") && response.get("result").getAsInt() == 1) {
                    view.openReserveSuccess(new Gson().fromJson(response, InspectCountResponse.class), isPaid, remainInspect);
                } else {
                    view.showToast(errorMessage(response));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideWaitDialog();
                view.onNetworkError(error);
            }
        });
    }

    /** Asks for a viewing of a house not yet listed here: the result is shown by the view. */
    public void submitThirdPartyReserve(Reserve3partyHouseRequest request) {
        ServiceUtils.requestWithParams(request, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                view.hideWaitDialog();
                if (response != null) {
                    view.onInspectResult(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideWaitDialog();
                view.onNetworkError(error);
            }
        });
    }

    private static String errorMessage(JsonObject response) {
        if (response != null && response.has("errorCodeMsg") && !response.get("errorCodeMsg").isJsonNull()) {
            return response.get("errorCodeMsg").getAsString();
        }
        return "预约失败";
    }
}
