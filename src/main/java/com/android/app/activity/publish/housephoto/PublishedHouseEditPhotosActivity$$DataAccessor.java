/*
 * Copies the activity's three @AutoAccess fields to and from a Bundle under the keys id,
 * selectApart and keyEditDetailEntity, so the editing state survives the activity being recreated.
 * saveData writes all three every time, while getData overwrites a field only when its key is
 * present and otherwise leaves the field's current value.
 */
package com.android.app.activity.publish.housephoto;

import android.os.Bundle;

import com.android.app.provider.model.PublishEditModel;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class PublishedHouseEditPhotosActivity$$DataAccessor<T extends PublishedHouseEditPhotosActivity> implements DataAutoAccess.DataAccessor<T> {

    @Override
    public void getData(T target, Bundle savedData ) {
        if(savedData.containsKey("id")) {
            target.id = (java.lang.String) DataAutoAccess.getCastData("id", savedData);
        }
        if(savedData.containsKey("selectApart")) {
            target.selectApart = (boolean) DataAutoAccess.getCastData("selectApart", savedData);
        }
        if(savedData.containsKey("keyEditDetailEntity")) {
            target.keyEditDetailEntity = (PublishEditModel.DetailEntity) DataAutoAccess.getCastData("keyEditDetailEntity", savedData);
        }
    }

    @Override
    public void saveData(T source, Bundle outState) {
        outState.putString("id", source.id);
        outState.putBoolean("selectApart", source.selectApart);
        outState.putParcelable("keyEditDetailEntity", source.keyEditDetailEntity);
    }
}
