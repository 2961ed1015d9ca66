/*
 * Binds a removal-warning screen onto RemoveWarnActivity: the navigation bar and a remove button
 * whose clicks reach onViewClick. The constructor keeps the raw button view in btnRemoveView.
 * After unbind clears the activity's two fields, it uses that copy to detach the listener and drop
 * the reference.
 */
package com.android.app.activity.user.remove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public class RemoveWarnActivity_ViewBinding implements Unbinder {
  private RemoveWarnActivity target;

  private View btnRemoveView;

  @UiThread
  public RemoveWarnActivity_ViewBinding(final RemoveWarnActivity target, View source) {
    this.target = target;

    View view;
    target.navigateBar = Utils.findRequiredViewAsType(source, R.id.nd_navigate_bar, "field 'navigateBar'", NavigateBar.class);
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'onViewClick'");
    // btn_remove must be a TextView or a subclass of it, because castView throws for any other
    // type.
    target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", TextView.class);
    btnRemoveView = view;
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
    RemoveWarnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.btnRemove = null;

    // With the listener removed, the button can no longer call into the activity after unbinding.
    btnRemoveView.setOnClickListener(null);
    btnRemoveView = null;
  }
}
