/*
 * Binds the eight summary TextViews of a CommonSaveView by id from a source view, and clears them
 * again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which names the field in
 * its error when a view is missing or has the wrong type. unbind nulls those fields and may run
 * only once per binding.
 */
package com.obrilio.searchstorage.dialogView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrilio.searchstorage.R;

public class CommonSaveView_ViewBinding implements Unbinder {
  private CommonSaveView target;

  /**
   * Reached through ButterKnife.bind(this, view) in the CommonSaveView constructor, after the
   * layout has been inflated into source.
   */
  @UiThread
  public CommonSaveView_ViewBinding(CommonSaveView target, View source) {
    this.target = target;

    target.tvElevator = Utils.findRequiredViewAsType(source, R.id.tvElevator, "field 'tvElevator'", TextView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tvProperty, "field 'tvProperty'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvLoop = Utils.findRequiredViewAsType(source, R.id.tvLoop, "field 'tvLoop'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tvFloor, "field 'tvFloor'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tvHouseType, "field 'tvHouseType'", TextView.class);
    target.tvHouseAge = Utils.findRequiredViewAsType(source, R.id.tvHouseAge, "field 'tvHouseAge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSaveView target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, bindHouseInfo would write to null fields, so unbind must not run before the form
    // has been filled.
    target.tvElevator = null;
    target.tvProperty = null;
    target.tvPrice = null;
    target.tvLoop = null;
    target.tvArea = null;
    target.tvFloor = null;
    target.tvHouseType = null;
    target.tvHouseAge = null;
  }
}
