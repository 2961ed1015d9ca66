/*
 * Binds PublishHouseStep3Activity's navigation bar and its feature input, and routes one action
 * view's clicks to onClick(View). unbind clears both fields and detaches that listener; it may run
 * only once per binder.
 */
package com.android.app.activity.publish.step3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.NavigateBar;
import com.zenmetor.ui.widgets.CommonInputBar;

public class PublishHouseStep3Activity_ViewBinding implements Unbinder {
  private PublishHouseStep3Activity target;

  private View actionView;

  @UiThread
  public PublishHouseStep3Activity_ViewBinding(final PublishHouseStep3Activity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navigate_bar, "field 'navigateBar'");
    target.navigateBar = Utils.castView(view, R.id.navigate_bar, "field 'navigateBar'", NavigateBar.class);
    view = Utils.findRequiredView(source, R.id.feature, "field 'feature'");
    target.feature = Utils.castView(view, R.id.feature, "field 'feature'", CommonInputBar.class);
    // The view is found by a literal numeric id and bound for clicking only. It is kept in
    // actionView because the activity has no field for it.
    view = Utils.findRequiredView(source, 2131297265, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check makes a second unbind throw; target is cleared first so that the check trips
    // on the next call.
    PublishHouseStep3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.feature = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
