/*
 * Looks up the tvUnRead text view of a MainActivityV2 under the given layout root and stores it on
 * the activity, then clears it again in unbind. Unbind may run only once per binding.
 */
package com.android.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivityV2_ViewBinding implements Unbinder {
  private MainActivityV2 target;

  @UiThread
  public MainActivityV2_ViewBinding(MainActivityV2 target, View source) {
    this.target = target;

    target.tvUnRead = Utils.findRequiredViewAsType(source, 2131297074, "field 'tvUnRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityV2 target = this.target;
    // The target reference doubles as a once-only flag: the first unbind nulls it, so any later
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnRead = null;
  }
}
