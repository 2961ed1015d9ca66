/*
 * Connects the two-wheel filter picker fragment to its layout, binding eight view fields and
 * routing taps on the cancel and submit labels to cancel() and result(). Only those two labels get
 * listeners; the wheels, the picker container and the toggle are bound as fields only, so this
 * binding adds no handling for them. unbind() nulls every field and detaches both listeners, and
 * throws if called twice.
 */
package com.android.app.fragement.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.togglebutton.togglebutton.ToggleButton;
import com.android.lib.wheel.PickerView;

public class Filter2PickerFragment_ViewBinding implements Unbinder {
  private Filter2PickerFragment target;

  private View viewTvCancel;

  private View viewTvSubmit;

  @UiThread
  public Filter2PickerFragment_ViewBinding(final Filter2PickerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'result'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.result();
      }
    });
    target.picker1 = Utils.findRequiredViewAsType(source, R.id.picker1, "field 'picker1'", PickerView.class);
    target.picker2 = Utils.findRequiredViewAsType(source, R.id.picker2, "field 'picker2'", PickerView.class);
    // pickerParent and toggleLl are bound as plain Views with no type check, so any view kind with
    // these ids is accepted.
    target.pickerParent = Utils.findRequiredView(source, R.id.picker_parent, "field 'pickerParent'");
    target.toggleLl = Utils.findRequiredView(source, R.id.toggle_ll, "field 'toggleLl'");
    // toggleTop must be the library ToggleButton type; any other view type fails the cast check at
    // bind time.
    target.toggleTop = Utils.findRequiredViewAsType(source, R.id.toggleTop, "field 'toggleTop'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Filter2PickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.picker1 = null;
    target.picker2 = null;
    target.pickerParent = null;
    target.toggleLl = null;
    target.toggleTop = null;

    // The anonymous listeners hold the fragment, so removing them keeps the views from pinning it
    // after unbind.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
