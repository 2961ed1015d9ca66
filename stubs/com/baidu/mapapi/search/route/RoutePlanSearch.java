// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Route search answered without a server: one straight line from start to end, its length the
 * distance between the two points and its time that length at a plain speed of the mode
 * (walk 1.2 m/s, bike 4 m/s, transit 6 m/s, drive 10 m/s). A node given by name is looked up in
 * the place list; an unknown name answers RESULT_NOT_FOUND. Answers arrive on the main thread.
 */
public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (option == null) return false;
        final WalkingRouteResult result = new WalkingRouteResult();
        WalkingRouteLine line = plan(new WalkingRouteLine(), new WalkingRouteLine.WalkingStep(), option.mFrom, option.mTo, 1.2, result);
        result.setRouteLines(line == null ? new ArrayList<WalkingRouteLine>() : new ArrayList<>(Collections.singletonList(line)));
        return deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(result);
            }
        });
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        if (option == null) return false;
        final BikingRouteResult result = new BikingRouteResult();
        BikingRouteLine line = plan(new BikingRouteLine(), new BikingRouteLine.BikingStep(), option.mFrom, option.mTo, 4.0, result);
        result.setRouteLines(line == null ? new ArrayList<BikingRouteLine>() : new ArrayList<>(Collections.singletonList(line)));
        return deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetBikingRouteResult(result);
            }
        });
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        if (option == null) return false;
        final TransitRouteResult result = new TransitRouteResult();
        TransitRouteLine line = plan(new TransitRouteLine(), new TransitRouteLine.TransitStep(), option.mFrom, option.mTo, 6.0, result);
        result.setRouteLines(line == null ? new ArrayList<TransitRouteLine>() : new ArrayList<>(Collections.singletonList(line)));
        return deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(result);
            }
        });
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null) return false;
        final DrivingRouteResult result = new DrivingRouteResult();
        DrivingRouteLine line = plan(new DrivingRouteLine(), new DrivingRouteLine.DrivingStep(), option.mFrom, option.mTo, 10.0, result);
        result.setRouteLines(line == null ? new ArrayList<DrivingRouteLine>() : new ArrayList<>(Collections.singletonList(line)));
        return deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(result);
            }
        });
    }

    private boolean deliver(final Runnable answer) {
        if (destroyed) return false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) answer.run();
            }
        });
        return true;
    }

    private static <S extends RouteStep, L extends RouteLine<S>> L plan(L line, S step, PlanNode from, PlanNode to,
                                                                         double metresPerSecond, SearchResult result) {
        LatLng start = locate(from), end = locate(to);
        if (start == null || end == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return null;
        }
        int distance = (int) Math.round(DistanceUtil.getDistance(start, end));
        int duration = (int) Math.round(distance / metresPerSecond);
        step.setDistance(distance);
        step.setDuration(duration);
        step.setWayPoints(new ArrayList<>(Arrays.asList(start, end)));
        line.setStarting(RouteNode.titleAndLocation(from.getName(), start));
        line.setTerminal(RouteNode.titleAndLocation(to.getName(), end));
        line.setSteps(new ArrayList<>(Collections.singletonList(step)));
        line.setDistance(distance);
        line.setDuration(duration);
        return line;
    }

    private static LatLng locate(PlanNode node) {
        if (node == null) return null;
        if (node.getLocation() != null) return node.getLocation();
        if (node.getName() == null || node.getName().isEmpty()) return null;
        List<PlaceList.Place> found = PlaceList.find(node.getName(), node.getCity());
        return found.isEmpty() ? null : found.get(0).location;
    }
}
