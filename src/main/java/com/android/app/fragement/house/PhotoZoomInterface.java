/*
 * Declares one callback taking an int position and a description string.
 */
package com.android.app.fragement.house;

public interface PhotoZoomInterface {
    void onPhotoZoom(int curr, String describe);
}
