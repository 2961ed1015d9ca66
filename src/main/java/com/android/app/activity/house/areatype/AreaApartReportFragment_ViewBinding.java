/*
 * Connects AreaApartReportFragment to its inflated layout. It resolves the required input, submit
 * button and radio group into the fragment's fields, and routes debounced clicks on the submit and
 * close views to onViewClick and onClose. unbind reverses this, and only once.
 */
package com.android.app.activity.house.areatype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.tendcloud.dot.DotOnclickListener;

public class AreaApartReportFragment_ViewBinding implements Unbinder {
  private AreaApartReportFragment target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View btnSubmitView;
  private View closeView;

  @UiThread
  public AreaApartReportFragment_ViewBinding(final AreaApartReportFragment target, View source) {
    this.target = target;

    // Each required lookup throws, quoting the given description, when the view is absent from the
    // layout.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rgChoices = Utils.findRequiredViewAsType(source, R.id.rgChoices, "field 'rgChoices'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaApartReportFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.btnSubmit = null;
    target.rgChoices = null;

    // Each listener is replaced by the one DotOnclickListener returns for null before the
    // reference is dropped.
    btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnSubmitView = null;
    closeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    closeView = null;
  }
}
