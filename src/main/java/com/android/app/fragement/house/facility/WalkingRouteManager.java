/*
 * Turns a Baidu walking route into map overlays and frames it on screen. setRoute stores the
 * route, and buildOverlayOptions converts it into start and end markers plus one arrow-textured
 * polyline per step. addOverlays puts those options onto a BaiduMap, and fitRouteBounds zooms the
 * map to the route's waypoints. setRoute must be called before buildOverlayOptions, which
 * otherwise returns null, while fitRouteBounds takes its route as an argument and does not read
 * the stored one.
 */
package com.android.app.fragement.house.facility;

import android.graphics.Color;

import com.android.app.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.alsavia.nonui.base.AppConfig;
import com.zenmetor.ui.helper.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteManager {

    /**
     * Route that buildOverlayOptions draws; it stays null until setRoute is called, and each later
     * call replaces it.
     */
    private WalkingRouteLine route;

    public void setRoute(WalkingRouteLine route) {
        this.route = route;
    }

    /**
     * 获取路线绘制箭头纹理图片
     * @return BitmapDescriptor
     */
    public BitmapDescriptor getArrowTexture() {
        // buildOverlayOptions calls this once for every step polyline it builds.
        return BitmapDescriptorFactory.fromAsset("Icon_road_blue_arrow.png");
    }

    /**
     * 构建线路的Overlay
     * @return List的Overlay列表，未设置路线时为null
     */
    public final List<OverlayOptions> buildOverlayOptions() {
        if (route == null) {
            return null;
        }

        List<OverlayOptions> overlayOptionsList = new ArrayList<>();

        //路线起点Marker
        if (route.getStarting() != null) {
            // Markers use zIndex 10 while step lines use 0, so the start and end icons are drawn
            // above the route line.
            OverlayOptions startOpt = new MarkerOptions()
                    .position(route.getStarting().getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_st))
                            .zIndex(10);
            overlayOptionsList.add(startOpt);
        }

        //路线终点Marker
        if (route.getTerminal() != null) {
            OverlayOptions endOpt = new MarkerOptions()
                    .position(route.getTerminal().getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_en))
                            .zIndex(10);
            overlayOptionsList.add(endOpt);
        }

        //绘制每一步的路线
        LatLng lastPoint = null;

        // With a null or empty step list, the result holds only the markers, or is an empty list
        // if the route has neither end point.
        if (route.getAllStep() != null && route.getAllStep().size() > 0) {
            for (WalkingRouteLine.WalkingStep step : route.getAllStep()) {
                List<LatLng> wayPoints = step.getWayPoints();

                // A step without waypoints is skipped and leaves lastPoint unchanged, so the next
                // drawn step still connects to the last point actually drawn.
                if (wayPoints == null) {
                    continue;
                }

                List<LatLng> points = new ArrayList<>();

                // Prefixing the previous step's last waypoint joins consecutive segments: steps
                // [a1,a2] and [b1,b2] become lines [a1,a2] and [a2,b1,b2], leaving no gap between
                // steps.
                if (lastPoint != null) {
                    points.add(lastPoint);
                }

                points.addAll(wayPoints);

                OverlayOptions lineOptions = new PolylineOptions()
                        .color(Color.parseColor("#B462B500"))
                        .points(points)
                        .width(15)
                        .dottedLine(false)
                        .customTexture(getArrowTexture())
                        .zIndex(0);

                overlayOptionsList.add(lineOptions);

                lastPoint = wayPoints.get(wayPoints.size() - 1);
            }
        }

        return overlayOptionsList;
    }

    /**
     * 将Overlay添加到BaiduMap上
     * @param baiduMap BaiduMap
     * @param overlayOptionsList Overlay的列表
     * @return Overlay的列表
     */
    public List<Overlay> addOverlays(BaiduMap baiduMap, List<OverlayOptions> overlayOptionsList) {
        List<Overlay> overlays = new ArrayList<>();

        // A null map or null options give an empty list; otherwise the returned overlays follow
        // the order of the options, each being what addOverlay returned for it.
        if (overlayOptionsList != null && baiduMap != null) {
            for (OverlayOptions opts:overlayOptionsList) {
                overlays.add(baiduMap.addOverlay(opts));
            }
        }

        return overlays;
    }

    /**
     * 调整线路缩放等级至当前视图内
     * @param baiduMap BaiduMap
     * @param routeLine 当前路线
     */
    public void fitRouteBounds(BaiduMap baiduMap, WalkingRouteLine routeLine) {
        if (baiduMap != null && routeLine != null && routeLine.getAllStep().size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // The bounds cover every waypoint of every step, not only the start and terminal.
            for (WalkingRouteLine.WalkingStep step : routeLine.getAllStep()) {
                builder.include(step.getWayPoints());
            }

            // Converts 20 dp to pixels for the current screen density and uses it as equal padding
            // on all four sides, so the route does not sit flush against the map edges.
            int padding = DensityUtils.dp2px(AppConfig.INSTANT.getApp(), 20.0F);

            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), padding, padding, padding, padding));
        }
    }
}
