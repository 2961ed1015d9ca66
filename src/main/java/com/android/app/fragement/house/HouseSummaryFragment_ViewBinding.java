/*
 * Wires HouseSummaryFragment's annotated view fields with the Butterknife library: the constructor
 * looks up each view by id in the inflated root and assigns it to the matching field, and unbind
 * sets them all back to null. Each lookup is required, so a missing id or wrong view type fails at
 * bind time rather than later.
 */
package com.android.app.fragement.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.ShadowTextView;

public class HouseSummaryFragment_ViewBinding<T extends HouseSummaryFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  protected T target;

  @UiThread
  public HouseSummaryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or has another type; the quoted field
    // name goes into that error message.
    target.ivHouseImage = Utils.findRequiredViewAsType(source, R.id.iv_house_image, "field 'ivHouseImage'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_roominfo, "field 'tvRoomInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressArea = Utils.findRequiredViewAsType(source, R.id.ca_test_tv_location, "field 'tvAddressArea'", TextView.class);
    target.tvSubWay = Utils.findRequiredViewAsType(source, R.id.ca_test_tv_subway, "field 'tvSubWay'", TextView.class);
    target.ivSubWay = Utils.findRequiredViewAsType(source, R.id.ca_tv_subway_size, "field 'ivSubWay'", ImageView.class);
    target.netSource = Utils.findRequiredViewAsType(source, R.id.iv_net_source, "field 'netSource'", ImageView.class);
    target.favorite_area = Utils.findRequiredViewAsType(source, R.id.favorite_area, "field 'favorite_area'", FrameLayout.class);
    target.isFavor = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'isFavor'", ImageView.class);
    target.favorNum = Utils.findRequiredViewAsType(source, R.id.tv_favorite_num, "field 'favorNum'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_top_flag, "field 'ivState'", ImageView.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.v_shadow_top, "field 'shadow'", ImageView.class);
    target.tvNewOrDownPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_or_down_price, "field 'tvNewOrDownPrice'", ShadowTextView.class);
  }

  /**
   * Subclasses that override unbind must call this so the fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Drops the fragment reference so this binder does not keep it alive.
    this.target = null;
  }
}
