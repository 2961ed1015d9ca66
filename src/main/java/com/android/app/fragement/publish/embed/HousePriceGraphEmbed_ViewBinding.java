/*
 * Looks up ten required views of the price graph layout and stores them in the target's fields:
 * the graph, a name and price text pair for each of the left, middle and right areas, a title, a
 * duration label and a waiting container. Each lookup fails at bind time if the view is missing or
 * has another type, and the error names the field. unbind sets every field back to null and can
 * run only once.
 */
package com.android.app.fragement.publish.embed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.lib.view.PriceGraphView;

public class HousePriceGraphEmbed_ViewBinding implements Unbinder {
    private HousePriceGraphEmbed target;

    @UiThread
    public HousePriceGraphEmbed_ViewBinding(HousePriceGraphEmbed target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field description instead of leaving a
        // null field, so a layout without one of these ids fails while binding and not on first
        // use.
        target.priceView = Utils.findRequiredViewAsType(source, R.id.spline_house_view, "field 'priceView'", PriceGraphView.class);
        target.areaNameLeftTv = Utils.findRequiredViewAsType(source, R.id.area_name_left_tv, "field 'areaNameLeftTv'", TextView.class);
        target.areaPriceLeftTv = Utils.findRequiredViewAsType(source, R.id.area_price_left_tv, "field 'areaPriceLeftTv'", TextView.class);
        target.areaNameMiddleTv = Utils.findRequiredViewAsType(source, R.id.area_name_middle_tv, "field 'areaNameMiddleTv'", TextView.class);
        target.areaPriceMiddleTv = Utils.findRequiredViewAsType(source, R.id.area_price_middle_tv, "field 'areaPriceMiddleTv'", TextView.class);
        target.areaNameRightTv = Utils.findRequiredViewAsType(source, R.id.area_name_right_tv, "field 'areaNameRightTv'", TextView.class);
        target.areaPriceRightTv = Utils.findRequiredViewAsType(source, R.id.area_price_right_tv, "field 'areaPriceRightTv'", TextView.class);
        target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
        target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
        target.mWaiting = Utils.findRequiredViewAsType(source, R.id.waiting, "field 'mWaiting'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HousePriceGraphEmbed target = this.target;
        // target is set to null just below, so a second unbind call stops here instead of touching
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all ten fields releases the target's references to the view hierarchy. Any later
        // access in the target sees null.
        target.priceView = null;
        target.areaNameLeftTv = null;
        target.areaPriceLeftTv = null;
        target.areaNameMiddleTv = null;
        target.areaPriceMiddleTv = null;
        target.areaNameRightTv = null;
        target.areaPriceRightTv = null;
        target.tvPriceTitle = null;
        target.durationTv = null;
        target.mWaiting = null;
    }
}
