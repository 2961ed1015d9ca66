/*
 * Binds the name-editing screen's navigation bar and text field from a root view into the
 * activity, and nulls both in unbind().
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

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  /**
   * Throws if either ID is missing from source or belongs to a view of another type.
   */
  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target, View source) {
    this.target = target;

    target.navigateBar = Utils.findRequiredViewAsType(source, R.id.navigateBar, "field 'navigateBar'", NavigateBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditTextExtend.class);
  }

  /**
   * Throws IllegalStateException when called a second time, since target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.etName = null;
  }
}
