/*
 * Shows a map centred on an area's coordinates and, for the selected tab, fetches nearby
 * facilities from the server and plots them as category-specific markers. Choosing a tab recentres
 * the map, clears its overlays and calls refreshNearFacilities. This also happens once when the
 * map finishes loading, using the intent's "position". The response adds one marker for each
 * located facility plus the area's own marker. Each facility marker's z-index equals its index in
 * the response list, and onMarkerClick uses it to look up the facility in nearBeans and show its
 * name or address. Recentring, the area marker and the refresh button all use lat and lon.
 */
package com.android.app.activity.house;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.databinding.ActivityMapDetailBinding;
import com.android.baidu.BaiduUtil;
import com.android.baidu.DrawableSizeView;
import com.android.lib.utils.DensityUtils;
import com.android.lib.view.TabNavigate;
import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.alsavia.main.component.modelv3.NearFacilityResp;
import com.braledex.network.service.ErrorAnalysis;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.NearFacilityReq;
import com.braledex.network.tools.ResponseListener;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MapDetailActivity extends AppBaseActivity
    implements TabNavigate.onSelectedListener, BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapClickListener, OnGetPoiSearchResultListener {

  double lat, lon;
  int selectedPosition;
  String areaName;
  String category;
  UiSettings uiSettings;
  BaiduMap baiduMap;
  List<Overlay> overlays;
  private NetWaitDialog waitDialog;
  private ActivityMapDetailBinding binding;
  private List<NearFacilityResp.NearBean> nearBeans;
  PoiSearch poiSearch;

  /**
   * Removes earlier overlays, turns the tab position into the server's facility type list, and
   * requests facilities around the area given by the intent's "areaId"; a position outside 0–3
   * sends an empty type list.
   */
  private synchronized void refreshNearFacilities(final int type) {

    if (overlays != null) {
      for (Overlay overlay : overlays) {
        overlay.remove();
      }
    }
    String pfTypes = "";
    //8 幼儿园  9 小学  10 初中 2 地铁
    switch (type) {
      case 0:
        pfTypes += 8;
        break;
      case 1:
        pfTypes += "9,10";
        break;
      case 2:
        pfTypes += "0,1,4,5";
        break;
      case 3:
        pfTypes += "2";
        break;
    }
    NearFacilityReq req = new NearFacilityReq();
    req.setId(getIntent().getStringExtra("areaId"));
    req.setPfTypes(pfTypes);

    // Blocks the screen with a non-cancelable dialog until either callback dismisses it.
    waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this);
    ServiceUtils.requestWithParams(req, NearFacilityResp.class,
        new ResponseListener<NearFacilityResp>() {

          @Override public void onSuccessResponse(NearFacilityResp result) {
            NetWaitDialog.dismissSafely(waitDialog);
            if (result != null && result.getDataList() != null) {
              // i advances even for beans without a location, so each marker's z-index stays equal
              // to its bean's index in the list that becomes nearBeans.
              int i = 0;
              for (NearFacilityResp.NearBean bean : result.getDataList()) {
                if (bean != null && bean.getLocation() != null) {
                  Overlay marker =
                      addMarker(type, bean.getLocation().getLat(), bean.getLocation().getLng());
                  marker.setZIndex(i);
                }
                i++;
              }
              nearBeans = result.getDataList();
            }
            // The area's own marker is added on success even when the list is empty; its
            // Integer.MAX_VALUE z-index is beyond any list size, so onMarkerClick shows no window
            // for it.
            Overlay marker = addMarker(-1, lat, lon);
            marker.setZIndex(Integer.MAX_VALUE);
          }

          @Override public void onErrorResponse(VolleyError error) {
            NetWaitDialog.dismissSafely(waitDialog);
            ErrorAnalysis.showErrorToast(error);
          }
        });
  }

  /**
   * Bound to the refresh button; recentres on the area at the current zoom without reloading data.
   */
  @Override public void onClick(View v) {
    //重置

    BaiduUtil.moveTo(baiduMap, new LatLng(lat, lon), baiduMap.getMapStatus().zoom);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMapDetailBinding.inflate(getLayoutInflater());

    setContentView(binding.getRoot());

    bindClicks(R.id.id_common_map_refresh);

    poiSearch = PoiSearch.newInstance();
    baiduMap = binding.mapView.getMap();
    uiSettings = baiduMap.getUiSettings();
    binding.mapView.showScaleControl(true);
    binding.mapView.showZoomControls(false);
    baiduMap.setOnMarkerClickListener(this);
    baiduMap.setOnMapClickListener(this);
    // Zoom is clamped between levels 11 and 18; the level 16 used by onSelected lies inside this
    // range.
    baiduMap.setMaxAndMinZoomLevel(18, 11);
    uiSettings.setCompassEnabled(false);
    uiSettings.setOverlookingGesturesEnabled(false);
    uiSettings.setRotateGesturesEnabled(false);
    uiSettings.setScrollGesturesEnabled(true);
    uiSettings.setZoomGesturesEnabled(true);
    //隐藏地图logo
    View child = binding.mapView.getChildAt(1);
    if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
      child.setVisibility(View.INVISIBLE);
    }
    // Missing extras default to 0 for the coordinates and -1 for the tab position.
    lat = getIntent().getDoubleExtra("lat", 0);
    lon = getIntent().getDoubleExtra("lon", 0);
    areaName = getIntent().getStringExtra("areaName");
    selectedPosition = getIntent().getIntExtra("position", -1);
    binding.navigateBar.setCenterTitle(String.valueOf(areaName));
    binding.tabNavigate.setSelected(selectedPosition);
    binding.tabNavigate.setSelectedListener(this);
    poiSearch.setOnGetPoiSearchResultListener(this);
    // Defers the first facility load until the map has loaded, using the tab position from the
    // intent.
    binding.mapView.getMap()
        .setOnMapLoadedCallback(() -> onSelected(null, null, selectedPosition));
  }

  /**
   * Releases the POI search and the map view before the base class tears down.
   */
  @Override protected void onDestroy() {
    poiSearch.destroy();
    binding.mapView.onDestroy();
    super.onDestroy();
  }

  @Override public void onGetPoiDetailResult(PoiDetailSearchResult result) {
    addMarker(-1, lat, lon);
  }

  @Override public void onGetPoiDetailResult(PoiDetailResult result) {

  }

  @Override public void onGetPoiIndoorResult(PoiIndoorResult result) {

  }

  @Override public void onGetPoiResult(PoiResult result) {

  }

  @Override public void onMapClick(LatLng latLng) {

    baiduMap.hideInfoWindow();
  }

  @Override public boolean onMarkerClick(Marker marker) {
    int zIndex = marker.getZIndex();
    if (nearBeans == null) {
      return true;
    }
    // Clicks made before any response arrives, or whose z-index falls outside nearBeans, are
    // consumed without showing a window.
    if (nearBeans.size() <= zIndex) {
      return true;
    }
    NearFacilityResp.NearBean nearBean = nearBeans.get(zIndex);
    // Facilities of type 9 or 10 are titled by their address, and all others by their name.
    boolean isCell = nearBean.getType() == 9 || nearBean.getType() == 10;
    String title = isCell ? nearBean.getAddress() : nearBean.getName();

    TextView location = new TextView(MapDetailActivity.this);
    location.setMaxWidth(DensityUtils.dip2px(MapDetailActivity.this, 120));
    location.setText(title);
    location.setTextColor(getResources().getColor(R.color.black_333));
    location.setPadding(15, 10, 15, 10);
    location.setBackgroundDrawable(getResources().getDrawable(R.drawable.info_window_bg));
    //显示弹框
    InfoWindow mInfoWindow = new InfoWindow(location, marker.getPosition(),
        -(int) (getResources().getDisplayMetrics().density * 35));
    // The negative y-offset lifts the window 35 dp above the marker, scaled by display density.
    baiduMap.showInfoWindow(mInfoWindow);
    return true;
  }

  @Override public void onMapPoiClick(MapPoi mapPoi) {

  }

  @Override public void onPause() {
    super.onPause();
    binding.mapView.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    binding.mapView.onResume();
  }

  /**
   * Recentres at zoom 16 and clears every overlay before loading the chosen category; the parent
   * and view arguments are not read, so the map-loaded callback passes null.
   */
  @Override public void onSelected(ViewGroup parent, View view, int position) {
    BaiduUtil.moveTo(baiduMap, new LatLng(lat, lon), 16);
    baiduMap.clear();
    selectedPosition = position;
    category = "学校";
    refreshNearFacilities(position);
  }

  /**
   * Adds a marker at the given point with an icon chosen by tab position, where -1 stands for the
   * area's own location, and records it in overlays so the next refresh can remove it; an
   * unmatched position gets no custom icon.
   */
  private Overlay addMarker(int position, double latitude, double longitude) {
    if (overlays == null) {
      overlays = new ArrayList<>();
    }
    //定义Maker坐标点
    LatLng point = new LatLng(latitude, longitude);
    //构建MarkerOption，用于在地图上添加Marker
    MarkerOptions options = new MarkerOptions().position(point);
    switch (position) {
      case 0:
        options.icon(BitmapDescriptorFactory.fromView(
            new DrawableSizeView(MapDetailActivity.this, R.drawable.ic_marker_nursery)));
        break;
      case 1:
        options.icon(BitmapDescriptorFactory.fromView(
            new DrawableSizeView(MapDetailActivity.this, R.drawable.ic_marker_primary)));
        break;
      case 2:
        options.icon(BitmapDescriptorFactory.fromView(
            new DrawableSizeView(MapDetailActivity.this, R.drawable.ic_marker_bus)));
        break;
      case 3:
        options.icon(BitmapDescriptorFactory.fromView(
            new DrawableSizeView(MapDetailActivity.this, R.drawable.ic_marker_subway)));
        break;
      case -1:
        options.icon(BitmapDescriptorFactory.fromView(
            new DrawableSizeView(MapDetailActivity.this, R.drawable.ic_local_marker)));
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(new LatLng(latitude, longitude));
        circleOptions.radius(0);
        circleOptions.fillColor(0x33499DF2);
        break;
    }
    //在地图上添加Marker，并显示
    Overlay overlay = baiduMap.addOverlay(options);
    overlays.add(overlay);
    return overlay;
  }
}
