/*
 * Lists three external map apps, pairing each route-planning URI scheme with its Android package
 * name.
 */
package com.android.baidu

enum class MapAppInfo(val uriStr: String, val pkgName: String) {
    TENCENT("qqmap://map/routeplan", "com.tencent.map"),
    BAIDU("baidumap://map/direction", "com.baidu.BaiduMap"),
    GAODE("amapuri://route/plan", "com.autonavi.minimap");
}
