// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView, without a renderer: it keeps the camera (centre, zoom, rotation) as values,
 * keeps the overlays added to it so the code can read, remove and clear them, and calls the
 * registered listeners when the code changes the camera, when the view is first laid out (map
 * loaded) and when the view is touched or tapped.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    /** Centre used until the code moves the map. */
    static final LatLng DEFAULT_CENTER = new LatLng(31.230416, 121.473701);
    static final float DEFAULT_ZOOM = 12f;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private MapStatus.Builder camera = new MapStatus.Builder().target(DEFAULT_CENTER).zoom(DEFAULT_ZOOM).rotate(0).overlook(0);
    private int mapType = MAP_TYPE_NORMAL;
    private float maxZoom = 21f;
    private float minZoom = 4f;
    private boolean loaded;
    private boolean indoorEnable;
    private InfoWindow infoWindow;

    private OnMapStatusChangeListener statusListener;
    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener touchListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    // ---- camera ----

    public final MapStatus getMapStatus() {
        Point screen = camera.targetScreen != null ? camera.targetScreen : new Point(width() / 2, height() / 2);
        LatLng sw = projection.fromScreenLocation(new Point(0, height()));
        LatLng ne = projection.fromScreenLocation(new Point(width(), 0));
        LatLngBounds bound = new LatLngBounds.Builder().include(sw).include(ne).build();
        WinRound round = new WinRound();
        round.right = width();
        round.bottom = height();
        return new MapStatus(camera.rotate, camera.target, camera.overlook, camera.zoom, screen, bound, round);
    }

    public final void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public final void animateMapStatus(MapStatusUpdate update, int durationMs) {
        changeStatus(update);
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null) return;
        final MapStatus before = getMapStatus();
        MapStatus.Builder next = update.apply(this, before);
        if (next.target == null) next.target = before.target;
        if (Float.isNaN(next.zoom)) next.zoom = before.zoom;
        next.zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        if (Float.isNaN(next.rotate)) next.rotate = before.rotate;
        if (Float.isNaN(next.overlook)) next.overlook = before.overlook;
        camera = next;
        notifyStatusChange(before, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    private void notifyStatusChange(final MapStatus before, final int reason) {
        final OnMapStatusChangeListener listener = statusListener;
        if (listener == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapStatusChangeStart(before);
                listener.onMapStatusChangeStart(before, reason);
                MapStatus now = getMapStatus();
                listener.onMapStatusChange(now);
                listener.onMapStatusChangeFinish(now);
            }
        });
    }

    public final void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public final float getMaxZoomLevel() {
        return maxZoom;
    }

    public final float getMinZoomLevel() {
        return minZoom;
    }

    public final Projection getProjection() {
        return projection;
    }

    /** Zoom level at which the bounds fill the window less the padding. */
    float zoomToFit(LatLngBounds bounds, int paddingX, int paddingY) {
        double w = Math.max(1, width() - paddingX);
        double h = Math.max(1, height() - paddingY);
        double dx = Math.abs(Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude));
        double dy = Math.abs(Projection.worldY(bounds.northeast.latitude) - Projection.worldY(bounds.southwest.latitude));
        double zx = dx <= 0 ? maxZoom : Math.log(w / dx) / Math.log(2);
        double zy = dy <= 0 ? maxZoom : Math.log(h / dy) / Math.log(2);
        return (float) Math.max(minZoom, Math.min(maxZoom, Math.min(zx, zy)));
    }

    int width() {
        int w = mapView != null ? mapView.getWidth() : 0;
        return w > 0 ? w : 1080;
    }

    int height() {
        int h = mapView != null ? mapView.getHeight() : 0;
        return h > 0 ? h : 1920;
    }

    MapStatus.Builder camera() {
        return camera;
    }

    // ---- overlays ----

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) return null;
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    public final List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options == null) return added;
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        invalidate();
    }

    public final void clear() {
        for (Overlay overlay : overlays) overlay.map = null;
        overlays.clear();
        infoWindow = null;
        invalidate();
    }

    /** Markers whose position lies in the bounds. */
    public final List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> found = new ArrayList<>();
        if (bounds == null) return found;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).getPosition())) {
                found.add((Marker) overlay);
            }
        }
        return found;
    }

    List<Overlay> overlays() {
        return overlays;
    }

    public final void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        invalidate();
    }

    public final void hideInfoWindow() {
        infoWindow = null;
        invalidate();
    }

    InfoWindow infoWindow() {
        return infoWindow;
    }

    private void invalidate() {
        if (mapView != null) mapView.postInvalidateSurface();
    }

    // ---- settings ----

    public final void setMapType(int type) {
        mapType = type;
        invalidate();
    }

    public final int getMapType() {
        return mapType;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setIndoorEnable(boolean enable) {
        indoorEnable = enable;
    }

    public final boolean isIndoorEnable() {
        return indoorEnable;
    }

    // ---- listeners ----

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            postLoaded(callback);
        }
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** Called by the MapView once it has a size. */
    void onLaidOut() {
        if (loaded) return;
        loaded = true;
        if (loadedCallback != null) postLoaded(loadedCallback);
    }

    private void postLoaded(final OnMapLoadedCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    /** Touches on the MapView: the touch listener sees each one, a drag moves the map, a tap clicks. */
    void onTouch(MotionEvent event, boolean tap, float dragX, float dragY) {
        if (touchListener != null) touchListener.onTouch(event);
        if (event.getAction() != MotionEvent.ACTION_UP) return;
        if (!tap) {
            if (uiSettings.isScrollGesturesEnabled() && (dragX != 0 || dragY != 0)) {
                MapStatus before = getMapStatus();
                Point centre = projection.toScreenLocation(camera.target);
                camera.target = projection.fromScreenLocation(new Point(centre.x - (int) dragX, centre.y - (int) dragY));
                notifyStatusChange(before, OnMapStatusChangeListener.REASON_GESTURE);
            }
            return;
        }
        Marker hit = markerAt((int) event.getX(), (int) event.getY());
        if (hit != null) {
            if (markerClickListener != null) markerClickListener.onMarkerClick(hit);
        } else if (clickListener != null) {
            clickListener.onMapClick(projection.fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
        }
    }

    private Marker markerAt(int x, int y) {
        Marker best = null;
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker) || !overlay.isVisible()) continue;
            Marker marker = (Marker) overlay;
            if (marker.hitRect(projection).contains(x, y) && (best == null || marker.getZIndex() >= best.getZIndex())) {
                best = marker;
            }
        }
        return best;
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        default void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnSynchronizationListener {
        void onMapStatusChangeReason(int reason);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
