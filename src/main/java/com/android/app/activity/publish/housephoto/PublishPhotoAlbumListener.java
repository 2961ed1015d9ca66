/*
 * Adapts a PublishPhotoActivity to the album chooser's OnClicks callback type, keeping the
 * activity it was built with in a final field.
 */
package com.android.app.activity.publish.housephoto;

import com.android.app.fragement.house.upload.AlbumChooseFragment;

public final class PublishPhotoAlbumListener implements AlbumChooseFragment.OnClicks {
    private final PublishPhotoActivity activity;

    public PublishPhotoAlbumListener(PublishPhotoActivity activity) {
        this.activity = activity;
    }
}
