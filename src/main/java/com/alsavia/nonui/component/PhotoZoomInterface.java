/*
 * Callback fired when a photo at an index is zoomed.
 */
package com.alsavia.nonui.component;

@Deprecated
public interface PhotoZoomInterface {

    void onPhotoZoom(int index, String houseType);
}
