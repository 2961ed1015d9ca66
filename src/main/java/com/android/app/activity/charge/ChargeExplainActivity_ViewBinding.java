/*
 * Fills the seven annotated view fields of ChargeExplainActivity from a root view and nulls them
 * again on unbind. findRequiredViewAsType fails when an id is missing or the view has the wrong
 * type, and the quoted field name appears in the error message.
 */
package com.android.app.activity.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public class ChargeExplainActivity_ViewBinding implements Unbinder {
  private ChargeExplainActivity target;

  @UiThread
  public ChargeExplainActivity_ViewBinding(ChargeExplainActivity target, View source) {
    this.target = target;

    target.navigateBar = Utils.findRequiredViewAsType(source, R.id.navigate_bar, "field 'navigateBar'", NavigateBar.class);
    target.tvH2 = Utils.findRequiredViewAsType(source, R.id.tv_h2, "field 'tvH2'", TextView.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", TextView.class);
    target.protocol = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'protocol'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.tvFreeServiceChargeRule = Utils.findRequiredViewAsType(source, R.id.tv_free_service_charge_rule, "field 'tvFreeServiceChargeRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeExplainActivity target = this.target;
    // unbind is allowed only once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to these views once unbinding is done.
    target.navigateBar = null;
    target.tvH2 = null;
    target.service = null;
    target.nextStep = null;
    target.protocol = null;
    target.tip = null;
    target.tvFreeServiceChargeRule = null;
  }
}
