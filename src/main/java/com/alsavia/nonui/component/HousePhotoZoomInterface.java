/*
 * Callback fired when a house photo at an index is zoomed.
 */
package com.alsavia.nonui.component;

@Deprecated
public interface HousePhotoZoomInterface {
    void onHousePhotoZoom(int index, String houseType);
}
