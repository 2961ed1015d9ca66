package com.ralvilia.baidu.map;

import com.android.baidu.BaiduUtil;

/**
 * The map module's entry for a one-time location fix: the listener gets the next BDLocation (null when
 * the fix failed), through the shared location client of BaiduUtil.
 */
public class BaiduMapSdk {

    private static final BaiduMapSdk INSTANCE = new BaiduMapSdk();

    private BaiduMapSdk() {
    }

    public static BaiduMapSdk getInstance() {
        return INSTANCE;
    }

    public void requestLocation(final OnLocationListener listener) {
        BaiduUtil.requestLocation(listener == null ? null : listener::onLocationFinish);
    }
}
