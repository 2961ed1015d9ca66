// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** Makes camera changes; fitting to bounds uses the map's window size. */
public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus.Builder apply(BaiduMap map, MapStatus current) {
                MapStatus.Builder b = new MapStatus.Builder(current);
                if (status == null) return b;
                if (status.target != null) b.target(status.target);
                if (!Float.isNaN(status.zoom)) b.zoom(status.zoom);
                if (!Float.isNaN(status.rotate)) b.rotate(status.rotate);
                if (!Float.isNaN(status.overlook)) b.overlook(status.overlook);
                if (status.targetScreen != null) b.targetScreen(status.targetScreen);
                return b;
            }
        };
    }

    public static MapStatusUpdate newLatLng(final LatLng latLng) {
        return new MapStatusUpdate() {
            @Override
            MapStatus.Builder apply(BaiduMap map, MapStatus current) {
                return new MapStatus.Builder(current).target(latLng);
            }
        };
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus.Builder apply(BaiduMap map, MapStatus current) {
                return new MapStatus.Builder(current).target(latLng).zoom(zoom);
            }
        };
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return newLatLngBounds(bounds, 0, 0, 0, 0);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return newLatLngBounds(bounds, 0, 0, 0, 0);
    }

    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int paddingLeft, final int paddingTop,
                                                  final int paddingRight, final int paddingBottom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus.Builder apply(BaiduMap map, MapStatus current) {
                MapStatus.Builder b = new MapStatus.Builder(current);
                if (bounds == null) return b;
                b.target(bounds.getCenter());
                b.zoom(map.zoomToFit(bounds, paddingLeft + paddingRight, paddingTop + paddingBottom));
                return b;
            }
        };
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus.Builder apply(BaiduMap map, MapStatus current) {
                return new MapStatus.Builder(current).zoom(zoom);
            }
        };
    }

    public static MapStatusUpdate zoomBy(final float amount) {
        return new MapStatusUpdate() {
            @Override
            MapStatus.Builder apply(BaiduMap map, MapStatus current) {
                return new MapStatus.Builder(current).zoom(current.zoom + amount);
            }
        };
    }

    public static MapStatusUpdate zoomIn() {
        return zoomBy(1);
    }

    public static MapStatusUpdate zoomOut() {
        return zoomBy(-1);
    }

    public static MapStatusUpdate scrollBy(final int xPixel, final int yPixel) {
        return new MapStatusUpdate() {
            @Override
            MapStatus.Builder apply(BaiduMap map, MapStatus current) {
                Point centre = map.getProjection().toScreenLocation(current.target);
                LatLng target = map.getProjection().fromScreenLocation(new Point(centre.x + xPixel, centre.y + yPixel));
                return new MapStatus.Builder(current).target(target);
            }
        };
    }
}
