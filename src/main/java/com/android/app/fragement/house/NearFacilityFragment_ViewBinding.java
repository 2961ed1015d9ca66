/*
 * Wires NearFacilityFragment's views from the inflated layout. Each required view is looked up by
 * id, cast where the field is typed, and stored on the fragment. Every clickable one gets a
 * debouncing listener that forwards to viewClick. The binding keeps its own references to the
 * clickable views so that unbind can detach their listeners after clearing the fragment's fields.
 * unbind may be called once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.android.app.fragement.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;

public class NearFacilityFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private NearFacilityFragment target;

    /**
     * Kept only so unbind can remove the click listeners; tvName has no listener and so has no
     * field here.
     */
    private View near;
    private View tv1;
    private View tv2;
    private View tv3;
    private View tv4;
    private View ivBaiduMap;

    @UiThread
    public NearFacilityFragment_ViewBinding(final NearFacilityFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.near, "field 'near' and method 'viewClick'");
        target.near = view;
        near = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }

        });
        view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'viewClick'");
        // castView checks that the found view is a TextView before assigning the typed field.
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        tv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }

        });
        view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'viewClick'");
        target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
        tv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }

        });
        view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'viewClick'");
        target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
        tv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }

        });
        view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'viewClick'");
        target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
        tv4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }

        });
        // tvName is only looked up and typed, with no click listener.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBaiduMap, "field 'ivBaiduMap' and method 'viewClick'");
        target.ivBaiduMap = Utils.castView(view, R.id.ivBaiduMap, "field 'ivBaiduMap'", ImageView.class);
        ivBaiduMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }

        });

    }

    @Override
    @CallSuper
    public void unbind() {
        NearFacilityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind call fail at the check above.
        this.target = null;

        target.near = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tvName = null;
        target.ivBaiduMap = null;

        near.setOnClickListener(null);
        near = null;
        tv1.setOnClickListener(null);
        tv1 = null;
        tv2.setOnClickListener(null);
        tv2 = null;
        tv3.setOnClickListener(null);
        tv3 = null;
        tv4.setOnClickListener(null);
        tv4 = null;
        ivBaiduMap.setOnClickListener(null);
        ivBaiduMap = null;
    }
}
