/*
 * Binds the first publishing step's screen to PublishHouseStep1Activity. The constructor assigns
 * nine view fields, covering the navigation bar, a RectSeletedView, a LinearLayout container and
 * six CommonInputBar inputs. It also attaches debounced listeners to a contact icon and an action
 * view. Both listeners call the same onClick(View), which receives the clicked view and can tell
 * the two apart. unbind may run once and undoes both kinds of wiring.
 */
package com.android.app.activity.publish.step1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.RectSeletedView;
import com.zenmetor.ui.widgets.CommonInputBar;

public class PublishHouseStep1Activity_ViewBinding implements Unbinder {
  private PublishHouseStep1Activity target;

  /**
   * Keeps the contact icon, which is not stored on the activity, so unbind can detach its
   * listener. Without this field the listener, and through it the activity, would stay reachable
   * from the view.
   */
  private View contactView;

  private View actionView;

  @UiThread
  public PublishHouseStep1Activity_ViewBinding(final PublishHouseStep1Activity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navigate_bar, "field 'navigateBar'");
    target.navigateBar = Utils.castView(view, R.id.navigate_bar, "field 'navigateBar'", NavigateBar.class);
    // The view with id proxy_type goes into the field named saleTitle; the id and the field name
    // differ, and only the id has to match the layout.
    view = Utils.findRequiredView(source, R.id.proxy_type, "field 'saleTitle'");
    target.saleTitle = Utils.castView(view, R.id.proxy_type, "field 'saleTitle'", RectSeletedView.class);
    view = Utils.findRequiredView(source, R.id.ll_admin_account, "field 'llProxyCtr'");
    target.llProxyCtr = Utils.castView(view, R.id.ll_admin_account, "field 'llProxyCtr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'name'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", CommonInputBar.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", CommonInputBar.class);
    view = Utils.findRequiredView(source, R.id.area_name, "field 'areaname'");
    target.areaname = Utils.castView(view, R.id.area_name, "field 'areaname'", CommonInputBar.class);
    view = Utils.findRequiredView(source, R.id.area_location, "field 'area_location'");
    target.area_location = Utils.castView(view, R.id.area_location, "field 'area_location'", CommonInputBar.class);
    view = Utils.findRequiredView(source, R.id.building_number, "field 'building_num'");
    target.building_num = Utils.castView(view, R.id.building_number, "field 'building_num'", CommonInputBar.class);
    view = Utils.findRequiredView(source, R.id.room_number, "field 'room_num'");
    target.room_num = Utils.castView(view, R.id.room_number, "field 'room_num'", CommonInputBar.class);
    // The contact icon is bound only for clicks. A failed lookup throws at bind time, just like
    // the field lookups above.
    view = Utils.findRequiredView(source, R.id.icon_contact, "method 'onClick'");
    contactView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. A double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The action view uses the same literal numeric id as the other publish screens, and it shares
    // the single onClick entry point with the contact icon.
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
    // Clearing target before the other steps makes a repeated unbind fail with
    // IllegalStateException instead of a NullPointerException on contactView.
    PublishHouseStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.saleTitle = null;
    target.llProxyCtr = null;
    target.name = null;
    target.phone = null;
    target.areaname = null;
    target.area_location = null;
    target.building_num = null;
    target.room_num = null;

    // Both listeners capture target, so removing them keeps the views from holding the activity
    // after unbinding.
    contactView.setOnClickListener(null);
    contactView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
