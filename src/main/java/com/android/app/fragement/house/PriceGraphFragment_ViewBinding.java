/*
 * Fills the @BindView fields of PriceGraphFragment from an inflated view and clears them again.
 * The constructor looks up each view by id in source; the findRequired calls fail when a view is
 * missing or of the wrong type, naming the field in the message. unbind sets every field back to
 * null and drops the target, so a second call throws IllegalStateException.
 */
package com.android.app.fragement.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.PriceGraphView;

public class PriceGraphFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; null once unbind has run.
     */
    private PriceGraphFragment target;

    @UiThread
    public PriceGraphFragment_ViewBinding(PriceGraphFragment target, View source) {
        this.target = target;

        target.priceView = Utils.findRequiredViewAsType(source, R.id.priceView, "field 'priceView'", PriceGraphView.class);
        target.areaNameLeftTv = Utils.findRequiredViewAsType(source, R.id.areaNameLeftTv, "field 'areaNameLeftTv'", TextView.class);
        target.areaPriceLeftTv = Utils.findRequiredViewAsType(source, R.id.areaPriceLeftTv, "field 'areaPriceLeftTv'", TextView.class);
        target.areaNameMiddleTv = Utils.findRequiredViewAsType(source, R.id.areaNameMiddleTv, "field 'areaNameMiddleTv'", TextView.class);
        target.areaPriceMiddleTv = Utils.findRequiredViewAsType(source, R.id.areaPriceMiddleTv, "field 'areaPriceMiddleTv'", TextView.class);
        target.areaNameRightTv = Utils.findRequiredViewAsType(source, R.id.areaNameRightTv, "field 'areaNameRightTv'", TextView.class);
        target.areaPriceRightTv = Utils.findRequiredViewAsType(source, R.id.areaPriceRightTv, "field 'areaPriceRightTv'", TextView.class);
        target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", TextView.class);
        target.durationTv = Utils.findRequiredViewAsType(source, R.id.durationTv, "field 'durationTv'", TextView.class);
        // priceWait is declared as a plain View, so it is fetched without a type check.
        target.priceWait = Utils.findRequiredView(source, R.id.priceWait, "field 'priceWait'");
        target.bottomTips = Utils.findRequiredViewAsType(source, R.id.tvPriceGraphBottomTips, "field 'bottomTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceGraphFragment target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            // The reference is dropped before the fields are cleared, so any later unbind call
            // fails at the check above.
            this.target = null;
            target.priceView = null;
            target.areaNameLeftTv = null;
            target.areaPriceLeftTv = null;
            target.areaNameMiddleTv = null;
            target.areaPriceMiddleTv = null;
            target.areaNameRightTv = null;
            target.areaPriceRightTv = null;
            target.tvPriceTitle = null;
            target.durationTv = null;
            target.priceWait = null;
            target.bottomTips = null;
        }
    }
}
