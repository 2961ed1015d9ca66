// Stand-in for the Baidu location SDK, written for this project from its callers; not the vendor's code.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Locates without a device: the fix is the one the system property standin.location gives as
 * "lat,lng,city" (default "31.230416,121.473701,上海市", People's Square, Shanghai). The address is
 * made from the place list (nearest place within 3 km). start() delivers one fix to every
 * registered listener on the main thread, and requestLocation() another while started.
 */
public final class LocationClient {
    public static final String SETTING = "standin.location";
    static final String DEFAULT_LOCATION = "31.230416,121.473701,上海市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private BDLocation last;

    public LocationClient(Context context) {
    }

    public LocationClient(Context context, LocationClientOption option) {
        setLocOption(option);
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !abstractListeners.contains(listener)) abstractListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public void restart() {
        start();
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a new fix; 0 when one is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        deliver();
        return 0;
    }

    public BDLocation getLastKnownLocation() {
        return last;
    }

    private void deliver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation location = locate(option.getCoorType());
                last = location;
                for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
                for (BDAbstractLocationListener listener : new ArrayList<>(abstractListeners)) listener.onReceiveLocation(location);
            }
        });
    }

    static BDLocation locate(String coorType) {
        String[] parts = System.getProperty(SETTING, DEFAULT_LOCATION).split(",");
        String[] defaults = DEFAULT_LOCATION.split(",");
        double lat = Double.parseDouble((parts.length > 0 ? parts[0] : defaults[0]).trim());
        double lng = Double.parseDouble((parts.length > 1 ? parts[1] : defaults[1]).trim());
        String cityName = (parts.length > 2 ? parts[2] : defaults[2]).trim();
        BDLocation location = new BDLocation();
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setRadius(40f);
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setCoorType(coorType);
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        location.setCountry("中国");
        location.setCity(cityName);
        PlaceList.City city = PlaceList.city(cityName);
        if (city != null) {
            location.setProvince(city.province);
            location.setCityCode(String.valueOf(city.code));
        }
        PlaceList.Place place = PlaceList.nearest(new LatLng(lat, lng), 3000);
        if (place != null) {
            location.setDistrict(place.district);
            location.setStreet(place.street);
        }
        String province = location.getProvince() != null && !location.getProvince().equals(cityName) ? location.getProvince() : "";
        location.setAddrStr("中国" + province + cityName
                + (place != null ? place.district + place.street : ""));
        return location;
    }
}
