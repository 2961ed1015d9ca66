// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.map;

/** A change of the map's camera, worked out against the map's current status when applied. */
public abstract class MapStatusUpdate {
    MapStatusUpdate() {
    }

    /** Returns the builder of the new status, starting from the map's current one. */
    abstract MapStatus.Builder apply(BaiduMap map, MapStatus current);
}
