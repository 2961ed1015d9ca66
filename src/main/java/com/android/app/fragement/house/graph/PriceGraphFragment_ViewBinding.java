/*
 * Fills a PriceGraphFragment's view fields from a root view, and clears them again on unbind. The
 * constructor looks up each view in the given source view and stores it in the fragment, so those
 * fields are usable only once the constructor has run. unbind then nulls every field and drops the
 * fragment, and it works once per instance.
 */
package com.android.app.fragement.house.graph;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.lib.view.PriceGraphView;

public class PriceGraphFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. After that it is null, which is how a repeated unbind is
   * detected.
   */
  private PriceGraphFragment target;

  @UiThread
  public PriceGraphFragment_ViewBinding(PriceGraphFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if source has no view with this id, or if the view is
    // not of the given class. The quoted field name goes into that error, so a broken layout fails
    // here rather than with a null field later.
    target.priceView = Utils.findRequiredViewAsType(source, 2131297078, "field 'priceView'", PriceGraphView.class);
    target.areaNameLeftTv = Utils.findRequiredViewAsType(source, 2131296312, "field 'areaNameLeftTv'", TextView.class);
    target.areaPriceLeftTv = Utils.findRequiredViewAsType(source, 2131296315, "field 'areaPriceLeftTv'", TextView.class);
    target.areaNameMiddleTv = Utils.findRequiredViewAsType(source, 2131296313, "field 'areaNameMiddleTv'", TextView.class);
    target.areaPriceMiddleTv = Utils.findRequiredViewAsType(source, 2131296316, "field 'areaPriceMiddleTv'", TextView.class);
    target.areaNameRightTv = Utils.findRequiredViewAsType(source, 2131296314, "field 'areaNameRightTv'", TextView.class);
    target.areaPriceRightTv = Utils.findRequiredViewAsType(source, 2131296317, "field 'areaPriceRightTv'", TextView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, 2131297517, "field 'tvPriceTitle'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, 2131296532, "field 'durationTv'", TextView.class);
    // priceWait is taken as a plain View with no class check, so any view type at this id is
    // accepted.
    target.priceWait = Utils.findRequiredView(source, 2131297079, "field 'priceWait'");
    target.bottomTips = Utils.findRequiredViewAsType(source, 2131297514, "field 'bottomTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceGraphFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor must be nulled here too. Otherwise the fragment keeps
    // that view reference after unbind.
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
