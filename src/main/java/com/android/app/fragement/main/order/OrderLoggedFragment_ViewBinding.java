/*
 * Binds OrderLoggedFragment's navigation bar, tab navigator and view pager from the layout in the
 * constructor, and nulls them in unbind. A second unbind throws.
 */
package com.android.app.fragement.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.TabNavigate;

public class OrderLoggedFragment_ViewBinding implements Unbinder {
  private OrderLoggedFragment target;

  @UiThread
  public OrderLoggedFragment_ViewBinding(OrderLoggedFragment target, View source) {
    this.target = target;

    target.navigateBar = Utils.findRequiredViewAsType(source, R.id.navigateBar, "field 'navigateBar'", NavigateBar.class);
    // The field tabNavigate is bound from the id otabNavigate.
    target.tabNavigate = Utils.findRequiredViewAsType(source, R.id.otabNavigate, "field 'tabNavigate'", TabNavigate.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.orderViewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLoggedFragment target = this.target;
    // The guard makes unbind a one-shot call for each binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.tabNavigate = null;
    target.viewPager = null;
  }
}
