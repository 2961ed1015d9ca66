// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;

/** A point overlay with an icon. */
public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float anchorX = 0.5f;
    float anchorY = 1.0f;
    String title;
    float alpha = 1f;
    float rotate;

    Marker() {
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    /** Brings the marker in front of the others. */
    public void setToTop() {
        if (map != null) {
            map.overlays().remove(this);
            map.overlays().add(this);
        }
    }

    /** The icon's rectangle on screen (at least 40 pixels each way, for taps). */
    Rect hitRect(Projection projection) {
        Point p = position != null ? projection.toScreenLocation(position) : new Point(-10000, -10000);
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        int w = Math.max(40, bitmap != null ? bitmap.getWidth() : 0);
        int h = Math.max(40, bitmap != null ? bitmap.getHeight() : 0);
        int left = (int) (p.x - w * anchorX);
        int top = (int) (p.y - h * anchorY);
        return new Rect(left, top, left + w, top + h);
    }
}
