// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonHoleOptions extends HoleOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolygonHoleOptions addPoints(List<LatLng> points) {
        if (points != null) this.points.addAll(points);
        return this;
    }

    public List<LatLng> getHolePoints() {
        return points;
    }
}
