/*
 * Shows the houses that match one saved search on a Baidu map and lets the user open a sliding
 * house page from a marker. onActivityCreated reads the saved search and sets the title, and
 * onMapLoaded centres the map on the saved landmark. It then either makes one request bounded by
 * the saved area, or enables a request after each map move above a minimum zoom. Each response is
 * parsed in onSuccessResponse and reconciled with the markers already drawn by drawMarkers. It
 * also redraws a rectangle around the saved area and reports the house count through
 * FilterSaveBusinessUtils. Marker selection state lives in markers, mCurrentMarker, lookeds, mCode
 * and mRelationId, while the chosen circle, viewport and business type are shared through
 * FilterSaveGlobalCache.
 */
package com.obrilio.searchstorage.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.toast.UI;
import com.android.lib.utils.Numb;
import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.alsavia.app.rent.model.ChoseCircle;
import com.braledex.network.modle.DataUtils;
import com.braledex.network.modle.LatLngData;
import com.braledex.net.comment.modle.SearchEngineData;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.GetStatelliteRequest;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.android.baidu.BaiduUtil;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.activity.FilterSaveHousesActivity;
import com.obrilio.searchstorage.bean.FilterSaveBean;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.obrilio.searchstorage.fragment.house.SSHousesSummaryPagersFragment;
import com.obrilio.searchstorage.tools.FilterSaveBusinessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 已保存筛选条件的地图找房页面
 */
public class FilterSaveHousesMapFragment extends FilterSaveMapFragment implements ResponseListener<String> {
    /**
     * Marker whose house page is open, drawn with icon state 1; resetLastMarkerState turns it to
     * state 2 and clears it.
     */
    private Marker mCurrentMarker;
    /**
     * Rectangle around the saved search area; it is removed before each redraw, so this field
     * holds at most one.
     */
    private Overlay vRectOverlay;
    SSHousesSummaryPagersFragment pageFragment;
    /**
     * Markers currently on the map, kept in step with the latest response by the add/remove diff
     * in drawMarkers.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Relation ids whose house page has been opened and closed; new markers with these ids get
     * state 2. Being a set, repeated ids are stored once.
     */
    private Set<String> lookeds = new TreeSet<>();
    /**
     * Copy of the last parsed marker list, reused by onHiddenChanged to redraw without a new
     * request.
     */
    private List<SearchEngineData.MarkerData> mItems = null;
    private int PERMISSION_CODE = 10;
    /**
     * Landmark id to highlight with state 1, set only for landmark type "4"; clearDots resets it
     * after un-highlighting the matching marker.
     */
    private String mCode;
    /**
     * Token of the pending satellite-setting request, cancelled before a new one is sent.
     */
    private String token;
    private Gson gson;
    private String mRelationId;
    /**
     * Token of the pending map search request.
     */
    private String mLastToken;
    /**
     * Together with mRequestMiniMapLevel, decides whether onMapStatusChangeFinish issues a new
     * request after the map moves.
     */
    private boolean mRequestMapDataValid;
    private int mRequestMiniMapLevel;
    /**
     * Pixels the map was shifted up so the selected marker stays above the house page;
     * hideHousePage shifts it back by the same amount.
     */
    private int mLastMoveY;
    /**
     * Saved search taken from the "bean" argument; its options drive the map start point and the
     * rectangle, and it is handed to the house page.
     */
    FilterSaveBean.SearchListItem mSearchSaveBean;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration lets refreshMapStatus receive refresh events; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        showEnterLocation();
        requestSatellite();

        // The "bean" argument is a precondition: onMapLoaded and onSuccessResponse both read
        // mSearchSaveBean without a null check.
        mSearchSaveBean = getArguments().getParcelable("bean");
        String title = mSearchSaveBean.getName();
        if (!TextUtils.isEmpty(title) && title.length() > 9) {
            // Titles over 9 characters keep their first 9 characters plus "…", e.g. 12 characters
            // become 9 and "…".
            title = title.substring(0, 9) + "…";
        }
        ((FilterSaveHousesActivity) getActivity()).setTitle(title);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onMapLoaded() {
        super.onMapLoaded();


        FilterSaveBean.OptionBean optionBean = mSearchSaveBean.getOptions();


        double landmarkLat = Numb.toDouble(optionBean.getLandmark_lat());
        double landmarkLot = Numb.toDouble(optionBean.getLandmark_lon());
        LatLng latLng = new LatLng(landmarkLat, landmarkLot);

        float currentLevel = Numb.toFloat(optionBean.getMap_level());

        // The first centring uses half a level less than the saved one, e.g. saved "15" gives
        // 14.5. Landmark types "4" and "6" re-centre at the full level below.
        mapInitWithData(latLng, currentLevel - 0.5f);


        // By argument position, ve/we form the south-west corner and qe/re the north-east corner
        // of the saved area. The later rectangle expands them outward on that basis.
        double lat = Numb.toDouble(optionBean.getVe());
        double lng = Numb.toDouble(optionBean.getWe());
        double latL = Numb.toDouble(optionBean.getQe());
        double lngL = Numb.toDouble(optionBean.getRe());


        // Landmark type "4" becomes circle type 2 and also highlights the landmark's marker
        // through mCode; type "6" becomes circle type 6 with nothing highlighted. Both rely on
        // later map moves for data, so the return skips the one-shot bounded request.
        if ("4".equals(optionBean.getLandmark_type()) || "6".equals(optionBean.getLandmark_type())) {
            int type = -1;
            if ("4".equals(optionBean.getLandmark_type())) {
                type = 2;
                mCode = optionBean.getLandmark_id();
            } else if ("6".equals(optionBean.getLandmark_type())) {
                type = 6;
                mCode = null;
            }
            mRequestMiniMapLevel = Numb.toInt(optionBean.getMap_level());
            // Turns on per-move requests; from now on only zooms at or above the saved level fetch
            // data.
            mRequestMapDataValid = true;
            FilterSaveGlobalCache.INSTANCE.setChoose(new ChoseCircle(optionBean.getLandmark_id(), optionBean.getLandmark_id(), type, optionBean.getLandmark_type()));
            mapInitWithData(new LatLng(Numb.toDouble(optionBean.getLandmark_lat()), Numb.toDouble(optionBean.getLandmark_lon())), Numb.toFloat(optionBean.getMap_level()));
            return;
        }


        // Any other landmark type clears the highlight and the chosen circle, disables per-move
        // requests, and fetches once with the saved bounds and no MapStatus.
        mCode = null;
        mRequestMapDataValid = false;
        FilterSaveGlobalCache.INSTANCE.setChoose(null);
        requestSearchStorageMapData(null, currentLevel, landmarkLat, landmarkLot, lat, lng, latL, lngL);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        super.onMapStatusChange(mapStatus);

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // With a saved level of 15, a move ending at zoom 14.8 fetches nothing, while 15.0
        // fetches. The request carries the visible centre and the south-west and north-east
        // corners.
        if (mRequestMapDataValid && mapStatus.zoom >= mRequestMiniMapLevel) {
            requestSearchStorageMapData(mapStatus, mapStatus.zoom, mapStatus.bound.getCenter().latitude, mapStatus.bound.getCenter().longitude,
                    mapStatus.bound.southwest.latitude, mapStatus.bound.southwest.longitude,
                    mapStatus.bound.northeast.latitude, mapStatus.bound.northeast.longitude);
        }
    }


    /**
     * 地图数据改变或者状态改变，更新数据
     */
    @Override
    public void onRequestMapData(float level, double lat, double lng, double latLeft, double lngLeft) {


        // The viewport is cached first so refreshMapStatus can replay the same request later.
        FilterSaveGlobalCache.INSTANCE.getMapStatus().save(level, lat, lng, latLeft, lngLeft);

        String url = FilterSaveBusinessUtils.formatMapSearchUrl(FilterSaveGlobalCache.INSTANCE.getBusinessType(),
                level, lat, lng, latLeft, lngLeft, FilterSaveGlobalCache.INSTANCE.getFilterData());
        // Only the newest request's token is kept, and it is handed to ServiceUtils.cancelRequest before the
        // next request.
        ServiceUtils.cancelRequest(mLastToken);
        mLastToken = ServiceUtils.requestIfLoggedIn(url, String.class, this);


        // While the request is pending the count is reported as -1. onErrorResponse reports -2,
        // and a successful response reports the real count.
        FilterSaveBusinessUtils.updateGlobalSearchHouseNum(0, -1, -1, null);
    }


    @Override
    public void onSuccessResponse(String result) {
        // A response arriving after the activity is finishing or destroyed is dropped.
        if (getActivity() == null || getActivity().isFinishing()
                || getActivity().isDestroyed()) {
            return;
        }

        if (gson == null) {
            gson = new Gson();
        }
        List<SearchEngineData.MarkerData> list = null;
        try {
            // If parsing throws, or yields null and the copy below throws, list stays null.
            // Nothing is drawn and mItems keeps its previous value.
            list = gson.fromJson(result, new TypeToken<List<SearchEngineData.MarkerData>>() {
            }.getType());
            // A separate copy is stored so that clearing list at the end does not empty mItems.
            mItems = new ArrayList<>(list);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (list != null) {
            int type = -1;
            String code = null;
            // A chosen circle of type 2 or 3 supplies both type and code; type 1 supplies only the
            // code and leaves type at -1. Other types, such as the 6 set in onMapLoaded, supply
            // neither.
            ChoseCircle choose = FilterSaveGlobalCache.INSTANCE.getChoose();
            String area = null;
            if (choose != null) {
                if (choose.getMTType() == 2 || choose.getMTType() == 3) {
                    type = choose.getMTType();
                    code = choose.getCode();
                }

                if (choose.getMTType() == 1) {
                    code = choose.getCode();
                }
            }

            JsonObject object = FilterSaveBusinessUtils.caculateHouseCount(FilterSaveGlobalCache.INSTANCE.getBusinessType(), list, code);
            drawMarkers(list);



            // Each side moves 0.001 degrees outward, e.g. ve 39.900 becomes 39.899 and qe 40.000
            // becomes 40.001.
            double veLat =Numb.toDouble(mSearchSaveBean.getOptions().getVe())-0.001;
            double qeLat = Numb.toDouble(mSearchSaveBean.getOptions().getQe())+0.001;
            double westLng =Numb.toDouble(mSearchSaveBean.getOptions().getWe())-0.001;
            double easetLng = Numb.toDouble(mSearchSaveBean.getOptions().getRe())+0.001;


            // The old rectangle is removed so repeated responses don't stack rectangles.
            if (vRectOverlay != null) {
                vRectOverlay.remove();
            }
            vRectOverlay = drawRect(new LatLng(veLat, westLng),
                            new LatLng(qeLat, easetLng),
                            new LatLng(veLat, easetLng),
                            new LatLng(qeLat, westLng));




            if (object != null) {
                // The area comes from the count object when it has one; otherwise null is passed,
                // since area is never assigned.
                FilterSaveBusinessUtils.updateGlobalSearchHouseNum(getCurrentLevel(), object.get("count").getAsInt(), type, object.get("area") != null ? object.get("area").getAsString() : area);
            }
            list.clear();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        FilterSaveBusinessUtils.updateGlobalSearchHouseNum(0, -2, -1, null);
    }


    @Override
    public void onMarkerZoomClick(Marker marker) {
        SearchEngineData.MarkerData data = getDataByMarker(marker);
        LatLngData latLngData = null;

        // nextLevelCenter holds two coordinates split by "|": business type true takes the part
        // after it, false the part before. For "a|b", true parses b and false parses a. Without a
        // "|", or when parsing gives null, the marker's own location is used.
        String center = data.getNextLevelCenter();
        if (center != null && center.contains("|")) {
            if (FilterSaveGlobalCache.INSTANCE.getBusinessType()) {
                latLngData = DataUtils.getLatLng(center.substring(center.indexOf("|") + 1, center.length()));
            } else {
                latLngData = DataUtils.getLatLng(center.substring(0, center.indexOf("|")));
            }
        }

        // Markers of the current level are removed before the map moves to the marker's child
        // level.
        clearAllMarker();
        if (latLngData == null) {
            latLngData = data.getLocation();
        }
        moveMapToPositionClick(new LatLng(latLngData.getLat(), latLngData.getLng()), data.getChildMapLevel());
    }

    @Override
    public void onShowHousePage(Marker marker) {
        SearchEngineData.MarkerData data = getDataByMarker(marker);
        // The previously selected marker is marked as viewed (state 2) before the new one is drawn
        // as selected.
        resetLastMarkerState();

        mCurrentMarker = marker;
        // The old icon bitmap is recycled before it is replaced.
        mCurrentMarker.getIcon().recycle();
        mCurrentMarker.setIcon(getIcon(data, !FilterSaveGlobalCache.INSTANCE.getBusinessType(), 1));


        // Removes the first marker whose extra info has "empty" set to 1. The break ends the loop
        // right after the list is modified.
        for (Marker marker1 : markers) {
            if (marker1.getExtraInfo().getInt("empty", 0) == 1) {
                markers.remove(marker1);
                marker1.remove();
                break;
            }
        }


        showHousePage(data);
    }

    @Override
    public void onHideHousePage() {
        // Clearing the pending relation id keeps drawMarkers from reopening a page for it.
        mRelationId = null;
        resetLastMarkerState();
        hideHousePage(false);
    }


    @Override
    public void clearDots() {

        // Without a highlighted code there is nothing to undo. Otherwise the first marker whose
        // relation id matches returns to state 0, and mCode is cleared so later draws don't
        // highlight it.
        if (mCode == null) {
            return;
        }
        for (Marker marker : markers) {
            SearchEngineData.MarkerData data = getDataByMarker(marker);
            if (data != null) {
                if (mCode.equals(data.getRelationId())) {
                    mCode = null;
                    marker.getIcon().recycle();
                    marker.setIcon(getIcon(getDataByMarker(marker), !FilterSaveGlobalCache.INSTANCE.getBusinessType(), 0));
                    break;
                }
            }
        }
    }


    /**
     * Removes every tracked marker, the selected marker and the rectangle. After this, drawMarkers
     * treats every item of the next response as new.
     */
    public void clearAllMarker() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();

        if (mCurrentMarker != null) {
            mCurrentMarker.remove();
            mCurrentMarker = null;
        }

        if (vRectOverlay != null) {
            vRectOverlay.remove();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMapStatus(EventBusJsonObject json) {
        // Only events keyed "refresh_ss_map_house" are handled. With clearCache true, viewed ids
        // and all markers are also dropped, so markers redraw in their plain state.
        if (json.getJsonObject().get("eventbus_key").getAsString().equals("refresh_ss_map_house")) {
            if (json.getJsonObject().get("clearCache").getAsBoolean()) {
                lookeds.clear();
                clearAllMarker();
            }

            // Replays the last viewport cached by onRequestMapData, so the refresh covers the same
            // area.
            onRequestMapData(FilterSaveGlobalCache.INSTANCE.getMapStatus().getLevel(), FilterSaveGlobalCache.INSTANCE.getMapStatus().getLatL()
                    , FilterSaveGlobalCache.INSTANCE.getMapStatus().getLngL(), FilterSaveGlobalCache.INSTANCE.getMapStatus().getLatR(), FilterSaveGlobalCache.INSTANCE.getMapStatus().getLngR());
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When shown again with a chosen circle and cached items, the count and markers are
            // rebuilt from mItems without a network call. A type-1 circle also sets mRelationId so
            // drawMarkers reopens that marker's page.
            if (FilterSaveGlobalCache.INSTANCE.getChoose() != null) {
                if (mItems != null) {
                    int type = -1;
                    String code = null;
                    String area = null;
                    ChoseCircle choose = FilterSaveGlobalCache.INSTANCE.getChoose();
                    if (choose != null) {
                        if (choose.getMTType() == 2 || choose.getMTType() == 3) {
                            type = choose.getMTType();
                            code = choose.getCode();
                        }

                        if (choose.getMTType() == 1) {
                            mRelationId = choose.getCode();
                            code = choose.getCode();
                        }
                    }

                    JsonObject object = FilterSaveBusinessUtils.caculateHouseCount(FilterSaveGlobalCache.INSTANCE.getBusinessType(), mItems, code);
                    drawMarkers(mItems);

                    if (object != null) {
                        FilterSaveBusinessUtils.updateGlobalSearchHouseNum(getCurrentLevel(), object.get("count").getAsInt(), type, object.get("area") != null ? object.get("area").getAsString() : area);
                    }
                }
            }
        } else {
            // Hiding the fragment closes the house page without animation and undoes any map
            // shift.
            hideHousePage(false);
        }
    }

    /**
     * Reconciles markers with a new list: markers with no equal item are removed, and items with
     * no equal marker are added. Unchanged markers stay, keeping their icon state. Because
     * equality includes the sell and rent counts, a changed count replaces the marker.
     */
    private void drawMarkers(List<SearchEngineData.MarkerData> list) {
        List<Marker> deleteMarkers = new ArrayList<>();
        List<SearchEngineData.MarkerData> addedData = new ArrayList<>();
        for (Marker marker : markers) {
            SearchEngineData.MarkerData data = getDataByMarker(marker);
            boolean isEqual = false;
            for (SearchEngineData.MarkerData test : list) {
                if (isEqualMarker(data, test)) {
                    isEqual = true;
                    break;
                }
            }

            if (!isEqual) {
                deleteMarkers.add(marker);
            }
        }

        for (SearchEngineData.MarkerData cData : list) {
            boolean isEqual = true;
            for (Marker marker : markers) {
                SearchEngineData.MarkerData data = getDataByMarker(marker);
                if (isEqualMarker(data, cData)) {
                    isEqual = false;
                    break;
                }
            }

            if (isEqual) {
                addedData.add(cData);
            }
        }

        for (Marker marker : deleteMarkers) {
            markers.remove(marker);
            marker.remove();
        }

        for (SearchEngineData.MarkerData data : addedData) {
            // The highlight from mCode (state 1) overrides the viewed state (2); otherwise a new
            // marker is plain (0).
            int state = 0;
            if (lookeds.contains(data.getRelationId())) {
                state = 2;
            }
            if (mCode != null && mCode.equals(data.getRelationId())) {
                state = 1;
            }
            Marker marker = addMarker(data, FilterSaveGlobalCache.INSTANCE.getBusinessType(), state);
            // addMarker can return null, and only non-null markers are tracked.
            if (marker != null) {
                markers.add(marker);
            }
        }

        // When visible, a pending relation id opens the matching marker's page; if no marker
        // matches, onHideHousePage closes the page and clears the id. When not visible, the
        // pending id is dropped.
        if (isVisible()) {
            if (mRelationId != null) {
                for (Marker source : markers) {
                    SearchEngineData.MarkerData data = getDataByMarker(source);
                    if (data != null && mRelationId.equals(data.getRelationId())) {
                        onShowHousePage(source);
                        mRelationId = null;
                        break;
                    }
                }
            }
            if (mRelationId != null) {
                onHideHousePage();
            }
        } else {
            mRelationId = null;
        }
    }


    /**
     * 恢复上一次Marker的状态
     */
    public void resetLastMarkerState() {
        // The marker turns to state 2, and its relation id joins lookeds, so a later redraw keeps
        // it marked as viewed.
        if (mCurrentMarker != null) {
            SearchEngineData.MarkerData data = getDataByMarker(mCurrentMarker);
            mCurrentMarker.getIcon().recycle();
            mCurrentMarker.setIcon(getIcon(data, !FilterSaveGlobalCache.INSTANCE.getBusinessType(), 2));


            if (data != null) {
                if (lookeds != null && data.getRelationId() != null) {
                    lookeds.add(data.getRelationId());
                }
            }
            mCurrentMarker = null;
        }
    }


    /**
     * Two items are equal only when both have non-null relation ids that match and identical sell
     * and rent counts; any null gives false.
     */
    private boolean isEqualMarker(SearchEngineData.MarkerData one, SearchEngineData.MarkerData data) {
        if (one != null && data != null) {
            if (one.getRelationId() != null && data.getRelationId() != null) {
                return one.getSells() == data.getSells() && one.getRents() == data.getRents() && one.getRelationId().equals(data.getRelationId());
            }

        }
        return false;
    }


    private void showHousePage(SearchEngineData.MarkerData data) {
        // In the business type selected by true, a marker with zero rents opens no page.
        if (FilterSaveGlobalCache.INSTANCE.getBusinessType()) {
            if (data.getRents() == 0) {
                return;
            }
        }

        // The page is 228dp tall, e.g. 684px at density 3. With a 2000px map, showY is 1316, and a
        // marker at y 1500 moves the map by 184px. A marker at y 1000 gives a negative value, so
        // nothing moves.
        float density = getActivity().getResources().getDisplayMetrics().density;
        int height = (int) (228.0f * density);
        int showY = getMapHeight() - height;

        LatLngData latLngData = data.getLocation();
        LatLng latLng = new LatLng(latLngData.getLat(), latLngData.getLng());
        int paddingViewY = translatePositionY(latLng);
        mLastMoveY = paddingViewY - showY;
        if (mLastMoveY > 0) {
            moveDiffY(mLastMoveY);
        }

        showHouseDetail(data);
    }


    private void hideHousePage(boolean hasAnim) {
        // The map shift is undone even when no page fragment exists.
        if (mLastMoveY > 0) {
            moveDiffY(-mLastMoveY);
            mLastMoveY = 0;
        }

        if (pageFragment == null) {
            return;
        }

        android.support.v4.app.FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (pageFragment != null) {
            if (hasAnim) {
                pageFragment.setIvDestoryImage();
                transaction.setCustomAnimations(R.anim.fragment_translate_bottom_enter,
                        R.anim.fragment_translate_bottom_exit, 0, 0);
            }
            if (pageFragment != null) {
                transaction.remove(pageFragment);
            }
            transaction.commitAllowingStateLoss();
            // Executing at once finishes the removal before pageFragment is cleared, so
            // showHouseDetail later builds a fresh page.
            fragmentManager.executePendingTransactions();
        }
        pageFragment = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, which is the coarse-location grant, as the first
        // permission requested in showEnterLocation.
        if (grantResults != null && grantResults.length > 0) {
            if (requestCode == PERMISSION_CODE) {
                if (grantResults != null && grantResults.length > 0) {
                    int state = grantResults[0];
                    if (state == PackageManager.PERMISSION_GRANTED) {
                        showMyPosition();
                    }
                }
            }
        }
    }


    private void showMyPosition() {
        // The location arrives in a callback; a null location shows a failure toast instead of the
        // location icon.
        BaiduUtil.requestLocation(location -> {
            if (location != null) {
                addLocationIcon(new LatLng(location.getLatitude(), location.getLongitude()));
            } else {
                UI.showToast("定位失败");
            }
        });
    }

    private void showEnterLocation() {
        // All three permissions must already be granted to locate at once; otherwise all three are
        // requested and onRequestPermissionsResult continues.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
            showMyPosition();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE
            }, PERMISSION_CODE);
        }
    }


    @Override
    public void onRequestSatellite(BaiduMap mBaiduMap, TextView btnSatellite) {
        // A previous satellite request is cancelled so only the latest response acts on the map.
        if (!TextUtils.isEmpty(token)) {
            ServiceUtils.cancelRequest(token);
        }
        token = ServiceUtils.requestWithFields(new GetStatelliteRequest(), JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                if (response == null) {
                    return;
                }
                if (response.isJsonNull()) {
                    return;
                }
                try {
                    // Reads dicts.map_satellite[0].value. If any level is missing, the exception
                    // is logged and the map is left unchanged. A false value hides the satellite
                    // button and switches back to the normal map type.
                    boolean isValid = response.get("dicts").getAsJsonObject().
                            get("map_satellite").getAsJsonArray().get(0).getAsJsonObject().get("value").getAsBoolean();
                    if (!isValid && btnSatellite != null) {
                        btnSatellite.setVisibility(View.GONE);

                        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    }
                    btnSatellite.setTag(Boolean.valueOf(true));
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.e("mainFt_Satellite %s", error.toString());
            }
        });
    }


    /**
     * The page fragment is created once, with isMap true and the saved search, and is shown in
     * fragmentContainer under the tag "page". Executing the transaction at once lets update run on
     * it right away. A relation id that is not an integer is caught, and the page keeps its
     * content.
     */
    public void showHouseDetail(SearchEngineData.MarkerData data) {
        android.support.v4.app.FragmentManager fragmentManager = getChildFragmentManager();
        if (pageFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            pageFragment = new SSHousesSummaryPagersFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMap", true);
            bundle.putParcelable("bean", mSearchSaveBean);
            pageFragment.setArguments(bundle);


            transaction.setCustomAnimations(R.anim.fragment_translate_bottom_enter,
                    R.anim.fragment_translate_bottom_exit, 0, 0);


            transaction.replace(R.id.fragmentContainer, pageFragment, "page");
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        try {
            if (pageFragment != null) {
                if (data != null && !TextUtils.isEmpty(data.getRelationId())) {
                    pageFragment.update(Integer.valueOf(data.getRelationId()));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true when a visible house page was closed, so the caller treats the key as handled;
     * otherwise returns false.
     */
    public boolean onKeyDown() {
        if (pageFragment != null && pageFragment.isVisible()) {
            hideHousePage(false);
            return true;
        }
        return false;
    }
}
