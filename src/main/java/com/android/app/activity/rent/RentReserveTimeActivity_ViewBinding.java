/*
 * Binds RentReserveTimeActivity's submit TextView to the btnSub field and calls clickBt() when it
 * is clicked. unbind clears the field and detaches the listener, and may run only once.
 */
package com.android.app.activity.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;

public class RentReserveTimeActivity_ViewBinding implements Unbinder {
  private RentReserveTimeActivity target;

  private View submitView;

  @UiThread
  public RentReserveTimeActivity_ViewBinding(final RentReserveTimeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSub' and method 'clickBt'");
    target.btnSub = Utils.castView(view, R.id.btn_submit, "field 'btnSub'", TextView.class);
    // The view is also kept privately, because unbind nulls target.btnSub before it detaches the
    // listener.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // clickBt takes no arguments, so the clicked view is not passed on, unlike the
        // onClick(View) handlers on other screens.
        target.clickBt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentReserveTimeActivity target = this.target;
    // A repeated unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSub = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
