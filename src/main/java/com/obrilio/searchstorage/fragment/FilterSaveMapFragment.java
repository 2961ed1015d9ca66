/*
 * Abstract fragment that hosts a Baidu map. It sets up the map view and its gestures, passes map
 * taps, marker taps and location results to subclass hooks, and builds markers whose icons depend
 * on marker type and highlight state. The chosen item in FilterSaveGlobalCache is shared state:
 * clearCondition reads it to decide between hiding the house page and clearing dots, then resets
 * it to null. Map clicks, marker clicks and data requests do nothing until onMapLoaded sets
 * isLoadFinish. Resume, pause and view destruction are forwarded to the MapView so it follows the
 * fragment's lifecycle.
 */
package com.obrilio.searchstorage.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.android.baidu.BaiduUtil;
import com.android.baidu.Descriptor;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.toast.UI;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.alsavia.app.rent.model.ChoseCircle;
import com.braledex.net.comment.modle.SearchEngineData;
import com.ralvilia.baidu.map.OnLocationListener;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.obrilio.searchstorage.tools.FilterSaveBusinessUtils;
import com.obrilio.searchstorage.tools.FilterSaveIDescriptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class FilterSaveMapFragment extends BaseFragment implements BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener, BaiduMap.OnMarkerClickListener, OnLocationListener {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    TextView btnSatellite;
    private UiSettings uiSetting;
    /**
     * Target position, zoom level and viewport corners recorded by moveToLocation and
     * moveMapToPositionClick; the corners are read before the camera moves, so they describe the
     * old viewport.
     */
    private LatLng mLatLng;
    private float mLevel;
    private double mSouthwestLat;
    private double mSouthwestLng;
    private double mNortheastLat;
    private double mNortheastLng;
    /**
     * The single location marker; addLocationIcon removes it before adding a new one.
     */
    private Overlay mLastLocation;
    /**
     * Pointer coordinates saved on ACTION_DOWN in the map touch handler.
     */
    private int lastX;
    private int lastY;
    /**
     * Becomes true in onMapLoaded and gates click handling and data requests.
     */
    private boolean isLoadFinish;
    /**
     * Zoom at the start of a map gesture, which animalLevel compares against to tell zooming in
     * from zooming out.
     */
    private float mHistoryLevel = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragement_search_storage_map, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMapView = (MapView) getView().findViewById(R.id.mMapView);
        btnSatellite = (TextView) getView().findViewById(R.id.btnSatellite);
        // The tag starts false, and onClick keeps calling requestSatellite on every click while it
        // stays false.
        btnSatellite.setTag(false);
        btnSatellite.setOnClickListener(this);
        // The button's own touch listener consumes every event, so the click is raised from
        // ACTION_UP instead of through normal click handling.
        setButtonClickStyle(btnSatellite);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                MapView.setMapCustomEnable(true);
            }
        });
        uiSetting = mBaiduMap.getUiSettings();
        mMapView.showScaleControl(true);
        mMapView.showZoomControls(false);
        // Zoom is clamped to 11..21, and the 16 to 17 snapping range in onMapStatusChangeFinish
        // lies inside it.
        mBaiduMap.setMaxAndMinZoomLevel(21, 11);
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setOnMapTouchListener(this);
        uiSetting.setCompassEnabled(false);
        uiSetting.setOverlookingGesturesEnabled(false);
        uiSetting.setRotateGesturesEnabled(false);
        uiSetting.setScrollGesturesEnabled(true);
        uiSetting.setZoomGesturesEnabled(true);
        // hide the logo / zoom control child of the map view
        View mapView = mMapView.getChildAt(1);
        if (mapView != null && (mapView instanceof ImageView || mapView instanceof ZoomControls)) {
            mapView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 通过ontouch事件 监听按下和松开 实现背景和透明变化。
     */
    @SuppressLint("NewApi")
    private void setButtonClickStyle(final TextView bt) {
        bt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Returning true below consumes the touch, so without this call the click
                    // listener would never run; it fires on any ACTION_UP, even when the finger
                    // has left the button.
                    bt.callOnClick();
                }

                // mutate() gives this view its own drawable state, so the grey filter and alpha do
                // not spread to other views that share the same background.
                Drawable d = bt.getBackground().mutate();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    d.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    d.setAlpha(180);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    d.setColorFilter(null);
                    d.setAlpha(255);
                }
                return true;
            }
        });
    }

    /* (non-Javadoc)
     * @see com.baidu.mapapi.map.BaiduMap.OnMapTouchListener#onTouch(android.view.MotionEvent)
     */
    @Override
    public void onTouch(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Only the down position is kept; move events compute offsets from it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int offsetX = x - lastX;
            int offsetY = y - lastY;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    public void onDestroyView() {
        // The map is destroyed before the base class tears down the view.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    public abstract void onHideHousePage();

    public abstract void onRequestMapData(float level, double southwestLat, double southwestLng, double northeastLat, double northeastLng);

    public abstract void onMarkerZoomClick(Marker marker);

    public abstract void onShowHousePage(Marker marker);

    public abstract void clearDots();

    public abstract void onRequestSatellite(BaiduMap baiduMap, TextView btnSatellite);

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btnSatellite) {
            // This asks the subclass for satellite handling only while the button is visible and
            // its tag is false; the map-type toggle below runs either way.
            if (btnSatellite.getVisibility() == View.VISIBLE && !(Boolean) btnSatellite.getTag()) {
                requestSatellite();
            }

            // The selected state tracks satellite mode. Each toggle flips the map type and custom
            // style, then posts the same event key with count -3 and a visible flag that matches
            // the new mode.
            if (!btnSatellite.isSelected()) {
                btnSatellite.setSelected(true);
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);//卫星地图
                MapView.setMapCustomEnable(true);
                EventBusJsonObject event = new EventBusJsonObject();
                event.addData("eventbus_key", "show_search_storage_house_count");
                event.addData("count", -3);
                event.addData("visible", true);
                EventBus.getDefault().post(event);
            } else {
                MapView.setMapCustomEnable(false);
                btnSatellite.setSelected(false);
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
                EventBusJsonObject event = new EventBusJsonObject();
                event.addData("eventbus_key", "show_search_storage_house_count");
                event.addData("count", -3);
                event.addData("visible", false);
                EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    public void onLocationFinish(BDLocation bd) {
        // A null result only shows a failure toast, and the map stays where it is.
        if (bd == null) {
            UI.showToast("定位失败");
        } else {
            moveToLocation(bd.getLatitude(), bd.getLongitude());
        }
    }

    protected void moveToLocation(double latitude, double longitude) {
        // mLevel records 18 while the camera is moved to zoom 17, and the bounds saved here come
        // from the map status before the move.
        mLevel = 18;
        mSouthwestLat = mBaiduMap.getMapStatus().bound.southwest.latitude;
        mSouthwestLng = mBaiduMap.getMapStatus().bound.southwest.longitude;
        mNortheastLat = mBaiduMap.getMapStatus().bound.northeast.latitude;
        mNortheastLng = mBaiduMap.getMapStatus().bound.northeast.longitude;
        mLatLng = new LatLng(latitude, longitude);
        BaiduUtil.moveTo(mBaiduMap, mLatLng, 17);
        addLocationIcon(mLatLng);
    }

    /**
     * 添加定位的overlay
     */
    protected void addLocationIcon(LatLng latLng) {
        // A z-index of 100 keeps the location marker above the markers from addMarker, which use 1
        // or 2.
        MarkerOptions option = new MarkerOptions().position(latLng).zIndex(100);
        // The custom icon is set only while the fragment is attached to a context; otherwise the
        // default marker icon is used.
        if (getContext() != null) {
            option.icon(Descriptor.locationMarkerIcon(getContext()));
        }
        // Removing the previous overlay first keeps at most one location marker on the map.
        if (mLastLocation != null) {
            mLastLocation.remove();
            mLastLocation = null;
        }
        mLastLocation = mBaiduMap.addOverlay(option);
    }

    @Override
    public void onMapLoaded() {
        // The load callback that turns the custom style on is replaced by this one in onActivityCreated.
        MapView.setMapCustomEnable(true);
        isLoadFinish = true;
    }

    /**
     * Stores the position and level, then moves the camera without touching the saved bounds.
     */
    public void mapInitWithData(LatLng ll, float d) {
        mLatLng = ll;
        mLevel = d;
        BaiduUtil.moveTo(this.mBaiduMap, mLatLng, mLevel);
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        // Records the zoom level when a gesture starts, for use by animalLevel when it finishes.
        mHistoryLevel = status.zoom;
    }

    @Override
    public void onMapPoiClick(MapPoi poi) {
        clearCondition();
        FilterSaveBusinessUtils.refreshListHouse();
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Snapping only runs when a gesture ends strictly between zoom 16 and 17; whole levels and
        // anything outside that range stay as they are.
        if (status.zoom > 16 && status.zoom < 17) {
            animalLevel(status.zoom);
        }
    }

    private void animalLevel(float level) {
        // Zooming in past 16.5 snaps to 17, and zooming out while above 16.5 snaps to 16.5; any
        // other case truncates to 16, which becomes 15.9. For example, history 15 and level 16.7
        // give 17, history 17 and level 16.7 give 16.5, and history 15 and level 16.3 give 15.9.
        float targetLevel = (int) level;
        if (level > mHistoryLevel) {
            if (level > 16.5)
                targetLevel = 17;
        } else if (level < mHistoryLevel) {
            if (level > 16.5)
                targetLevel = 16.5f;
        }
        if (targetLevel == 16) {
            targetLevel = 15.9f;
        }
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(targetLevel).build());
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
    }

    public void requestSearchStorageMapData(MapStatus mapStatus, float level, double latitude, double longitude, double southwestLat, double southwestLng, double northeastLat, double northeastLng) {
        if (isLoadFinish) {
            // The mapStatus argument is replaced by the live status and used only as a guard; the
            // level and bounds passed to onRequestMapData are the caller's arguments, not values
            // from this status.
            mapStatus = mMapView.getMap().getMapStatus();
            if (mapStatus == null || mapStatus.bound == null) {
                return;
            }
            // The requested centre is saved to the global cache before the subclass is asked for
            // data.
            FilterSaveGlobalCache.INSTANCE.getMapStatus().save(latitude, longitude);
            onRequestMapData(level, southwestLat, southwestLng, northeastLat, northeastLng);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Types 3 and 4 clear the current choice and hand the marker to onMarkerZoomClick. Type 5
        // refreshes the house list, shows the house page and stores a ChoseCircle built from the
        // marker's relation id and name. Other types, and markers without data, are ignored.
        SearchEngineData.MarkerData data = getDataByMarker(marker);
        if (isLoadFinish && data != null) {
            switch (data.getType()) {
                case 3:
                case 4:
                    clearCondition();
                    onMarkerZoomClick(marker);
                    break;
                case 5:
                    FilterSaveBusinessUtils.refreshListHouse();
                    onShowHousePage(marker);
                    FilterSaveGlobalCache.INSTANCE.setChoose(new ChoseCircle(data.getRelationId(), 1, data.getName()));
            }
        }
        // Returning false leaves the map to its default marker-click handling.
        return false;
    }


    @Override
    public void onMapClick(LatLng latLng) {
        if (isLoadFinish) {
            clearCondition();
            FilterSaveBusinessUtils.refreshListHouse();
        }
    }

    protected void clearCondition() {
        // With nothing chosen this does nothing; otherwise a choice whose getMTType() is 1 hides
        // the house page, any other value clears the dots, and the choice is then reset to null.
        if (FilterSaveGlobalCache.INSTANCE.getChoose() != null) {
            if (FilterSaveGlobalCache.INSTANCE.getChoose().getMTType() == 1) {
                onHideHousePage();
            } else {
                clearDots();
            }
            FilterSaveGlobalCache.INSTANCE.setChoose(null);
        }
    }

    protected SearchEngineData.MarkerData getDataByMarker(Marker marker) {
        Bundle bundle;
        // This reads the "data" extra that addMarker stores. It returns null when the marker, its
        // bundle or that entry is missing, or when the entry is of another type.
        if (marker != null && (bundle = marker.getExtraInfo()) != null) {
            Serializable serializable = bundle.getSerializable("data");
            if (serializable != null && serializable instanceof SearchEngineData.MarkerData) {
                return (SearchEngineData.MarkerData) serializable;
            }
        }
        return null;
    }

    protected void moveMapToPositionClick(LatLng latLng, float level) {
        mLevel = level;
        mLatLng = latLng;
        // As in moveToLocation, the bounds are captured before the move and so describe the
        // previous viewport.
        mSouthwestLat = mBaiduMap.getMapStatus().bound.southwest.latitude;
        mSouthwestLng = mBaiduMap.getMapStatus().bound.southwest.longitude;
        mNortheastLat = mBaiduMap.getMapStatus().bound.northeast.latitude;
        mNortheastLng = mBaiduMap.getMapStatus().bound.northeast.longitude;
        BaiduUtil.moveTo(mBaiduMap, latLng, level);
    }

    protected int getMapHeight() {
        return mMapView.getHeight();
    }

    protected int translatePositionY(LatLng ll) {
        // Projects the geographic point to the map's pixel coordinates and returns only its y
        // value.
        return mBaiduMap.getProjection().toScreenLocation(ll).y;
    }

    protected void moveDiffY(int diff) {
        // Scrolls the camera vertically by diff pixels with an animation, leaving the horizontal
        // position unchanged.
        MapStatusUpdate u = MapStatusUpdateFactory.scrollBy(0, diff);
        mBaiduMap.animateMapStatus(u);
    }

    protected Marker addMarker(SearchEngineData.MarkerData markData, boolean isSaleTab, int hightlight) {
        if (markData == null) {
            return null;
        }
        // When isSaleTab is true, a marker with zero rents is skipped and null is returned, the
        // same as for null data.
        if (isSaleTab && markData.getRents() == 0) {
            return null;
        }
        MarkerOptions markOptions = new MarkerOptions();
        // Markers with non-zero sells get z-index 2, so they draw above markers with zero sells.
        if (markData.getSells() == 0) {
            markOptions.zIndex(1);
        } else {
            markOptions.zIndex(2);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", markData);
        markOptions.extraInfo(bundle);
        markOptions.position(new LatLng(markData.getLocation().getLat(), markData.getLocation().getLng()));
        // isMonetary is the inverse of isSaleTab, so getIcon shows rents on the sale tab and sells
        // otherwise.
        markOptions.icon(getIcon(markData, !isSaleTab, hightlight));
        return (Marker) mBaiduMap.addOverlay(markOptions);
    }

    public float getCurrentLevel() {
        return mBaiduMap.getMapStatus().zoom;
    }

    public BitmapDescriptor getIcon(SearchEngineData.MarkerData markData, boolean isMonetary, int hightlight) {
        // Types 3 and 4 pick a selected or plain icon that carries the name. Every other type
        // falls to the default branch: highlight 1 means selected, 2 means looked, otherwise zero
        // sells gives the Z icon (passing sells, which is 0, whatever isMonetary is), and anything
        // else gives the plain type-5 icon.
        switch (markData.getType()) {
            case 3:
                if (hightlight == 1) {
                    return FilterSaveIDescriptor.getType3IconSelected(getActivity(), markData.getName(), isMonetary ? markData.getSells() : markData.getRents(), isMonetary);
                } else {
                    return FilterSaveIDescriptor.getType3Icon(getActivity(), markData.getName(), isMonetary ? markData.getSells() : markData.getRents(), isMonetary);
                }
            case 4:
                if (hightlight == 1) {
                    return FilterSaveIDescriptor.getType4IconSelected(getActivity(), markData.getName(), isMonetary ? markData.getSells() : markData.getRents(), isMonetary);
                } else {
                    return FilterSaveIDescriptor.getType4Icon(getActivity(), markData.getName(), isMonetary ? markData.getSells() : markData.getRents(), isMonetary);
                }
            default:
                if (hightlight == 1) {
                    return FilterSaveIDescriptor.getType5IconSelected(getActivity(), isMonetary ? markData.getSells() : markData.getRents(), isMonetary);
                } else if (hightlight == 2) {
                    return FilterSaveIDescriptor.getType5IconLooked(getActivity(), isMonetary ? markData.getSells() : markData.getRents(), isMonetary);
                } else if (markData.getSells() == 0) {
                    return FilterSaveIDescriptor.getType5IconZ(getActivity(), markData.getSells());
                } else {
                    return FilterSaveIDescriptor.getType5Icon(getActivity(), isMonetary ? markData.getSells() : markData.getRents(), isMonetary);
                }
        }
    }


    public Overlay drawRect(LatLng southwest, LatLng northwest, LatLng northeast, LatLng southeast) {
        // Vertices are added in the order southwest, northeast, northwest, southeast, and the
        // polygon is drawn in that order.
        List<LatLng> polygons = new ArrayList<LatLng>();
        polygons.add(southwest);
        polygons.add(northeast);
        polygons.add(northwest);
        polygons.add(southeast);
        // A fill colour of 0 is fully transparent, so only the 5-pixel ARGB stroke is visible.
        PolygonOptions ooPolygon = new PolygonOptions().points(polygons)
                .fillColor(0)
                .stroke(new Stroke(5, 0xFFF25824));
        return mBaiduMap.addOverlay(ooPolygon);
    }

    public void requestSatellite() {
        // Passes the map and button to the subclass, which decides how satellite mode is handled.
        onRequestSatellite(mBaiduMap, btnSatellite);
    }
}
