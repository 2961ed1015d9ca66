/*
 * Binds the email-editing screen's five views from a root view into the activity's fields, and
 * clears them again in unbind(). No click handlers are attached here, so the activity wires up all
 * interaction itself.
 */
package com.android.app.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;

public class ModifyEmailActivity_ViewBinding implements Unbinder {
  private ModifyEmailActivity target;

  /**
   * Each lookup throws if its ID is absent or the view is of another class. The quoted text names
   * the field in that error.
   */
  @UiThread
  public ModifyEmailActivity_ViewBinding(ModifyEmailActivity target, View source) {
    this.target = target;

    target.navigateBar = Utils.findRequiredViewAsType(source, R.id.navigateBar, "field 'navigateBar'", NavigateBar.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditTextExtend.class);
    target.oldContainer = Utils.findRequiredViewAsType(source, R.id.oldContainer, "field 'oldContainer'", LinearLayout.class);
    target.oldEmail = Utils.findRequiredViewAsType(source, R.id.oldEmail, "field 'oldEmail'", EditTextExtend.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
  }

  /**
   * A second call throws, because target is nulled before the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.etEmail = null;
    target.oldContainer = null;
    target.oldEmail = null;
    target.button = null;
  }
}
