/*
 * Binds the fragment's mMapView from the inflated layout on top of the bindings done by the base
 * class, and clears it again on unbind. The binding keeps the fragment only until unbind, so
 * unbind can run once.
 */
package com.android.app.fragement.main.map;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.android.app.R;
import com.baidu.mapapi.map.MapView;

public class MainMapFragmentV3_ViewBinding extends BaseMapFragmentV3_ViewBinding {
    private MainMapFragmentV3 fragment;

    @UiThread
    public MainMapFragmentV3_ViewBinding(MainMapFragmentV3 fragment, View view) {
        super(fragment, view);
        this.fragment = fragment;
        fragment.mMapView = Utils.findRequiredViewAsType(view, R.id.mMapView, "field 'mMapView'", MapView.class);
    }

    @Override
    public void unbind() {
        MainMapFragmentV3 fragment = this.fragment;
        // The fragment reference is cleared below, so a second unbind fails here.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.mMapView = null;

        super.unbind();
    }
}
