package com.android.baidu;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * The app's Baidu map and location entry: starts the SDK, holds the one location client every map
 * screen shares (each fix is also cached through BDLocationUtils), asks for one-off fixes and moves a
 * map's camera.
 */
public final class BaiduUtil {

    private static Context appContext;
    private static LocationClient locationClient;

    private BaiduUtil() {
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
        SDKInitializer.initialize(appContext);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        getLocationClient();
    }

    public static synchronized LocationClient getLocationClient() {
        if (locationClient == null) {
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            locationClient = new LocationClient(appContext, option);
            locationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    BDLocationUtils.INSTANCE.saveLocation(location);
                }
            });
        }
        return locationClient;
    }

    /** Starts the client (the shared one when null), or asks a started one for a new fix. */
    public static void startLocation(LocationClient client) {
        LocationClient c = client != null ? client : getLocationClient();
        if (c.isStarted()) {
            c.requestLocation();
        } else {
            c.start();
        }
    }

    /** One fix for the listener, which is removed again after it; null only refreshes the location. */
    public static void requestLocation(final BDLocationListener listener) {
        final LocationClient client = getLocationClient();
        if (listener != null) {
            client.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    client.unRegisterLocationListener(this);
                    listener.onReceiveLocation(location);
                }
            });
        }
        startLocation(client);
    }

    public static void unregisterLocationListener(LocationClient client, BDLocationListener listener) {
        (client != null ? client : getLocationClient()).unRegisterLocationListener(listener);
    }

    public static void unregisterLocationListener(LocationClient client, BDAbstractLocationListener listener) {
        (client != null ? client : getLocationClient()).unRegisterLocationListener(listener);
    }

    /** A usable fix: both values present, not zero and on the globe (a failed fix reports 4.9E-324). */
    public static boolean checkLatLng(Double lat, Double lng) {
        if (lat == null || lng == null) {
            return false;
        }
        if (Math.abs(lat) < 1e-6 || Math.abs(lng) < 1e-6) {
            return false;
        }
        return Math.abs(lat) <= 90 && Math.abs(lng) <= 180;
    }

    public static void moveTo(BaiduMap map, LatLng latLng, float zoom) {
        if (map == null || latLng == null) {
            return;
        }
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    public static void animateTo(BaiduMap map, LatLng latLng, float zoom) {
        if (map == null || latLng == null) {
            return;
        }
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /** Receives the answer of {@link #reverseGeoCode}. */
    public interface KKReverseGeoCodeListener {
        void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
    }

    /** Looks up the address of a point; the listener gets the answer (or null) on the main thread. */
    public static void reverseGeoCode(LatLng latLng, final KKReverseGeoCodeListener listener) {
        final GeoCoder coder = GeoCoder.newInstance();
        coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                coder.destroy();
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        if (latLng == null || !coder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng))) {
            coder.destroy();
        }
    }

    /** The bounds spanned by the two corners; null when one is missing. */
    public static LatLngBounds buildBounds(LatLng northeast, LatLng southwest) {
        if (northeast == null || southwest == null) {
            return null;
        }
        return new LatLngBounds.Builder().include(northeast).include(southwest).build();
    }
}
