package com.braledex.network.modle;

import java.io.Serializable;

/**
 * A latitude/longitude pair.
 */
public class LatLngData implements Serializable {
    private double lat;
    private double lng;

    public LatLngData() {
    }

    public LatLngData(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
