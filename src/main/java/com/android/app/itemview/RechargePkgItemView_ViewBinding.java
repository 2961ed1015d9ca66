/*
 * Butter Knife binding that looks up six views of the inflated package card and assigns them to
 * RechargePkgItemView's fields. unbind nulls them again.
 */
package com.android.app.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;

public class RechargePkgItemView_ViewBinding implements Unbinder {
  private RechargePkgItemView target;

  @UiThread
  public RechargePkgItemView_ViewBinding(RechargePkgItemView target, View source) {
    this.target = target;

    target.tvPgTips = Utils.findRequiredViewAsType(source, R.id.tvPgTips, "field 'tvPgTips'", TextView.class);
    target.tvCreditTips = Utils.findRequiredViewAsType(source, R.id.tvCreditTips, "field 'tvCreditTips'", TextView.class);
    target.tvPgInfo = Utils.findRequiredViewAsType(source, R.id.tvPgInfo, "field 'tvPgInfo'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    // Bound as a plain View with no type cast, matching the View-typed field.
    target.bottomSaleInfoLl = Utils.findRequiredView(source, R.id.bottomSaleInfoLl, "field 'bottomSaleInfoLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePkgItemView target = this.target;
    // target is nulled first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPgTips = null;
    target.tvCreditTips = null;
    target.tvPgInfo = null;
    target.tvDiscount = null;
    target.tvOriginalPrice = null;
    target.bottomSaleInfoLl = null;
  }
}
