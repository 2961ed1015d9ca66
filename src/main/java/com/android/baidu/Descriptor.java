package com.android.baidu;

import android.content.Context;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

/**
 * Map marker icons shared by the map screens.
 */
public final class Descriptor {

    private Descriptor() {
    }

    /** The icon of the "you are here" marker. */
    public static BitmapDescriptor locationMarkerIcon(Context context) {
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_local_marker);
    }
}
