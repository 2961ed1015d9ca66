/*
 * Binds the sex-choice screen's navigation bar and its two option rows into the activity, and
 * clears them in unbind().
 */
package com.android.app.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public class ModifySexActivity_ViewBinding implements Unbinder {
  private ModifySexActivity target;

  @UiThread
  public ModifySexActivity_ViewBinding(ModifySexActivity target, View source) {
    this.target = target;

    target.navigateBar = Utils.findRequiredViewAsType(source, R.id.navigateBar, "field 'navigateBar'", NavigateBar.class);
    // lyMen and lyWomen are bound as plain View with no type check, since findRequiredView does no
    // cast and only requires the ID to exist.
    target.lyMen = Utils.findRequiredView(source, R.id.lyMen, "field 'lyMen'");
    target.lyWomen = Utils.findRequiredView(source, R.id.lyWomen, "field 'lyWomen'");
  }

  /**
   * Nulls target before the fields, so a second call throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifySexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.lyMen = null;
    target.lyWomen = null;
  }
}
