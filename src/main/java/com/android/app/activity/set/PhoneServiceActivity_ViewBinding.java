/*
 * Binds PhoneServiceActivity's navigation bar and four TextViews, and attaches debounced listeners
 * to three of them. The call-phone view and the phone-number view both call callService(), and the
 * send-message view calls senServiceMsg(). unbind nulls all five fields and then detaches the
 * three listeners; a second call throws.
 */
package com.android.app.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public class PhoneServiceActivity_ViewBinding implements Unbinder {
  private PhoneServiceActivity target;

  private View callPhoneView;

  private View sendMsgView;

  private View phoneView;

  @UiThread
  public PhoneServiceActivity_ViewBinding(final PhoneServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navigate_bar, "field 'navigateBar'");
    target.navigateBar = Utils.castView(view, R.id.navigate_bar, "field 'navigateBar'", NavigateBar.class);
    // Tapping either tvCallPhone or tvPhone starts the same callService() path. Neither handler
    // passes the view, so callService cannot tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'callService'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callService();
      }
    });
    // The handler name senServiceMsg must match the activity's method exactly, since the listener
    // calls it directly.
    view = Utils.findRequiredView(source, R.id.tv_sendMsg, "field 'tvSendMsg' and method 'senServiceMsg'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_sendMsg, "field 'tvSendMsg'", TextView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.senServiceMsg();
      }
    });
    // tvName is display-only: it gets a field but no listener and no private reference.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'callService'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneServiceActivity target = this.target;
    // The null check rejects a second unbind; target is cleared first so the check takes effect on
    // the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.tvCallPhone = null;
    target.tvSendMsg = null;
    target.tvName = null;
    target.tvPhone = null;

    // Every captured-target listener is detached so none of the three views keeps a reference to
    // the activity.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
