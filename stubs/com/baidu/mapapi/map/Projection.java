// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Screen/coordinate conversion on a plain Mercator plane (256 pixels per world at zoom 0). */
public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * 256.0;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256.0;
    }

    private static double longitude(double worldX) {
        return worldX / 256.0 * 360.0 - 180.0;
    }

    private static double latitude(double worldY) {
        double n = Math.PI - 2.0 * Math.PI * worldY / 256.0;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    private double scale() {
        return Math.pow(2, map.camera().zoom);
    }

    private Point centreScreen() {
        Point p = map.camera().targetScreen;
        return p != null ? p : new Point(map.width() / 2, map.height() / 2);
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) return null;
        LatLng target = map.camera().target;
        double s = scale();
        Point c = centreScreen();
        int x = (int) Math.round(c.x + (worldX(latLng.longitude) - worldX(target.longitude)) * s);
        int y = (int) Math.round(c.y + (worldY(latLng.latitude) - worldY(target.latitude)) * s);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) return null;
        LatLng target = map.camera().target;
        double s = scale();
        Point c = centreScreen();
        double wx = worldX(target.longitude) + (point.x - c.x) / s;
        double wy = worldY(target.latitude) + (point.y - c.y) / s;
        return new LatLng(latitude(wy), longitude(wx));
    }

    /** Metres covered by one screen pixel at the centre. */
    public float metersToEquatorPixels(float meters) {
        double metersPerPixel = 40075016.686 * Math.cos(Math.toRadians(map.camera().target.latitude)) / (256.0 * scale());
        return (float) (meters / metersPerPixel);
    }
}
