/*
 * Wraps the map SDK's route-plan and suggestion searches behind one object that must be built and
 * then given init before use. search turns a route type code into a plan option with start and end
 * nodes and starts the matching SDK search. The SDK listeners set up in init pick the shortest
 * returned line, send its duration and distance once to the pending route callbacks, and pass the
 * line to the callback registered for that type. suggest requests address matches, and the
 * suggestion listener turns them into a TypeList of RouteSuggestItemBean for every suggest
 * callback. release destroys both SDK searches.
 */
package search;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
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
import com.alsavia.nonui.BusLocationType;
import com.android.app.activity.house.commute.RouteModel;
import com.zenmetor.ui.helper.CheckUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * 路线规划
 */
public class CommuteRouteSearch {

    private RoutePlanSearch routePlanSearch;
    private static CommuteRouteSearch instance;
    private String city;
    @Deprecated
    private Callback<WalkingRouteResult> walkingCallback;
    /**
     * Each listed callback hears only the next route result of any type, because
     * dispatchRouteModel empties the list after copying it.
     */
    private List<Callback<RouteModel>> routeCallbacks;
    /**
     * The suggestion listener holds this list's lock while it iterates; these callbacks are never
     * removed, so each one hears every later suggestion result.
     */
    private final List<Callback<List<RouteSuggestItemBean>>> suggestCallbacks;
    /**
     * Keys are the route type codes used by search (1 driving, 2 transit, 3 biking, 4 walking). A
     * callback stays registered and receives the shortest line of every result of its type.
     */
    private HashMap<Integer, Callback<RouteLine>> modeCallbacks;
    private SuggestionSearch suggestionSearch;

    /**
     * Builds and initialises a new object on every call and stores it in the static field, which
     * release sets back to null.
     */
    public static CommuteRouteSearch getInstance() {
        instance = new CommuteRouteSearch();
        instance.init();
        return instance;
    }


    public CommuteRouteSearch() {
        city = BusLocationType.SHANG_HAI.getKeyword();

        routeCallbacks = new ArrayList();
        suggestCallbacks = new ArrayList();
        modeCallbacks = new HashMap();
    }

    /**
     * Must run before search or suggest, since both use the SDK search objects created here; it
     * returns this so it can follow the constructor in a chain.
     */
    public CommuteRouteSearch init() {
        routePlanSearch = RoutePlanSearch.newInstance();
        suggestionSearch = SuggestionSearch.newInstance();
        OnGetRoutePlanResultListener onGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                // The walking result goes to three places in order: the route callbacks, the
                // walking callback, and the mode 4 callback.
                RouteLine picFastestRouteLine = pickShortestLine(walkingRouteResult, null);
                dispatchRouteModel(picFastestRouteLine);

                if (walkingCallback != null) {
                    walkingCallback.onResult(walkingRouteResult);
                }

                Callback<RouteLine> lineCallback = modeCallbacks.get(4);
                if (lineCallback != null) {
                    lineCallback.onResult(picFastestRouteLine);
                }
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                // Transit results keep their lines in the field named b, while the other result
                // types use the default a.
                RouteLine routeLine = pickShortestLine(transitRouteResult, "b");
                dispatchRouteModel(routeLine);
                Callback<RouteLine> lineCallback = modeCallbacks.get(2);
                if (lineCallback != null) {
                    lineCallback.onResult(routeLine);
                }
            }

            // Mass transit and indoor results are ignored, so callbacks waiting on them are never
            // called.
            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                RouteLine picFastestRouteLine = pickShortestLine(drivingRouteResult, null);
                dispatchRouteModel(picFastestRouteLine);
                Callback<RouteLine> lineCallback = modeCallbacks.get(1);
                if (lineCallback != null) {
                    lineCallback.onResult(picFastestRouteLine);
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                RouteLine picFastestRouteLine = pickShortestLine(bikingRouteResult, null);
                dispatchRouteModel(picFastestRouteLine);
                Callback<RouteLine> lineCallback = modeCallbacks.get(3);
                if (lineCallback != null) {
                    lineCallback.onResult(picFastestRouteLine);
                }
            }
        };
        routePlanSearch.setOnGetRoutePlanResultListener(onGetRoutePlanResultListener);

        OnGetSuggestionResultListener onGetSuggestionResultListener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                TypeList<RouteSuggestItemBean> suggestions = new TypeList<>();

                // Any error code other than NO_ERROR marks the list as TYPE_ERROR, but suggestions
                // that came back are still copied below.
                if (!SearchResult.ERRORNO.NO_ERROR.equals(suggestionResult.error)) {
                    suggestions.setTypeResult(TypeList.TYPE_ERROR);
                }

                if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                    synchronized (suggestionResult) {
                        List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
                        for (SuggestionResult.SuggestionInfo info : allSuggestions) {
                            RouteSuggestItemBean itemBean = new RouteSuggestItemBean();
                            // The address is city and district joined with no separator.
                            itemBean.setAddress(info.city + info.district);
                            itemBean.setName(info.key);
                            itemBean.setLatLng(info.pt);
                            suggestions.add(itemBean);
                        }
                    }
                }
                synchronized (suggestCallbacks) {
                    for (Callback callback : suggestCallbacks) {
                        // Every callback receives the same list instance.
                        callback.onResult(suggestions);
                    }
                }

            }
        };
        suggestionSearch.setOnGetSuggestionResultListener(onGetSuggestionResultListener);
        return this;
    }


    /**
     * Reads the route lines from the result's field by reflection and picks the shortest one.
     */
    private <T> RouteLine pickShortestLine(T t, String fieldName) {
        // A null result gives a null line, which dispatchRouteModel then sends on as a null
        // RouteModel.
        if (t == null) {
            return null;
        }
        if (fieldName == null) {
            fieldName = "a";
        }
        Class clazz = t.getClass();
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);

            List<RouteLine> lines = (List<RouteLine>) field.get(t);
            // An empty or missing list gives null. Otherwise the line with the smallest
            // getDistance wins; with distances 1200, 800 and 950 the 800 line is returned.
            if (lines != null && lines.size() > 0) {
                return lines.stream().min((routeLine, routeLine2) -> {
                    int distance = routeLine.getDistance();
                    int distance2 = routeLine2.getDistance();
                    return Integer.compare(distance, distance2);
                }).get();
            } else {
                return null;
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public CommuteRouteSearch setWalkingCallback(Callback<WalkingRouteResult> walkingCallback) {
        this.walkingCallback = walkingCallback;
        return this;
    }


    public CommuteRouteSearch addRouteCallback(Callback<RouteModel> routeCallback) {
        routeCallbacks.add(routeCallback);
        return this;
    }

    /**
     * Reads duration and distance of the route line by reflection and passes them to the route callbacks.
     */
    private <T> void dispatchRouteModel(T t) {
        // Stays null when there is no line, so route callbacks must handle a null model.
        RouteModel result = null;
        if (t != null) {
            try {
                result = new RouteModel();
                Class clazz = t.getClass();

                // The duration and distance fields are looked up on the direct superclass of the
                // line's class, not on the class itself.
                Class superClass = clazz.getSuperclass();

                Field durationField = superClass.getDeclaredField("g");
                durationField.setAccessible(true);
                Field distanceField = superClass.getDeclaredField("f");
                distanceField.setAccessible(true);

                result.setDuration(durationField.getInt(t));
                result.setDistance(distanceField.getInt(t));
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        // Every pending callback is removed and runs once, so each new search needs a new
        // addRouteCallback.
        List<Callback<RouteModel>> pending;
        synchronized (routeCallbacks) {
            // Copying and clearing under the lock lets a callback register a new callback for the
            // next search without changing the list being iterated.
            pending = new ArrayList<>(routeCallbacks);
            routeCallbacks.clear();
        }
        for (Callback<RouteModel> callback : pending) {
            callback.onResult(result);
        }
    }

    /**
     * @param routeType 1 driving, 2 transit, 3 biking, 4 walking
     */
    public CommuteRouteSearch search(int routeType, LatLng fromLatLng, LatLng toLatLng) {
        // Any other code starts no search, so no listener or callback runs.
        switch (routeType) {
            case 2: {
                TransitRoutePlanOption transitRoutePlanOption = buildPlanOption(TransitRoutePlanOption.class, fromLatLng, toLatLng);
                // Only transit searches use the city; it comes from setCity or defaults to the
                // constructor's value.
                transitRoutePlanOption.city(city);
                routePlanSearch.transitSearch(transitRoutePlanOption);
                break;
            }
            case 1: {
                DrivingRoutePlanOption drivingRoutePlanOption = buildPlanOption(DrivingRoutePlanOption.class, fromLatLng, toLatLng);
                routePlanSearch.drivingSearch(drivingRoutePlanOption);
                break;
            }
            case 3: {
                BikingRoutePlanOption bikingRoutePlanOption = buildPlanOption(BikingRoutePlanOption.class, fromLatLng, toLatLng);
                routePlanSearch.bikingSearch(bikingRoutePlanOption);
                break;
            }
            case 4: {
                WalkingRoutePlanOption walkingRoutePlanOption = buildPlanOption(WalkingRoutePlanOption.class, fromLatLng, toLatLng);
                routePlanSearch.walkingSearch(walkingRoutePlanOption);
                break;
            }

        }
        return this;
    }

    public CommuteRouteSearch setCity(String city) {
        // A null or empty city is ignored and the previous city is kept.
        if (CheckUtil.isNotEmpty(city)) {
            this.city = city;
        }
        return this;
    }

    public CommuteRouteSearch addSuggestCallback(Callback<List<RouteSuggestItemBean>> suggestCallback) {
        suggestCallbacks.add(suggestCallback);
        return this;
    }


    public CommuteRouteSearch setModeCallback(int mode, Callback<RouteLine> callback) {
        if (callback != null) {
            // A null callback is ignored, and a second callback for the same mode replaces the
            // first.
            modeCallbacks.put(mode, callback);
        }
        return this;
    }

    /**
     * Creates a plan option of the given class and sets its start and end nodes by reflection.
     */
    private <T> T buildPlanOption(Class<T> clazz, LatLng fromLatLng, LatLng toLatLng) {
        T routePlanOption = null;
        try {
            PlanNode fromPlanNode = PlanNode.withLocation(fromLatLng);
            PlanNode toPlanNode = PlanNode.withLocation(toLatLng);
            routePlanOption = clazz.newInstance();
            Method from = clazz.getMethod("from", PlanNode.class);
            from.setAccessible(true);

            Method to = clazz.getMethod("to", PlanNode.class);
            to.setAccessible(true);

            from.invoke(routePlanOption, fromPlanNode);
            to.invoke(routePlanOption, toPlanNode);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return routePlanOption;
    }


    /**
     * 地址模糊匹配
     */
    public CommuteRouteSearch suggest(int routeType, String key) {
        // The suggestion city comes from the route type's category, not from the city set by
        // setCity.
        String city = BusLocationType.Companion.getKeywordByCategory(routeType);
        SuggestionSearchOption option = new SuggestionSearchOption().
                city(city).keyword(key);
        suggestionSearch.requestSuggestion(option);
        return this;
    }


    /**
     * Destroys both SDK searches; init has to run again before this object can search.
     */
    public void release() {
        instance = null;
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
    }

    /**
     * Suggestion list that carries a status flag, TYPE_NORMAL by default and TYPE_ERROR when the
     * SDK reported an error.
     */
    public class TypeList<T> extends ArrayList<T> {
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_ERROR = 1;
        public int typeResult = TYPE_NORMAL;

        public int getTypeResult() {
            return typeResult;
        }

        public void setTypeResult(int typeResult) {
            this.typeResult = typeResult;
        }
    }
}
