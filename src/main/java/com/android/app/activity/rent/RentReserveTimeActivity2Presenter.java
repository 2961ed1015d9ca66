/*
 * Holds the data behind a rent reservation time screen and passes results to an MVP view.
 * loadOccupiedTime fetches occupied slots and caches the response, which isOccupiedAt and
 * isAdviserOccupiedAt then query by minute. loadWeather stores a forecast through setWeatherData,
 * which announces it on the EventBus so listeners can call findWeatherItem and getWeatherIcon.
 * loadBookStatus checks the order's button state and, for state 0, hands off to loadVipInfo, which
 * chooses between paying, binding a phone or submitting the reservation. Occupancy answers stay
 * false until an occupied-time load succeeds.
 */
package com.android.app.activity.rent;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.android.app.R;
import com.android.app.presenter.CommonModel;
import com.android.app.presenter.NetResponseCallback;
import com.android.app.provider.GistService;
import com.android.app.provider.request.Gist;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.volley.VolleyError;
import com.alsavia.littlebusiness.helper.WeChatCheck;
import com.android.app.provider.modelv3.RentUserBookStatusModel;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.alsavia.nonui.model.RentStatusEnumType;
import com.alsavia.nonui.util.MapUtils;
import com.alsavia.nonui.util.URLParam;
import com.braledex.network.modle.WeatherData;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.response.InspectVipInfoResp;
import com.braledex.network.service.response.PostOccupiedTimeResponse;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmetor.ui.helper.ResUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RentReserveTimeActivity2Presenter {

    /**
     * Last forecast passed to setWeatherData; it is null until a weather load succeeds, and while
     * null findWeatherItem returns null.
     */
    private WeatherData weatherData;
    /**
     * Whole weather sprite, decoded from assets on the first getWeatherIcon call and reused for
     * every later crop.
     */
    Bitmap weatherIcon;
    /**
     * Parsed weather.txt that maps weather type keys to sprite offsets, also loaded once on first
     * use.
     */
    JsonObject weatherIconMap;
    RentReserveTimeActivity2Mvp.View view;
    /**
     * Most recent occupied-time response, read under the presenter lock by checkOccupied.
     */
    private PostOccupiedTimeResponse occupiedTimeResponse;

    public RentReserveTimeActivity2Presenter(RentReserveTimeActivity2Mvp.View view) {
        this.view = view;
    }

    /**
     * Reads an asset as text in the platform default charset, sizing the buffer from available();
     * returns null when the asset cannot be opened or read.
     */
    private String readAssetText(Context context, String fileName) {
        InputStream is = null;
        try {
            AssetManager assetManager = context.getResources().getAssets();
            is = assetManager.open(fileName);
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer);
            return text;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Does nothing when logged out. A non-empty adviserId is added as a query parameter; otherwise
     * the plain list URL is requested. Errors are ignored, so the previously cached response stays
     * in place.
     */
    public void loadOccupiedTime(String adviserId) {
        if (!UserStore.isLogin()) {
            return;
        }
        String loadUrl = URL.POST_RENT_USER_OCCUPIED_TIMELIST.toString();
        if (CheckUtil.isNotEmpty(adviserId)) {
            URLParam param = URLParam.Companion.fromUrl(loadUrl);
            param.addParam("adviserId", adviserId);
            loadUrl = param.buildUrl(true);
        }
        ServiceUtils.requestAuto(loadUrl, PostOccupiedTimeResponse.class, new ResponseListener<PostOccupiedTimeResponse>() {
            @Override
            public void onSuccessResponse(PostOccupiedTimeResponse response) {
                // The view is told before the field is set, so occupancy checks made from inside
                // onOccupiedTimeLoaded still see the previous response.
                view.onOccupiedTimeLoaded(response);
                occupiedTimeResponse = response;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    public void loadWeather(String cityId) {
        // cityId fills the format placeholder of the weather URL; a null body or an error leaves
        // the stored forecast unchanged.
        ServiceUtils.requestAuto(String.format(URL.GET_WEATHER_INFO.toString(), cityId), WeatherData.class, new ResponseListener<WeatherData>() {
            @Override
            public void onSuccessResponse(WeatherData response) {
                if (response != null) {
                    setWeatherData(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Checks the user's own occupied list and ignores advisers.
     */
    public boolean isOccupiedAt(long timestamp) {
        return this.checkOccupied(null, true, timestamp);
    }

    public synchronized boolean isAdviserOccupiedAt(@NonNull String adviserId, long timestamp) {
        return this.checkOccupied(adviserId, false, timestamp);
    }

    /**
     * Slots match by minute: both values are formatted as yyyy-MM-dd HH:mm and compared as
     * strings. So 10:30:05 and 10:30:59 on the same day both match a 10:30 slot, while 10:31 does
     * not. Returns false before any response is loaded, and in adviser mode also when adviserId is
     * empty.
     */
    private synchronized boolean checkOccupied(String adviserId, boolean all, long timestamp) {
        if (occupiedTimeResponse != null && (all || !TextTool.isEmptyOrNull(adviserId))) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            List<PostOccupiedTimeResponse.OccupiedTime> lists = new ArrayList<>();
            if (all) {
                lists.addAll(occupiedTimeResponse.getData().getOccupiedTimeListByUser());
            } else {
                // Adviser mode keeps only entries whose adviser id equals the argument.
                for (PostOccupiedTimeResponse.OccupiedTime occupiedTime : occupiedTimeResponse.getData().getOccupiedTimeListByAdviser())
                    if (adviserId.equals(occupiedTime.getAdviserId())) {
                        lists.add(occupiedTime);
                    }
            }
            if (lists.isEmpty()) {
                return false;
            }
            for (PostOccupiedTimeResponse.OccupiedTime occupiedTime : lists)
                if (formatter.format(timestamp).equals(formatter.format(occupiedTime.getOccupiedTime()))) {
                    return true;
                }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Finds the forecast day whose date string equals startDate exactly, so the caller must pass
     * the date format the forecast uses. Returns null when there is no forecast or no match.
     */
    public WeatherData.WeatherItem findWeatherItem(String startDate) {
        if (this.weatherData == null || this.weatherData.getFc40() == null || this.weatherData.getFc40().size() == 0) {
            return null;
        }
        for (WeatherData.WeatherItem weatherItem : this.weatherData.getFc40()) {
            if (startDate.equals(weatherItem.getDate())) {
                return weatherItem;
            }
        }
        return null;
    }

    /**
     * buttonType 0 continues into loadVipInfo. Any other value goes to the view, with isEdit true
     * only when it equals the EDIT category. A response with no data only closes the wait dialog.
     */
    public void loadBookStatus(String orderId) {
        if (view != null) {
            view.showWaitDialog();
        }
        GistService service = Gist.service();
        String url = URL.RENT_POST_USER_BOOK_STATE.toString();
        MapUtils params = MapUtils.Companion.create();
        params.putParam("orderId", orderId);
        CommonModel.subscribeAsync(service.postUrl(url, params.getParams()), body -> {
            RentUserBookStatusModel data = JSON.parseObject(body, RentUserBookStatusModel.class);
            if (data != null && data.getData() != null && data.getData().getButtonType() == 0) {
                loadVipInfo();
            } else {
                if (view != null && data != null && data.getData() != null) {
                    boolean isEdit = data.getData().getButtonType() == RentStatusEnumType.EDIT.category;
                    view.onReserveResult(isEdit, String.valueOf(data.getData().getButtonType()));
                }
            }
            if (view != null) {
                view.dismissWaitDialog();
            }
        }, (error) -> {
            if (view != null) {
                view.dismissWaitDialog();
            }
        });
    }

    /**
     * Stores the forecast first, then posts an event keyed CHANGE_WEATHER_LOAD_SUCCESS, so
     * subscribers read the new data when they react.
     */
    public void setWeatherData(WeatherData weatherData) {
        this.weatherData = weatherData;
        EventBusJsonObject eventBusJsonObject = new EventBusJsonObject();
        eventBusJsonObject.addData("eventbus_key", "CHANGE_WEATHER_LOAD_SUCCESS");
        EventBus.getDefault().post(eventBusJsonObject);
    }

    /**
     * Returns null if the asset cannot be opened.
     */
    private Bitmap loadBitmap(Context context, String fileName) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream is;
        Bitmap bitmap = null;
        try {
            is = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Crops a 30x30 pixel icon for weatherType out of the sprite. For an entry of "60|90", p[0] is
     * 60 and p[1] is 90, so the crop starts at x 90, y 60.
     */
    public Bitmap getWeatherIcon(Context context, int weatherType) {
        if (weatherIcon == null)
            weatherIcon = loadBitmap(context, "img_weather.png");
        if (weatherIconMap == null)
            weatherIconMap = new JsonParser().parse(readAssetText(context, "weather.txt")).getAsJsonObject();
        // Each entry holds "y|x" offsets of a 30x30 icon in the weather sprite.
        String[] p = weatherIconMap.get(String.valueOf(weatherType)).getAsString().split("\\|");
        return Bitmap.createBitmap(weatherIcon, Numb.toInt(p[1]), Numb.toInt(p[0]), 30, 30);
    }

    /**
     * With no remaining uses (surplus 0), the view is sent to payment. Otherwise a valid stored
     * phone submits directly. Without one, the WeChat binding check decides: code 200 and bound
     * submits, code 200 and unbound asks the user to bind a phone, and any other code shows a
     * toast. A null response or null data returns without touching the view.
     */
    public void loadVipInfo() {
        view.showWaitDialog();
        view.getVipServicePresenter().loadVipInfo(new NetResponseCallback<InspectVipInfoResp>() {

            @Override
            public void onSuccess(InspectVipInfoResp resp) {
                if (resp == null || resp.getData() == null) return;
                boolean isNeedbuy = resp.getData().getSurplusNumber() == 0;
                if (isNeedbuy) {
                    view.dismissWaitDialog();
                    view.checkFakeCashPay(resp);
                } else {
                    if (CheckUtil.isValidPhone(UserStore.getPhone())) {
                        view.submitReservation(resp, true);
                    } else {
                        view.showWaitDialog();
                        WeChatCheck.checkWeChatBind((code, isBind) -> {
                            view.dismissWaitDialog();
                            if (code == 200 && isBind) {
                                view.submitReservation(resp, true);
                            } else {
                                view.dismissWaitDialog();
                                if (code == 200 && !isBind) {
                                    view.startBindPhone();
                                } else {
                                    view.showToast(ResUtil.getString3(R.string.net_wait_tip_ignore_wechat_check));
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError() {
                view.dismissWaitDialog();
            }
        });
    }

}
