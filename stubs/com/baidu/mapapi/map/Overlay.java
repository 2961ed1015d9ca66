// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import android.os.Bundle;

/** Something added to a BaiduMap; kept by the map until removed or cleared. */
public class Overlay {
    BaiduMap map;
    int zIndex;
    boolean visible = true;
    Bundle extraInfo;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            BaiduMap m = map;
            map = null;
            m.removeOverlay(this);
        }
    }

    public boolean isRemoved() {
        return map == null;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
