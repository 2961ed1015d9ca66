// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    public String mCity;
    public String mAddress;

    public GeoCodeOption city(String city) {
        this.mCity = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.mAddress = address;
        return this;
    }
}
