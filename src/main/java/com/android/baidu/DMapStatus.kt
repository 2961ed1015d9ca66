/*
 * Holds a map camera state as plain fields: centre, zoom, rotation, overlook and x/y offsets, each
 * with its own getter and setter. setStatus replaces everything except the centre in one call, and
 * setCenter sets both centre coordinates together.
 */
package com.android.baidu

class DMapStatus {
    private var centerY: Double = 0.0
    private var centerX: Double = 0.0
    private var mXOffset: Double = 0.0
    private var mYOffset: Double = 0.0
    private var mRotation: Double = 0.0
    private var mOverlook: Double = 0.0
    /**
     * Zoom starts at 16, while every other field starts at 0.0.
     */
    private var zoom: Float = 16f

    fun getZoom(): Float {
        return zoom
    }

    fun setZoom(zoom: Float) {
        this.zoom = zoom
    }

    fun getRotation(): Double {
        return mRotation
    }

    fun setRotation(rotation: Double) {
        mRotation = rotation
    }

    fun getOverlook(): Double {
        return mOverlook
    }

    fun getXOffset(): Double {
        return mXOffset
    }

    fun getYOffset(): Double {
        return mYOffset
    }

    fun setOverlook(overlook: Double) {
        mOverlook = overlook
    }

    fun setXOffset(xOffset: Double) {
        mXOffset = xOffset
    }

    fun setYOffset(yOffset: Double) {
        mYOffset = yOffset
    }

    fun getCenterX(): Double {
        return centerX
    }

    fun getCenterY(): Double {
        return centerY
    }

    fun setCenter(x: Double, y: Double) {
        centerX = x
        centerY = y
    }

    /**
     * A null rotation, overlook or offset resets that field to 0.0 instead of keeping its previous
     * value.
     */
    fun setStatus(zoom: Float, rotation: Double?, overlook: Double?, xOffset: Double?, yOffset: Double?) {
        this.zoom = zoom
        mRotation = rotation ?: .0
        mOverlook = overlook?: .0
        mXOffset = xOffset ?: .0
        mYOffset = yOffset ?: .0
    }
}
