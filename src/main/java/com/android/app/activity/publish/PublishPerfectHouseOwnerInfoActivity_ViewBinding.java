/*
 * Binds the name and phone input bars of PublishPerfectHouseOwnerInfoActivity and routes clicks on
 * one more view to its onSubmit. unbind can run only once: it drops the field references and
 * detaches the click listener.
 */
package com.android.app.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmetor.ui.widgets.CommonInputBar;

public class PublishPerfectHouseOwnerInfoActivity_ViewBinding implements Unbinder {
  private PublishPerfectHouseOwnerInfoActivity target;

  /**
   * Kept only so unbind can detach the listener, which holds the activity through its captured
   * target.
   */
  private View viewSource;

  @UiThread
  public PublishPerfectHouseOwnerInfoActivity_ViewBinding(final PublishPerfectHouseOwnerInfoActivity target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, 2131296973, "field 'name'", CommonInputBar.class);
    target.phone = Utils.findRequiredViewAsType(source, 2131297050, "field 'phone'", CommonInputBar.class);
    viewSource = Utils.findRequiredView(source, 2131297265, "method 'onSubmit'");
    // Debounced so that a quick double tap on the view does not call onSubmit twice.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPerfectHouseOwnerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
