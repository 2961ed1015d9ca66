/*
 * Single-method callback that receives an int position for album clicks.
 */
package com.android.lib.helper.album;

public interface OnClickAlbumListener {
    void onAlbumClick(int position);
}
