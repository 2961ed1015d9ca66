/*
 * Binds the annotated view fields of HousePriceGraphView to views found by id under a source view,
 * and clears them again on unbind; ButterKnife.bind in HousePriceGraphView.init creates it. The
 * constructor's lookups fill the fields that the chart, label and popup code use, and unbind sets
 * every one of them back to null.
 */
package com.android.app.fragement.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.PriceGraphView;

public class HousePriceGraphView_ViewBinding implements Unbinder {
  private HousePriceGraphView target;

  @UiThread
  public HousePriceGraphView_ViewBinding(HousePriceGraphView target, View source) {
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
    target.mWaiting = Utils.findRequiredViewAsType(source, R.id.priceWait, "field 'mWaiting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousePriceGraphView target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mWaiting = null;
  }
}
