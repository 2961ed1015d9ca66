/*
 * Wraps a Baidu MapView in a fragment base class and turns map events into calls on abstract hooks
 * that subclasses implement. onActivityCreated sets up the map and its gestures, and the fragment
 * lifecycle is forwarded to the view. When the map loads, it moves to the saved history circle or
 * to a fixed default point. Each finished pan or zoom saves the center, snaps zooms between 16.5
 * and 17, and reports the visible bounds through onBoundsChanged. Drags, clicks and out-of-range
 * moves clear overlays and the chosen circle held in GlobalCache. center, targetZoom and the four
 * bound fields record the last requested move, and moveToCenter uses them to detect a repeated
 * request.
 */
package com.android.app.fragement.main.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.OnClick;

import com.android.app.DfyApplication;
import com.android.app.R;
import com.android.app.fragement.main.BusinessUtils;
import com.alsavia.sell.list.SellListFragment;
import com.alsavia.app.rent.helper.IDescriptor;
import com.android.app.util.PermissionsUtil;
import com.android.app.util.ResUtil;
import com.android.app.util.Utils;
import com.android.baidu.BaiduUtil;
import com.android.baidu.Descriptor;
import com.android.baidu.LocationInfoSynchronizedImpl;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.activity.KKControlStack;
import com.android.lib.toast.UI;
import com.android.lib2.ui.mvp.BaseFragment;
import com.android.lib2.ui.mvp.BaseMvp;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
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
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.android.app.fragement.main.GlobalCache;
import com.alsavia.app.rent.model.ChoseCircle;
import com.braledex.net.comment.modle.SearchEngineData;
import com.ralvilia.baidu.map.BaiduMapSdk;
import com.ralvilia.baidu.map.OnLocationListener;

import java.io.Serializable;

import java9.util.Optional;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMapFragmentV3<V extends BaseMvp.FAView, M extends BasePresenter<V>> extends
		BaseFragment<V, M> implements BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback,
		BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener, BaiduMap.OnMarkerClickListener,
		OnLocationListener {

	/**
	 * The single current-location marker; updateLocationMarker removes the previous one before
	 * adding a new one, so at most one exists.
	 */
	private Overlay locationOverlay;

	private BaiduMap baiduMap;

	private UiSettings uiSettings;

	/**
	 * Last status seen by onMapStatusChangeFinish and compared in isStatusChanged; the early
	 * returns there leave it unchanged.
	 */
	MapStatus mapStatus;

	//地图是否加载完毕
	private boolean mapLoaded;

	/**
	 * Set when a location fix arrives before the map has loaded. It is cleared when the delayed
	 * move runs, or earlier by any finished pan or zoom after load, which cancels the pending
	 * move.
	 */
	public boolean awaitingLocation = false;

	/**
	 * center, the four bound fields and targetZoom are written on every requested move and read by
	 * moveToCenter to recognise a repeat of the same move.
	 */
	private LatLng center;

	private double southWestLatitude = 0;

	private double southWestLongitude = 0;

	private double northEastLatitude = 0;

	private double northEastLongitude = 0;

	private float targetZoom;

	/**
	 * Touch-down position in pixels, used by onTouch to measure drag distance.
	 */
	private int touchDownX;

	private int touchDownY;

	/**
	 * Set when the map loads; cleared after the first status change schedules a bounds report, or
	 * when moveToCenter reports bounds itself.
	 */
	public boolean statusPending = false;

	/**
	 * Zoom at the start of a change, used by animateZoom to tell zooming in from zooming out.
	 */
	private float lastZoom;

	public boolean mapReady = false;

	private MapView mapView;

	/**
	 * Its tag must hold a Boolean, because onViewClick casts it; it starts as false so the first
	 * click calls refreshSatelliteState.
	 */
	TextView satelliteButton;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		//初始化地图
		mapView = (MapView) getView().findViewById(R.id.mMapView);
		satelliteButton = (TextView) getView().findViewById(R.id.btnSatellite);
		satelliteButton.setTag(false);
		// Both buttons get a touch listener that consumes events and fires the click itself on
		// ACTION_UP.
		bindTouchFeedback((TextView) getView().findViewById(R.id.btnLocation));
		bindTouchFeedback(satelliteButton);
		baiduMap = mapView.getMap();
		//添加支持个性化
		baiduMap.setOnMapLoadedCallback(BaseMapFragmentV3::enableCustomMap);
		uiSettings = baiduMap.getUiSettings();
		//显示比例尺控件
		mapView.showScaleControl(true);
		//不显示缩放控件
		mapView.showZoomControls(false);
		// Zoom is clamped to levels 11 through 19 for every later move, including the fixed levels
		// used below.
		baiduMap.setMaxAndMinZoomLevel(19, 11);
		baiduMap.setOnMapClickListener(this);
		baiduMap.setOnMarkerClickListener(this);
		baiduMap.setOnMapStatusChangeListener(this);
		baiduMap.setOnMapLoadedCallback(this);
		baiduMap.setOnMapTouchListener(this);
		baiduMap.setIndoorEnable(true);//设置是否允许室内地图

		// 禁用指南针
		uiSettings.setCompassEnabled(false); // 是否显示指南针
		uiSettings.setOverlookingGesturesEnabled(false);  //俯视手势开关
		uiSettings.setRotateGesturesEnabled(false); // 是否允许旋转地图
		uiSettings.setScrollGesturesEnabled(true); // 是否允许拖拽地图
		uiSettings.setZoomGesturesEnabled(true); // 允许缩放手势

		// 隐藏地图的第二个子视图（图标或缩放控件）
		View childView = mapView.getChildAt(1);
		// Only an ImageView or ZoomControls child is hidden, so a different child at that index is
		// left as is.
		if (childView != null && (childView instanceof ImageView || childView instanceof
				ZoomControls)) {
			childView.setVisibility(View.INVISIBLE);
		}
	}

	private static void enableCustomMap() {
		MapView.setMapCustomEnable(true);
	}

	@SuppressLint("NewApi")
	private void bindTouchFeedback(TextView bind) {
		bind.setOnTouchListener((v, event) -> onTouchFeedback(bind, v, event));
	}

	/**
	 * Returns true for every event, so the view's own click detection never runs; the click comes
	 * only from callOnClick on ACTION_UP. mutate() keeps the gray tint from reaching other views
	 * that share the same background drawable.
	 */
	private static boolean onTouchFeedback(TextView bind, View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			bind.callOnClick();
		}
		Drawable d = bind.getBackground()
			.mutate();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {// #文字的按下颜色

			d.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			// Pressed state uses alpha 180 out of 255; both UP and CANCEL restore 255.
			d.setAlpha(180);
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
			// #文字的恢复颜色
			d.setColorFilter(null);
			d.setAlpha(255);
		}

		return true;
	}

	/**
	 * A move clears only when both offsets are non-zero. For example, a down at (100,200) followed
	 * by a move to (100,260) has offsetX 0, so a purely vertical or horizontal drag clears
	 * nothing.
	 */
	@Override
	public void onTouch(MotionEvent motionEvent) {
		int x = (int) motionEvent.getX();
		int y = (int) motionEvent.getY();

		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

			touchDownX = x;
			touchDownY = y;

		} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

			int offsetX = x - touchDownX;
			int offsetY = y - touchDownY;

			if (offsetX != 0 && offsetY != 0) {
				clearChoseCircle();
				clearOverlays();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * The map view is destroyed before super tears down the fragment view that contains it.
	 */
	@Override
	public void onDestroyView() {
		mapView.onDestroy();
		super.onDestroyView();
	}

	@OnClick({ R.id.btnSatellite, R.id.btnLocation }) public void onViewClick(View view) {
		if (view.getId() == R.id.btnLocation) {

			// Request code 17 must match the check in onRequestPermissionsResult.
			if (PermissionsUtil.checkPermissions(PermissionsUtil.LOCATION_PERMISSIONS)
				== PackageManager.PERMISSION_GRANTED) {// 定位权限
				BaiduMapSdk.getInstance()
					.requestLocation(this);
			} else {
				PermissionsUtil.requestPermissionsSafely(this, PermissionsUtil.LOCATION_PERMISSIONS,
					17);
			}
		} else if (view.getId() == R.id.btnSatellite) {
			// The setup hook runs only while the tag is still false and the button is visible.
			if (satelliteButton.getVisibility() == View.VISIBLE && !(boolean) satelliteButton
				.getTag()) {
				refreshSatelliteState();
			}
			// The selected state toggles between satellite and normal map. Both branches post the
			// same event key with count -3, and differ only in the visible flag.
			if (!satelliteButton.isSelected()) {
				satelliteButton.setSelected(true);
				baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
				MapView.setMapCustomEnable(true);
				//发出事件
				EventBusJsonObject eventBusJsonObject = new EventBusJsonObject();
				eventBusJsonObject.addData("eventbus_key", "show_search_house_count");
				eventBusJsonObject.addData("count", -3);
				eventBusJsonObject.addData("visible", true);
				EventBus.getDefault()
					.post(eventBusJsonObject);
			} else {
				MapView.setMapCustomEnable(false);
				satelliteButton.setSelected(false);
				baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
				//发出事件
				EventBusJsonObject eventBusJsonObject = new EventBusJsonObject();
				eventBusJsonObject.addData("eventbus_key", "show_search_house_count");
				eventBusJsonObject.addData("count", -3);
				eventBusJsonObject.addData("visible", false);
				EventBus.getDefault()
					.post(eventBusJsonObject);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
	int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results for other request codes are left to super only.
		if (requestCode == 17) {
			PermissionsUtil.handlePermissionResult(ResUtil.getString(com.android.lib.R.string
				.permissions_map_groups_tips), permissions, grantResults);
		}
	}

	/**
	 * A null fix shows a failure toast. If the map has not loaded yet, one move is retried after
	 * 500 ms and no later attempt is made; when getView() is null, the flag stays set but nothing
	 * is scheduled.
	 */
	@Override public void onLocationFinish(BDLocation bdLocation) {
		if (bdLocation == null) {
			UI.showToast("定位失败");
		} else {
			final double targetLat = bdLocation.getLatitude();
			final double targetLng = bdLocation.getLongitude();
			if (isMapInitialized()) {//如果地图初始化完毕，则正常移动，移动mark
				moveToLocation(targetLat, targetLng, true);
			} else {
				//如果地图尚未初始化完毕,则500ms后自动移动到定位点
				awaitingLocation = true;
				if (getView() != null) {
					getView().postDelayed(() -> relocateIfAwaiting(targetLat, targetLng), 500);
				}
			}
		}
	}

	/**
	 * Checking the flag lets a pan finished after map load cancel this delayed move.
	 */
	private void relocateIfAwaiting(double targetLat, double targetLng) {
		if (awaitingLocation) {
			awaitingLocation = false;
			moveToLocation(targetLat, targetLng, true);
		}
	}

	/**
	 * Records the current bounds before moving, so moveToCenter can later compare against them. An
	 * animated move uses zoom 18, while an instant move uses 17 even though targetZoom is recorded
	 * as 18.
	 */
	protected void moveToLocation(double targetLat, double targetLng, boolean animated) {
		targetZoom = 18;
		southWestLatitude = baiduMap.getMapStatus().bound.southwest.latitude;
		southWestLongitude = baiduMap.getMapStatus().bound.southwest.longitude;
		northEastLatitude = baiduMap.getMapStatus().bound.northeast.latitude;
		northEastLongitude = baiduMap.getMapStatus().bound.northeast.longitude;
		LatLng latLng = new LatLng(targetLat, targetLng);
		center = latLng;
		if (animated) {
			BaiduUtil.animateTo(baiduMap, latLng, targetZoom);
		} else {
			BaiduUtil.moveTo(baiduMap, latLng, 17);
		}
		updateLocationMarker(latLng);
	}

	protected void updateLocationMarker(LatLng latLng) {
		MarkerOptions options = new MarkerOptions();
		options.position(latLng);
		// z-index 100 keeps the location marker above data markers, which addDataMarker gives 1 or
		// 2.
		options.zIndex(100);

		// The icon is set only while the fragment is attached to a context; otherwise the options
		// carry no icon.
		Optional.ofNullable(getContext())
			.ifPresent(context -> setMarkerIcon(options, context));

		if (locationOverlay != null) {
			locationOverlay.remove();
			locationOverlay = null;
		}

		locationOverlay = baiduMap.addOverlay(options);
	}

	private static void setMarkerIcon(MarkerOptions options, Context context) {
		options.icon(Descriptor.locationMarkerIcon(context));
	}

	/**
	 * The overload with a reason code is left empty; only the single-argument form does work.
	 */
	@Override public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
	}

	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus) {
		lastZoom = mapStatus.zoom;
		//监听区域改变，如果在区域内，则缩放和拖拽不需要重新搜索，
		// 如果超出区域，缩放需要重新搜索，拖拽不需要刷新地图
		if (!isPointInRange(mapStatus.target.latitude, mapStatus.target.longitude)) {

			//如果超出区域，则需要重新搜索，clear当前标签
			clearOverlays();
		}
		//开始移动地图时，不可点击
		mapView.setClickable(false);
		// Clicking stays off until onMapStatusChangeFinish turns it back on, which skips doing so
		// on its early returns.
		mapView.setFocusableInTouchMode(false);
	}

	@Override
	public void onMapLoaded() {

		// The load callback set to enableCustomMap in onActivityCreated is replaced by this one, so the custom style is turned on here.
		enableCustomMap();
		mapLoaded = true;
		southWestLatitude = baiduMap.getMapStatus().bound.southwest.latitude;
		southWestLongitude = baiduMap.getMapStatus().bound.southwest.longitude;
		northEastLatitude = baiduMap.getMapStatus().bound.northeast.latitude;
		northEastLongitude = baiduMap.getMapStatus().bound.northeast.longitude;
		// Arms onMapStatusChange, so the load move below clears overlays and reports bounds once.
		statusPending = true;
		boolean isHistoryChoseCircle = true;

		// A history circle is used only if it exists and its map level is greater than 0.
		if (GlobalCache.getHistoryCircle() == null || !(GlobalCache.getHistoryCircle().getHistoryMapLevel()
			> 0.0F)) {
			isHistoryChoseCircle = false;
		}

		if (isHistoryChoseCircle) {
			targetZoom = GlobalCache.getHistoryCircle().getHistoryMapLevel();
			center = new LatLng(GlobalCache.getHistoryCircle().getHistoryLatLng().getLat(),
				GlobalCache
					.getHistoryCircle().getHistoryLatLng().getLng());
			BaiduUtil.moveTo(baiduMap, center, targetZoom);
		} else {
			//移动到默认位置
			moveToDefaultLocation();
		}

		mapReady = true;
		Point eagleEyeMapPosition = new Point();
		// The scale control is placed 6 dp from the left edge and 30 dp above the bottom of the
		// map view.
		eagleEyeMapPosition.x = Utils.dip2px(DfyApplication.getInstance(), 6);
		eagleEyeMapPosition.y = mapView.getHeight() - Utils.dip2px(DfyApplication.getInstance(),
			30);
		mapView.setScaleControlPosition(eagleEyeMapPosition);
		mapView.setVisibility(View.VISIBLE);
	}

	public void moveToDefaultLocation() {
		// Default view when no history circle is usable.
		targetZoom = 12.7427f;
		center = new LatLng(31.255255, 121.474413);
		BaiduUtil.moveTo(baiduMap, center, targetZoom);
	}

	@Override
	public void onMapStatusChange(MapStatus mapStatus) {
		// Acts only on the first change after the flag is armed. The flag is cleared only when a
		// view exists, so without a view the next change tries again; the 300 ms delayed report
		// uses the status captured at this moment.
		if (statusPending) {
			// 地图状态改变相关接口（包括手势操作引起的地图变化及地图动画引起的变化）
			clearOverlays();
			if (getView() != null) {
				getView().postDelayed(() -> reportBounds(mapStatus), 300);
				statusPending = false;
			}
		}
	}

	private void reportBounds(MapStatus mapStatus) {
		onBoundsChanged(mapStatus.zoom, mapStatus.bound.southwest.latitude,
			mapStatus.bound.southwest.longitude, mapStatus.bound.northeast.latitude,
			mapStatus
				.bound.northeast.longitude);
	}

	@Override
	public void onMapPoiClick(MapPoi mapPoi) {

		if (!isPointInRange(mapPoi.getPosition().latitude, mapPoi.getPosition().longitude)) {
			//如果超出区域，则需要重新搜索，clear当前标签
			clearOverlays();
		}
		clearChoseCircle();
		BusinessUtils.clearSelection();
	}

	@Override public void onMapStatusChangeFinish(MapStatus mapStatus) {

		// An unchanged status, including a null one, tells the sell list to skip its refresh.
		if (!isStatusChanged(mapStatus)) {
			SellListFragment.Companion.setSkipRefresh(true);
		}
		if (mapLoaded) {//如果地图加载完毕

			// With no bounds there is nothing to save or report.
			if (mapStatus.bound == null) {

				return;
			}
			GlobalCache.getInstance()
				.saveMapCenter(mapStatus.bound.getCenter().latitude, mapStatus
					.bound.getCenter().longitude);
			//如果缩放比例在此范围内，需要重新规范一下缩放级别
			if (mapStatus.zoom > 16.5 && mapStatus.zoom < 17) {
				animateZoom(mapStatus.zoom);
				return;
			}
			//移动结束时，改为可点击
			mapView.setClickable(true);
			mapView.setFocusableInTouchMode(true);

			onBoundsChanged(mapStatus.zoom, mapStatus.bound.southwest.latitude, mapStatus
				.bound.southwest.longitude, mapStatus.bound.northeast.latitude, mapStatus
				.bound.northeast.longitude);
			//地图移动完成，取消等待中的定位移动
			awaitingLocation = false;
		}
		this.mapStatus = mapStatus;
	}

	/**
	 * 判断状态是否存在改变
	 */
	private boolean isStatusChanged(MapStatus status) {
		if (status == null || status.target == null) {
			return false;
		}
		if (mapStatus != null) {
			return mapStatus.zoom != status.zoom
				|| mapStatus.target.latitude != status.target.latitude
				|| mapStatus.target.longitude != status.target.longitude;
		}
		return true;
	}

	/**
	 * Example: if lastZoom is 16 and zoom is 16.8, the result is 17; if lastZoom is 17 and zoom is
	 * 16.7, the result is 16.5. When zoom equals lastZoom it is kept, so the map animates to the
	 * same level.
	 */
	private void animateZoom(float zoom) {
		if (zoom > lastZoom && zoom > 16.5) {
			zoom = 17f;
		} else if (zoom < lastZoom && zoom > 16.5) {
			zoom = 16.5f;
		}
		if (zoom == 16f) {
			zoom = 15.9f;
		}
		MapStatus status = new MapStatus.Builder().zoom(zoom)
			.build();
		MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(status);
		baiduMap.animateMapStatus(msu);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Only markers whose extra info holds MarkerData, clicked after map load, are handled, and
		// only types 3, 4 and 5. Returns false in every case.
		SearchEngineData.MarkerData mkData = getMarkerData(marker);
		if (mapLoaded && mkData != null) {

			switch (mkData.getType()) {
				case 3:
				case 4:
					if (!isPointInRange(marker.getPosition().latitude, marker
						.getPosition().longitude)) {
						//如果超出区域，则需要重新搜索，clear当前标签
						clearOverlays();
					}
					clearChoseCircle();
					onMarkerSelected(marker);
					ChoseCircle mChoseCircle = GlobalCache.getHistoryCircle();
					BusinessUtils.setSelectedName(mkData.getName());
					// The history circle's name and level are updated in place only when one
					// exists; the selected name is set either way.
					if (mChoseCircle != null) {
						mChoseCircle.setName(mkData.getName());
						mChoseCircle.setHistoryMapLevel(mkData.getChildMapLevel());
						LocationInfoSynchronizedImpl.Companion.getInstance()
							.setDisplayAddress(mkData.getName());
					}
					break;
				case 5:
					BusinessUtils.clearSelection();
					BusinessUtils.setSelectedName(mkData.getName());
					GlobalCache.setChoseCircle(new ChoseCircle(mkData.getId(), mkData
						.getRelationId(), 1, mkData
						.getName()));
					onClusterMarkerSelected(marker);
					break;
			}
		}
		return false;
	}

	@Override
	public void onMapClick(LatLng latLng) {

		if (mapLoaded) {
			if (!isPointInRange(latLng.latitude, latLng.longitude)) {
				//如果超出区域，则需要重新搜索，clear当前标签
				clearOverlays();
			}
			clearChoseCircle();
			BusinessUtils.clearSelection();
		}
	}

	// 判断坐标是否在当前区域内
	public abstract boolean isPointInRange(double lat, double lng);

	/**
	 * resetHistoryCircle runs unless the chosen circle's type is 1; the chosen circle is then
	 * cleared in both cases.
	 */
	public void clearChoseCircle() {
		if (GlobalCache.getChoseCircle() != null) {
			//如果当前选中的圈不为空，最后需要置空
			if (GlobalCache.getChoseCircle().getType() != 1)
			{
				resetHistoryCircle();
			}
			GlobalCache.setChoseCircle(null);
		}
	}

	/**
	 * Reads the "data" entry that addDataMarker stores. Markers without it, such as the location
	 * marker, yield null.
	 */
	protected SearchEngineData.MarkerData getMarkerData(Marker marker) {
		if (marker != null) {
			Bundle extraInfo = marker.getExtraInfo();
			if (extraInfo != null) {
				Serializable serializable = extraInfo.getSerializable("data");
				if (serializable != null && serializable instanceof SearchEngineData.MarkerData) {
					return (SearchEngineData.MarkerData) serializable;
				}
			}
		}
		return null;
	}

	protected void moveToCenter(LatLng latLng, float zoom) {
		// Matches when the center, the zoom and the map's current bounds all equal those recorded
		// at the last requested move. In that case the bounds are reported directly instead of
		// moving, and statusPending is disarmed.
		if (center != null && latLng != null &&
			center.latitude == latLng.latitude &&
			center.longitude == latLng.longitude &&
			baiduMap.getMapStatus().bound.southwest.latitude == southWestLatitude &&
			baiduMap.getMapStatus().bound.southwest.longitude == southWestLongitude &&
			baiduMap.getMapStatus().bound.northeast.latitude == northEastLatitude &&
			baiduMap.getMapStatus().bound.northeast.longitude == northEastLongitude &&
			targetZoom == zoom) {
			onBoundsChanged(zoom, baiduMap.getMapStatus().bound.southwest.latitude, baiduMap
				.getMapStatus().bound.southwest.longitude, baiduMap.getMapStatus().bound.northeast
				.latitude, baiduMap
				.getMapStatus().bound.northeast.longitude);
			statusPending = false;
		} else {
			targetZoom = zoom;
			center = latLng;
			southWestLatitude = baiduMap.getMapStatus().bound.southwest.latitude;
			southWestLongitude = baiduMap.getMapStatus().bound.southwest.longitude;
			northEastLatitude = baiduMap.getMapStatus().bound.northeast.latitude;
			northEastLongitude = baiduMap.getMapStatus().bound.northeast.longitude;
			BaiduUtil.moveTo(baiduMap, latLng, zoom);
		}
	}

	/**
	 * Always records the move and animates, with no repeat check.
	 */
	protected void moveToCenterAnimated(LatLng formatted, float zoom) {
		targetZoom = zoom;
		center = formatted;
		southWestLatitude = baiduMap.getMapStatus().bound.southwest.latitude;
		southWestLongitude = baiduMap.getMapStatus().bound.southwest.longitude;
		northEastLatitude = baiduMap.getMapStatus().bound.northeast.latitude;
		northEastLongitude = baiduMap.getMapStatus().bound.northeast.longitude;
		BaiduUtil.animateTo(baiduMap, formatted, zoom);
	}

	protected int getMapHeight() {
		return mapView.getHeight();
	}

	/**
	 * Screen y in pixels of the point under the current projection.
	 */
	protected int toScreenY(LatLng latLng) {
		return baiduMap.getProjection()
			.toScreenLocation(latLng).y;
	}

	/**
	 * Scrolls only vertically, by dy pixels, with animation.
	 */
	protected void scrollMapBy(int dy) {
		MapStatusUpdate msu = MapStatusUpdateFactory.scrollBy(0, dy);
		baiduMap.animateMapStatus(msu);
	}

	/**
	 * Returns null for null data, or when onSale is set and the rent count is 0. Markers with
	 * sells get z-index 2 so they draw over zero-sell ones. The anchor centers the icon
	 * horizontally with the point 20% down from its top, and the icon's sellMode is the inverse of
	 * onSale.
	 */
	protected Marker addDataMarker(SearchEngineData.MarkerData mk, boolean onSale, int textSize) {
		if (mk == null) return null;
		if (onSale && mk.getRents() == 0) return null;

		MarkerOptions options = new MarkerOptions();
		if (mk.getSells() == 0) {
			options.zIndex(1);
		} else {
			options.zIndex(2);
		}

		Bundle bundle = new Bundle();
		bundle.putSerializable("data", mk);
		options.anchor(0.5f, 0.2f);
		options.extraInfo(bundle);
		options.position(new LatLng(mk.getLocation()
			.getLat(), mk.getLocation()
			.getLng()));
		options.icon(createMarkerIcon(mk, !onSale, textSize));

		return (Marker) baiduMap.addOverlay(options);
	}

	// 地图是否加载完毕
	public boolean isMapInitialized() {
		return mapLoaded;
	}

	// 地图已加载且正在显示
	public boolean isMapVisible() {
		return mapLoaded && isVisible();
	}

	public float getCurrentZoom() {
		if (baiduMap != null && baiduMap.getMapStatus() != null)
			return baiduMap.getMapStatus().zoom;
		// Fallback used before the map or its status exists.
		return 17;
	}

	public BitmapDescriptor createMarkerIcon(SearchEngineData.MarkerData mk, boolean sellMode, int textSize) {
		{
			// Falls back to the top activity on KKControlStack when detached; the activity can
			// still be null if the stack is empty.
			Activity activity = getActivity();
			if (activity == null && KKControlStack.getInstance()
				.getStackSize() > 0) {
				activity = KKControlStack.getInstance()
					.getTopActivity();
			}
			// textSize 1 picks the selected variant for every type, while 2 is distinguished only
			// for other types. Types 3 and 4 show a name; other types show only a count.
			switch (mk.getType()) {
				case 3:
					if (textSize == 1) {
						return IDescriptor.createDistrictSelectedMarker(activity, mk.getName(), sellMode ? mk
							.getSells() : mk.getRents(), sellMode);
					} else {
						return IDescriptor.createDistrictMarker(activity, mk.getName(), sellMode ? mk
							.getSells() : mk.getRents(), sellMode);
					}
				case 4:
					if (textSize == 1) {
						return IDescriptor.createPlateSelectedMarker(activity, mk.getName(), sellMode ? mk
							.getSells() : mk.getRents(), sellMode);
					} else {
						return IDescriptor.createPlateMarker(activity, mk.getName(), sellMode ? mk
							.getSells() : mk
							.getRents(), sellMode);
					}
				default:
					if (textSize == 1) {
						return IDescriptor.createHighlightCircleMarker(activity, sellMode ? mk.getSells() : mk
							.getRents(), sellMode);
					} else if (textSize == 2) {
						return IDescriptor.createSelectedCircleMarker(activity, sellMode ? mk.getSells() : mk
							.getRents(), sellMode);
					} else {
						// Zero sells always gives the outlined marker with count 0, whatever
						// sellMode is.
						if (mk.getSells() == 0) {
							return IDescriptor.createOutlinedCircleMarker(activity, mk.getSells());
						}
						return IDescriptor.createCircleMarker(activity, sellMode ? mk.getSells() : mk
							.getRents(), sellMode);
					}
			}
		}
	}

	public void refreshSatelliteState() {
		setupSatelliteButton(baiduMap, satelliteButton);
	}

	public abstract void setupSatelliteButton(BaiduMap baiduMap, TextView satelliteButton);

	/**
	 * Receives the zoom and the southwest and northeast corners. It is called from the delayed
	 * first-change report, from each qualifying finished move and from a repeated moveToCenter.
	 */
	public abstract void onBoundsChanged(float zoom, double sLat, double sLng, double nLat,
		double nLng);

	public abstract void onMarkerSelected(Marker marker);

	public abstract void onClusterMarkerSelected(Marker marker);

	/**
	 * Called on qualifying drags, on out-of-range starts and clicks, and on the first status
	 * change after load.
	 */
	public abstract void clearOverlays();

	public abstract void resetHistoryCircle();
}
