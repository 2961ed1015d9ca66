/*
 * Binds six views of the history record fragment's layout to its fields and releases them in
 * unbind(), with no click handling. Every lookup is required, so the layout must contain all six
 * ids.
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

public class HistoryRecordFragment_ViewBinding implements Unbinder {
  private HistoryRecordFragment target;

  @UiThread
  public HistoryRecordFragment_ViewBinding(HistoryRecordFragment target, View source) {
    this.target = target;

    // moduleTitleLl is taken untyped, so the fragment field must be declared as View or a
    // supertype of it.
    target.moduleTitleLl = Utils.findRequiredView(source, R.id.module_title_ll, "field 'moduleTitleLl'");
    target.tvH1title = Utils.findRequiredViewAsType(source, R.id.tv_h1title, "field 'tvH1title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.llModuleTitleRightCtr = Utils.findRequiredViewAsType(source, R.id.ll_module_title_right_ctr, "field 'llModuleTitleRightCtr'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExtendListView.class);
    // bottomDividing is also untyped, while the other four lookups check the view class.
    target.bottomDividing = Utils.findRequiredView(source, R.id.bottom_dividing, "field 'bottomDividing'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordFragment target = this.target;
    // A second unbind() fails here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleTitleLl = null;
    target.tvH1title = null;
    target.subtitle = null;
    target.llModuleTitleRightCtr = null;
    target.listView = null;
    target.bottomDividing = null;
  }
}
