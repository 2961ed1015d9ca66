// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    public LatLng mLocation;

    public ReverseGeoCodeOption location(LatLng location) {
        this.mLocation = location;
        return this;
    }
}
