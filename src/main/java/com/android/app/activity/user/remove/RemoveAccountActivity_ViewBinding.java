/*
 * Binds an account-removal screen onto RemoveAccountActivity: its navigation bar, the reason
 * RadioGroup, and a next button whose clicks go to onViewClick with the clicked view. The button
 * is held twice, as the typed TextView field on the activity and as btnNextView here. unbind
 * clears both and removes the listener.
 */
package com.android.app.activity.user.remove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public class RemoveAccountActivity_ViewBinding implements Unbinder {
  private RemoveAccountActivity target;

  private View btnNextView;

  @UiThread
  public RemoveAccountActivity_ViewBinding(final RemoveAccountActivity target, View source) {
    this.target = target;

    View view;
    target.navigateBar = Utils.findRequiredViewAsType(source, R.id.nd_navigate_bar, "field 'navigateBar'", NavigateBar.class);
    target.rgReasonCtr = Utils.findRequiredViewAsType(source, R.id.rg_reason, "field 'rgReasonCtr'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // The debouncing wrapper is the only path from a tap on the next button to onViewClick, so
    // rapid repeat taps do not each reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above instead of touching views
    // that were already cleared.
    this.target = null;

    target.navigateBar = null;
    target.rgReasonCtr = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
