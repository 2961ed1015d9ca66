/*
 * Turns one route line into Baidu map drawing data and camera moves. After setRoute stores the
 * route, buildRouteOverlays makes start and end markers plus one arrow-textured polyline per step.
 * addOverlays hands those options to a map and collects the overlays it returns, and fitMapToRoute
 * zooms the map around every step's way points. Without a route the builder returns null and the
 * zoom does nothing, so setRoute has to come first.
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
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.alsavia.nonui.base.AppConfig;
import com.zenmetor.ui.helper.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanManager<T extends RouteLine<RouteStep>> {


    /**
     * Route read by every builder below; it is null until setRoute is called.
     */
    private T route;

    public void setRoute(T route) {
        this.route = route;
    }

    public BitmapDescriptor buildArrowIcon(){
        return  BitmapDescriptorFactory.fromAsset("Icon_road_blue_arrow.png");
    }


    public final List<OverlayOptions> buildRouteOverlays(){
        if(null == route)return null;
        List<OverlayOptions> overlays = new ArrayList<>();
        if(route.getStarting() != null){
            // Markers use zIndex 10 and the step lines use zIndex 0, so the start and end icons
            // draw above the route.
            overlays.add(new MarkerOptions().position(route.getStarting().getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_walk_start)).zIndex(10));
        }

        if(route.getTerminal() != null){
            overlays.add(new MarkerOptions().position(route.getTerminal().getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_walk_destination)).zIndex(10));
        }

        if(route.getAllStep() != null && route.getAllStep().size() > 0){
            LatLng pre = null;//画线辅助
            for(RouteStep step: route.getAllStep()){
                List<LatLng> points = step.getWayPoints();
                // A step with null way points is skipped and leaves pre unchanged, so the next
                // step joins onto the last step that had points.
                if(null == points)continue;
                // Each step gets its own polyline, prefixed with the previous step's last point so
                // that consecutive segments meet: steps [a1,a2] and [b1,b2] give lines [a1,a2] and
                // [a2,b1,b2].
                List<LatLng> temp = new ArrayList<>();
                if(pre != null)temp.add(pre);//加入上个step最后一个点
                temp.addAll(points);
                overlays.add(new PolylineOptions().color(Color.parseColor("#B462B500")).points( temp)
                        .width(15).dottedLine(false).customTexture(buildArrowIcon()).zIndex(0));
                pre = points.get(points.size()-1);
            }
        }

        return overlays;
    }

    /**
     * Returns the created overlays in the same order as the options; if either argument is null
     * the list is empty and nothing is drawn.
     */
    public List<Overlay> addOverlays(BaiduMap baiduMap, List<OverlayOptions> overlayOptions){
        List<Overlay> res = new ArrayList<>();
        if(null != overlayOptions && null != baiduMap){
            for(OverlayOptions option : overlayOptions){
                res.add(baiduMap.addOverlay(option));
            }
        }
        return res;
    }


    public void fitMapToRoute(BaiduMap baiduMap){
        if (null == baiduMap) return;

        if (null == route || route.getAllStep().size()<=0){
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for(RouteStep routeStep: route.getAllStep()){
            builder.include(routeStep.getWayPoints());
        }

        // The same 20dp margin on all four sides, converted to pixels for the app's screen
        // density.
        int padding = DensityUtils.dp2px(AppConfig.INSTANT.getApp(), 20.0F);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), padding, padding,padding,padding));
    }
}
