/*
 * Binds the image, text and layout views a HouseSummaryFragment shows into its fields, and clears
 * all fifteen of them on unbind. Every lookup is required, so the root view passed in must contain
 * every id used. The constructor should run on the UI thread. unbind works only once, and later
 * fragment code must not touch these fields after it.
 */
package com.android.app.fragement.house.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HouseSummaryFragment_ViewBinding implements Unbinder {
  private HouseSummaryFragment target;

  @UiThread
  public HouseSummaryFragment_ViewBinding(HouseSummaryFragment target, View source) {
    // The target is stored before any lookup. If a lookup throws, this instance still holds the
    // fragment, and the fields set before the failing lookup stay assigned.
    this.target = target;

    target.ivHouseImage = Utils.findRequiredViewAsType(source, 2131296737, "field 'ivHouseImage'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, 2131297513, "field 'tvPrice'", TextView.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, 2131297542, "field 'tvRoomInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, 2131297356, "field 'tvAddress'", TextView.class);
    target.tvAddressArea = Utils.findRequiredViewAsType(source, 2131297357, "field 'tvAddressArea'", TextView.class);
    target.tvSubWay = Utils.findRequiredViewAsType(source, 2131297565, "field 'tvSubWay'", TextView.class);
    target.ivSubWay = Utils.findRequiredViewAsType(source, 2131296768, "field 'ivSubWay'", ImageView.class);
    target.netSource = Utils.findRequiredViewAsType(source, 2131296991, "field 'netSource'", ImageView.class);
    // favorite_area is checked as a FrameLayout. Changing that element to another container type
    // in the layout makes this lookup throw.
    target.favorite_area = Utils.findRequiredViewAsType(source, 2131296580, "field 'favorite_area'", FrameLayout.class);
    target.isFavor = Utils.findRequiredViewAsType(source, 2131296714, "field 'isFavor'", ImageView.class);
    target.favorNum = Utils.findRequiredViewAsType(source, 2131296578, "field 'favorNum'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, 2131296767, "field 'ivState'", ImageView.class);
    target.shadow = Utils.findRequiredViewAsType(source, 2131297216, "field 'shadow'", ImageView.class);
    target.tvNewOrDownPrice = Utils.findRequiredViewAsType(source, 2131297486, "field 'tvNewOrDownPrice'", TextView.class);
    target.ivQuickSell = Utils.findRequiredViewAsType(source, 2131296758, "field 'ivQuickSell'", ImageView.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must call this version, or the
   * fragment's fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local and this.target is cleared before the fields are. A second
    // call therefore sees null and throws IllegalStateException: bind, unbind, unbind fails on the
    // last step.
    HouseSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHouseImage = null;
    target.tvPrice = null;
    target.tvRoomInfo = null;
    target.tvAddress = null;
    target.tvAddressArea = null;
    target.tvSubWay = null;
    target.ivSubWay = null;
    target.netSource = null;
    target.favorite_area = null;
    target.isFavor = null;
    target.favorNum = null;
    target.ivState = null;
    target.shadow = null;
    target.tvNewOrDownPrice = null;
    target.ivQuickSell = null;
  }
}
