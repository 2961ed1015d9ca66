/*
 * Wires a CashPayActivity's views from its layout root into the activity's fields and attaches a
 * click handler that calls whyCharge. The constructor does all lookups at once; unbind later nulls
 * every field and detaches the handler. The binding keeps the clickable view in its own field
 * because the activity has no field for it, and unbind needs it. Unbind must follow construction
 * and may run only once; a second call throws.
 */
package com.android.app.activity.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.view.RootLayout;
import com.android.lib.view.NavigateBar;
import com.mobile.auth.R;

public class CashPayActivity_ViewBinding implements Unbinder {
  private CashPayActivity target;

  /**
   * This view is not exposed on the activity; keeping it here lets unbind remove its click
   * listener.
   */
  private View whyChargeView;

  @UiThread
  public CashPayActivity_ViewBinding(CashPayActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view has another
    // class, so the layout must contain all twenty of these views.
    target.tvUsedNumb = Utils.findRequiredViewAsType(source, 2131297594, "field 'tvUsedNumb'", TextView.class);
    target.tvUnusedNumb = Utils.findRequiredViewAsType(source, 2131297593, "field 'tvUnusedNumb'", TextView.class);
    target.tvTopPayTips = Utils.findRequiredViewAsType(source, 2131297584, "field 'tvTopPayTips'", TextView.class);
    target.navigateBar = Utils.findRequiredViewAsType(source, 2131296976, "field 'navigateBar'", NavigateBar.class);
    target.packageContainerLl = Utils.findRequiredViewAsType(source, 2131297038, "field 'packageContainerLl'", LinearLayout.class);
    target.chargePayRootLayout = Utils.findRequiredViewAsType(source, 2131296437, "field 'chargePayRootLayout'", RootLayout.class);
    target.IvAliPay = Utils.findRequiredViewAsType(source, 2131296261, "field 'IvAliPay'", ImageView.class);
    target.IvWeiXinPay = Utils.findRequiredViewAsType(source, 2131296262, "field 'IvWeiXinPay'", ImageView.class);
    target.payParentLl = Utils.findRequiredViewAsType(source, 2131297046, "field 'payParentLl'", LinearLayout.class);
    target.btnSub = Utils.findRequiredViewAsType(source, 2131296412, "field 'btnSub'", TextView.class);
    target.btnCredit = Utils.findRequiredViewAsType(source, 2131296387, "field 'btnCredit'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.scrollInnerLl = Utils.findRequiredViewAsType(source, 2131297177, "field 'scrollInnerLl'", LinearLayout.class);
    target.chargePayInnerLL = Utils.findRequiredViewAsType(source, 2131296435, "field 'chargePayInnerLL'", LinearLayout.class);
    target.tvChargePayService = Utils.findRequiredViewAsType(source, 2131297389, "field 'tvChargePayService'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, 2131297520, "field 'tvProtocol'", TextView.class);
    target.llChargePayType = Utils.findRequiredViewAsType(source, 2131296834, "field 'llChargePayType'", LinearLayout.class);
    target.llChargeCreditType = Utils.findRequiredViewAsType(source, 2131296833, "field 'llChargeCreditType'", LinearLayout.class);
    target.pbCredit = Utils.findRequiredViewAsType(source, 2131297047, "field 'pbCredit'", ProgressBar.class);
    target.ivBottomBanner = Utils.findRequiredViewAsType(source, 2131296729, "field 'ivBottomBanner'", ImageView.class);
    // Only a plain View is needed here, because it is used just to receive clicks and is never
    // stored on the activity.
    View view = Utils.findRequiredView(source, 2131297809, "method 'whyCharge'");
    whyChargeView = view;
    // The debouncing listener ignores rapid repeat clicks. The anonymous class captures the
    // target, so this view keeps the activity reachable until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.whyCharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the views means a repeated unbind hits the check above
    // instead of clearing twice.
    this.target = null;

    target.tvUsedNumb = null;
    target.tvUnusedNumb = null;
    target.tvTopPayTips = null;
    target.navigateBar = null;
    target.packageContainerLl = null;
    target.chargePayRootLayout = null;
    target.IvAliPay = null;
    target.IvWeiXinPay = null;
    target.payParentLl = null;
    target.btnSub = null;
    target.btnCredit = null;
    target.scrollView = null;
    target.scrollInnerLl = null;
    target.chargePayInnerLL = null;
    target.tvChargePayService = null;
    target.tvProtocol = null;
    target.llChargePayType = null;
    target.llChargeCreditType = null;
    target.pbCredit = null;
    target.ivBottomBanner = null;

    // whyChargeView cannot be null after a successful constructor, because findRequiredView throws
    // rather than returning null.
    whyChargeView.setOnClickListener(null);
    whyChargeView = null;
  }
}
