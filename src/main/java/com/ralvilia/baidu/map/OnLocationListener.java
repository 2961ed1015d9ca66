/*
 * Single-method callback that receives a Baidu BDLocation through onLocationFinish.
 */
package com.ralvilia.baidu.map;

import com.baidu.location.BDLocation;

public interface OnLocationListener {
    void onLocationFinish(BDLocation bdLocation);
}
