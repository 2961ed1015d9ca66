/*
 * ButterKnife binder that fills ModifyPwdActivity's four view fields from the given root view and
 * sets them back to null in unbind.
 */
package com.android.app.activity.user;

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

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name appears in that error.
    target.navigateBar = Utils.findRequiredViewAsType(source, R.id.navigateBar, "field 'navigateBar'", NavigateBar.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.editPwd, "field 'editPwd'", EditTextExtend.class);
    target.editPwd1 = Utils.findRequiredViewAsType(source, R.id.editPwd1, "field 'editPwd1'", EditTextExtend.class);
    target.editPwd2 = Utils.findRequiredViewAsType(source, R.id.editPwd2, "field 'editPwd2'", EditTextExtend.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // target is cleared on the first unbind, so calling unbind a second time throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.editPwd = null;
    target.editPwd1 = null;
    target.editPwd2 = null;
  }
}
