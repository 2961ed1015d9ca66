/*
 * Wires a MainFragTopBanner to its layout. The constructor looks up the save button, close icon
 * and close text in source, stores them on the target, attaches click handlers and loads a
 * drawable, and unbind later reverses the view work. Both clickable views call the same
 * target.click(View), so click must tell them apart by the view it is passed.
 */
package com.android.app.fragement.house;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;

public class MainFragTopBanner_ViewBinding implements Unbinder {
  private MainFragTopBanner target;

  private View btSaveView;

  private View closeView;

  @UiThread
  public MainFragTopBanner_ViewBinding(final MainFragTopBanner target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the error raised when this id is
    // absent from source.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'click'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", TextView.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'click'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });

    // The drawable is resolved against the layout's own context, so it follows that context's
    // theme and resources.
    Context context = source.getContext();
    target.btSaveLeft = ContextCompat.getDrawable(context, R.drawable.shape_tran);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragTopBanner target = this.target;
    // A second unbind finds target already null and throws here, so each binding allows exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSave = null;
    target.ivClose = null;

    btSaveView.setOnClickListener(null);
    btSaveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
