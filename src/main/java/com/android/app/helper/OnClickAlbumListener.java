/*
 * Callback for a tap on an album, identified by its index.
 */
package com.android.app.helper;

public interface OnClickAlbumListener {
    void onAlbumClick(int albumIndex);
}
