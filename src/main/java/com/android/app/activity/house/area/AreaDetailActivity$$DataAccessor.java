/*
 * Keeps the activity's scroll string across recreation by writing it to the state Bundle under
 * "scroll" and reading it back; getData assigns it only when that key is present, otherwise the
 * field keeps its current value.
 */
package com.android.app.activity.house.area;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class AreaDetailActivity$$DataAccessor<T extends com.android.app.activity.house.area.AreaDetailActivity> implements DataAutoAccess.DataAccessor<T> {

    @Override
    public void getData(T target, Bundle savedInstanceState){
        if(savedInstanceState.containsKey("scroll")) target.scroll = (String)DataAutoAccess.getCastData("scroll",savedInstanceState);
    }

    @Override
    public void saveData(T target, Bundle saveInstanceState){
        saveInstanceState.putString("scroll",target.scroll);
    }

}
