/*
 * Shows house listings as markers on a Baidu map and keeps them in step with the visible area.
 * When the bounds change, a query is built and the presenter loads markers, and showMarkers diffs
 * the result onto the map through updateMarkers. Tapping a cluster marker selects it, may scroll
 * the map, and opens a bottom-sheet summary fragment. EventBus events and saved-search restores
 * move, refresh or reset the map, and a saved search waits in pendingSearch until onResume. Shared
 * state (markers, selectedMarker, selectedCode, historyRelationId, visitedRelationIds,
 * needsMaskOverlay) links these paths, and GlobalCache holds the map bounds and chosen circle
 * across them.
 */
package com.android.app.fragement.main.map;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.app.R;
import com.android.app.fragement.house.summary.pagers.HouseSummaryPagersFragment;
import com.android.app.fragement.main.BusinessUtils;
import com.android.app.fragement.search.AdvanceHistoryFragment;
import com.android.app.provider.model.IsochronicCircleModel;
import com.android.app.util.CCReactCallConst;
import com.android.baidu.BaiduUtil;
import com.android.baidu.LocationInfoSynchronizedImpl;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonHoleOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.android.app.fragement.main.GlobalCache;
import com.alsavia.app.rent.model.ChoseCircle;
import com.braledex.network.modle.DataUtils;
import com.braledex.net.comment.modle.FilterData;
import com.braledex.network.modle.LatLngData;
import com.braledex.net.comment.modle.SearchEngineData;
import com.braledex.net.comment.modle.SearchEngineData.MarkerData;
import com.braledex.network.modle.SearchSaveData;
import com.braledex.net.comment.store.PrefHelper;
import com.google.gson.JsonObject;
import com.tendcloud.dot.DotOnclickListener;
import com.ralvilia.baidu.map.BaiduMapSdk;
import com.zenmetor.mgr.cc.CCBundle;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.mgr.cc.CCReactManager;
import com.zenmetor.ui.net.GistModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import java9.util.Optional;

import net.grandcentrix.thirtyinch.TiPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import search.RouteSuggestModel;

import timber.log.Timber;

public class MainMapFragmentV3 extends BaseMapFragmentV3 implements MainMapFragmentV3Mvp.View, CCReactCall {
    @BindView(R.id.mMapView)
    MapView mMapView;//地图
    /**
     * Set up in initBottomSheet, where the view's layout supplies it; showSummaryFor and
     * hideSummary switch it between hidden and collapsed.
     */
    BottomSheetBehavior bottomSheet;


    /**
     * Mask polygons from buildMaskOverlay collect here so removeOverlays can take them off the map
     * when a pan or zoom starts or the markers are reset.
     */
    private Set<Overlay> overlays = new HashSet<Overlay>();

    /**
     * Relation ids of markers that were selected and then deselected; updateMarkers draws new
     * markers whose id is in here with status 2.
     */
    private Set<String> visitedRelationIds = new TreeSet<String>();//点击过的标记

    /**
     * Markers now drawn for listing data; updateMarkers adds to and removes from it, and
     * clearMarkers empties it.
     */
    private List<Marker> markers = new ArrayList<>();

    /**
     * A copy of the last marker batch, kept because showMarkers clears the caller's list;
     * onHiddenChanged redraws from it when the fragment is shown again.
     */
    private List<SearchEngineData.MarkerData> lastMarkerData = null;
    private Marker selectedMarker;
    /**
     * Relation id drawn with status 1 (selected) when markers are added; it is set from events or
     * saved searches and cleared by resetHistoryCircle.
     */
    private String selectedCode;
    /**
     * Relation id to select once it shows up in a marker batch; updateMarkers consumes it and sets
     * it back to null in both branches.
     */
    private String historyRelationId;
    CCReactCall activityCallback;
    CCReactCall parentCallback;
    /**
     * Pixels the map was scrolled in focusMarker to lift a marker above the sheet; resetMapOffset
     * scrolls back by the same amount.
     */
    private int mapOffsetPx;
    /**
     * Held weakly, so every use checks get() for null; methods that skip the check assume the map
     * view is still alive.
     */
    private WeakReference<BaiduMap> mapRef;
    HouseSummaryPagersFragment summaryFragment;
    private Overlay isochronicOverlay;
    private Overlay isochronicOutlineOverlay;

    /**
     * Taken off target zoom levels so the map lands half a level out; for example a child level of
     * 15 moves to 14.5.
     */
    private final float zoomOffset = .5f;

    /**
     * Relation id to focus once the next marker batch arrives, set when focusMarker had to scroll
     * the map first.
     */
    private String pendingRelationId;
    private SearchSaveData.SearchListItem pendingSearch;
    /**
     * One-shot flag: a saved search sets it, and the next buildMaskOverlay draws one frame around
     * the area and resets it.
     */
    private boolean needsMaskOverlay = false;

    /**
     * Reverse-geocode callback used when no marker lies in view; it posts a map-centre change
     * without the remove flag, unless the lookup failed or the city code is 289.
     */
    private BaiduUtil.KKReverseGeoCodeListener reverseGeoListener = new BaiduUtil.KKReverseGeoCodeListener() {
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult kkReverseGeoCodeResult) {
            if (kkReverseGeoCodeResult == null || kkReverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR)
                return;
            if (kkReverseGeoCodeResult.getCityCode() == 289)
                return;
            postMapCenterChange(false);
        }
    };

    @Override
    public void onAttach(Context context) {
        // Captures the parent fragment and the host activity as callbacks only when they implement
        // CCReactCall; either may stay null, so every use checks for null.
        super.onAttach(context);
        if (getParentFragment() instanceof CCReactCall)
            parentCallback = (CCReactCall) getParentFragment();
        if (getActivity() instanceof CCReactCall)
            activityCallback = (CCReactCall) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A saved search stored by restoreSearchSave takes effect here, after the tab switch
        // brings this fragment back.
        applyPendingSearch();
    }

    @Override
    protected void onFragmentCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Reuses a summary fragment the child fragment manager already holds under the tag, so a
        // recreated view does not make a second one.
        ensureSummaryFragment();

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.zenmetor.ui.R.anim.fragment_translate_bottom_enter,
                R.anim.fragment_translate_bottom_exit, 0, 0);
        transaction.add(R.id.llBottomSheet, summaryFragment, "summaryContainer");

        // Has to come before anything that calls setState or getState on bottomSheet, since it is
        // first assigned in here.
        initBottomSheet();
        // Only a weak reference is kept, so the map can be collected with its view; later calls go
        // through mapRef.get().
        mapRef = new WeakReference<>(mMapView.getMap());

        if (getContext() != null)
            ((MainMapFragmentV3Presenter) getPresenter()).requestLocation(getContext());
        // Restores the last selected relation id from the cached circle, so the first marker batch
        // can select it again.
        loadHistoryRelationId();
    }

    private void initBottomSheet() {
        // Returns without creating bottomSheet when there is no view yet, so later bottomSheet
        // calls depend on this having run with a view.
        if (getView() == null)
            return;
        View bottomSheetView = getView().findViewById(R.id.llBottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();

        bottomSheet = BottomSheetBehavior.from(bottomSheetView);

        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any drag snaps straight back to collapsed, so the user cannot resize the sheet
                // by hand; only code moves it between hidden and collapsed.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    MainMapFragmentV3.this.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Height is applied only when a Context exists; without one the sheet keeps its layout
        // height and default peek.
        Optional.ofNullable(getContext()).ifPresent((c) -> {
            applyBottomSheetHeight(layoutParams, c);
        });


        bottomSheetView.setLayoutParams(layoutParams);
        // Starts hidden; showSummaryFor brings it to collapsed when a listing is picked.
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void applyBottomSheetHeight(ViewGroup.LayoutParams layoutParams, Context c) {
        // Nine sixteenths of the screen height, used as both the view height and the peek height;
        // for a 1920 px screen that is 1080 px.
        int height = 9 * DensityUtils.getScreenHeight(c) / 16;
        layoutParams.height = height;
        bottomSheet.setPeekHeight(height);
        bottomSheet.setHideable(true);
        // With skipCollapsed and a hideable sheet, hidden and collapsed are the two states the
        // code moves between.
        bottomSheet.setSkipCollapsed(true);
    }

    private void loadHistoryRelationId() {
        ChoseCircle choseCircle = GlobalCache.getLastChoseCircle();
        if (choseCircle != null)
            historyRelationId = choseCircle.getHistoryRelationId();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so the @Subscribe methods only receive events
        // while a view exists.
        EventBus.getDefault().register(this);
    }

    private void registerLocationCallback() {
        // Started by the ACTION_FIRST_MAP_PERMISSION key in action; each fix goes to
        // onLocationReceived.
        BaiduMapSdk.getInstance().requestLocation((location) -> {
            onLocationReceived(location);
        });
    }

    private void onLocationReceived(BDLocation location) {
        if (location != null) {
            LatLng curLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The fix is also stored in a static field of AdvanceHistoryFragment, where other
            // screens can read it.
            AdvanceHistoryFragment.lastLocation = location;
            updateLocationMarker(curLatLng);
        } else {
            UI.showToast("定位失败");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 区域发生变化，去重新拉取数据
     */
    @Override
    public void onBoundsChanged(float zoomLevel, double southwestLat, double southwestLng, double northeastLat, double northeastLng) {
        //检测到地图变化后，缓存最后地图状态
        GlobalCache.getMapStatus().setBounds(zoomLevel, southwestLat, southwestLng, northeastLat, northeastLng);
        // The query holds rent or sale mode, the zoom, both corners, the current filters and the
        // current time in milliseconds; the presenter answers through showMarkers.
        String bounds = BusinessUtils.buildBoundsQuery(GlobalCache.isRentMode(), zoomLevel, southwestLat, southwestLng, northeastLat, northeastLng, GlobalCache.getFilterData(), System.currentTimeMillis());
        ((MainMapFragmentV3Presenter) getPresenter()).loadMarkers(bounds);

        // Resets the summary bar while the new markers load; hideProgress later sends -2 as the
        // count.
        BusinessUtils.refreshSummaryBar(0, -1, -1, null);
        BusinessUtils.resetSummary();
    }

    @Override
    public void hideProgress() {
        BusinessUtils.refreshSummaryBar(0, -2, -1, null);
    }

    /**
     * 展示标记
     */
    @Override
    public void showMarkers(List<MarkerData> mapMarkers) {
        // The circle type and code are read before anything changes, so the count shown matches
        // the circle chosen when the batch came in.
        int circleType = ((MainMapFragmentV3Presenter) getPresenter()).getChoseCircleType();
        String circleCode = ((MainMapFragmentV3Presenter) getPresenter()).getChoseCircleCode();
        // The summary is computed before the list is cleared further down, because it reads the
        // same list.
        JsonObject obj = BusinessUtils.summarizeMarkers(GlobalCache.isRentMode(), mapMarkers, circleCode);

        updateMarkers(mapMarkers);
        // Copied because the list passed in is cleared a few lines below.
        lastMarkerData = new ArrayList<>(mapMarkers);
        Overlay maskOverlay = buildMaskOverlay();
        // The mask may be null. removeOverlays skips null entries.
        overlays.add(maskOverlay);

        // Runs before the clear, since it looks for pendingRelationId in the same list.
        selectPendingMarker(mapMarkers);
        mapMarkers.clear();//mapMarkers会被clear，由于updateMarkers会遍历mapMarkers.故于此清理
        // With no marker inside the cached bounds the centre is reverse-geocoded; otherwise a
        // change event with the remove flag is posted and the count bar is updated.
        if (!hasMarkersInView()) {
            reverseGeocodeCenter();
        } else {
            postMapCenterChange(true);
            updateSummaryCount(circleType, obj);
        }
    }

    /**
     * Checks the bounds cached in GlobalCache, not the live map status, for markers on the map;
     * false when the map is gone or no bounds can be built.
     */
    public boolean hasMarkersInView() {
        LatLng southwest = new LatLng(GlobalCache.getMapStatus().getSouthwestLat(), GlobalCache.getMapStatus().getSouthwestLng());
        LatLng northeast = new LatLng(GlobalCache.getMapStatus().getNortheastLat(), GlobalCache.getMapStatus().getNortheastLng());
        LatLngBounds bounds = BaiduUtil.buildBounds(northeast, southwest);
        return mapRef.get() != null && bounds != null
                && mapRef.get().getMarkersInBounds(bounds) != null
                && mapRef.get().getMarkersInBounds(bounds).size() > 0;
    }

    public void reverseGeocodeCenter() {
        // Uses the cached centre; the answer arrives in reverseGeoListener.
        LatLng nullLatLng = new LatLng(GlobalCache.getMapStatus().getCenterLat(), GlobalCache.getMapStatus().getCenterLng());
        BaiduUtil.reverseGeoCode(nullLatLng, reverseGeoListener);
    }

    private void postMapCenterChange(boolean hasMarkers) {
        EventBusJsonObject e = new EventBusJsonObject();
        e.addData("eventbus_key", "change_map_center_position");
        // The remove flag goes only with events from showMarkers when markers were found; the
        // geocode path leaves it out.
        if (hasMarkers)
            e.addData("key_map_center_position_remove", true);
        EventBus.getDefault().post(e);
    }

    private void updateSummaryCount(int circleType, JsonObject obj) {
        if (obj != null) {
            // The area string is optional and passed as null when missing, while count must be
            // present in the summary object.
            BusinessUtils.refreshSummaryBar(getCurrentZoom(), obj.get("count").getAsInt(), circleType, obj.get("area") != null ? obj.get("area").getAsString() : null);
        }
    }

    @Override
    public void onMarkerSelected(Marker marker) {
        // Picks where to zoom for a marker that stands for a lower map level.
        SearchEngineData.MarkerData data = getMarkerData(marker);
        String nextLevelCenter = data.getNextLevelCenter();

        LatLngData latLng = null;
        // The next-level centre holds two points joined by a pipe: rent mode takes the part after
        // it and sale mode the part before; for "A|B", rent uses B and sale uses A.
        if (nextLevelCenter != null && nextLevelCenter.contains("|")) {
            if (GlobalCache.isRentMode())
                latLng = DataUtils.getLatLng(nextLevelCenter.substring(nextLevelCenter.indexOf("|") + 1));
            else
                latLng = DataUtils.getLatLng(nextLevelCenter.substring(0, nextLevelCenter.indexOf("|")));
        }

        // All markers and overlays go before the zoom, so the next batch for the new bounds draws
        // from scratch.
        clearMarkers();
        removeOverlays();

        // Falls back to the marker's own location when there is no pipe-separated centre or it
        // does not parse.
        if (latLng == null) {
            latLng = data.getLocation();
        }

        LatLng center = new LatLng(latLng.getLat(), latLng.getLng());

        moveToCenterAnimated(center, data.getChildMapLevel()-zoomOffset);
    }

    @Override
    public void onClusterMarkerSelected(Marker target) {
        // Holds the fragment's lock, which selectPendingMarker and ensureSummaryFragment also
        // take, so selection and pending-focus changes do not interleave.
        synchronized (this) {

            MarkerData data = getMarkerData(target);
            // The previous selection goes back to its visited icon before the new one is made
            // current.
            deselectMarker();
            selectedMarker = target;
            // The old bitmap is recycled before the new icon is set; status 1 draws the selected
            // style.
            selectedMarker.getIcon().recycle();
            selectedMarker.setIcon(createMarkerIcon(data, GlobalCache.isRentMode()
                    ? false : true, 1));

            // Removes the first marker whose extra info has empty set to 1; the break right after
            // the removal stops the loop over the changed list.
            for (Marker maker : markers) {
                Bundle bundle1 = maker.getExtraInfo();
                if (bundle1.getInt("empty", 0) == 1) {
                    markers.remove(maker);
                    maker.remove();
                    break;
                }

            }

            // May scroll the map and defer the summary; see focusMarker.
            focusMarker(data);
            showGuideOnce();
            ChoseCircle choseCircle = GlobalCache.getLastChoseCircle();
            if (choseCircle != null) {
                // Storing the id in the cached circle lets loadHistoryRelationId reselect this
                // marker when the view is rebuilt.
                choseCircle.setHistoryRelationId(data.getRelationId());
            }
        }
    }

    /**
     * 点击指导
     */
    private void showGuideOnce() {
        View docView = getActivity().getWindow().getDecorView();
        // The preference is written before the guide is shown, so the guide appears once per
        // install even if it is never tapped.
        if (!"true".equals(PrefHelper.getString("hasPopGuide"))) {
            PrefHelper.set("hasPopGuide", "true");
            FrameLayout rootView = (FrameLayout) docView.findViewById(android.R.id.content);
            View contentView = LayoutInflater.from(docView.getContext()).inflate(R.layout.popwindow_main_guide, null);
            // Added over the activity's content frame, so it covers the whole screen and not only
            // the map.
            rootView.addView(contentView);
            contentView.setOnClickListener(DotOnclickListener.getDotOnclickListener((v2) -> {
                dismissGuide(rootView, contentView, v2);
            }));
        }
    }

    private static void dismissGuide(FrameLayout decorView, View popView, View v2) {
        // Tapping the guide removes it; the clicked view argument is not used.
        decorView.removeView(popView);
    }

    @Override
    public void clearOverlays() {
        // Clears the selection, scrolls the map back and hides the summary, then forgets the
        // remembered relation id so it is not reselected.
        deselectMarker();
        resetMapOffset();
        ChoseCircle choseCircle = GlobalCache.getLastChoseCircle();
        if (choseCircle != null) {
            choseCircle.setHistoryRelationId(null);
        }
    }

    /**
     * 取消标记选择
     */
    public void deselectMarker() {
        // Does nothing when nothing is selected; otherwise redraws the marker with status 2 and
        // records its id as visited.
        Marker marker = selectedMarker;
        if (marker != null) {
            MarkerData markerData = getMarkerData(marker);
            selectedMarker.getIcon().recycle();
            selectedMarker.setIcon(createMarkerIcon(markerData, GlobalCache.isRentMode()
                    ? false : true, 2));

            if (markerData != null && visitedRelationIds != null && markerData.getRelationId() != null) {
                visitedRelationIds.add(markerData.getRelationId());
            }

            selectedMarker = null;
        }
    }

    /**
     * 取消标记选择
     */
    @Override
    public void resetHistoryCircle() {
        // Without a selected code there is nothing to reset.
        if (selectedCode == null) {
            return;
        }

        // Only the first marker whose relation id matches is redrawn with status 0, and
        // selectedCode is cleared so later batches draw it normally too.
        for (Marker marker : markers) {
            MarkerData markerData = getMarkerData(marker);
            if (markerData != null && selectedCode.equals(markerData.getRelationId())) {
                selectedCode = null;
                marker.getIcon().recycle();
                marker.setIcon(createMarkerIcon(getMarkerData(marker), !GlobalCache.isRentMode(), 0));
                return;
            }
        }
    }

    /**
     * 清理标记
     */
    public void clearMarkers() {
        // Removes every listed marker from the map, then the selected one, which is removed again
        // even if it is also in the list.
        for(Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (selectedMarker != null) {
            selectedMarker.remove();
            selectedMarker = null;
        }
    }

    /**
     * 清理所有的Overlays
     */
    public void removeOverlays() {
        // Null entries are skipped; the set itself is left as it is.
        for (Overlay overlay : overlays) {
            if (overlay != null) {
                overlay.remove();
            }
        }
    }

    /**
     * EventBus监听器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventObject(EventBusJsonObject object) {
        // Actions with no case below are ignored.
        final String action = EventBusJsonObject.parseAction(object);
        switch (action) {
            case "move_map_position":
                onMoveMapPosition(object);
                break;
            case "refresh_map_house":
                onRefreshMapHouse(object);
                break;
            case "move_to_my_position":
                onMoveToMyPosition(object);
                break;
            case "isochronic_circle_hide":
                clearIsochronicOverlays();
                break;
        }
    }

    public void onRefreshMapHouse(EventBusJsonObject object) {
        // The event must carry clearCache; when it is true, visited state and all drawn markers
        // are dropped before the reload.
        boolean clearCache = object.getJsonObject().get("clearCache").getAsBoolean();
        if (clearCache) {
            visitedRelationIds.clear();
            clearMarkers();
            removeOverlays();
        }
        // Reloads for the cached bounds and zoom, as if the map had just moved there.
        onBoundsChanged(GlobalCache.getMapStatus().getZoom(), GlobalCache.getMapStatus().getSouthwestLat(), GlobalCache.getMapStatus().getSouthwestLng(), GlobalCache.getMapStatus().getNortheastLat(), GlobalCache.getMapStatus().getNortheastLng());
    }

    public void onMoveToMyPosition(EventBusJsonObject object) {
        double x = object.getJsonObject().get("x").getAsDouble();
        double y = object.getJsonObject().get("y").getAsDouble();
        // When the fragment is not visible the move waits 600 ms; relocateIfAwaiting moves only if
        // the flag is still set, so a later move can cancel it by clearing the flag.
        if (isVisible())
            moveToLocation(x, y, false);
        else {
            awaitingLocation = true;
            // The delayed move is posted only while a view exists; without one the flag stays set
            // and nothing moves.
            Optional.ofNullable(getView()).ifPresent((v) -> {
                postMoveMapDelayed(x, y, v);
            });
        }
    }

    private void postMoveMapDelayed(double x, double y, View v) {
        v.postDelayed(() -> {
            relocateIfAwaiting(x, y);
        }, 600);
    }

    private void relocateIfAwaiting(double x, double y) {
        // The flag is cleared before moving, so a posted move runs at most once.
        if (awaitingLocation) {
            awaitingLocation = false;
            moveToLocation(x, y, false);
        }
    }

    public void onMoveMapPosition(EventBusJsonObject object) {
        try {
            // A visible map is moved at once; otherwise the move waits 500 ms and runs only if
            // awaitingLocation is still true then.
            if (isMapVisible()) {
                statusPending = true;
                applyMapStatusFromJson(object.getJsonObject());
            } else {
                awaitingLocation = true;
                getView().postDelayed(() -> moveMapFromPending(object), 500);
            }
        } catch (Exception e) {
            // Any exception is logged and the event dropped, including a missing key in the JSON
            // or a missing view.
            Timber.i(e);
        }
    }

    private void moveMapFromPending(EventBusJsonObject object) {
        // Same one-shot check as relocateIfAwaiting, for the map-position event.
        if (awaitingLocation) {
            awaitingLocation = false;
            applyMapStatusFromJson(object.getJsonObject());
        }
    }

    void applyMapStatusFromJson(JsonObject json) {
        // lat, lng, level, name, relationId and code must all be present; getAsString on a missing
        // key throws, which onMoveMapPosition catches.
        double lat = json.get("lat").getAsDouble();
        double lng = json.get("lng").getAsDouble();
        int level = json.get("level").getAsInt();
        json.get("name").getAsString();
        // The trimmed id is selected by updateMarkers when it appears in a later batch.
        historyRelationId = json.get("relationId").getAsString().trim();
        String code = json.get("code").getAsString();

        // A new code wipes markers and overlays, so the next batch draws with the new code as
        // selected.
        if (code != null && !code.equals(selectedCode)) {
            clearMarkers();
            removeOverlays();
            selectedCode = code;
        }
        LatLng center = new LatLng(lat, lng);
        moveToCenter(center, level);
    }

    /*
     * 当切换tab太显示的情况
     *
     * 这里是真隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again with a chosen circle, the last batch is redrawn and the
        // summary bar restored without asking the presenter.
        if (!hidden && GlobalCache.getChoseCircle() != null && lastMarkerData != null) {
            int circleType = -1;
            String circleCode = null;
            ChoseCircle choseCircle = GlobalCache.getChoseCircle();
            if (choseCircle != null) {
                // Types 2 and 3 supply both the circle type and the code for the count; type 1
                // only supplies the code and marks it for reselection, leaving the type at -1.
                if (choseCircle.getType() == 2
                        || choseCircle.getType() == 3) {
                    circleType = choseCircle.getType();
                    circleCode = choseCircle.getCode();
                }
                if (choseCircle.getType() == 1) {
                    historyRelationId = choseCircle.getCode();
                    circleCode = choseCircle.getCode();
                }
            }
            JsonObject obj = BusinessUtils.summarizeMarkers(GlobalCache.isRentMode(), lastMarkerData, circleCode);
            updateMarkers(lastMarkerData);
            // Draws the frame only if a saved search left needsMaskOverlay set.
            Overlay maskOverlay = buildMaskOverlay();
            overlays.add(maskOverlay);
            updateSummaryCount(circleType, obj);
        }
    }

    /**
     * Diffs drawn markers against the new batch, so unchanged markers keep their icons and state.
     */
    private void updateMarkers(List<MarkerData> mapMarkers0) {
        List<Marker> removeMarkers = new ArrayList<>();
        List<MarkerData> addMarkerDatas = new ArrayList<>();
        // First pass: drawn markers with no match in the batch are marked for removal.
        for (Marker marker : markers) {
            MarkerData markerData = getMarkerData(marker);
            boolean hit = false;
            for (MarkerData m : mapMarkers0) {
                if (isSameMarker(markerData, m)) {
                    hit = true;
                    break;
                }
            }
            if (!hit) {
                removeMarkers.add(marker);
            }
        }
        // Second pass: batch entries with no drawn match are marked to be added; removal happens
        // only after both passes, so neither loop sees a changed list.
        for (MarkerData m : mapMarkers0) {
            boolean hit = true;
            for (Marker marker : markers) {
                MarkerData markerData = getMarkerData(marker);
                if (isSameMarker(markerData, m)) {
                    hit = false;
                    break;
                }
            }
            if (hit) {
                addMarkerDatas.add(m);
            }
        }
        for (Marker marker : removeMarkers) {
            markers.remove(marker);
            marker.remove();
        }
        for (MarkerData data : addMarkerDatas) {
            boolean visited = visitedRelationIds.contains(data.getRelationId());
            // Status is 0 by default, 2 for visited ids and 1 for selectedCode, which wins over
            // visited.
            int status = 0;
            if (visited) {
                status = 2;
            }

            if (selectedCode != null && selectedCode.equals(data.getRelationId())) {
                status = 1;
            }
            Marker marker = addDataMarker(data, GlobalCache.isRentMode()
                    ? true : false, status);
            // addDataMarker may return null, and a null marker is not tracked.
            if (marker != null) {
                markers.add(marker);
            }
        }

        // historyRelationId is used once: it selects the matching marker if the map is visible and
        // is dropped in any other case, even without a match.
        if (isMapVisible()
                && historyRelationId != null) {
            for (Marker marker : markers) {
                MarkerData data = getMarkerData(marker);
                if (data != null
                        && historyRelationId.equals(data.getRelationId())) {
                    onClusterMarkerSelected(marker);
                    historyRelationId = null;
                    break;
                }
            }
        } else {
            historyRelationId = null;
        }
    }

    /**
     * Two markers count as the same only if both relation ids are non-null and equal and the sell
     * and rent counts match, so a changed count redraws the marker.
     */
    private boolean isSameMarker(MarkerData markerData, MarkerData m) {
        if (markerData == null || m == null
                || markerData.getRelationId() == null
                || m.getRelationId() == null) {
            return false;
        }

        return markerData.getSells() == m.getSells() && markerData.getRents() == m.getRents()
                && markerData.getRelationId().equals(m.getRelationId());
    }

    /**
     * 图钉聚焦
     */
    private void focusMarker(SearchEngineData.MarkerData markerData) {
        // In rent mode a marker with no rentals is not focused.
        if (GlobalCache.isRentMode()) {
            if (markerData.getRents() == 0)
                return;
        }
        Resources res = getActivity().getResources();
        float density = res.getDisplayMetrics().density;
        // Map height minus 258 dp gives the lowest screen Y a marker can sit at without the sheet
        // covering it; at density 3 that is 774 px, so an 1800 px map gives 1026.
        int bottomSheetHeight = getMapHeight() - (int) (258 * density);
        LatLngData location = markerData.getLocation();
        LatLng latLng = new LatLng(location.getLat(), location.getLng());
        // With a threshold of 1026 and a marker at Y 1200, the offset is 174, so the map scrolls
        // by 174 px.
        mapOffsetPx = toScreenY(latLng) - bottomSheetHeight;

        // After a scroll the summary is put off and pendingRelationId set; when the next batch
        // arrives selectPendingMarker focuses the marker again and opens the summary once no
        // scroll is needed.
        if (mapOffsetPx > 0) {
            scrollMapBy(mapOffsetPx);
            pendingRelationId = markerData.getRelationId();
        } else if (isMapVisible()) {
            showSummaryFor(markerData.getRelationId());
        }
    }

    /**
     * 选中搜索出来的房源
     */
    private void selectPendingMarker(List<MarkerData> mapMarkers) {
        synchronized (this) {
            // pendingRelationId is cleared whether or not it was found, so a deferred focus gets
            // one try.
            if (CheckUtil.isNotEmpty(pendingRelationId)) {
                for (MarkerData data : mapMarkers) {
                    if (pendingRelationId.equals(data.getRelationId())) {
                        focusMarker(data);
                        break;
                    }
                }
            }
            pendingRelationId = null;
        }
    }

    /**
     * 恢复地图位置
     */
    private void resetMapOffset() {
        // Scrolls back only by the amount focusMarker moved, then zeroes it so a second reset does
        // nothing.
        if (mapOffsetPx > 0) {
            scrollMapBy(-mapOffsetPx);
            mapOffsetPx = 0;
        }
        if (isMapVisible()) {
            hideSummary();
        }
    }

    private void showSummaryFor(String relationId) {
        ChoseCircle choseCircle = GlobalCache.getChoseCircle();
        int circleType = choseCircle == null ? -1 : choseCircle.getType();
        // For circle types 2 and 3 no summary is shown; a missing circle counts as -1, which does
        // show it.
        if (circleType != 2
                && circleType != 3) {
            ensureSummaryFragment();

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Arguments and the enter animation go only with the first add; later calls just show
            // the fragment already added.
            if (!summaryFragment.isAdded()) {
                transaction.setCustomAnimations(com.zenmetor.ui.R.anim.fragment_translate_bottom_enter,
                        R.anim.fragment_translate_bottom_exit, 0, 0);
                transaction.add(R.id.llBottomSheet, summaryFragment, summaryTag);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMap", true);
                bundle.putBoolean("mapPop", true);
                bundle.putInt("house_summary_type", 1);
                summaryFragment.setArguments(bundle);
            }
            transaction.show(summaryFragment);
            transaction.commitAllowingStateLoss();

            // The relation id is turned into an int for loadArea.
            int hId = Numb.toInt(relationId);

            summaryFragment.loadArea(hId);

            // Only a hidden sheet is moved to collapsed; a sheet already collapsed is left as it
            // is.
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN)
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void hideSummary() {
        ensureSummaryFragment();

        if (summaryFragment != null) {
            // collapsePanel is called only when the summary has a view, since an unattached
            // fragment has none.
            if (summaryFragment.getView() != null)
            summaryFragment.collapsePanel();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.hide(summaryFragment);
            transaction.commitAllowingStateLoss();

            // Moves a collapsed sheet to hidden, mirroring showSummaryFor.
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }
    }

    private final String summaryTag = "summaryContainer";

    private void ensureSummaryFragment() {
        // The lock is taken only on the first call, while the field is still null.
        if (summaryFragment == null) {
            synchronized (this) {
                FragmentManager fragmentManager = getChildFragmentManager();
                summaryFragment = (HouseSummaryPagersFragment) fragmentManager
                        .findFragmentByTag(summaryTag);
                // A tagged fragment that is being removed or is detached is replaced by a new one.
                if (summaryFragment == null
                        || summaryFragment.isRemoving()
                        || summaryFragment.isDetached())
                    summaryFragment = new HouseSummaryPagersFragment();
            }
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        super.onMapStatusChange(mapStatus);
        if (parentCallback != null)
            parentCallback.action("onMapStatusChangeStart", null);
        //清理已有垫层
        removeOverlays();
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        super.onMapStatusChangeFinish(mapStatus);

        if (parentCallback != null)
            parentCallback.action("onMapStatusChangeFinish", null);

        // Nothing is cached until the base class sets mapReady.
        if (mapReady) {
            // The saved status is written only the first time, keeping the first settled bounds;
            // the centre and zoom below are updated on every finished change.
            if (GlobalCache.getSavedMapStatus() == null) {
                GlobalCache.MapStatus lastMapStatus = new GlobalCache.MapStatus();
                lastMapStatus.setBounds(mapStatus.zoom, mapStatus.bound.southwest.latitude, mapStatus.bound.southwest.longitude, mapStatus.bound.northeast.latitude, mapStatus.bound.northeast.longitude);
                GlobalCache.setSavedMapStatus(lastMapStatus);
            }

            //中心点重置
            GlobalCache.setMapCenter(mapStatus.zoom,
                    new LatLngData(mapStatus.target.latitude, mapStatus.target.longitude));
            LocationInfoSynchronizedImpl.Companion.getInstance().updateMapStatus(mapStatus.zoom, mapStatus.target.latitude, mapStatus.target.longitude);
        }

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        super.onMapStatusChangeStart(mapStatus);
    }

    @Override
    public void setupSatelliteButton(BaiduMap map, TextView satelliteButton) {
        ((MainMapFragmentV3Presenter) getPresenter()).loadDicts();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // setTag runs before the null check below.
        satelliteButton.setTag(true);
        // While loading, the satellite button is hidden and the map is switched back to the normal
        // type; hiding the progress changes neither.
        if (visible) {
            // 搜索时关闭卫星地图
            if (satelliteButton != null) {
                satelliteButton.setVisibility(View.GONE);
            }

            if (mapRef != null && mapRef.get() != null)
                mapRef.get().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        }
    }

    /**
     * 该位置上是否已有标记
     */
    @Override
    public boolean isPointInRange(double lat, double lng) {
        // Matches only exact coordinates of a drawn marker, not nearby points.
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            if (lat == marker.getPosition().latitude && lng == marker.getPosition().longitude) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showToast(int strId) {
    }

    @Override
    public void showLongToast(int strId) {
    }

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_main_map_v2;
    }

    @Override
    public MainMapFragmentV3Presenter providePresenter() {
        return createPresenter();
    }

    public MainMapFragmentV3Presenter createPresenter() {
        return new MainMapFragmentV3Presenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void restoreSearchSave(SearchSaveData.SearchListItem item) {
        // Items with business type 1 are ignored; other items are stored and the activity is asked
        // to switch to the main tab, and onResume applies them.
        if (item == null || item.getBusinessType() == 1) {
            return;
        }
        this.pendingSearch = item;
        if (activityCallback != null)
            CCReactCallConst.dispatchAction(activityCallback, CCReactCallConst.buildTabBundle(
                    "tag_main"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void drawIsochronicCircle(RouteSuggestModel model) {
        // Always zooms to the drawn area when one exists, by passing true.
        drawIsochronicOverlays(model, true);
    }

    private void applyPendingSearch() {
        if (pendingSearch == null)
            return;
        // Visited state, markers, overlays and filters are all reset so the saved search starts
        // from a clean map.
        visitedRelationIds.clear();
        clearMarkers();
        removeOverlays();
        GlobalCache.setFilterData((FilterData) null);
        FilterData.setOnly_dfy_source(false);
        FilterData.setNot_buiding_top(false);
        ((MainMapFragmentV3Presenter) getPresenter()).applySearchFilter(pendingSearch);
        if (parentCallback != null)
            parentCallback.action("freshFilterViews", null);
        applySearchItem(pendingSearch);

        // Cleared after use, so a later onResume does not apply it again.
        pendingSearch = null;
    }


    /**
     * 在地图上处理搜索
     */
    private void applySearchItem(SearchSaveData.SearchListItem pendingSearch) {
        SearchSaveData.OptionBean options = pendingSearch.getOptions();
        double lat = Numb.toDouble(options.getLandmark_lat());
        double lon = Numb.toDouble(options.getLandmark_lon());
        float mapLevel = Numb.toFloat(options.getMap_level());
        double ve = Numb.toDouble(options.getVe()); //底边
        double we = Numb.toDouble(options.getWe());
        double qe = Numb.toDouble(options.getQe()); //顶边
        double re = Numb.toDouble(options.getRe());

        float zoom = computeMapLevel(options);

        // Landmark types 4 and 6 choose a circle and let the map move fire the reload; any other
        // type clears the circle and loads at once for the saved bounds.
        if (("4".equals(options.getLandmark_type()) || "6".equals(options.getLandmark_type()))) {
            int choseCircleType = -1;
            if ("4".equals(options.getLandmark_type())) {
                // Type 4 maps to circle type 2 and selects the landmark id; type 6 maps to circle
                // type 6 with no selected code.
                choseCircleType = 2;
                selectedCode = options.getLandmark_id();
            } else if ("6".equals(options.getLandmark_type())) {
                choseCircleType = 6;
                selectedCode = null;
            }
            GlobalCache.setChoseCircle(new ChoseCircle(options.getLandmark_id(), options.getLandmark_id(),
                    choseCircleType, options.getLandmark_type()));
            LatLng lp = new LatLng(Numb.toDouble(options.getLandmark_lat()),
                    Numb.toDouble(options.getLandmark_lon()));
            if (mapRef != null && mapRef.get() != null)
                BaiduUtil.moveTo(mapRef.get(), lp, zoom);
            // The next marker batch draws one frame around the new bounds.
            needsMaskOverlay = true;
        }
        else {
            selectedCode = null;
            GlobalCache.setChoseCircle((ChoseCircle) null);
            if (mapRef != null && mapRef.get() != null
                    && mapRef.get().getMapStatus() != null) {
                LatLng center = new LatLng(lat, lon);

                // Moves using the adjusted zoom, but the query below uses the saved level and
                // edges as given.
                moveToCenter(center, zoom);
                GlobalCache.getMapStatus().setCenter(lat, lon);
                // Edges go in as southwest latitude, southwest longitude, northeast latitude and
                // northeast longitude.
                onBoundsChanged(mapLevel, ve, we, qe, re);
                needsMaskOverlay = true;
            }
        }
    }

    /**
     * Raises the saved level to at least 16.5 and subtracts zoomOffset: a level of 14 gives 16.0
     * and 18 gives 17.5.
     */
    private float computeMapLevel(SearchSaveData.OptionBean options) {
        float zoom;
        zoom = Numb.toInt(options.getMap_level());
        zoom = (float) Math.max(zoom, 16.5);
        zoom -= zoomOffset;
        return zoom;
    }

    public Overlay buildMaskOverlay() {
        // Returns null unless a saved search asked for a frame, and the flag is reset before the
        // drawing, so one request gives one frame.
        if (!needsMaskOverlay)
            return null;
        needsMaskOverlay = false;
        GlobalCache.MapStatus rect = GlobalCache.getMapStatus();
        double distance = 0.003;
        // Each edge is pushed outward by its own margin: 0.003 south, 0.002 west, 0.001 north and
        // 0.003 east, in degrees.
        double el = rect.getSouthwestLat() - distance;
        distance = 0.002;
        double we = rect.getSouthwestLng() - distance;
        distance = 0.001;
        double te = rect.getNortheastLat() + distance;
        distance = 0.003;
        double re = rect.getNortheastLng() + distance;

        List<LatLng> pts = new ArrayList<LatLng>();
        pts.add(new LatLng(el, we));
        pts.add(new LatLng(el, re));
        pts.add(new LatLng(te, re));
        pts.add(new LatLng(te, we));

        // The fill colour is 0, so only the stroke shows, drawn in the given colour.
        OverlayOptions ooPolygon = new PolygonOptions().points(pts).fillColor(0).stroke(new Stroke(5, 0xFFF25824));
        if (mapRef != null && mapRef.get() != null) {
            return mapRef.get().addOverlay(ooPolygon);
        }
        return null;
    }

    public void drawIsochronicOverlays(RouteSuggestModel model, boolean zoomIn) {
        // Any earlier shade and outline go first, so at most one of each stays on the map.
        if (isochronicOverlay != null)
            isochronicOverlay.remove();

        if (isochronicOutlineOverlay != null)
            isochronicOutlineOverlay.remove();


        List<LatLng> holes = new ArrayList<LatLng>();
        List<LatLng> pts = new ArrayList<LatLng>();
        // Without a model or search result, the holes list stays empty and the whole view is
        // shaded with no zoom.
        if (model != null && CheckUtil.isNotEmpty(model.getSearchResult())) {
            TypeReference<GistModel<IsochronicCircleModel>> ref = new TypeReference<GistModel<IsochronicCircleModel>>() {
            };
            GistModel<IsochronicCircleModel> circleModel = JSON.parseObject(model.getSearchResult(), ref);
            String coordinates = "";
            if (circleModel != null && circleModel.getData() != null)
                coordinates = circleModel.getData().getCoordinates();

            // 坐标格式为 "lng,lat;lng,lat;..."
            String[] split = coordinates.split(";");
            for (String s : split) {
                String[] point = s.split(",");
                // Entries without exactly two comma-separated parts are skipped.
                if (point.length == 2) {
                    // The first part is the longitude and the second the latitude, so they are
                    // swapped into LatLng order.
                    double lat = Numb.toDouble(point[1]);
                    double lon = Numb.toDouble(point[0]);
                    holes.add(new LatLng(lat, lon));
                }
            }
        }
        LatLngBounds bound = mapRef.get().getMapStatus().bound;
        LatLng sw = bound.southwest;
        LatLng ne = bound.northeast;
        // A rectangle 20 degrees beyond each edge of the visible bounds, so the shade still covers
        // the screen after panning or zooming out.
        pts.add(new LatLng(ne.latitude + 20, ne.longitude + 20));
        pts.add(new LatLng(ne.latitude + 20, sw.longitude - 20));
        pts.add(new LatLng(sw.latitude - 20, sw.longitude - 20));
        pts.add(new LatLng(sw.latitude - 20, ne.longitude + 20));

        PolygonOptions polygonOption = new PolygonOptions()
                .zIndex(50)
                .points(pts)
                .fillColor(0x59000000);
        // The reachable area is cut out as a hole, leaving it unshaded inside the translucent
        // fill.
        if (holes.size() > 0)
            polygonOption.addHoleOption(new PolygonHoleOptions().addPoints(holes));
        isochronicOverlay = mapRef.get().addOverlay(polygonOption);
        // The camera is fitted to the reachable area only when it exists and the shade was added.
        if (isochronicOverlay != null && holes.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(holes);
            LatLngBounds latLngBounds = builder.build();
            mapRef.get().setMapStatus(MapStatusUpdateFactory.newLatLngBounds(latLngBounds));
        }

        // A second polygon on the same points, with no fill and a 1 dp stroke, draws the edge of
        // the reachable area.
        if (holes.size() > 0) {
            polygonOption = new PolygonOptions()
                    .zIndex(50)
                    .points(holes)
                    .fillColor(0x00000000).stroke(new Stroke(dp2px(1), getResources().getColor(com.android.baidu.R.color.bg_yellow)));
            isochronicOutlineOverlay = mapRef.get().addOverlay(polygonOption);
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // Clicks, marker taps and touch-downs all first tell the parent to hide its unselected
        // isochronic overlay.
        dismissUnselectedOverlay();
        super.onMapClick(latLng);
    }

    @Override
    public void onViewClick(View v) {
        dismissUnselectedOverlay();
        super.onViewClick(v);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        dismissUnselectedOverlay();
        return super.onMarkerClick(marker);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        super.onTouch(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            dismissUnselectedOverlay();
    }

    private void dismissUnselectedOverlay() {
        // Sent through CCReactManager to parentCallback, which may be null.
        Bundle bundle = CCBundle.Companion.create("isochronic_circle_hide_fragment_unselected_overly").build();
        CCReactManager.INSTANCE.safeInvoke(getContext(), bundle, parentCallback);
    }

    /**
     * Both fields are nulled after removal, so a later draw or clear does not remove them again.
     */
    public void clearIsochronicOverlays() {
        if (isochronicOverlay != null)
            isochronicOverlay.remove();
        isochronicOverlay = null;
        if (isochronicOutlineOverlay != null)
            isochronicOutlineOverlay.remove();
        isochronicOutlineOverlay = null;
    }

    private int dp2px(int padding_in_dp) {
        return DensityUtils.dp2px(requireContext(), padding_in_dp);
    }

    @Override
    public Object action(String key, Bundle bundle) {
        // Only the first-permission key starts location requests; every key returns null.
        switch (key) {
            case "ACTION_FIRST_MAP_PERMISSION":
                registerLocationCallback();
                break;
            default:
                break;
        }
        return null;
    }




}
