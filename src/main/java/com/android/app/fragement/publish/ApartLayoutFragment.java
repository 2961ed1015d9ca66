package com.android.app.fragement.publish;

import com.android.app.fragement.house.HouseFragment2;

import java.util.List;

/**
 * The layout-photo page of the older photo editor (arguments as HouseFragment2's, with "fx"): the
 * editor reads the photos removed, added and the order of the ones kept.
 */
public class ApartLayoutFragment extends HouseFragment2 {

    public List<String> getRemovedPhotoIds() {
        return getDeletedIds();
    }

    public List<String> getAddedPhotoIds() {
        return getAddedIds();
    }

    public List<String> getPhotoIds() {
        return getOrderedIds();
    }
}
