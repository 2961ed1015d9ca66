/*
 * Saves and restores the activity's id field in a Bundle under one fixed key, so
 * HouseDetailActivityV3 keeps its listing id when it is recreated through DataAutoAccess.
 */
package com.android.app.activity.house;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class HouseDetailActivityV3$$DataAccessor<T extends HouseDetailActivityV3> implements
    DataAutoAccess.DataAccessor<T> {

  public void getData(T activity, Bundle savedInstanceState) {
    if (savedInstanceState.containsKey("")) {
      activity.id = DataAutoAccess.getCastData("", savedInstanceState);
    }
  }

  public void saveData(T activity, Bundle outState) {
    outState.putString("", activity.id);
  }
}
