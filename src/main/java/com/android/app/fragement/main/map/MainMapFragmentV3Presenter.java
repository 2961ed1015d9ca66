/*
 * Fetches map markers and a satellite-state dictionary through SellService and sends each result
 * to the view through sendToView. It also reports the device location to analytics once and copies
 * a saved search's options into the shared filter held by GlobalCache. Network calls go through
 * makeThrowableCall, which takes a request, a success handler and an error handler. The
 * chosen-circle getters read GlobalCache and return a code or type only for certain circle types.
 */
package com.android.app.fragement.main.map;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.app.fragement.filter.FilterConstant;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.DeviceUtil;
import com.android.lib.utils.Numb;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.baidu.location.BDLocation;
import com.android.app.fragement.main.GlobalCache;
import com.alsavia.app.rent.model.ChoseCircle;
import com.braledex.net.comment.modle.FilterData;
import com.alsavia.littlebusiness.module.filter.SeekBarData;
import com.braledex.net.comment.modle.SearchEngineData;
import com.braledex.network.modle.SearchSaveData;
import com.braledex.net.comment.store.PrefHelper;
import com.alsavia.sell.provider.SellService;
import com.tendcloud.tenddata.TCAgent;
import com.ralvilia.baidu.map.BaiduMapSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java9.util.Optional;

import org.json.JSONObject;

import timber.log.Timber;

public class MainMapFragmentV3Presenter extends BasePresenter<MainMapFragmentV3Mvp.View> {
    /**
     * The params string goes unchanged to getUrl; the response text is parsed as a marker list,
     * and a failure only hides the progress indicator.
     */
    void loadMarkers(String params) {
        makeThrowableCall(SellService.Companion.getService().getUrl(params),
                this::onMarkersLoaded,
                this::onMarkersError);
    }

    private void onMarkersError(Throwable throwable) throws Exception {
        sendToView(MainMapFragmentV3Mvp.View::hideProgress);
    }

    /**
     * Errors go to ignoreError, so a failed request leaves the view's current progress state as it
     * was.
     */
    void loadDicts() {
        makeThrowableCall(SellService.Companion.getService().postUrl(SellService.URL.MAP_SATELLITE_STATE.toUrl()),
                this::onDictsLoaded,
                MainMapFragmentV3Presenter::ignoreError);
    }

    void requestLocation(Context context) {
        String cachedFlag = PrefHelper.getString("USER_LOCATION");
        // reportLocation writes this flag, so after one successful report no further location
        // requests are made.
        if ("USER_CACHED".equals(cachedFlag)) return;
        BaiduMapSdk.getInstance().requestLocation(bdLocation -> MainMapFragmentV3Presenter.handleLocation(context, bdLocation));
    }

    private static void handleLocation(Context context, BDLocation bdLocation) {
        // A null location is dropped without setting the flag, so the next requestLocation call
        // asks the SDK again.
        Optional.ofNullable(bdLocation).ifPresent(located -> reportLocation(context, located));
    }

    private static void reportLocation(Context context, BDLocation bdLocation) {
        String address = bdLocation.getAddrStr();
        String imei = DeviceUtil.getDeviceId(context);
        String cityCode = bdLocation.getCityCode();
        Map<String, Object> map = new HashMap<>();
        map.put("安装统计003", imei);
        map.put("安装统计002", address);
        map.put("安装统计001", cityCode);
        PrefHelper.set("USER_LOCATION", "USER_CACHED");
        TCAgent.onEvent(context, "安装统计", "安装统计", map);
    }

    /**
     * Mutates the FilterData instance from GlobalCache in place; a business_type of "1" selects
     * one business type and any other value selects the other.
     */
    void applySearchFilter(SearchSaveData.SearchListItem filter) {
        SearchSaveData.OptionBean option = filter.getOptions();
        GlobalCache.setBusinessType(Numb.toInt(option.getBusiness_type()) == 1);
        FilterData screenData = GlobalCache.getFilterData();
        SeekBarData seekBarData = screenData.getPrice();
        int[] range = parseRange(option.getTotal_price());
        if (range.length == 2) {
            // A bound of -1 comes only from an empty value and keeps the current bound, e.g.
            // "100|200" sets 100 and 200 while "" leaves both as they were.
            if (range[0] != -1) seekBarData.setStart(range[0]);
            if (range[1] != -1) seekBarData.setEnd(range[1]);
        }
        screenData.setPrice(seekBarData);
        seekBarData = screenData.getAreaSize();
        range = parseRange(option.getTotal_area());
        if (range.length == 2) {
            if (range[0] != -1) seekBarData.setStart(range[0]);
            if (range[1] != -1) seekBarData.setEnd(range[1]);
        }
        screenData.setAreaSize(seekBarData);

        String top = option.getFloor_top();
        // Only "0" sets the static flag; any other value leaves it unchanged rather than clearing
        // it.
        if ("0".equals(top)) FilterData.setNot_buiding_top(true);

        // Only the first number of each pair is used, so an empty value gives -1 and "2|2" gives
        // 2.
        int room = parseRange(option.getBedroom_num())[0];
        int hall = parseRange(option.getParlor_num())[0];
        int toilet = parseRange(option.getToilet_num())[0];
        screenData.getRooms().setParlor(hall);
        screenData.getRooms().setRoom(room);
        screenData.getRooms().setToilet(toilet);
        screenData.setElevator(option.getElevator());
        screenData.setFloor(option.getFloor_num());
        screenData.setAge(option.getBuilding_age());

        int posTime = FilterConstant.indexOfOption("time", option.getRelease_time());
        screenData.setPtime(posTime);

        // An empty value maps to 0, so the +1 below keeps 0 free; "0|0" becomes 1.
        if (TextUtils.isEmpty(option.getUse_type())) {
            screenData.setProperty(0);
        } else {
            range = parseRange(option.getUse_type());
            screenData.setProperty(range[0] + 1);// 转为从1开始的取值
        }

        if (TextUtils.isEmpty(option.getLoop_line())) {
            screenData.setLoopLine(0);
        } else {
            // Unlike use_type, the first number is stored without shifting, e.g. "3|3" gives 3.
            range = parseRange(option.getLoop_line());
            screenData.setLoopLine(range[0]);
        }

    }

    // Parses a "start|end" value into two ints
    int[] parseRange(String value) {
        // Empty input gives {-1,-1}; a value that does not split into exactly two parts gives
        // {0,0}, because the new array's elements start at 0.
        if (!CheckUtil.isNotEmpty(value)) return new int[]{-1, -1};
        int[] range = new int[2];
        String[] sa = value.split("\\|");
        if (sa.length == 2) {
            range[0] = Numb.toInt(sa[0]);
            range[1] = Numb.toInt(sa[1]);
        }
        return range;
    }

    public void onMarkersLoaded(String content) {
        // A null body is ignored and the view is not updated.
        Optional.ofNullable(content).ifPresent(this::parseMarkers);
    }

    private void parseMarkers(String content) {
        List<SearchEngineData.MarkerData> markers = JSON.parseArray(content, SearchEngineData.MarkerData.class);
        sendToView(view -> showMarkers(markers, view));
    }

    private static void showMarkers(List<SearchEngineData.MarkerData> markers, MainMapFragmentV3Mvp.View view) {
        // A null parse result becomes an empty list, so the view receives a list and not null.
        view.showMarkers(markers == null ? new ArrayList<SearchEngineData.MarkerData>() : markers);
    }

    public void onDictsLoaded(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // Expects dicts.map_satellite[0].value as a boolean; any missing key or bad JSON lands
            // in the catch, which only logs.
            boolean satellite = json.getJSONObject("dicts").getJSONArray("map_satellite").getJSONObject(0).getBoolean("value");
            sendToView(view -> showSatellite(satellite, view));
        } catch (Exception e) {
            Timber.i(e);
        }
    }

    private static void showSatellite(boolean satellite, MainMapFragmentV3Mvp.View view) {
        // Progress is shown exactly when the satellite flag is false.
        view.setProgressVisible(!satellite);
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    String getChoseCircleCode() {
        ChoseCircle choseCircle = GlobalCache.getChoseCircle();
        // A code is returned only for circle types 1, 2 and 3; any other type or no circle gives
        // null.
        return choseCircle == null || choseCircle.getType() != 2 && choseCircle.getType() != 3 && choseCircle.getType() != 1 ? null : choseCircle.getCode();
    }

    int getChoseCircleType() {
        ChoseCircle choseCircle = GlobalCache.getChoseCircle();
        // Only types 2 and 3 are returned, so a type-1 circle yields -1 here even though
        // getChoseCircleCode returns its code.
        return choseCircle == null || choseCircle.getType() != 2 && choseCircle.getType() != 3 ? -1 : choseCircle.getType();
    }
}
