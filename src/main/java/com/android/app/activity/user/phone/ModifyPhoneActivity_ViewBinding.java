/*
 * Binds a phone-change screen onto ModifyPhoneActivity: a navigation bar, password, phone and code
 * inputs, and a timer button whose clicks go to onCodeBtClick. The constructor keeps the button
 * view in btnVCodeView. That lets unbind detach the listener after it has nulled the activity's
 * fields.
 */
package com.android.app.activity.user.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.zenmetor.ui.widgets.ButtonWithTimer;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  /**
   * Held apart from target.btnVCode because unbind nulls that field before it removes the
   * listener.
   */
  private View btnVCodeView;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.navigateBar = Utils.findRequiredViewAsType(source, R.id.nd_navigate_bar, "field 'navigateBar'", NavigateBar.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditTextExtend.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditTextExtend.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditTextExtend.class);
    view = Utils.findRequiredView(source, R.id.btnVCode, "field 'btnVCode' and method 'onCodeBtClick'");
    // The view is looked up once as a plain View so it can take the listener, and is then cast;
    // castView throws if it is not a ButtonWithTimer.
    target.btnVCode = Utils.castView(view, R.id.btnVCode, "field 'btnVCode'", ButtonWithTimer.class);
    btnVCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCodeBtClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.etPwd = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnVCode = null;

    btnVCodeView.setOnClickListener(null);
    btnVCodeView = null;
  }
}
