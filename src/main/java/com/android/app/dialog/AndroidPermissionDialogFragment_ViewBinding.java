/*
 * Connects the permission dialog fragment to its inflated layout: the constructor looks up the
 * description text and the two action buttons, and unbind() undoes each of those steps. The
 * constructor must run on the UI thread with a view that contains all three ids, and unbind() may
 * run only once per binding.
 */
package com.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;

/**
 * Binds tv_desc and sends clicks on both action_sure and action_cancel to target.onClick(View).
 * onClick() must check the view id to tell the two buttons apart.
 */
public class AndroidPermissionDialogFragment_ViewBinding implements Unbinder {
  private AndroidPermissionDialogFragment target;

  /**
   * Kept because the fragment has no field for this button, yet unbind() still needs it to detach
   * the listener.
   */
  private View viewActionSure;

  private View viewActionCancel;

  @UiThread
  public AndroidPermissionDialogFragment_ViewBinding(final AndroidPermissionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_sure, "method 'onClick'");
    viewActionSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onClick'");
    viewActionCancel = view;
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
    AndroidPermissionDialogFragment target = this.target;
    // target doubles as the bound flag, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;

    viewActionSure.setOnClickListener(null);
    viewActionSure = null;
    viewActionCancel.setOnClickListener(null);
    viewActionCancel = null;
  }
}
