// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A plain view in place of the map renderer. Its children are a surface that draws a flat
 * background and the markers' icons at their positions (child 0), a logo image (child 1) and
 * zoom controls (child 2); the view of a shown InfoWindow is added above them. Touches go to the
 * map: drags move it, taps click the marker under the finger or the map.
 */
public class MapView extends FrameLayout {
    private static boolean customMapEnabled;
    private static String customMapStylePath;

    private final BaiduMap map;
    private final Surface surface;
    private final ZoomControls zoomControls;
    private final ImageView logo;
    private View scaleControl;
    private View shownInfoView;
    private float downX, downY;
    private boolean moved;

    public MapView(Context context) {
        this(context, null, 0);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BitmapDescriptorFactory.setContext(context);
        map = new BaiduMap(this);
        surface = new Surface(context);
        addView(surface, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        logo = new ImageView(context);
        addView(logo, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.START));
        zoomControls = new ZoomControls(context);
        addView(zoomControls, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.END));
        scaleControl = new View(context);
        addView(scaleControl, new LayoutParams(1, 1, android.view.Gravity.BOTTOM | android.view.Gravity.START));
    }

    public final BaiduMap getMap() {
        return map;
    }

    public static void setMapCustomEnable(boolean enable) {
        customMapEnabled = enable;
    }

    public static boolean isMapCustomEnable() {
        return customMapEnabled;
    }

    public static void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
        BitmapDescriptorFactory.setContext(context);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        scaleControl.setVisibility(show ? VISIBLE : GONE);
    }

    public void setScaleControlPosition(Point point) {
        if (point == null) return;
        scaleControl.setTranslationX(point.x);
        scaleControl.setTranslationY(point.y - getHeight());
    }

    public void setZoomControlsPosition(Point point) {
        if (point == null) return;
        zoomControls.setTranslationX(point.x);
        zoomControls.setTranslationY(point.y);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() > 0 && getHeight() > 0) map.onLaidOut();
        placeInfoWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                map.onTouch(event, false, 0, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) moved = true;
                map.onTouch(event, false, 0, 0);
                break;
            case MotionEvent.ACTION_UP:
                map.onTouch(event, !moved, event.getX() - downX, event.getY() - downY);
                break;
            default:
                map.onTouch(event, false, 0, 0);
        }
        return true;
    }

    /** The map's overlays or camera changed. */
    void postInvalidateSurface() {
        surface.postInvalidate();
        post(new Runnable() {
            @Override
            public void run() {
                placeInfoWindow();
            }
        });
    }

    private void placeInfoWindow() {
        InfoWindow window = map.infoWindow();
        View view = window != null ? window.view : null;
        if (view != shownInfoView) {
            if (shownInfoView != null) removeView(shownInfoView);
            shownInfoView = view;
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        if (view != null && window.position != null) {
            Point p = map.getProjection().toScreenLocation(window.position);
            view.setTranslationX(p.x - view.getWidth() / 2f);
            view.setTranslationY(p.y - view.getHeight() + window.yOffset);
        }
    }

    /** Flat background plus the markers' icons and an icon-only InfoWindow. */
    private final class Surface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Surface(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(70, 86, 66) : Color.rgb(242, 239, 233));
            List<Marker> markers = new ArrayList<>();
            for (Overlay overlay : map.overlays()) {
                if (overlay instanceof Marker && overlay.isVisible()) markers.add((Marker) overlay);
            }
            Collections.sort(markers, new Comparator<Marker>() {
                @Override
                public int compare(Marker a, Marker b) {
                    return Integer.compare(a.getZIndex(), b.getZIndex());
                }
            });
            for (Marker marker : markers) {
                if (marker.position == null) continue;
                Bitmap bitmap = marker.icon != null ? marker.icon.getBitmap() : null;
                Point p = map.getProjection().toScreenLocation(marker.position);
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() * marker.anchorX,
                            p.y - bitmap.getHeight() * marker.anchorY, paint);
                } else {
                    paint.setColor(Color.rgb(230, 80, 60));
                    canvas.drawCircle(p.x, p.y - 10, 10, paint);
                }
            }
            InfoWindow window = map.infoWindow();
            if (window != null && window.bitmapDescriptor != null && window.bitmapDescriptor.getBitmap() != null
                    && window.position != null) {
                Bitmap bitmap = window.bitmapDescriptor.getBitmap();
                Point p = map.getProjection().toScreenLocation(window.position);
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight() + window.yOffset, paint);
            }
        }
    }
}
