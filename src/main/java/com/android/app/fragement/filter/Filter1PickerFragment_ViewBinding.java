/*
 * Connects the single-wheel filter picker fragment to its layout: the constructor fills four view
 * fields and routes taps on the cancel and submit labels to the fragment's cancel() and result()
 * methods, and unbind() clears both the fields and the listeners. Each lookup is required, so the
 * bind fails if the layout lacks one of the ids or holds a view of another type there.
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
import com.android.lib.wheel.PickerView;

public class Filter1PickerFragment_ViewBinding implements Unbinder {
  private Filter1PickerFragment target;

  private View viewTvCancel;

  private View viewTvSubmit;

  @UiThread
  public Filter1PickerFragment_ViewBinding(final Filter1PickerFragment target, View source) {
    this.target = target;

    View view;
    target.mPickerView = Utils.findRequiredViewAsType(source, R.id.picker_single, "field 'mPickerView'", PickerView.class);
    // Found once as a plain View and then cast, because the same view is both a field and a click
    // target.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    Filter1PickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickerView = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvSubmit = null;

    // Listeners are cleared through the saved views, since the fragment's fields were already
    // nulled above.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
