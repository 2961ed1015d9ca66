/*
 * Wraps the Baidu map SDK's route-planning and place-suggestion searches and turns their results
 * into RouteModel and RouteSuggestModel objects for registered callbacks. init(), called by
 * create(), must run before any search: it builds both SDK search objects and wires their
 * listeners, and the search methods use those fields directly. A route query is built by
 * reflection from an SDK option class. When its result arrives, the first route line is pulled out
 * by reflection and two of its int fields are copied into a RouteModel. Suggestion callbacks stay
 * registered, while route callbacks are used up by a single route result; release() destroys both
 * SDK objects.
 */
package com.android.app.activity.house.commute;

import com.android.app.provider.Callback;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CommuteRouteSearch {
    private RoutePlanSearch routePlanSearch;
    private SuggestionSearch suggestionSearch;
    /**
     * Callbacks waiting for the next route result; handleRouteResult empties this list each time a
     * walking, transit, driving or biking result arrives.
     */
    private List<Callback<RouteModel>> routeCallbacks = new ArrayList<>();
    /**
     * Suggestion callbacks are never removed, so every later suggestion result reaches all of
     * them.
     */
    private final List<Callback<List<RouteSuggestModel>>> suggestCallbacks = new ArrayList<>();
    /**
     * Set by create() and set back to null by release().
     */
    private static CommuteRouteSearch instance;

    /**
     * 创建CommuteRouteSearch
     *
     * @return new CommuteRouteSearch
     */
    public static CommuteRouteSearch create() {
        instance = new CommuteRouteSearch();
        // init() returns this, so create() hands back the new object with its listeners already
        // attached.
        return instance.init();
    }

    /**
     * 初始化
     *
     * @return this
     */
    public CommuteRouteSearch init() {
        // Each init() makes fresh SDK search objects, and release() destroys whichever ones are
        // held at that time.
        routePlanSearch = RoutePlanSearch.newInstance();
        suggestionSearch = SuggestionSearch.newInstance();

        OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteLine) {
                // Walking, driving and biking results pass null, so findRouteLine falls back to
                // its default field "a".
                handleRouteResult(findRouteLine(walkingRouteLine, null));
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteLine) {
                // Transit results pass "b", so findRouteLine reads that field instead of the
                // default.
                handleRouteResult(findRouteLine(transitRouteLine, "b"));
            }

            // Mass-transit and indoor results are ignored, so no route callback is notified for
            // them.
            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteLine) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteLine) {
                handleRouteResult(findRouteLine(drivingRouteLine, null));
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteLine) {
                handleRouteResult(findRouteLine(bikingRouteLine, null));
            }

        };
        routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);

        // Every suggestion result, including a null one, goes to handleSuggestions.
        OnGetSuggestionResultListener suggestionListener = result -> handleSuggestions(result);
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
        return this;
    }

    /**
     * 处理提示消息结果
     *
     * @param result 提示结果
     */
    private void handleSuggestions(SuggestionResult result) {
        // Starts empty, so when the result or its suggestion list is null, listeners still get a
        // non-null, empty list.
        List<RouteSuggestModel> suggestModels = new ArrayList<>();
        if (result != null && result.getAllSuggestions() != null) {
            synchronized (result) {
                for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
                    RouteSuggestModel model = new RouteSuggestModel();
                    // City and district are joined with no separator, so city "X" and district "Y"
                    // give "XY"; a null part becomes the text "null" through string concatenation.
                    model.address = info.city + info.district;
                    model.name = info.key;
                    model.latLng = info.pt;
                    suggestModels.add(model);
                }
            }
        }
        // All listeners receive the same list instance, so a change made by one listener is seen
        // by the ones after it.
        synchronized (suggestCallbacks) {
            for (Callback<List<RouteSuggestModel>> callback : suggestCallbacks) {
                callback.onResult(suggestModels);
            }
        }
    }

    /**
     * Reads the field with the given name (or "a" when null) declared on the result's own class,
     * since getDeclaredField does not search superclasses. It returns the first route of that
     * list, or null when the result is null, the field is missing or inaccessible, or the list is
     * null or empty.
     */
    private <T> RouteLine findRouteLine(T res, String name) {
        RouteLine routeLine = null;
        if (res != null) {
            if (name == null) {
                name = "a";
            }
            Class<?> cls = res.getClass();
            //查询路线属性域

            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                List<RouteLine> routes = (List<RouteLine>) field.get(res);
                if (routes != null && routes.size() > 0) routeLine = routes.get(0);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return routeLine;
    }

    /**
     * 从百度api里面获取结果
     *
     * @param result 路线结果
     * @param <T>    任意类型
     */
    private <T> void handleRouteResult(T result) {

        RouteModel model = null;
        try {
            if (result != null) {
                model = new RouteModel();
                Class<?> cls = result.getClass();
                // The two int fields are read from the route line's direct superclass, not from
                // its own class. The model is created before the reflective lookups, so if either
                // one fails, callbacks get a model with distance 0 and duration 0. A null route
                // line gives callbacks a null model.
                Field length = cls.getSuperclass().getDeclaredField("g");
                length.setAccessible(true);
                Field duration = cls.getSuperclass().getDeclaredField("f");
                duration.setAccessible(true);
                model.distance = length.getInt(result);
                model.duration = duration.getInt(result);
            }
        } catch (Exception e) {
            // Any reflection failure is only logged, and the model keeps whatever values were
            // already set.
            Timber.i(e);
        }
        // Each registered route callback is removed and notified once. A listener must be added
        // again before each search.
        List<Callback<RouteModel>> pending;
        synchronized (routeCallbacks) {
            // Copying and clearing under the lock, then calling back outside it, lets a callback
            // register a listener for the next search without changing the list being iterated.
            pending = new ArrayList<>(routeCallbacks);
            routeCallbacks.clear();
        }
        for (Callback<RouteModel> callback : pending) {
            callback.onResult(model);
        }
    }

    /**
     * 按路线规划方式搜索路线
     *
     * @param type       路线规划方式
     * @param address    出发地址
     * @param cityCenter 目的地坐标
     * @return this
     */
    public CommuteRouteSearch searchRoute(int type, LatLng address, LatLng cityCenter) {
        // Type codes: 1 driving, 2 transit, 3 biking, 4 walking. Any other value starts no search,
        // so no route callback is notified.
        switch (type) {
            case 1:
                routePlanSearch.drivingSearch(buildPlanOption(DrivingRoutePlanOption.class, address, cityCenter));
                break;
            case 2:
                // Only the transit option is also given the fixed city name.
                routePlanSearch.transitSearch(buildPlanOption(TransitRoutePlanOption.class, address, cityCenter).city("上海"));
                break;
            case 3:
                routePlanSearch.bikingSearch(buildPlanOption(BikingRoutePlanOption.class, address, cityCenter));
                break;
            case 4:
                routePlanSearch.walkingSearch(buildPlanOption(WalkingRoutePlanOption.class, address, cityCenter));
                break;
        }
        return this;
    }

    /**
     * 通过名字选择地点
     *
     * @param type 路线
     * @param pt   点的坐标
     * @param name 点的名字
     * @return this
     */
    public CommuteRouteSearch searchRouteByName(int type, LatLng pt, String name) {
        // Same type codes as searchRoute, but the destination is a place name looked up within the
        // fixed city instead of a coordinate.
        switch (type) {
            case 1:
                routePlanSearch.drivingSearch(buildPlanOptionByName(DrivingRoutePlanOption.class, pt, name));
                break;
            case 2:
                routePlanSearch.transitSearch(buildPlanOptionByName(TransitRoutePlanOption.class, pt, name).city("上海"));
                break;
            case 3:
                routePlanSearch.bikingSearch(buildPlanOptionByName(BikingRoutePlanOption.class, pt, name));
                break;
            case 4:
                routePlanSearch.walkingSearch(buildPlanOptionByName(WalkingRoutePlanOption.class, pt, name));
                break;
        }
        return this;
    }

    /**
     * 设置路线监听器
     *
     * @param callback 路线回调
     * @return this
     */
    public CommuteRouteSearch addRouteListener(Callback<RouteModel> callback) {
        // Duplicates are allowed, so a callback added twice runs twice for the next route result.
        routeCallbacks.add(callback);
        return this;
    }

    /**
     * 添加建议监听
     *
     * @param callback 建议回调
     * @return CommuteRouteSearch
     */
    public CommuteRouteSearch addSuggestListener(Callback<List<RouteSuggestModel>> callback) {
        // Registering the same callback again makes it receive each suggestion list once more.
        suggestCallbacks.add(callback);
        return this;
    }


    /**
     * 通过名字来建立路线查询模型
     *
     * @param cls  查询路线对应的模型
     * @param pt   点坐标
     * @param name 点对应地址
     * @param <T>  模型
     * @return 路线模型
     */
    private <T> T buildPlanOptionByName(Class<T> cls, LatLng pt, String name) {
        // Creates the option with its no-argument constructor, then looks up the public
        // from(PlanNode) and to(PlanNode) methods and calls them. Both lookups happen before
        // either call, so if "to" is not found, the returned option has neither endpoint set. It
        // is null only when instantiation itself fails.
        T op = null;
        try {
            PlanNode from = PlanNode.withLocation(pt);
            PlanNode to = PlanNode.withCityNameAndPlaceName("上海", name);
            op = cls.newInstance();
            Method setFrom = cls.getMethod("from", PlanNode.class);
            setFrom.setAccessible(true);
            Method setTo = cls.getMethod("to", PlanNode.class);
            setTo.setAccessible(true);
            setFrom.invoke(op, from);
            setTo.invoke(op, to);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return op;
    }

    /**
     * 通过坐标来建立路线查询模型
     *
     * @param cls        查询路线对应的模型
     * @param from       出发点
     * @param cityCenter 目的点
     * @param <T>        模型
     * @return 路线模型
     */
    private <T> T buildPlanOption(Class<T> cls, LatLng from, LatLng cityCenter) {
        // Same reflective steps as buildPlanOptionByName, but both endpoints are plain
        // coordinates.
        T op = null;
        try {
            PlanNode fromNode = PlanNode.withLocation(from);
            PlanNode toNode = PlanNode.withLocation(cityCenter);
            op = cls.newInstance();
            Method setFrom = cls.getMethod("from", PlanNode.class);
            setFrom.setAccessible(true);
            Method setTo = cls.getMethod("to", PlanNode.class);
            setTo.setAccessible(true);
            setFrom.invoke(op, fromNode);
            setTo.invoke(op, toNode);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return op;
    }

    /**
     * 从百度获取地址建议
     *
     * @param keyword 关键字
     * @return this
     */
    public CommuteRouteSearch requestSuggestion(String keyword) {
        // Suggestions are limited to the fixed city, and their results come back later through the
        // listener set in init().
        suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .city("上海").keyword(keyword));
        return this;
    }

    /**
     * 清除CommuteRouteSearch
     */
    public void release() {
        // The null checks let release() run on an object whose init() never ran.
        instance = null;
        if (routePlanSearch != null) routePlanSearch.destroy();
        if (suggestionSearch != null) suggestionSearch.destroy();
    }
}
