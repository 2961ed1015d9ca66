// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * A plain value of the map's camera: centre, zoom, rotation, overlook, the screen point the centre
 * sits on, and (for a status read from a map) the visible bounds and window rectangle.
 * A status made by the Builder carries only the fields that were set; the map fills the rest.
 */
public final class MapStatus {
    public final float rotate;
    public final LatLng target;
    public final float overlook;
    public final float zoom;
    public final Point targetScreen;
    public final LatLngBounds bound;
    public final WinRound winRound;

    MapStatus(float rotate, LatLng target, float overlook, float zoom, Point targetScreen,
              double longitudeE6, double latitudeE6, LatLngBounds bound) {
        this(rotate, target != null ? target : new LatLng(latitudeE6 / 1e6, longitudeE6 / 1e6), overlook, zoom,
                targetScreen, bound, null);
    }

    MapStatus(float rotate, LatLng target, float overlook, float zoom, Point targetScreen,
              LatLngBounds bound, WinRound winRound) {
        this.rotate = rotate;
        this.target = target;
        this.overlook = overlook;
        this.zoom = zoom;
        this.targetScreen = targetScreen;
        this.bound = bound;
        this.winRound = winRound;
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom + ", rotate: " + rotate + ", overlook: " + overlook
                + ", targetScreen: " + targetScreen + ", bound: " + bound;
    }

    public static final class Builder {
        float rotate = Float.NaN;
        LatLng target;
        float overlook = Float.NaN;
        float zoom = Float.NaN;
        Point targetScreen;

        public Builder() {
        }

        public Builder(MapStatus status) {
            if (status != null) {
                rotate = status.rotate;
                target = status.target;
                overlook = status.overlook;
                zoom = status.zoom;
                targetScreen = status.targetScreen;
            }
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            this.targetScreen = targetScreen;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(rotate, target, overlook, zoom, targetScreen, null, null);
        }
    }
}
