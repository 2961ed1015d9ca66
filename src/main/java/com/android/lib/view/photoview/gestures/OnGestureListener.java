package com.android.lib.view.photoview.gestures;

/**
 * Listener for receiving notification of gestures happening on the screen
 */
public interface OnGestureListener {

    /**
     * Pinch gesture
     *
     * @param scaleFactor factor of pinch
     * @param focusX      center of pinch
     * @param focusY      center of pinch
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * Drag (=scroll) gesture
     *
     * @param dx amount of drag
     * @param dy amount of drag
     */
    void onDrag(float dx, float dy);

    /**
     * Fling gesture
     *
     * @param startX start x position
     * @param startY start y position
     * @param velocityX velocity of x
     * @param velocityY velocity of y
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
