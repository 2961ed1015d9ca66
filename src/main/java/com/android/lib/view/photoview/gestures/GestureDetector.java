/*
 * Contract for a touch gesture detector that reports gestures to a settable OnGestureListener.
 */
package com.android.lib.view.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    boolean isInProgress();

    void setOnGestureListener(OnGestureListener listener);
}
