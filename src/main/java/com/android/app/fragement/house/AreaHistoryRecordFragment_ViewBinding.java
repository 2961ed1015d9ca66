/*
 * Binds seven views of the area history record fragment's layout to its fields and clears them
 * again in unbind(). No click listeners are attached, so unbind() only nulls fields; a second call
 * still throws because target is already cleared.
 */
package com.android.app.fragement.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.ExtendListView;

public class AreaHistoryRecordFragment_ViewBinding implements Unbinder {
  private AreaHistoryRecordFragment target;

  @UiThread
  public AreaHistoryRecordFragment_ViewBinding(AreaHistoryRecordFragment target, View source) {
    this.target = target;

    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // The list must be the library ExtendListView, not a plain ListView, or the typed lookup
    // fails.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExtendListView.class);
    target.tvH1title = Utils.findRequiredViewAsType(source, R.id.tv_h1title, "field 'tvH1title'", TextView.class);
    target.moduleTitleLl = Utils.findRequiredViewAsType(source, R.id.module_title_ll, "field 'moduleTitleLl'", LinearLayout.class);
    // bottomDividing is looked up untyped, so any view kind with this id is accepted.
    target.bottomDividing = Utils.findRequiredView(source, R.id.bottom_dividing, "field 'bottomDividing'");
    target.tvLeftSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_left_subtitle, "field 'tvLeftSubtitle'", TextView.class);
    target.llModuleTitleRightCtr = Utils.findRequiredViewAsType(source, R.id.ll_module_title_right_ctr, "field 'llModuleTitleRightCtr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaHistoryRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as used before the fields are released.
    this.target = null;

    target.subtitle = null;
    target.listView = null;
    target.tvH1title = null;
    target.moduleTitleLl = null;
    target.bottomDividing = null;
    target.tvLeftSubtitle = null;
    target.llModuleTitleRightCtr = null;
  }
}
