/*
 * Binds the four views of a password-change screen onto ModifyPwdActivity's fields, and clears
 * them again. The constructor looks up the navigation bar and three EditTextExtend inputs in
 * source by id. unbind nulls those fields, and a binding object can be unbound only once.
 */
package com.android.app.activity.user.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all four views.
    target.navigateBar = Utils.findRequiredViewAsType(source, R.id.nd_navigate_bar, "field 'navigateBar'", NavigateBar.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.editPwd, "field 'editPwd'", EditTextExtend.class);
    target.editPwd1 = Utils.findRequiredViewAsType(source, R.id.editPwd1, "field 'editPwd1'", EditTextExtend.class);
    target.editPwd2 = Utils.findRequiredViewAsType(source, R.id.editPwd2, "field 'editPwd2'", EditTextExtend.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.editPwd = null;
    target.editPwd1 = null;
    target.editPwd2 = null;
  }
}
