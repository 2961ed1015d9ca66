/*
 * Looks up each view of ConnectOwnerServingActivity in the given root view by resource id and
 * stores it in the activity's matching field, then clears those same fields on unbind. The
 * constructor has to run before unbind. Unbind may run only once, because it drops the stored
 * target and a second call throws.
 */
package com.android.app.activity.house.reserve.connect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.app.view.CommonInputBar;
import com.android.lib.view.NavigateBar;

public class ConnectOwnerServingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null value marks the bindings as
   * already cleared.
   */
  private ConnectOwnerServingActivity target;

  @UiThread
  public ConnectOwnerServingActivity_ViewBinding(ConnectOwnerServingActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing from source or the
    // view has a different type, so the layout must contain all ten ids.
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", TextView.class);
    target.submitBt = Utils.findRequiredViewAsType(source, R.id.submitBt, "field 'submitBt'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", NavigateBar.class);
    target.tvVisitFlag = Utils.findRequiredViewAsType(source, R.id.tvVisitFlag, "field 'tvVisitFlag'", TextView.class);
    target.roomBarInput = Utils.findRequiredViewAsType(source, R.id.roomBarInput, "field 'roomBarInput'", CommonInputBar.class);
    target.noteBarInput = Utils.findRequiredViewAsType(source, R.id.noteBarInput, "field 'noteBarInput'", CommonInputBar.class);
    target.floorBarInput = Utils.findRequiredViewAsType(source, R.id.floorBarInput, "field 'floorBarInput'", CommonInputBar.class);
    target.areaNameInput = Utils.findRequiredViewAsType(source, R.id.areaNameInput, "field 'areaNameInput'", CommonInputBar.class);
    target.scrollViewLinear = Utils.findRequiredViewAsType(source, R.id.scrollViewLinear, "field 'scrollViewLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectOwnerServingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so any later unbind call hits the check
    // above and throws instead of resetting again.
    this.target = null;

    // Resets every field the constructor assigned, so the activity keeps no references to the
    // bound views.
    target.tipsTv = null;
    target.submitBt = null;
    target.scroll = null;
    target.titleBar = null;
    target.tvVisitFlag = null;
    target.roomBarInput = null;
    target.noteBarInput = null;
    target.floorBarInput = null;
    target.areaNameInput = null;
    target.scrollViewLinear = null;
  }
}
