/*
 * Binds the phone-binding form's save button, phone and code inputs, and the code-request button
 * into the activity, and clears them in unbind(). No listeners are set in this binding.
 */
package com.android.app.activity.user.bindphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.zenmetor.ui.widgets.ListenerTimerBt;
import com.android.lib.view.EditTextExtend;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Every lookup is required: a missing ID or a view of the wrong class throws, and the message
   * names the field.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditTextExtend.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditTextExtend.class);
    // The code button is cast to ListenerTimerBt, so the layout must use that widget for this ID.
    target.btnVCode = Utils.findRequiredViewAsType(source, R.id.btnVCode, "field 'btnVCode'", ListenerTimerBt.class);
  }

  /**
   * Nulling target first makes a repeated unbind() throw rather than run again silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.editPhone = null;
    target.editCode = null;
    target.btnVCode = null;
  }
}
