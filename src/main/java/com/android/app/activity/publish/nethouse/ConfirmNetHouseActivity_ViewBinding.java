/*
 * Binds a ConfirmNetHouseActivity to its layout by storing a navigation bar, four CommonInputBar
 * fields and an explanation TextView on the activity. It also routes clicks on one action view to
 * the activity's onClick(View). Call unbind once, after the constructor, to clear those references
 * and detach the listener.
 */
package com.android.app.activity.publish.nethouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.NavigateBar;
import com.zenmetor.ui.widgets.CommonInputBar;

public class ConfirmNetHouseActivity_ViewBinding implements Unbinder {
  private ConfirmNetHouseActivity target;

  /**
   * Holds the action view only so unbind can remove its listener, because the activity has no
   * field for this view.
   */
  private View actionView;

  @UiThread
  public ConfirmNetHouseActivity_ViewBinding(final ConfirmNetHouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view has
    // another type. Both messages quote the description string, so a mismatched layout fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.navigate_bar, "field 'navigateBar'");
    target.navigateBar = Utils.castView(view, R.id.navigate_bar, "field 'navigateBar'", NavigateBar.class);
    view = Utils.findRequiredView(source, R.id.area_name, "field 'areaname'");
    target.areaname = Utils.castView(view, R.id.area_name, "field 'areaname'", CommonInputBar.class);
    view = Utils.findRequiredView(source, R.id.area_location, "field 'area_location'");
    target.area_location = Utils.castView(view, R.id.area_location, "field 'area_location'", CommonInputBar.class);
    view = Utils.findRequiredView(source, R.id.building_number, "field 'building_num'");
    target.building_num = Utils.castView(view, R.id.building_number, "field 'building_num'", CommonInputBar.class);
    view = Utils.findRequiredView(source, R.id.room_number, "field 'room_num'");
    target.room_num = Utils.castView(view, R.id.room_number, "field 'room_num'", CommonInputBar.class);
    view = Utils.findRequiredView(source, R.id.explain, "field 'explain'");
    target.explain = Utils.castView(view, R.id.explain, "field 'explain'", TextView.class);
    // This view is looked up by a literal numeric id, not an R.id name, and its description marks
    // it as a click target only, with no field assigned.
    view = Utils.findRequiredView(source, 2131297265, "method 'onClick'");
    actionView = view;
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
    // The target is nulled first, so a second unbind throws here before it reaches the
    // already-nulled actionView.
    ConfirmNetHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.areaname = null;
    target.area_location = null;
    target.building_num = null;
    target.room_num = null;
    target.explain = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
