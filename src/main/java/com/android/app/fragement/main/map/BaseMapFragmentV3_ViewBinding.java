/*
 * Butter Knife binding that finds btnSatellite and btnLocation in the source view and routes their
 * clicks through debounced listeners to onViewClick. The fragment's touch listener fires these
 * clicks through callOnClick. unbind may run once; it drops the target and replaces both click
 * listeners.
 */
package com.android.app.fragement.main.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.tendcloud.dot.DotOnclickListener;

public class BaseMapFragmentV3_ViewBinding implements Unbinder {
  private BaseMapFragmentV3 target;

  private View viewSatellite;

  private View viewLocation;

  @UiThread
  public BaseMapFragmentV3_ViewBinding(final BaseMapFragmentV3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the view; the string names the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.btnSatellite, "method 'onViewClick'");
    viewSatellite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLocation, "method 'onViewClick'");
    viewLocation = view;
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
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Replacing the listener means the view no longer calls into the released fragment.
    viewSatellite.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewSatellite = null;
    viewLocation.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewLocation = null;
  }
}
