// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Geocoding answered from the place list: an address finds the first place of that name (in the
 * city when given); a point gets its nearest city and the nearest place within 3 km as address.
 * Answers arrive on the main thread.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null || option.mAddress == null || option.mAddress.isEmpty()) return false;
        final GeoCodeResult result = new GeoCodeResult();
        List<PlaceList.Place> found = PlaceList.find(option.mAddress, option.mCity);
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = found.get(0).location;
            result.address = found.get(0).address;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.mLocation == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.mLocation;
        PlaceList.City city = PlaceList.nearestCity(option.mLocation);
        PlaceList.Place place = PlaceList.nearest(option.mLocation, 3000);
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        if (city != null) {
            detail.province = city.province;
            detail.city = city.name + "市";
            result.cityCode = city.code;
        }
        result.poiList = new ArrayList<>();
        if (place != null) {
            detail.district = place.district;
            detail.street = place.street;
            PoiInfo info = new PoiInfo();
            info.name = place.name;
            info.uid = place.uid;
            info.address = place.address;
            info.city = place.city;
            info.location = place.location;
            result.poiList.add(info);
        }
        result.addressDetail = detail;
        result.address = (detail.province != null ? detail.province : "")
                + (detail.city != null && !detail.city.equals(detail.province) ? detail.city : "")
                + (detail.district != null ? detail.district : "") + (detail.street != null ? detail.street : "");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
