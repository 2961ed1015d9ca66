/*
 * Launches route planning in an installed Baidu, Amap or Tencent map app by building that app's
 * deep-link URI and sending it as an ACTION_VIEW intent limited to the app's package.
 * startNavigation picks the builder from the package name and the travel mode from three parallel
 * tables indexed by one position. Coordinates arrive as bd09ll; the Amap and Tencent builders
 * first pass them through convertToTencentCoord, while the Baidu builder sends them unchanged.
 */
package com.android.baidu

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.alsavia.nonui.util.IntentUtil

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class ThirdMapNavi {

    companion object{
        /**
         * The three tables are parallel, with index 0 driving, 1 transit, 2 riding and 3 walking,
         * so index 2 yields "riding", "3" and "bike" for Baidu, Amap and Tencent.
         */
        private val baiduRouteModes = arrayOf("driving", "transit", "riding", "walking")
        private val amapRouteCodes = arrayOf("0", "1", "3", "2")
        private val tencentRouteTypes = arrayOf("drive", "bus", "bike", "walk")
    }


    /**
     * Looks up the probe URI of the matching MapAppInfo entry and reports whether any activity
     * resolves an ACTION_VIEW intent for it; a package matching none of the three entries is
     * probed with an empty URI.
     */
    fun isMapAppInstalled(ctx: Context, packageName: String): Boolean {
        val uri = when(packageName){
            MapAppInfo.BAIDU.pkgName -> MapAppInfo.BAIDU.uriStr
            MapAppInfo.GAODE.pkgName -> MapAppInfo.GAODE.uriStr
            MapAppInfo.TENCENT.pkgName -> MapAppInfo.TENCENT.uriStr
            else -> ""
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        return intent.resolveActivity(ctx.packageManager) != null
    }

    /**
     * 使用高德导航
     */
    fun navigateWithAmap(
        context: Context,
        startLatitude: Double,
        startLongitude: Double,
        startName: String?,
        endLatitude: Double,
        endLongitude: Double,
        endName: String?,
        modeType: String
    ) {
        val uri = StringBuilder()
        uri.append("amapuri://route/plan?sourceApplication=exampleapp")
        // The converter returns "lat,lon", so after the split index 0 is latitude and index 1
        // longitude. A start latitude of exactly 0.0 leaves out sname, slat and slon, although the
        // conversion has already run.
        val startCoords = convertToTencentCoord(startLatitude.toString(), startLongitude.toString()).split(",")
        if (startLatitude != 0.0) {
            uri.append("&sname=").append(startName)
                .append("&slat=").append(startCoords[0])
                .append("&slon=").append(startCoords[1])
        }
        val endCoords = convertToTencentCoord(endLatitude.toString(), endLongitude.toString()).split(",")
        uri.append("&dlat=").append(endCoords[0])
            .append("&dlon=").append(endCoords[1])
            .append("&dname=").append(endName)
            .append("&dev=0")
            .append("&t=$modeType")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setPackage(MapAppInfo.GAODE.pkgName)
        intent.setData(Uri.parse(uri.toString()))
        IntentUtil.jump(intent, context)
    }

    /**
     * 使用 腾讯导航
     */
    fun navigateWithTencent(
        context: Context,
        startLatitude: Double,
        startLongitude: Double,
        startName: String?,
        endLatitude: Double,
        endLongitude: Double,
        endName: String?,
        modeType: String
    ) {
        val uri = StringBuilder()
        uri.append("qqmap://map/routeplan?type=").append(modeType)
            .append("&policy=0&referer=examplereferer")
        val startCoord = convertToTencentCoord(startLatitude.toString(), startLongitude.toString()).split(",")
        // Tencent takes each coordinate as one "lat,lon" parameter, so the split parts are joined
        // again with a comma; names are appended as given, and a null name becomes the text null.
        if (startLatitude != 0.0) {
            uri.append("&from=").append(startName)
                .append("&fromcoord=").append(startCoord[0])
                .append(",").append(startCoord[1])
        }

        val endCoord = convertToTencentCoord(endLatitude.toString(), endLongitude.toString()).split(",")
        uri.append("&to=").append(endName).append("&tocoord=").append(endCoord[0])
            .append(",").append(endCoord[1])
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setPackage(MapAppInfo.TENCENT.pkgName)
        intent.setData(Uri.parse(uri.toString()))
        IntentUtil.jump(intent, context)
    }

    fun startNavigation(
        packageName:String?,
        context:Context,
        startLatitude:Double,
        startLongitude:Double,
        startName:String?,
        endLatitude:Double,
        endLongitude:Double,
        endName:String?,
        currentIndex:Int
    ) {
        // A null or unknown package does nothing, and a currentIndex outside 0..3 throws
        // ArrayIndexOutOfBoundsException before any intent is built.
        if (packageName == MapAppInfo.BAIDU.pkgName){
            navigateWithBaidu(context, startLatitude, startLongitude, startName, endLatitude, endLongitude, endName, baiduRouteModes[currentIndex])
        }else if (packageName == MapAppInfo.GAODE.pkgName){
            navigateWithAmap(context, startLatitude, startLongitude, startName, endLatitude, endLongitude, endName, amapRouteCodes[currentIndex])
        }else if (packageName == MapAppInfo.TENCENT.pkgName){
            navigateWithTencent(context, startLatitude, startLongitude, startName, endLatitude, endLongitude, endName, tencentRouteTypes[currentIndex])
        }
    }

    /***
     * 百度地图的 LatLng 坐标系是bd09ll，高德地图和腾讯地图使用的是火星坐标系gcj02，
     * 此处将bd09ll坐标转换为gcj02坐标，返回 "纬度,经度"
     */
    fun convertToTencentCoord(lat1: String, lon1: String): String {
        val gg_lat = lat1.toDouble()
        val gg_lon = lon1.toDouble()
        // Shifts longitude and latitude by fixed offsets, turns the result into a radius z and
        // angle theta with small sine and cosine corrections, then converts back with longitude =
        // z·cos(theta) and latitude = z·sin(theta). A non-numeric input throws
        // NumberFormatException.
        val x = gg_lon - 0.0065
        val y = gg_lat - 0.006
        // 52.35987755982988 = π * 3000 / 180
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * 52.35987755982988)
        val theta = atan2(y, x) - 0.000003 * cos(x * 52.35987755982988)
        val tx_lon = z * cos(theta)
        val tx_lat = z * sin(theta)
        println("tx_lat:$tx_lat")
        println("tx_lon:$tx_lon")
        return "$tx_lat,$tx_lon"
    }

    /**
     * 使用百度导航
     */
    fun navigateWithBaidu(
        context: Context,
        startLatitude: Double,
        startLongitude: Double,
        startName: String?,
        endLatitude: Double,
        endLongitude: Double,
        endName: String?,
        modeType: String?
    ) {

        val uri = StringBuilder()
        // Baidu accepts bd09ll directly, so raw doubles go in as "latlng:lat,lon|name:..." for
        // origin and destination.
        uri.append("baidumap://map/direction?mode=$modeType&")
        if (startLatitude != 0.0) {
            uri.append("origin=latlng:").append(startLatitude).append(",")
                .append(startLongitude).append("|name:")
                .append(startName)
        }
        uri.append("&destination=latlng:").append(endLatitude).append(",")
            .append(endLongitude).append("|name:")
            .append(endName)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setPackage(MapAppInfo.BAIDU.pkgName)
        intent.setData(Uri.parse(uri.toString()))
        IntentUtil.jump(intent, context)
    }
}
