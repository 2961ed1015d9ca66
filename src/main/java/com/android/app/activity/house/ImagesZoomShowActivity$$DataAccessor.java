/*
 * Copies ImagesZoomShowActivity's position and image list into and out of a saved-state Bundle
 * under the keys "position" and "list". getData restores each field only when its key is present,
 * so a missing key leaves that field unchanged; saveData writes both keys unconditionally.
 */
package com.android.app.activity.house;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

import java.util.ArrayList;

public class ImagesZoomShowActivity$$DataAccessor<T extends ImagesZoomShowActivity> implements DataAutoAccess.DataAccessor<T> {
    public void getData(T obj, Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("position")) {
            obj.position = (int) DataAutoAccess.getCastData("position", savedInstanceState);
        }
        if (savedInstanceState.containsKey("list")) {
            obj.list = (ArrayList) DataAutoAccess.getCastData("list", savedInstanceState);
        }
    }

    public void saveData(T obj, Bundle savedInstanceState) {
        savedInstanceState.putInt("position", obj.position);
        savedInstanceState.putSerializable("list", obj.list);
    }
}
